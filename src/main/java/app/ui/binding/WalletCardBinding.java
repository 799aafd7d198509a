/*
 * Wraps a wallet card that is already inflated: a LinearLayout root holding btnWallet, subtitle
 * and title. There is no inflate method, so callers pass bind a view from an existing hierarchy.
 * bind looks up the three children in that order and throws a NullPointerException naming the
 * first id it cannot find. The constructor runs only when all three exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lordenix.payments.R;
import net.lordenix.payments.ui.widgets.LordeNixButton;

/**
 * Binds the wallet section of fragment_home (layout_wallet_card).
 */
public final class WalletCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LordeNixButton btnWallet;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public WalletCardBinding(@NonNull LinearLayout rootView, @NonNull LordeNixButton btnWallet,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnWallet = btnWallet;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnWallet;
      LordeNixButton btnWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnWallet == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a view of another type fails here with a
      // ClassCastException.
      return new WalletCardBinding((LinearLayout) rootView, btnWallet, subtitle, title);
    }
    // id still holds the failing lookup, so the message names btnWallet, subtitle or title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the net banking card: a LinearLayout root holding a button widget from the app's
 * ui.widgets package plus title and subtitle text views. bind finds the three children in the
 * order button, subtitle, title. It throws NullPointerException naming the first one it cannot
 * find.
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
 * Binds the net banking section of fragment_home (layout_net_banking_card).
 */
public final class NetBankingCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the widget class from ui.widgets, so the view with id btnNetBanking must be that
   * class or a subclass, or the lookup fails with ClassCastException.
   */
  @NonNull
  public final LordeNixButton btnNetBanking;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public NetBankingCardBinding(@NonNull LinearLayout rootView,
      @NonNull LordeNixButton btnNetBanking, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNetBanking = btnNetBanking;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetBankingCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups search the views beneath rootView; rootView itself is never matched against
    // these ids.
    missingId: {
      id = R.id.btnNetBanking;
      LordeNixButton btnNetBanking = ViewBindings.findChildViewById(rootView, id);
      if (btnNetBanking == null) {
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

      // If the supplied root is not a LinearLayout, this cast throws ClassCastException even
      // though every child was found.
      return new NetBankingCardBinding((LinearLayout) rootView, btnNetBanking, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

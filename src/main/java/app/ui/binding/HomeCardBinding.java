/*
 * Wraps an already inflated card section whose LinearLayout root holds one required button,
 * btnCard. bind looks the button up beneath the root and either builds the holder or throws,
 * naming the missing id. The class has no inflate method, so the caller must supply the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.lordenix.payments.R;

/**
 * Binds the card section of fragment_home (layout_home_card).
 */
public final class HomeCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCard;

  public HomeCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCard) {
    this.rootView = rootView;
    this.btnCard = btnCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, after a break leaves this block, the throw below can
    // name the view that was not found.
    missingId: {
      id = R.id.btnCard;
      MaterialButton btnCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new HomeCardBinding((LinearLayout) rootView, btnCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

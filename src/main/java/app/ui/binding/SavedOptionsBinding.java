/*
 * Binds the saved options section: a LinearLayout root containing two includes, one for saved
 * cards and one for saved UPI entries. bind casts the root, finds each include by its id, passes
 * it to that include's own bind, and stores the two nested bindings. rootView and rootLayout refer
 * to the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lordenix.payments.R;

/**
 * Binds layout_saved_options; rootView and rootLayout are the same view.
 */
public final class SavedOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SavedCardListBinding savedOptionsCard;

  @NonNull
  public final SavedUpiContainerBinding savedOptionsUpi;

  public SavedOptionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull SavedCardListBinding savedOptionsCard,
      @NonNull SavedUpiContainerBinding savedOptionsUpi) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.savedOptionsCard = savedOptionsCard;
    this.savedOptionsUpi = savedOptionsUpi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.savedOptionsCard;
      // The include is found by the id given to it in this layout, savedOptionsCard, not by any id
      // inside the included file.
      View savedOptionsCard = ViewBindings.findChildViewById(rootView, id);
      if (savedOptionsCard == null) {
        break missingId;
      }
      // SavedCardListBinding.bind casts this view to ConstraintLayout and requires a
      // recyclerSavedCard child. If either check fails, it throws before savedOptionsUpi is looked
      // up.
      SavedCardListBinding savedOptionsCardBinding = SavedCardListBinding.bind(savedOptionsCard);

      id = R.id.savedOptionsUpi;
      View savedOptionsUpi = ViewBindings.findChildViewById(rootView, id);
      if (savedOptionsUpi == null) {
        break missingId;
      }
      // Any exception thrown by SavedUpiContainerBinding.bind propagates out of this method
      // unchanged.
      SavedUpiContainerBinding savedOptionsUpiBinding = SavedUpiContainerBinding.bind(savedOptionsUpi);

      return new SavedOptionsBinding(rootLayout, rootLayout, savedOptionsCardBinding,
          savedOptionsUpiBinding);
    }
    // Only the two include lookups can break out of the block, so the name reported here is
    // savedOptionsCard or savedOptionsUpi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

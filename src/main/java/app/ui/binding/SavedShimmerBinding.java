/*
 * Binds a placeholder include whose ConstraintLayout root wraps one ShimmerFrameLayout. It fails
 * with NullPointerException naming the id if that child cannot be found beneath the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import net.lordenix.payments.R;

/**
 * Binds an include of layout_upi_card_shimmer in fragment_home.
 */
public final class SavedShimmerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.shimmerFrameLayout; the name shimmerSaved belongs only to the field.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerSaved;

  public SavedShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerSaved) {
    this.rootView = rootView;
    this.shimmerSaved = shimmerSaved;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerSaved = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSaved == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout, even after
      // the shimmer child was found.
      return new SavedShimmerBinding((ConstraintLayout) rootView, shimmerSaved);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

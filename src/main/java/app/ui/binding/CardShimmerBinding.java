/*
 * Wraps a ConstraintLayout root that must contain a ShimmerFrameLayout, exposed as shimmerCard.
 * bind is the only factory, and FragmentHomeBinding calls it on a view that it finds itself.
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
public final class CardShimmerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerCard;

  public CardShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerCard) {
    this.rootView = rootView;
    this.shimmerCard = shimmerCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named shimmerCard but the lookup uses the shimmerFrameLayout id; renaming one
      // does not change the other.
      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerCard = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCard == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing shimmer is reported before a wrong root
      // type.
      return new CardShimmerBinding((ConstraintLayout) rootView, shimmerCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

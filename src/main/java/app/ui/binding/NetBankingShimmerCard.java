/*
 * Wraps one inflated layout_net_banking_card_shimmer and exposes its ConstraintLayout root plus
 * ten descendant views as final fields. Both inflate methods create the layout and pass the root
 * to bind. bind looks up each child by ID in a fixed order and builds the holder only when all ten
 * are found. If one is missing, it throws a NullPointerException naming that resource. Once built,
 * the holder never changes, so callers can read its fields later without searching the view tree
 * again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import net.lordenix.payments.R;

public final class NetBankingShimmerCard implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewAxis;

  @NonNull
  public final ImageView imageViewHDFC;

  @NonNull
  public final ImageView imageViewICICI;

  @NonNull
  public final ImageView imageViewRBL;

  @NonNull
  public final MaterialTextView materialTextView11;

  @NonNull
  public final MaterialTextView materialTextView2;

  @NonNull
  public final MaterialTextView materialTextView8;

  @NonNull
  public final MaterialTextView materialTextView9;

  /**
   * bind finds this by ID below the root, like the other children, so the shimmer container is a
   * descendant and not the root itself.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  /**
   * Stores the given views as they are without checking them; only bind checks that each one
   * exists in the layout.
   */
  public NetBankingShimmerCard(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageViewAxis, @NonNull ImageView imageViewHDFC,
      @NonNull ImageView imageViewICICI, @NonNull ImageView imageViewRBL,
      @NonNull MaterialTextView materialTextView11, @NonNull MaterialTextView materialTextView2,
      @NonNull MaterialTextView materialTextView8, @NonNull MaterialTextView materialTextView9,
      @NonNull ShimmerFrameLayout shimmerFrameLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewAxis = imageViewAxis;
    this.imageViewHDFC = imageViewHDFC;
    this.imageViewICICI = imageViewICICI;
    this.imageViewRBL = imageViewRBL;
    this.materialTextView11 = materialTextView11;
    this.materialTextView2 = materialTextView2;
    this.materialTextView8 = materialTextView8;
    this.materialTextView9 = materialTextView9;
    this.shimmerFrameLayout = shimmerFrameLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static NetBankingShimmerCard inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until someone adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetBankingShimmerCard inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it. The view is then added only once, by the explicit addView below.
    View root = inflater.inflate(R.layout.layout_net_banking_card_shimmer, parent, false);
    // When attachToParent is true, parent must be non-null or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetBankingShimmerCard bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the ID that was not found.
    int id;
    // The first missing view breaks out of this labeled block, and later views are not searched.
    // For example, if imageViewAxis is absent, id is R.id.imageViewAxis at the break, and the
    // error names that resource.
    missingId: {
      id = R.id.imageView;
      // findChildViewById infers its type from the target, so this assignment throws
      // ClassCastException if the view with this ID is not an ImageView.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewAxis;
      ImageView imageViewAxis = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAxis == null) {
        break missingId;
      }

      id = R.id.imageViewHDFC;
      ImageView imageViewHDFC = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHDFC == null) {
        break missingId;
      }

      id = R.id.imageViewICICI;
      ImageView imageViewICICI = ViewBindings.findChildViewById(rootView, id);
      if (imageViewICICI == null) {
        break missingId;
      }

      id = R.id.imageViewRBL;
      ImageView imageViewRBL = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRBL == null) {
        break missingId;
      }

      id = R.id.materialTextView11;
      MaterialTextView materialTextView11 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView11 == null) {
        break missingId;
      }

      id = R.id.materialTextView2;
      MaterialTextView materialTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView2 == null) {
        break missingId;
      }

      id = R.id.materialTextView8;
      MaterialTextView materialTextView8 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView8 == null) {
        break missingId;
      }

      id = R.id.materialTextView9;
      MaterialTextView materialTextView9 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView9 == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new NetBankingShimmerCard((ConstraintLayout) rootView, imageView, imageViewAxis,
          imageViewHDFC, imageViewICICI, imageViewRBL, materialTextView11, materialTextView2,
          materialTextView8, materialTextView9, shimmerFrameLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a ConstraintLayout root and its one ShimmerFrameLayout child. bind finds the child or
 * throws a NullPointerException naming its id, and casts the root to ConstraintLayout.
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
 * Binds an include of layout_net_banking_card_shimmer in fragment_home.
 */
public final class WalletShimmerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerWallet;

  public WalletShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerWallet) {
    this.rootView = rootView;
    this.shimmerWallet = shimmerWallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named shimmerWallet, but the lookup uses the id shimmerFrameLayout. A missing
      // view is therefore reported as shimmerFrameLayout, and renaming that id in the layout must
      // be matched here.
      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerWallet = ViewBindings.findChildViewById(rootView, id);
      if (shimmerWallet == null) {
        break missingId;
      }

      return new WalletShimmerBinding((ConstraintLayout) rootView, shimmerWallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

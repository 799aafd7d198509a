/*
 * Binds a placeholder include whose ConstraintLayout root holds a single ShimmerFrameLayout. bind
 * requires that one child and throws NullPointerException naming its id when the child is absent.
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
public final class NetBankingShimmerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name differs from the layout id: it is filled from R.id.shimmerFrameLayout, the same
   * id that SavedShimmerBinding looks up.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerNetBanking;

  public NetBankingShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerNetBanking) {
    this.rootView = rootView;
    this.shimmerNetBanking = shimmerNetBanking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetBankingShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search is limited to this root's subtree. So another include that uses the same id
      // does not hand its view to this binding, as long as each bind gets its own include root.
      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerNetBanking = ViewBindings.findChildViewById(rootView, id);
      if (shimmerNetBanking == null) {
        break missingId;
      }

      return new NetBankingShimmerBinding((ConstraintLayout) rootView, shimmerNetBanking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ScrollView-rooted screen made of seven included sections, each wrapped in its own
 * binding, plus two LinearLayout groups, a standalone ShimmerFrameLayout and a total-amount text.
 * bind finds each include's root view by id and immediately passes it to that section's bind, so
 * the whole tree of bindings is built in one call. The outer instance is created only after every
 * nested bind has returned. Exceptions from a nested bind propagate unchanged, since nothing here
 * catches them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import net.lordenix.payments.R;

/**
 * Binds fragment_home: shimmers in contentGroup, payment sections in rootContent.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout contentGroup;

  /**
   * Nested sections are held as binding objects, not views; each one's root is reached through its
   * getRoot.
   */
  @NonNull
  public final HomeCardBinding layoutCard;

  @NonNull
  public final CardShimmerBinding layoutCardShimmer;

  @NonNull
  public final NetBankingCardBinding layoutNetBankingCard;

  @NonNull
  public final NetBankingShimmerBinding layoutNetBankingShimmer;

  @NonNull
  public final SavedOptionsBinding layoutSavedOptions;

  @NonNull
  public final SavedShimmerBinding layoutSavedShimmer;

  @NonNull
  public final HomeUpiBinding layoutUpi;

  @NonNull
  public final WalletCardBinding layoutWalletCard;

  @NonNull
  public final WalletShimmerBinding layoutWalletShimmer;

  @NonNull
  public final LinearLayout rootContent;

  /**
   * shimmerUpi is bound directly as a ShimmerFrameLayout, whereas the card, net-banking, saved and
   * wallet shimmers come wrapped in nested bindings.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerUpi;

  @NonNull
  public final TextView tvTotalAmount;

  public FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout contentGroup,
      @NonNull HomeCardBinding layoutCard, @NonNull CardShimmerBinding layoutCardShimmer,
      @NonNull NetBankingCardBinding layoutNetBankingCard,
      @NonNull NetBankingShimmerBinding layoutNetBankingShimmer,
      @NonNull SavedOptionsBinding layoutSavedOptions,
      @NonNull SavedShimmerBinding layoutSavedShimmer, @NonNull HomeUpiBinding layoutUpi,
      @NonNull WalletCardBinding layoutWalletCard,
      @NonNull WalletShimmerBinding layoutWalletShimmer, @NonNull LinearLayout rootContent,
      @NonNull ShimmerFrameLayout shimmerUpi, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.layoutCard = layoutCard;
    this.layoutCardShimmer = layoutCardShimmer;
    this.layoutNetBankingCard = layoutNetBankingCard;
    this.layoutNetBankingShimmer = layoutNetBankingShimmer;
    this.layoutSavedOptions = layoutSavedOptions;
    this.layoutSavedShimmer = layoutSavedShimmer;
    this.layoutUpi = layoutUpi;
    this.layoutWalletCard = layoutWalletCard;
    this.layoutWalletShimmer = layoutWalletShimmer;
    this.rootContent = rootContent;
    this.shimmerUpi = shimmerUpi;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container LayoutParams are applied to the ScrollView root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the ScrollView root itself rather than
    // the parent. addView attaches it afterwards when requested, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentGroup;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      // Include roots are fetched as plain View; the nested bind then decides which root type it
      // accepts.
      id = R.id.layoutCard;
      View layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }
      // Each nested bind runs right after its root is found, so a failure inside it stops the
      // outer method before any later section is looked up.
      HomeCardBinding layoutCardBinding = HomeCardBinding.bind(layoutCard);

      id = R.id.layoutCardShimmer;
      View layoutCardShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardShimmer == null) {
        break missingId;
      }
      // CardShimmerBinding.bind needs a shimmerFrameLayout view beneath this root and casts the
      // root to ConstraintLayout. If that child is absent, the NullPointerException names
      // shimmerFrameLayout, not layoutCardShimmer.
      CardShimmerBinding layoutCardShimmerBinding = CardShimmerBinding.bind(layoutCardShimmer);

      id = R.id.layoutNetBankingCard;
      View layoutNetBankingCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetBankingCard == null) {
        break missingId;
      }
      NetBankingCardBinding layoutNetBankingCardBinding = NetBankingCardBinding.bind(layoutNetBankingCard);

      id = R.id.layoutNetBankingShimmer;
      View layoutNetBankingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetBankingShimmer == null) {
        break missingId;
      }
      NetBankingShimmerBinding layoutNetBankingShimmerBinding = NetBankingShimmerBinding.bind(layoutNetBankingShimmer);

      id = R.id.layoutSavedOptions;
      View layoutSavedOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSavedOptions == null) {
        break missingId;
      }
      SavedOptionsBinding layoutSavedOptionsBinding = SavedOptionsBinding.bind(layoutSavedOptions);

      id = R.id.layoutSavedShimmer;
      View layoutSavedShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSavedShimmer == null) {
        break missingId;
      }
      SavedShimmerBinding layoutSavedShimmerBinding = SavedShimmerBinding.bind(layoutSavedShimmer);

      id = R.id.layoutUpi;
      View layoutUpi = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpi == null) {
        break missingId;
      }
      HomeUpiBinding layoutUpiBinding = HomeUpiBinding.bind(layoutUpi);

      id = R.id.layoutWalletCard;
      View layoutWalletCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutWalletCard == null) {
        break missingId;
      }
      WalletCardBinding layoutWalletCardBinding = WalletCardBinding.bind(layoutWalletCard);

      id = R.id.layoutWalletShimmer;
      View layoutWalletShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutWalletShimmer == null) {
        break missingId;
      }
      WalletShimmerBinding layoutWalletShimmerBinding = WalletShimmerBinding.bind(layoutWalletShimmer);

      // rootContent is looked up only after all seven includes, whereas contentGroup is checked
      // first. A missing contentGroup is reported before any section, and a missing rootContent
      // only after all sections bound.
      id = R.id.rootContent;
      LinearLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.shimmerUpi;
      ShimmerFrameLayout shimmerUpi = ViewBindings.findChildViewById(rootView, id);
      if (shimmerUpi == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a wrong root type surfaces only after every nested
      // section has been bound.
      return new FragmentHomeBinding((ScrollView) rootView, contentGroup, layoutCardBinding,
          layoutCardShimmerBinding, layoutNetBankingCardBinding, layoutNetBankingShimmerBinding,
          layoutSavedOptionsBinding, layoutSavedShimmerBinding, layoutUpiBinding,
          layoutWalletCardBinding, layoutWalletShimmerBinding, rootContent, shimmerUpi,
          tvTotalAmount);
    }
    // Only outer lookups that break reach this throw; anything thrown inside a nested bind leaves
    // directly from that call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_upi_card_shimmer and exposes its ConstraintLayout root plus twelve descendant views
 * as final fields. The descendants are image views, text views, a ShimmerFrameLayout and a plain
 * View. Both inflate methods pass the inflated root to bind, which finds each child by ID in
 * declaration order. It constructs the holder only when none is missing; otherwise the search ends
 * with a NullPointerException naming that resource. The public constructor accepts views without
 * checking them, so only instances returned by bind are known to have every child present.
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

public final class UpiCardShimmer implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewGPay;

  @NonNull
  public final ImageView imageViewPayTm;

  @NonNull
  public final ImageView imageViewPhonePe;

  @NonNull
  public final ImageView imageViewWhatsApp;

  @NonNull
  public final ImageView imgAddNewUpi;

  @NonNull
  public final MaterialTextView materialTextView2;

  @NonNull
  public final MaterialTextView materialTextView3;

  @NonNull
  public final MaterialTextView materialTextView4;

  @NonNull
  public final MaterialTextView materialTextView5;

  /**
   * Found by ID below the root like the other children, so the shimmer container is a descendant
   * and not the root itself.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.view.
   */
  @NonNull
  public final View view;

  public UpiCardShimmer(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageViewGPay, @NonNull ImageView imageViewPayTm,
      @NonNull ImageView imageViewPhonePe, @NonNull ImageView imageViewWhatsApp,
      @NonNull ImageView imgAddNewUpi, @NonNull MaterialTextView materialTextView2,
      @NonNull MaterialTextView materialTextView3, @NonNull MaterialTextView materialTextView4,
      @NonNull MaterialTextView materialTextView5, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewGPay = imageViewGPay;
    this.imageViewPayTm = imageViewPayTm;
    this.imageViewPhonePe = imageViewPhonePe;
    this.imageViewWhatsApp = imageViewWhatsApp;
    this.imgAddNewUpi = imgAddNewUpi;
    this.materialTextView2 = materialTextView2;
    this.materialTextView3 = materialTextView3;
    this.materialTextView4 = materialTextView4;
    this.materialTextView5 = materialTextView5;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.view = view;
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
  public static UpiCardShimmer inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpiCardShimmer inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // left to the explicit addView so that it happens exactly once.
    View root = inflater.inflate(R.layout.layout_upi_card_shimmer, parent, false);
    // A true attachToParent with a null parent makes the addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpiCardShimmer bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so a break leaves it pointing at the view that was not
    // found.
    int id;
    // Each failed lookup breaks out here and skips the rest. For example, if imageViewPhonePe is
    // missing, the four views before it have been found, id equals R.id.imageViewPhonePe, and the
    // seven views after it are never searched.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewGPay;
      ImageView imageViewGPay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGPay == null) {
        break missingId;
      }

      id = R.id.imageViewPayTm;
      ImageView imageViewPayTm = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPayTm == null) {
        break missingId;
      }

      id = R.id.imageViewPhonePe;
      ImageView imageViewPhonePe = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhonePe == null) {
        break missingId;
      }

      id = R.id.imageViewWhatsApp;
      ImageView imageViewWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWhatsApp == null) {
        break missingId;
      }

      id = R.id.imgAddNewUpi;
      ImageView imgAddNewUpi = ViewBindings.findChildViewById(rootView, id);
      if (imgAddNewUpi == null) {
        break missingId;
      }

      id = R.id.materialTextView2;
      MaterialTextView materialTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView2 == null) {
        break missingId;
      }

      id = R.id.materialTextView3;
      MaterialTextView materialTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView3 == null) {
        break missingId;
      }

      id = R.id.materialTextView4;
      MaterialTextView materialTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView4 == null) {
        break missingId;
      }

      id = R.id.materialTextView5;
      MaterialTextView materialTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView5 == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.view;
      // This is the last lookup: if only this view is missing, all eleven others were found and
      // the message names R.id.view.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new UpiCardShimmer((ConstraintLayout) rootView, imageView, imageViewGPay, imageViewPayTm,
          imageViewPhonePe, imageViewWhatsApp, imgAddNewUpi, materialTextView2, materialTextView3,
          materialTextView4, materialTextView5, shimmerFrameLayout, view);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

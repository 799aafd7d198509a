/*
 * Exposes a ConstraintLayout root and five children: an OK MaterialButton, a copy ImageView and
 * three MaterialTextViews for reason, detail and transaction id. inflate inflates the layout
 * without attaching, adds the root to the parent only when asked, and hands it to bind. bind
 * resolves the children in a fixed order and throws a NullPointerException naming the first id it
 * cannot find.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import net.lordenix.payments.R;

/**
 * Binds layout_transaction_failure.
 */
public final class FailureDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonOk;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final MaterialTextView tvFailureReason;

  @NonNull
  public final MaterialTextView tvMoreDetail;

  @NonNull
  public final MaterialTextView tvTransactionId;

  public FailureDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonOk,
      @NonNull ImageView imgCopy, @NonNull MaterialTextView tvFailureReason,
      @NonNull MaterialTextView tvMoreDetail, @NonNull MaterialTextView tvTransactionId) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.imgCopy = imgCopy;
    this.tvFailureReason = tvFailureReason;
    this.tvMoreDetail = tvMoreDetail;
    this.tvTransactionId = tvTransactionId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FailureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout parameters from a container and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because a true value would make the inflater return the parent
    // instead of the layout root, which bind needs. Attaching, when requested, happens through
    // addView afterwards.
    View root = inflater.inflate(R.layout.layout_transaction_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailureDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonOk;
      MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.imgCopy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.tvFailureReason;
      // These three lookups need a MaterialTextView. A plain TextView under one of these ids fails
      // the implicit cast at assignment with ClassCastException, never reaching the null check.
      MaterialTextView tvFailureReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureReason == null) {
        break missingId;
      }

      id = R.id.tvMoreDetail;
      MaterialTextView tvMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDetail == null) {
        break missingId;
      }

      id = R.id.tvTransactionId;
      MaterialTextView tvTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionId == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found, so a missing
      // child is reported before a wrong root type.
      return new FailureDialogBinding((ConstraintLayout) rootView, buttonOk, imgCopy,
          tvFailureReason, tvMoreDetail, tvTransactionId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

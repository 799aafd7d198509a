/*
 * Inflates or binds the receipt screen: a LinearLayout root with done and share buttons and two
 * included sections, one for failure and one for success. bind resolves each button directly. It
 * hands each include's root view to that include's own bind, so a problem inside an include also
 * stops this bind. The result nests FailureLayoutBinding and SuccessLayoutBinding, reached through
 * the two include fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.lordenix.payments.R;

/**
 * Binds fragment_receipt with its success and failure receipt includes.
 */
public final class ReceiptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnShare;

  /**
   * Holds a nested binding rather than a view; the include's own view is reached through that
   * binding's getRoot.
   */
  @NonNull
  public final FailureLayoutBinding layoutFailureReceipt;

  @NonNull
  public final SuccessLayoutBinding layoutSuccessReceipt;

  public ReceiptBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDone,
      @NonNull MaterialButton btnShare, @NonNull FailureLayoutBinding layoutFailureReceipt,
      @NonNull SuccessLayoutBinding layoutSuccessReceipt) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnShare = btnShare;
    this.layoutFailureReceipt = layoutFailureReceipt;
    this.layoutSuccessReceipt = layoutSuccessReceipt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards makes sure bind receives the receipt root rather
    // than the parent. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.layoutFailureReceipt;
      // Only the include's root is found here; the views inside it are left to
      // FailureLayoutBinding.bind on the next step.
      View layoutFailureReceipt = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailureReceipt == null) {
        break missingId;
      }
      // This runs before the success include is looked up, so any exception from the failure
      // include's bind surfaces before the success section is checked at all.
      FailureLayoutBinding layoutFailureReceiptBinding = FailureLayoutBinding.bind(layoutFailureReceipt);

      id = R.id.layoutSuccessReceipt;
      View layoutSuccessReceipt = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccessReceipt == null) {
        break missingId;
      }
      // SuccessLayoutBinding.bind casts this view to ConstraintLayout and requires its 31
      // children. It throws NullPointerException naming the first one missing, and that exception
      // propagates out of this method.
      SuccessLayoutBinding layoutSuccessReceiptBinding = SuccessLayoutBinding.bind(layoutSuccessReceipt);

      return new ReceiptBinding((LinearLayout) rootView, btnDone, btnShare,
          layoutFailureReceiptBinding, layoutSuccessReceiptBinding);
    }
    // Reached only through a break in the block above, that is, when one of the four lookups in
    // this method returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

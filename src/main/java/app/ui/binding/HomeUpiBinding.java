/*
 * Holds references to eight required views of the UPI home section: seven buttons and the
 * upiIntentApps container, all under a LinearLayout root. bind resolves them one at a time in a
 * fixed order and stops at the first one it cannot find, throwing NullPointerException with that
 * view's resource name. If all eight are found, it passes them to the constructor. The caller
 * inflates the view; this class only binds it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.lordenix.payments.R;

/**
 * Binds the UPI section of fragment_home (layout_home_upi).
 */
public final class HomeUpiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBhim;

  @NonNull
  public final MaterialButton btnCred;

  @NonNull
  public final MaterialButton btnGooglePay;

  @NonNull
  public final MaterialButton btnOtherApps;

  @NonNull
  public final MaterialButton btnPaytm;

  @NonNull
  public final MaterialButton btnPayWithUpi;

  @NonNull
  public final MaterialButton btnPhonePe;

  /**
   * A LinearLayout nested under the root; it is looked up like the buttons and is a different view
   * from rootView.
   */
  @NonNull
  public final LinearLayout upiIntentApps;

  /**
   * Parameter order must match the argument order in bind. The seven buttons share one type, so
   * swapping two of them would still compile but would store the wrong view in a field.
   */
  public HomeUpiBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBhim,
      @NonNull MaterialButton btnCred, @NonNull MaterialButton btnGooglePay,
      @NonNull MaterialButton btnOtherApps, @NonNull MaterialButton btnPaytm,
      @NonNull MaterialButton btnPayWithUpi, @NonNull MaterialButton btnPhonePe,
      @NonNull LinearLayout upiIntentApps) {
    this.rootView = rootView;
    this.btnBhim = btnBhim;
    this.btnCred = btnCred;
    this.btnGooglePay = btnGooglePay;
    this.btnOtherApps = btnOtherApps;
    this.btnPaytm = btnPaytm;
    this.btnPayWithUpi = btnPayWithUpi;
    this.btnPhonePe = btnPhonePe;
    this.upiIntentApps = upiIntentApps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeUpiBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its search, so when a break leaves the block, id still holds the
    // id that failed. For example, if btnCred and btnPaytm are both absent, the break after the
    // btnCred search fires first and the message names btnCred.
    missingId: {
      id = R.id.btnBhim;
      MaterialButton btnBhim = ViewBindings.findChildViewById(rootView, id);
      if (btnBhim == null) {
        break missingId;
      }

      id = R.id.btnCred;
      MaterialButton btnCred = ViewBindings.findChildViewById(rootView, id);
      if (btnCred == null) {
        break missingId;
      }

      id = R.id.btnGooglePay;
      MaterialButton btnGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (btnGooglePay == null) {
        break missingId;
      }

      id = R.id.btnOtherApps;
      MaterialButton btnOtherApps = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherApps == null) {
        break missingId;
      }

      id = R.id.btnPaytm;
      MaterialButton btnPaytm = ViewBindings.findChildViewById(rootView, id);
      if (btnPaytm == null) {
        break missingId;
      }

      id = R.id.btnPayWithUpi;
      MaterialButton btnPayWithUpi = ViewBindings.findChildViewById(rootView, id);
      if (btnPayWithUpi == null) {
        break missingId;
      }

      id = R.id.btnPhonePe;
      MaterialButton btnPhonePe = ViewBindings.findChildViewById(rootView, id);
      if (btnPhonePe == null) {
        break missingId;
      }

      id = R.id.upiIntentApps;
      // The generic lookup takes LinearLayout from this local variable. A view with this id but of
      // another class causes a ClassCastException here instead of a null result.
      LinearLayout upiIntentApps = ViewBindings.findChildViewById(rootView, id);
      if (upiIntentApps == null) {
        break missingId;
      }

      return new HomeUpiBinding((LinearLayout) rootView, btnBhim, btnCred, btnGooglePay,
          btnOtherApps, btnPaytm, btnPayWithUpi, btnPhonePe, upiIntentApps);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

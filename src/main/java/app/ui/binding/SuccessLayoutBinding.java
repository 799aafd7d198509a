/*
 * Holds the views of the success receipt section: a ConstraintLayout root with 31 required
 * children, namely 24 TextViews, 6 ImageViews and the layoutReceiptContent LinearLayout. bind
 * looks them up one at a time in a fixed order beneath the root. At the first one it cannot find,
 * it leaves the labeled block and throws NullPointerException with that view's resource name. When
 * all are present, it passes them to the constructor, which stores each in a final field.
 * ReceiptBinding calls this bind on its success include.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lordenix.payments.R;

/**
 * Binds the layout_success_receipt include of fragment_receipt.
 */
public final class SuccessLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a TextView although its name starts with btn. The view under this id must be a
   * TextView or a subclass, otherwise the lookup fails with ClassCastException.
   */
  @NonNull
  public final TextView btnCopyTransactionId;

  /**
   * All six ImageView fields, from imgBody through imgPaymentMethod, are required by bind; none of
   * them may be absent.
   */
  @NonNull
  public final ImageView imgBody;

  @NonNull
  public final ImageView imgCopyAuthCode;

  @NonNull
  public final ImageView imgCopyTransactionId;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgMerchantLogo;

  @NonNull
  public final ImageView imgPaymentMethod;

  /**
   * A LinearLayout nested inside the ConstraintLayout root. It is looked up like any other child
   * and is not the root.
   */
  @NonNull
  public final LinearLayout layoutReceiptContent;

  @NonNull
  public final TextView tvAccountHolderName;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAuthCode;

  @NonNull
  public final TextView tvCaptureAmount;

  /**
   * The fee, discount and tax amounts each have a value view and a separate label view, and bind
   * requires both views of every pair.
   */
  @NonNull
  public final TextView tvConvenienceFee;

  @NonNull
  public final TextView tvConvenienceFeeLabel;

  @NonNull
  public final TextView tvCustomerEmail;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountLabel;

  @NonNull
  public final TextView tvMaskedAccount;

  @NonNull
  public final TextView tvMerchantAddress;

  @NonNull
  public final TextView tvMerchantId;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvPaymentDetail;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvSupportPhone;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTaxLabel;

  @NonNull
  public final TextView tvTransactionDate;

  @NonNull
  public final TextView tvTransactionId;

  @NonNull
  public final TextView tvTransactionTime;

  /**
   * Takes 32 positional parameters: the root, then the 31 children in the same order that bind
   * passes them. Most share the TextView type, so swapping two neighbours still compiles but
   * stores the wrong view in a field.
   */
  public SuccessLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCopyTransactionId, @NonNull ImageView imgBody,
      @NonNull ImageView imgCopyAuthCode, @NonNull ImageView imgCopyTransactionId,
      @NonNull ImageView imgHeader, @NonNull ImageView imgMerchantLogo,
      @NonNull ImageView imgPaymentMethod, @NonNull LinearLayout layoutReceiptContent,
      @NonNull TextView tvAccountHolderName, @NonNull TextView tvAmount,
      @NonNull TextView tvAuthCode, @NonNull TextView tvCaptureAmount,
      @NonNull TextView tvConvenienceFee, @NonNull TextView tvConvenienceFeeLabel,
      @NonNull TextView tvCustomerEmail, @NonNull TextView tvCustomerName,
      @NonNull TextView tvCustomerPhone, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountLabel, @NonNull TextView tvMaskedAccount,
      @NonNull TextView tvMerchantAddress, @NonNull TextView tvMerchantId,
      @NonNull TextView tvMerchantName, @NonNull TextView tvPaymentDetail,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvSupportPhone, @NonNull TextView tvTax,
      @NonNull TextView tvTaxLabel, @NonNull TextView tvTransactionDate,
      @NonNull TextView tvTransactionId, @NonNull TextView tvTransactionTime) {
    this.rootView = rootView;
    this.btnCopyTransactionId = btnCopyTransactionId;
    this.imgBody = imgBody;
    this.imgCopyAuthCode = imgCopyAuthCode;
    this.imgCopyTransactionId = imgCopyTransactionId;
    this.imgHeader = imgHeader;
    this.imgMerchantLogo = imgMerchantLogo;
    this.imgPaymentMethod = imgPaymentMethod;
    this.layoutReceiptContent = layoutReceiptContent;
    this.tvAccountHolderName = tvAccountHolderName;
    this.tvAmount = tvAmount;
    this.tvAuthCode = tvAuthCode;
    this.tvCaptureAmount = tvCaptureAmount;
    this.tvConvenienceFee = tvConvenienceFee;
    this.tvConvenienceFeeLabel = tvConvenienceFeeLabel;
    this.tvCustomerEmail = tvCustomerEmail;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvDiscount = tvDiscount;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvMaskedAccount = tvMaskedAccount;
    this.tvMerchantAddress = tvMerchantAddress;
    this.tvMerchantId = tvMerchantId;
    this.tvMerchantName = tvMerchantName;
    this.tvPaymentDetail = tvPaymentDetail;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvSupportPhone = tvSupportPhone;
    this.tvTax = tvTax;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionId = tvTransactionId;
    this.tvTransactionTime = tvTransactionTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static SuccessLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the last value assigned is still readable after a
    // break.
    int id;
    missingId: {
      // The order of lookups only matters for error reporting: when several views are missing, the
      // first in this sequence is named. For example, if tvAmount and tvTax are both absent, the
      // check after the tvAmount lookup breaks first, so the message names tvAmount.
      id = R.id.btnCopyTransactionId;
      TextView btnCopyTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTransactionId == null) {
        break missingId;
      }

      id = R.id.imgBody;
      ImageView imgBody = ViewBindings.findChildViewById(rootView, id);
      if (imgBody == null) {
        break missingId;
      }

      id = R.id.imgCopyAuthCode;
      ImageView imgCopyAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCopyAuthCode == null) {
        break missingId;
      }

      id = R.id.imgCopyTransactionId;
      ImageView imgCopyTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (imgCopyTransactionId == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.imgMerchantLogo;
      ImageView imgMerchantLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgMerchantLogo == null) {
        break missingId;
      }

      id = R.id.imgPaymentMethod;
      ImageView imgPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentMethod == null) {
        break missingId;
      }

      // The generic lookup takes its type from the local variable. If the view found is not a
      // LinearLayout, the assignment throws ClassCastException instead of taking the missing-id
      // path.
      id = R.id.layoutReceiptContent;
      LinearLayout layoutReceiptContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiptContent == null) {
        break missingId;
      }

      // The TextView lookups from here on all follow one pattern: assign id, search beneath the
      // root, break on null.
      id = R.id.tvAccountHolderName;
      TextView tvAccountHolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHolderName == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAuthCode;
      TextView tvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthCode == null) {
        break missingId;
      }

      id = R.id.tvCaptureAmount;
      TextView tvCaptureAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptureAmount == null) {
        break missingId;
      }

      id = R.id.tvConvenienceFee;
      TextView tvConvenienceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvConvenienceFee == null) {
        break missingId;
      }

      // The label is checked right after its value view, so a missing label is reported even when
      // its value view exists.
      id = R.id.tvConvenienceFeeLabel;
      TextView tvConvenienceFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConvenienceFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvCustomerEmail;
      TextView tvCustomerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerEmail == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvCustomerPhone;
      TextView tvCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerPhone == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountLabel;
      TextView tvDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tvMaskedAccount;
      TextView tvMaskedAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskedAccount == null) {
        break missingId;
      }

      id = R.id.tvMerchantAddress;
      TextView tvMerchantAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantAddress == null) {
        break missingId;
      }

      id = R.id.tvMerchantId;
      TextView tvMerchantId = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantId == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tvPaymentDetail;
      TextView tvPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvSupportPhone;
      TextView tvSupportPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportPhone == null) {
        break missingId;
      }

      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tvTaxLabel;
      TextView tvTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxLabel == null) {
        break missingId;
      }

      id = R.id.tvTransactionDate;
      TextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      // tvTransactionId, imgCopyTransactionId and btnCopyTransactionId are three separate required
      // views, and each must be present for bind to succeed.
      id = R.id.tvTransactionId;
      TextView tvTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionId == null) {
        break missingId;
      }

      id = R.id.tvTransactionTime;
      TextView tvTransactionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionTime == null) {
        break missingId;
      }

      // Reached only after all 31 lookups returned a view. The root cast comes last, so a root
      // that is not a ConstraintLayout throws ClassCastException only after every child search has
      // run.
      return new SuccessLayoutBinding((ConstraintLayout) rootView, btnCopyTransactionId, imgBody,
          imgCopyAuthCode, imgCopyTransactionId, imgHeader, imgMerchantLogo, imgPaymentMethod,
          layoutReceiptContent, tvAccountHolderName, tvAmount, tvAuthCode, tvCaptureAmount,
          tvConvenienceFee, tvConvenienceFeeLabel, tvCustomerEmail, tvCustomerName, tvCustomerPhone,
          tvDiscount, tvDiscountLabel, tvMaskedAccount, tvMerchantAddress, tvMerchantId,
          tvMerchantName, tvPaymentDetail, tvPaymentMethod, tvSupportPhone, tvTax, tvTaxLabel,
          tvTransactionDate, tvTransactionId, tvTransactionTime);
    }
    // id still holds the last value assigned before the break, and getResourceName turns it into
    // its full package:type/entry name, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

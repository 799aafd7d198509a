/*
 * Shows the final result of a payment as a receipt. Merchant settings come from the base fragment
 * and the receipt comes from the navigation arguments; together they fill either the success or
 * the failure layout inside one ReceiptBinding, which then fades in. An Authorized status takes
 * the success path, any other matched status takes the failure path, and a status code that
 * matches no PaymentStatus only shows a dialog. Share renders the visible layout to a PNG in the
 * cache and offers it to a chooser through a FileProvider URI. Done and the back button both end
 * in navigateToResult, which reports the result through the base fragment.
 */
package net.lordenix.payments.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider

import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

import util.AppLogger
import util.PaymentUtils
import util.CardUtils

import java.io.File
import java.io.FileOutputStream

import app.ui.binding.ReceiptBinding
import app.ui.binding.SuccessLayoutBinding

import base.BaseFragment
import interfaces.ActivityController
import sdkstate.SdkState
import dialogs.AlertDialogBuilder

import net.lordenix.payments.R
import net.lordenix.payments.data.remote.response.PaymentReceiptResponseModel
import net.lordenix.payments.data.remote.response.SettingResponseModel
import net.lordenix.payments.domain.enums.PaymentStatus
import net.lordenix.payments.domain.enums.ProcessMethod

/**
 * The fields must be filled in order: merchantSettingNonNull in loadMerchantSettings, then
 * paymentReceipt, paymentStatus and processMethod at the start of setupReceipt. Every bind method
 * and click handler reads them after that point.
 */
class ReceiptFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. It holds both receipt layouts plus the btnShare and btnDone
     * buttons, which both paths share.
     */
    private lateinit var binding: ReceiptBinding
    /**
     * Assigned only at the start of setupReceipt. paymentStatus is set only after this assignment,
     * so the branches of navigateToResult that read it run only once it holds a value.
     */
    private lateinit var paymentReceipt: PaymentReceiptResponseModel
    /**
     * Stays null until setupReceipt runs. It also stays null when the receipt's transactionStatus
     * matches no PaymentStatus code; navigateToResult handles that case with a generic failure.
     */
    private var paymentStatus: PaymentStatus? = null
    /**
     * Assigned only when the base fragment returns non-null settings. onCreateView checks
     * isInitialized before binding anything from it.
     */
    private lateinit var merchantSettingNonNull: SettingResponseModel
    /**
     * Null when the receipt's processMethod matches no ProcessMethod value. In that case the
     * method icon and the method detail rows are left as the layout defines them.
     */
    private var processMethod: ProcessMethod? = null

    /**
     * The cast runs on first access, not at construction. It throws ClassCastException if the host
     * activity does not implement ActivityController.
     */
    override val  activityController: ActivityController by lazy {
        requireActivity() as ActivityController
    }

    /**
     * The root view is returned even when the settings are missing. In that case setupReceipt is
     * skipped, so no receipt data is bound, no click listeners are set and no back callback is
     * registered.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the view this method
        // returns.
        binding = ReceiptBinding.inflate(layoutInflater, container, false)

        // The order matters: setupReceipt binds views from merchantSettingNonNull, a lateinit that
        // only loadMerchantSettings assigns; without settings only its dialog shows.
        loadMerchantSettings()
        if (::merchantSettingNonNull.isInitialized) setupReceipt()

        return binding.root
    }

    /**
     * Reads the receipt and resolves its status and method, then picks one branch. In that branch,
     * text is bound first, then amounts and method, then click listeners, and only after that is
     * the layout made visible and faded in. Back handling is registered last, and only when a
     * branch was shown.
     */
    private fun setupReceipt() {
        // requireArguments throws IllegalStateException when the fragment was opened without
        // arguments.
        paymentReceipt = ReceiptFragmentArgs.fromBundle(requireArguments()).data

        // find returns the first constant whose code equals the receipt's transactionStatus, or
        // null when none does.
        paymentStatus = PaymentStatus.values().find {it.code == paymentReceipt.transactionStatus}

        processMethod = ProcessMethod.values().find {it.value == paymentReceipt.processMethod}

        // The early return skips all binding, the listeners and registerBackCallback. The dialog's
        // OK button only dismisses the dialog and logs event APE0012; it does not navigate
        // anywhere.
        if (paymentStatus == null) {
            AlertDialogBuilder(requireContext()).apply {
                setMessage(getString(R.string.str_ap_unsupported_payment_method))
                setCancelable(false)
                setPositiveButton(getString(R.string.str_ap_ok)) {
                    it.dismiss()
                    logEvent("APE0012",  getString(R.string.str_ap_unsupported_payment_method))
                }
                show()
            }
            return
        }

        // Only Authorized counts as success. Every other matched status, whatever the enum holds,
        // gets the failure layout.
        if (paymentStatus == PaymentStatus.Authorized) {
            bindSuccessViews()
            bindSuccessAmountsAndMethod()
            setSuccessClickListeners()
            binding.layoutSuccessReceipt.root.visibility = View.VISIBLE
            binding.layoutSuccessReceipt.layoutReceiptContent.apply {
                // Alpha starts at 0 and animates to 1 over 1000 ms. setListener(null) clears any
                // listener left on the view's shared ViewPropertyAnimator.
                alpha = 0f
                animate().alpha(1f).setDuration(1000).setListener(null)
            }

        } else {
            bindFailureViews()
            bindFailureAmountsAndMethod()
            setFailureClickListeners()
            binding.layoutFailureReceipt.root.visibility = View.VISIBLE
            binding.layoutFailureReceipt.layoutReceiptContent.apply {
                alpha = 0f
                animate().alpha(1f).setDuration(1000).setListener(null)
            }
        }

        // The callback is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        registerBackCallback()
    }

    /**
     * Fills the header, merchant, transaction and customer text of the success layout. Fee,
     * discount, tax and method rows are bound separately in bindSuccessAmountsAndMethod.
     */
    private fun bindSuccessViews() {
        val layout = binding.layoutSuccessReceipt

        // Picasso loads the logo asynchronously and shows the shimmer drawable until the image
        // arrives.
        Picasso.get()
            .load(merchantSettingNonNull.merchant.logo)
            .placeholder(PaymentUtils.createShimmerDrawable())
            .into(layout.imgMerchantLogo)

        loadHeaderImages(layout.imgHeader ,layout.imgBody)

        layout.tvMerchantName.text = merchantSettingNonNull.merchant.name

        val address = merchantSettingNonNull.merchant.address
        // For addressLine1 "A", city "B", state "C" and postalCode "D", the text reads "A, B" on
        // the first line and "C - D" on the second.
        layout.tvMerchantAddress.text = "${address.addressLine1}, ${address.city}\n${address.state} - ${address.postalCode}"
        layout.tvSupportPhone.text = paymentReceipt.supportPhone

        layout.tvPaymentMethod.text = PaymentUtils.getPaymentMethodName(paymentReceipt.processMethod)

        layout.tvMerchantId.text = merchantSettingNonNull.merchant.merchantId
        layout.tvAuthCode.text = paymentReceipt.result.authCode

        // The transactionDate is expected to hold a date and a time separated by a space. Without
        // a space, dateTime[1] throws IndexOutOfBoundsException.
        val dateTime = paymentReceipt.transactionDate.split(" ")
        val date = dateTime[0]
        // The replace calls only change case. If the converter returns "2:30 pm", the text becomes
        // "at 2:30 PM"; the "at " prefix contains neither pattern.
        val time12h = "at ${PaymentUtils.convertTo12HourTime(dateTime[1])}".replace("pm","PM").replace("am","AM")

        layout.tvTransactionDate.text = date
        layout.tvTransactionTime.text = time12h

        layout.tvTransactionId.text = "${getString(R.string.str_ap_txn_id)} ${paymentReceipt.transactionId}"
        // The amount and the capture amount go through the same formatter with the merchant
        // settings, so both rows are formatted the same way.
        layout.tvAmount.text = PaymentUtils.formatAmount(paymentReceipt.tenderInfo.amount, merchantSettingNonNull)
        layout.tvCaptureAmount.text = PaymentUtils.formatAmount(paymentReceipt.tenderInfo.captureAmount, merchantSettingNonNull)

        layout.tvCustomerName.text = "${paymentReceipt.billingContact.name.firstName} ${paymentReceipt.billingContact.name.lastName}"
        layout.tvCustomerEmail.text = paymentReceipt.billingContact.email
        layout.tvCustomerPhone.text = paymentReceipt.billingContact.phone
    }

    /**
     * Mirrors bindSuccessViews for the failure layout, with two differences. It drops the payment
     * method name and the auth code, and adds the reason code and reason message. It also decides
     * the convenience fee rows' visibility, which the success path does in its amounts method.
     */
    private fun bindFailureViews() {
        val layout = binding.layoutFailureReceipt

        Picasso.get()
            .load(merchantSettingNonNull.merchant.logo)
            .placeholder(PaymentUtils.createShimmerDrawable())
            .into(layout.imgMerchantLogo)

        loadHeaderImages(layout.imgHeader ,layout.imgBody)

        layout.tvMerchantName.text = merchantSettingNonNull.merchant.name

        val address = merchantSettingNonNull.merchant.address
        layout.tvMerchantAddress.text = "${address.addressLine1}, ${address.city}\n${address.state} - ${address.postalCode}"
        layout.tvSupportPhone.text = paymentReceipt.supportPhone
        layout.tvMerchantId.text = merchantSettingNonNull.merchant.merchantId
        // A missing reasonCode shows "-". A missing reasonMessage falls back to the generic error
        // string.
        layout.tvReasonCode.text = paymentReceipt.reasonCode ?: "-"
        layout.tvReasonMessage.text = paymentReceipt.reasonMessage ?: getString(R.string.str_ap_something_went_wrong)

        val dateTime = paymentReceipt.transactionDate.split(" ")
        layout.tvTransactionDate.text = dateTime[0]
        layout.tvTransactionTime.text = "at ${PaymentUtils.convertTo12HourTime(dateTime[1])}".replace("pm","PM").replace("am","AM")

        layout.tvTransactionId.text = "${getString(R.string.str_ap_txn_id)} ${paymentReceipt.transactionId}"
        layout.tvAmount.text = PaymentUtils.formatAmount(paymentReceipt.tenderInfo.amount, merchantSettingNonNull)
        layout.tvCaptureAmount.text = PaymentUtils.formatAmount(paymentReceipt.tenderInfo.captureAmount, merchantSettingNonNull)

            // The fee rows are shown only when the flag is on and commission is above 0. For
            // example, with the flag on and commission 0.0, both rows become GONE.
            // bindFailureAmountsAndMethod later rewrites the fee text but never changes this
            // visibility.
            val convenienceFeeEnabled = paymentReceipt.isConvenienceFeeEnable
            if (convenienceFeeEnabled) {
                val fee = paymentReceipt.tenderInfo.commission
                if (fee > 0.0) {
                    layout.tvConvenienceFeeLabel.visibility = View.VISIBLE
                    layout.tvConvenienceFee.visibility = View.VISIBLE
                    layout.tvConvenienceFee.text = PaymentUtils.formatAmount(fee, merchantSettingNonNull)
                } else {
                    layout.tvConvenienceFeeLabel.visibility = View.GONE
                    layout.tvConvenienceFee.visibility = View.GONE
                }
            } else {
                layout.tvConvenienceFeeLabel.visibility = View.GONE
                layout.tvConvenienceFee.visibility = View.GONE
            }

        layout.tvCustomerName.text = "${paymentReceipt.billingContact.name.firstName} ${paymentReceipt.billingContact.name.lastName}"
        layout.tvCustomerEmail.text = paymentReceipt.billingContact.email
        layout.tvCustomerPhone.text = paymentReceipt.billingContact.phone
    }

    /**
     * Sets the visibility and text of the fee, discount and tax rows on the success layout. It
     * then sets the method icon, and after that the method detail rows.
     */
    private fun bindSuccessAmountsAndMethod() {
        val layout = binding.layoutSuccessReceipt

        val convenienceFeeEnabled = paymentReceipt.isConvenienceFeeEnable
        if (convenienceFeeEnabled) {
            val fee = paymentReceipt.tenderInfo.commission
            if (fee > 0.0) {
                layout.tvConvenienceFeeLabel.visibility = View.VISIBLE
                layout.tvConvenienceFee.visibility = View.VISIBLE
                layout.tvConvenienceFee.text = PaymentUtils.formatAmount(fee, merchantSettingNonNull)
            } else {
                layout.tvConvenienceFeeLabel.visibility = View.GONE
                layout.tvConvenienceFee.visibility = View.GONE
            }
        } else {
            layout.tvConvenienceFeeLabel.visibility = View.GONE
            layout.tvConvenienceFee.visibility = View.GONE
        }

        // Discount and tax rows are only ever hidden here, never set VISIBLE. When shown, they
        // rely on the layout's own visibility. A value of 0.0 or below hides both the label and
        // the value.
        val discount = paymentReceipt.tenderInfo.discountAmount
        if (discount > 0.0) {
            layout.tvDiscount.text = PaymentUtils.formatAmount(discount, merchantSettingNonNull)
        } else {
            layout.tvDiscount.visibility = View.GONE
            layout.tvDiscountLabel.visibility = View.GONE
        }

        val tax = paymentReceipt.tenderInfo.taxAmount
        if (tax > 0.0) {
            layout.tvTax.text = PaymentUtils.formatAmount(tax, merchantSettingNonNull)
        } else {
            layout.tvTax.visibility = View.GONE
            layout.tvTaxLabel.visibility = View.GONE
        }

        // The icon is set only when both SdkState.token and processMethod are non-null. The token
        // serves as the key for the card icon lookup and as the image file name: a token "x" loads
        // getS3ResourceUrl("x.png").
        SdkState.token?.let {token->
            processMethod?.let {
                when (it) {
                    ProcessMethod.CardNotPresent -> layout.imgPaymentMethod.setImageResource(CardUtils.getCardIconResId(token))
                    ProcessMethod.CardPresent -> layout.imgPaymentMethod.setImageResource(CardUtils.getCardIconResId(token))
                    ProcessMethod.UPI -> layout.imgPaymentMethod.setImageResource(R.drawable.ic_lib_upi)
                    ProcessMethod.NetBanking ->  Picasso.get().load(
                        PaymentUtils.getS3ResourceUrl("$token.png")
                    ).placeholder(PaymentUtils.createShimmerDrawable()).into(layout.imgPaymentMethod)
                    ProcessMethod.Wallets ->  Picasso.get().load(
                        PaymentUtils.getS3ResourceUrl("$token.png")
                    ).placeholder(PaymentUtils.createShimmerDrawable()).into(layout.imgPaymentMethod)
                    else -> AppLogger.log("ReceiptFragment",getString(R.string.str_ap_unsupported_payment_method))
                }
            }
        }

        // Each detail row becomes visible only when its field is non-null. A null field leaves the
        // row as the layout defines it.
        when (processMethod) {
            ProcessMethod.CardNotPresent -> {
                paymentReceipt.tenderInfo.accountHolderName?.let {
                    layout.tvAccountHolderName.visibility = View.VISIBLE
                    layout.tvAccountHolderName.text = it
                }
                paymentReceipt.tenderInfo.maskAccount?.let {
                    layout.tvMaskedAccount.visibility = View.VISIBLE
                    layout.tvMaskedAccount.text = it
                }
            }
            ProcessMethod.CardPresent -> {
                paymentReceipt.tenderInfo.accountHolderName?.let {
                    layout.tvAccountHolderName.visibility = View.VISIBLE
                    layout.tvAccountHolderName.text = it
                }
                paymentReceipt.tenderInfo.maskAccount?.let {
                    layout.tvMaskedAccount.visibility = View.VISIBLE
                    layout.tvMaskedAccount.text = it
                }
            }
            // UPI, NetBanking and Wallets all write to the same tvPaymentDetail row. The when runs
            // one branch, so only one of them is written.
            ProcessMethod.UPI -> {
                paymentReceipt.tenderInfo.upiId?.let {
                    layout.tvPaymentDetail.visibility = View.VISIBLE
                    layout.tvPaymentDetail.text = it
                }
            }
            ProcessMethod.NetBanking -> {
                paymentReceipt.tenderInfo.bankName?.let {
                    layout.tvPaymentDetail.visibility = View.VISIBLE
                    layout.tvPaymentDetail.text = it
                }
            }
            ProcessMethod.Wallets -> {
                paymentReceipt.tenderInfo.walletProvider?.let {
                    layout.tvPaymentDetail.visibility = View.VISIBLE
                    layout.tvPaymentDetail.text = it
                }
            }
            null -> {}
            else -> {
                AppLogger.log("ReceiptFragment", getString(R.string.str_ap_unsupported_payment_method))
                return
            }
        }
    }

    /**
     * Failure counterpart of bindSuccessAmountsAndMethod. The fee text is always written here,
     * while its visibility comes from bindFailureViews.
     */
    private fun bindFailureAmountsAndMethod() {
        val layout = binding.layoutFailureReceipt

        val convenienceFeeEnabled = paymentReceipt.isConvenienceFeeEnable
        if (convenienceFeeEnabled) {
            // With the flag on, the commission is formatted as is.
            layout.tvConvenienceFee.text = PaymentUtils.formatAmount(paymentReceipt.tenderInfo.commission, merchantSettingNonNull)
        } else {
            // With the flag off, the fee text is the formatted 0.0.
            layout.tvConvenienceFee.text = PaymentUtils.formatAmount(0.0, merchantSettingNonNull)
        }

        val discount = paymentReceipt.tenderInfo.discountAmount
        if (discount > 0.0) {
            layout.tvDiscount.text = PaymentUtils.formatAmount(discount, merchantSettingNonNull)
        } else {
            layout.tvDiscount.visibility = View.GONE
            layout.tvDiscountLabel.visibility = View.GONE
        }

        val tax = paymentReceipt.tenderInfo.taxAmount
        if (tax > 0.0) {
            layout.tvTax.text = PaymentUtils.formatAmount(tax, merchantSettingNonNull)
        } else {
            layout.tvTax.visibility = View.GONE
            layout.tvTaxLabel.visibility = View.GONE
        }

        // Same icon selection as on the success path, applied to the failure layout's image view.
        SdkState.token?.let {token->
            processMethod?.let {
                when (it) {
                    ProcessMethod.CardNotPresent -> layout.imgPaymentMethod.setImageResource(CardUtils.getCardIconResId(token))
                    ProcessMethod.CardPresent -> layout.imgPaymentMethod.setImageResource(CardUtils.getCardIconResId(token))
                    ProcessMethod.UPI -> layout.imgPaymentMethod.setImageResource(R.drawable.ic_lib_upi)
                    ProcessMethod.NetBanking ->  Picasso.get().load(
                        PaymentUtils.getS3ResourceUrl("$token.png")
                    ).placeholder(PaymentUtils.createShimmerDrawable()).into(layout.imgPaymentMethod)
                    ProcessMethod.Wallets ->  Picasso.get().load(
                        PaymentUtils.getS3ResourceUrl("$token.png")
                    ).placeholder(PaymentUtils.createShimmerDrawable()).into(layout.imgPaymentMethod)
                    else -> AppLogger.log("ReceiptFragment",getString(R.string.str_ap_unsupported_payment_method))
                }
            }
        }

        // Same detail-row rules as on the success path. Only the order of text and visibility
        // assignment differs, which does not change the result.
        when (processMethod) {
            ProcessMethod.CardNotPresent -> {
                paymentReceipt.tenderInfo.accountHolderName?.let {
                    layout.tvAccountHolderName.visibility = View.VISIBLE
                    layout.tvAccountHolderName.text = it
                }
                paymentReceipt.tenderInfo.maskAccount?.let  {
                    layout.tvMaskedAccount.text = it
                    layout.tvMaskedAccount.visibility = View.VISIBLE
                }
            }
            ProcessMethod.CardPresent -> {
                paymentReceipt.tenderInfo.accountHolderName?.let {
                    layout.tvAccountHolderName.visibility = View.VISIBLE
                    layout.tvAccountHolderName.text = it
                }
                paymentReceipt.tenderInfo.maskAccount?.let {
                    layout.tvMaskedAccount.text = it
                    layout.tvMaskedAccount.visibility = View.VISIBLE
                }
            }
            ProcessMethod.UPI -> {
                paymentReceipt.tenderInfo.upiId?.let {
                    layout.tvPaymentDetail.visibility = View.VISIBLE
                    layout.tvPaymentDetail.text = it
                }
            }
            ProcessMethod.NetBanking -> {
                paymentReceipt.tenderInfo.bankName?.let {
                    layout.tvPaymentDetail.visibility = View.VISIBLE
                    layout.tvPaymentDetail.text = it
                }
            }
            ProcessMethod.Wallets -> {
                paymentReceipt.tenderInfo.walletProvider?.let {
                    layout.tvPaymentDetail.visibility = View.VISIBLE
                    layout.tvPaymentDetail.text = it
                }
            }
            null -> {}
            else -> {
                AppLogger.log("ReceiptFragment", getString(R.string.str_ap_unsupported_payment_method))
                return
            }
        }
    }

    /**
     * btnShare and btnDone belong to the outer binding and are shared by both paths. setupReceipt
     * calls only one listener setter, so only one set of handlers is attached.
     */
    private fun setSuccessClickListeners() {
        val layout = binding.layoutSuccessReceipt

        // Share goes through the hide-then-post step so the copy icon is left out of the captured
        // image.
        binding.btnShare.setOnClickListener { hideSuccessAndReveal(it) }
        layout.imgCopyTransactionId.setOnClickListener { copyTransactionId(it) }
        // Both copy controls copy the full receipt text from buildSuccessReceipt.
        layout.btnCopyTransactionId.setOnClickListener { copyTransactionIdAlt(it) }
        binding.btnDone.setOnClickListener { onNavigateClick(it) }
        // The layout binding is passed in so that copyAuthCode reads the auth code as it is
        // displayed.
        layout.imgCopyAuthCode.setOnClickListener { copyAuthCode(layout, it) }
    }

    /**
     * Hides the copy icon, then posts the capture so it runs after this click handler returns,
     * with the icon already GONE.
     */
    private fun hideSuccessAndReveal(view: View) {
        binding.layoutSuccessReceipt.imgCopyTransactionId.visibility = View.GONE
        binding.layoutSuccessReceipt.imgCopyTransactionId.post {revealSuccessLayout()}
    }

    /**
     * The icon is restored right after sharing. shareReceiptImage catches its own exceptions, so
     * this line runs even when the capture fails.
     */
    private fun revealSuccessLayout() {
        shareReceiptImage(binding.layoutSuccessReceipt.root)
        binding.layoutSuccessReceipt.imgCopyTransactionId.visibility = View.VISIBLE
    }

    /**
     * Copies the whole receipt text, not just the ID, under the transaction-ID clip label. The
     * cast to nullable ClipboardManager skips setPrimaryClip when the service is null, but the
     * toast is shown either way.
     */
    private fun copyTransactionId(view: View) {
        val text = PaymentUtils.buildSuccessReceipt(paymentReceipt,merchantSettingNonNull)
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(getString(R.string.str_lbl_ap_transaction_id), text)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(requireContext(), getString(R.string.str_ap_transaction_id_copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Body is the same as copyTransactionId. It is attached to btnCopyTransactionId.
     */
    private fun copyTransactionIdAlt(view: View) {
        val text = PaymentUtils.buildSuccessReceipt(paymentReceipt,merchantSettingNonNull)
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(getString(R.string.str_lbl_ap_transaction_id), text)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(requireContext(), getString(R.string.str_ap_transaction_id_copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Done on the success layout hands off to navigateToResult.
     */
    private fun onNavigateClick(view: View) {
        navigateToResult()
    }

    /**
     * Copies the auth code as displayed. A tvAuthCode showing "A1" produces the clip text "Auth
     * Code: A1".
     */
    private fun copyAuthCode(layout: SuccessLayoutBinding, view: View) {
        val text = "Auth Code: ${layout.tvAuthCode.text}"
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(getString(R.string.str_ap_auth_code), text)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(requireContext(), getString(R.string.str_ap_auth_code_copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * The failure path has no auth-code copy, because the failure layout shows no auth code.
     */
    private fun setFailureClickListeners() {
        val layout = binding.layoutFailureReceipt

        binding.btnShare.setOnClickListener { hideFailureAndReveal(it) }
        layout.imgCopyTransactionId.setOnClickListener { copyFailureTransactionId(it) }
        layout.btnCopyTransactionId.setOnClickListener { copyFailureTransactionIdAlt(it) }
        binding.btnDone.setOnClickListener { onFailureNavigateClick(it) }
    }

    /**
     * Same hide-then-post step as on the success path, applied to the failure layout's copy icon.
     */
    private fun hideFailureAndReveal(view: View) {
        binding.layoutFailureReceipt.imgCopyTransactionId.visibility = View.GONE
        binding.layoutFailureReceipt.imgCopyTransactionId.post {revealFailureLayout()}
    }

    /**
     * Restores the failure copy icon after sharing, even if the capture failed.
     */
    private fun revealFailureLayout() {
        shareReceiptImage(binding.layoutFailureReceipt.root)
        binding.layoutFailureReceipt.imgCopyTransactionId.visibility = View.VISIBLE
    }

    /**
     * Copies the full text from buildFailureReceipt under the transaction-ID label.
     */
    private fun copyFailureTransactionId(view: View) {
        val text = PaymentUtils.buildFailureReceipt(paymentReceipt,merchantSettingNonNull)
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(getString(R.string.str_lbl_ap_transaction_id), text )
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(requireContext(), getString(R.string.str_ap_transaction_id_copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Body is the same as copyFailureTransactionId. It is attached to btnCopyTransactionId.
     */
    private fun copyFailureTransactionIdAlt(view: View) {
        val text = PaymentUtils.buildFailureReceipt(paymentReceipt,merchantSettingNonNull)
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(getString(R.string.str_lbl_ap_transaction_id), text)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(requireContext(), getString(R.string.str_ap_transaction_id_copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Done on the failure layout hands off to navigateToResult.
     */
    private fun onFailureNavigateClick(view: View) {
        navigateToResult()
    }

    /**
     * Called by the back callback, so back and Done report the same result.
     */
    private fun onBackNavigate() {
        navigateToResult()
    }

    /**
     * Draws the given layout into a bitmap, writes it as PNG to cache/images/image.png, and sends
     * it through an ACTION_SEND chooser. Every failure along the way is caught and logged. A 1080
     * by 2400 view at ARGB_8888 uses 4 bytes per pixel, which is 10,368,000 bytes for the bitmap.
     */
    fun shareReceiptImage(view: ConstraintLayout) {
        // Create a bitmap with the view's dimensions
        try {
            // createBitmap throws IllegalArgumentException when width or height is 0, such as for
            // a view not yet laid out. The catch below handles it.
            val bitmap: Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Draw the view's background if available
            val bgDrawable: Drawable? = view.background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            } else {
                // Opaque white fills the bitmap when the view has no background, so the PNG never
                // has transparent areas.
                canvas.drawColor(Color.WHITE)
            }
            // Draw the view to the canvas
            view.draw(canvas)
            val cachePath = File(requireContext().cacheDir, "images")
            cachePath.mkdirs() // Don't forget to make the parent directory

            // The file name is fixed, so each share overwrites the previous image and only the
            // latest one is kept.
            val fileOutputStream = FileOutputStream("$cachePath/image.png") // Save the screenshot
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.close()

            val imagePath = File(requireContext().cacheDir, "images")
            val imageFile = File(imagePath, "image.png")
            // The authority must match a FileProvider declared for this package with a path that
            // covers cache/images. Otherwise getUriForFile throws and the catch below logs it.
            val screenshotUri = FileProvider.getUriForFile(
                requireContext(), requireContext().packageName + ".fp_ap_fileprovider", imageFile
            )

            if (screenshotUri != null) {
                val intent = Intent()
                intent.setAction(Intent.ACTION_SEND)

                // Gives the receiving app temporary read access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // For a FileProvider URI, the resolver derives the MIME type from the file's
                // extension.
                intent.setDataAndType(screenshotUri, requireContext().contentResolver.getType(screenshotUri))
                intent.putExtra(Intent.EXTRA_STREAM, screenshotUri)

                // The chooser lets the user pick the target app each time.
                startActivity(Intent.createChooser(intent, "Choose an app"))
            }
        } catch (e: Exception) {
            // Any exception ends up here. A null message is logged as the text "null".
            AppLogger.log("FragmentReceipt", e.message.toString())
        }
    }

    /**
     * Maps the resolved status to the base fragment's callback. Authorized reports success with
     * the receipt; every other case reports failure with a message.
     */
    private fun navigateToResult() {
        when (paymentStatus) {
            // The null branch does not read paymentReceipt and reports the generic error string.
            null -> {
                super.onPaymentFailure(getString(R.string.str_ap_something_went_wrong))
            }
            PaymentStatus.Authorized -> {
                super.onPaymentSuccess(paymentReceipt)
            }
            else -> {
                // Failure uses the receipt's reasonMessage, or the generic string when
                // reasonMessage is null.
                super.onPaymentFailure(
                    paymentReceipt.reasonMessage ?: getString(R.string.str_ap_something_went_wrong)
                )
            }
        }
    }

    /**
     * The callback is created enabled and is bound to the view lifecycle. While registered, it
     * intercepts back presses and routes them to onBackNavigate.
     */
    private fun registerBackCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackNavigate()
                }
            }
        )
    }

    /**
     * When the base fragment returns null, it shows a non-cancelable dialog and returns without
     * assigning merchantSettingNonNull. Otherwise it stores the result of a second
     * getMerchantSetting call, cast to SettingResponseModel.
     */
    private fun loadMerchantSettings() {
        val merchantSettingData = super.getMerchantSetting()

        if (merchantSettingData == null) {
            AlertDialogBuilder(requireContext()).apply {
                setTitle(getString(R.string.str_ap_something_went_wrong))
                setMessage(getString(R.string.str_ap_unable_to_get_merchant_settings))
                setCancelable(false)
                setPositiveButton(getString(R.string.str_ap_ok)) {
                    it.dismiss()
                    // OK only dismisses the dialog and logs event APE0013; nothing navigates away.
                    logEvent("APE0013", getString(R.string.str_ap_unable_to_get_merchant_settings))
                }
                show()
            }
            return
        } else {
            merchantSettingNonNull = super.getMerchantSetting() as SettingResponseModel
        }
    }

    /**
     * Both images use NetworkPolicy.OFFLINE, so Picasso serves them only from its disk cache. When
     * an image is not cached, the load fails and the ImageView keeps its current content, because
     * no placeholder or error drawable is set.
     */
    private fun loadHeaderImages(
        imgHeader: ImageView,
        imgBody: ImageView
    ) {

        // Load header image
        Picasso.get()
            .load(PaymentUtils.getS3ResourceUrl("Receipt_Header.png"))
            .networkPolicy(NetworkPolicy.OFFLINE)
            .into(imgHeader)

        // Load body image
        Picasso.get()
            .load(PaymentUtils.getS3ResourceUrl("Receipt_Body.png"))
            .networkPolicy(NetworkPolicy.OFFLINE)
            .into(imgBody)
    }
}

/*
 * Shows a bottom-sheet dialog that collects a UPI ID, checks it through the injected view model,
 * looks up a convenience fee and passes a payment request to onSubmit. Construction inflates the
 * layout, builds the dialog and chips, wires listeners and sets the fee to zero. Each edit clears
 * the verification flags. Leaving the field or tapping verify runs verifyUpi, and an accepted ID
 * triggers fetchConvenienceFee, which sets totalAmount. The pay button submits only after a
 * verification has started and left isUpiValid true. The four private vars carry this state
 * between callbacks.
 */
package sheet

import adapter.UpiChipAdapter
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseHost
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import app.ui.binding.UpiBottomSheetBinding
import app.inject.Injector
import javax.inject.Inject
import net.lordenix.payments.R
import net.lordenix.payments.data.remote.request.ConvenienceFeeRequestModel
import net.lordenix.payments.data.remote.request.PaymentRequestModel
import net.lordenix.payments.data.remote.request.TenderInfo
import net.lordenix.payments.data.remote.response.SettingResponseModel
import net.lordenix.payments.domain.enums.OperationType
import net.lordenix.payments.domain.enums.ProcessMethod
import net.lordenix.payments.domain.enums.SourceType
import net.lordenix.payments.domain.enums.TransactionOrigin
import net.lordenix.payments.domain.enums.UpiValidationStatus
import net.lordenix.payments.domain.enums.UserType
import net.lordenix.payments.domain.service.PaymentRequest
import network.NetworkResult
import viewmodel.HomeFragmentVM
import sdkstate.SdkState
import util.PaymentUtils
import util.UpiUtils

class UpiPaymentSheet(
    val host: Fragment,
    val paymentRequest: PaymentRequest,
    val merchantSetting: SettingResponseModel,
    val onSubmit: (totalAmount: Double, request: PaymentRequestModel) -> Unit,
) : BaseHost() {

    /**
     * Property initializers run before the init block, so binding and context already exist when
     * initViews runs. Fragment.requireContext and viewLifecycleOwner throw unless the host is
     * attached and has a view, so the sheet must be built while the host view exists.
     */
    private val binding = UpiBottomSheetBinding.inflate(LayoutInflater.from(host.requireContext()))
    override val lifecycleOwner = host.viewLifecycleOwner
    override val context = host.requireContext()

    /**
     * Filled in by the injector in init; it must be set before observeEvents or any verification
     * reads it.
     */
    @Inject
    lateinit var viewModel: HomeFragmentVM
    /**
     * Created in setupBottomSheet; the close listener checks isInitialized before dismissing.
     */
    private lateinit var upiBottomSheetDialog: BottomSheetDialog
    private lateinit var upiChipAdapter: UpiChipAdapter

    /**
     * Fee-inclusive amount handed to onSubmit. With a base amount of 100.0 and a fee of 2.5 it
     * becomes 102.5; the zero-fee call in init sets it to the base amount.
     */
    private var totalAmount = 0.0
    private var convenienceFee: Double = 0.0
    /**
     * Set true for both the Valid and the NotAbleToVerify status, so a payment can go ahead with
     * an ID the server could not confirm.
     */
    private var isUpiValid = false
    /**
     * Distinguishes "never verified" from "verified and rejected", which onConfirmClicked answers
     * differently.
     */
    private var isVerifyStarted = false


    /**
     * Injection comes first because observeEvents and the listeners use viewModel.
     * setConvenienceFee(0.0) takes the reset branch, so totalAmount starts at
     * paymentRequest.amount and the fee text is hidden.
     */
    init {
        Injector.getComponent().inject(this)
        initViews()
        observeEvents(viewModel.message)
        setConvenienceFee(convenienceFee)
    }

    /**
     * setupChips must run before any text change, because afterTextChanged calls upiChipAdapter.
     */
    private fun initViews() {
        updatePayButtonText()
        setupBottomSheet()
        setupChips()
        setListeners()
        applyTheme()
        updateTokenizationVisibility()
    }

    /**
     * Only ever switches the checkbox to VISIBLE, and only when the merchant's UPI process method
     * has tokenization support. Otherwise the layout's own visibility stays.
     */
    private fun updateTokenizationVisibility() {
        val upiMethod = merchantSetting.allowedProcessMethods.firstOrNull { it.processMethod == ProcessMethod.UPI.value }
        if (upiMethod != null && upiMethod.tokenizationSupport) {
            binding.tokenizationCheckBox.visibility = View.VISIBLE
        }
    }

    /**
     * Recolours the widgets only when SdkState holds theme colours; otherwise the layout's styling
     * stays.
     */
    private fun applyTheme() {
        SdkState.themeColors?.let { colors ->
            binding.payButton.backgroundTint = colors.primaryColor
            binding.payButton.setTextColor(colors.onPrimaryColor)
            binding.payButton.iconTint = colors.onPrimaryColor
            binding.verifyProgress.setIndicatorColor(colors.primaryColor)
            binding.verifyButton.setTextColor(colors.primaryColor)
            binding.upiInputLayout.setBoxStrokeColor(colors.primaryColor)
            binding.upiInputLayout.setHintTextColor(ColorStateList.valueOf(colors.primaryColor))
            binding.convenienceFeeText.setTextColor(colors.primaryColor)
        }
    }


    /**
     * Before any verification the sheet prompts for one. After a verification, only a valid ID
     * submits; an invalid one does nothing, because verifyUpi has already shown its status.
     */
    fun onConfirmClicked() {
        if (!isVerifyStarted) {
            binding.verifiedIcon.visibility = View.GONE
            binding.verifyStatusText.visibility = View.VISIBLE
            binding.verifyStatusText.text = context.getString(R.string.str_ap_verify_upi_id)
            return
        }
        if (isUpiValid) {
            upiBottomSheetDialog.dismiss()
            submitPayment()
        }
    }

    private fun setListeners() {
        binding.payButton.setOnClickListener { onConfirmClicked() }

        // Guarded because the dialog property is lateinit.
        binding.closeButton.setOnClickListener {
            if (::upiBottomSheetDialog.isInitialized) upiBottomSheetDialog.dismiss()
        }

        // Toggles the information panel with an animated transition on mainLayout and swaps the
        // icon to match the new state.
        binding.expandIcon.setOnClickListener {
            val visible = binding.layoutInformation.visibility == View.VISIBLE
            TransitionManager.beginDelayedTransition(binding.mainLayout, AutoTransition())
            binding.layoutInformation.visibility = if (visible) View.GONE else View.VISIBLE
            binding.expandIcon.setImageResource(if (visible) R.drawable.ic_lib_expand else R.drawable.ic_lib_collapse)
        }

        // Leaving the field starts verification, so the user need not press the verify button.
        binding.textInputUpiId.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                verifyUpi()
            }
        }

        binding.textInputUpiId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            // Runs on every edit, including setText from appendUpiHandle, so any changed ID has to
            // be verified again. It also keeps the chip selection in step with the typed handle.
            override fun afterTextChanged(s: Editable?) {
                resetVerification()
                s?.let { updateUpiChip(it.toString()) }
                if (binding.upiInputLayout.isErrorEnabled) {
                    binding.upiInputLayout.isErrorEnabled = false
                }
            }
        })
        binding.verifyButton.setOnClickListener { verifyUpi() }
        // Tabs one and two replace the main layout with a detail layout; tabs three and four
        // restore it.
        binding.tabOneButton.setOnClickListener {
            binding.mainLayout.visibility = View.GONE
            binding.tabOneLayout.visibility = View.VISIBLE
        }
        binding.tabTwoButton.setOnClickListener {
            binding.mainLayout.visibility = View.GONE
            binding.tabTwoLayout.visibility = View.VISIBLE
        }
        binding.tabThreeButton.setOnClickListener {
            binding.mainLayout.visibility = View.VISIBLE
            binding.tabOneLayout.visibility = View.GONE
        }
        binding.tabFourButton.setOnClickListener {
            binding.mainLayout.visibility = View.VISIBLE
            binding.tabTwoLayout.visibility = View.GONE
        }
    }

    /**
     * Shows only the base amount; the fee is added once it is known.
     */
    private fun updatePayButtonText() {
        val formatted = PaymentUtils.formatAmount(paymentRequest.amount,merchantSetting,
        )
        binding.payButton.text = String.format(context.getString(R.string.str_format_ap_pay_), formatted)
    }

    private fun setupBottomSheet() {
        upiBottomSheetDialog = BottomSheetDialog(host.requireContext(), R.style.ThemeOverlay_App_BottomSheetDialogTheme)
        upiBottomSheetDialog.setContentView(binding.root)
        upiBottomSheetDialog.setCancelable(true)
        // Resizes the window for the keyboard so the input stays visible; the sheet is kept
        // expanded and cannot be dragged.
        upiBottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        upiBottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        upiBottomSheetDialog.behavior.isDraggable = false
        upiBottomSheetDialog.window?.let { PaymentUtils.setSecureFlag(it) }
    }

    fun updateUpiChip(text: String) {
        // Without an "@", no handle can be matched, so the chip selection is cleared. If the
        // suffix is blank, the adapter keeps its previous value.
        if (text.isBlank() || !text.contains("@")) {
            upiChipAdapter.updateUpi("")
            return
        }

        // Only a non-blank suffix moves the chip selection.
        val suffix = UpiUtils.getUpiSuffix(text)

        if (suffix.isNotBlank()) {
            upiChipAdapter.updateUpi(suffix)
        }
    }

    fun submitPayment() {

        // A missing country gives an empty country code rather than failing.
        val contact = PaymentRequestModel.BillingContact(
            billingName = PaymentRequestModel.BillingContact.BillingName(
                title = paymentRequest.title,
                firstName = paymentRequest.firstName,
                middleName = paymentRequest.middleName,
                lastName = paymentRequest.lastName
            ),
            phone = paymentRequest.phone,
            email = paymentRequest.email,
            countryCode = merchantSetting.countryStaticData?.countryCode ?: ""
        )

        // amount is the base amount. The fee-inclusive total travels separately through
        // onSubmit.
        val tenderInfo = TenderInfo(
            isTokenizationRequired = binding.tokenizationCheckBox.isChecked,
            upiId = binding.textInputUpiId.text.toString(),
            amount = paymentRequest.amount.toString()
        )

        // Currency comes from the first defaultCurrencyInfo entry, so that list must not be empty.
        // encryptedTenderInfo receives the Gson JSON of tenderInfo.
        val paymentModel = PaymentRequestModel(
            merchantId = merchantSetting.merchant.merchantId,
            userType = UserType.Merchant.value,
            operationType = OperationType.Sale.value,
            origin = TransactionOrigin.WebForm.value,
            processId = ProcessMethod.UPI.value,
            sourceType = SourceType.None.value,
            metaDataDetailInfo = contact,
            encryptedTenderInfo = Gson().toJson(tenderInfo),
            transactionId = paymentRequest.orderId,
            userAuthorization = merchantSetting.merchant.token,
            refNumber = paymentRequest.referenceNumber,
            currency = merchantSetting.defaultCurrencyInfo[0].nodeCurrencyFormat
        )

        // Stores the entered UPI ID in SdkState.token before the sheet closes and onSubmit
        // receives totalAmount, not the base amount.
        SdkState.token = binding.textInputUpiId.text.toString()
        upiBottomSheetDialog.dismiss()
        onSubmit(totalAmount, paymentModel)
    }

    /**
     * Clears both flags, so the next tap on pay prompts for verification instead of submitting.
     */
    fun resetVerification() {
        isUpiValid = false
        isVerifyStarted = false
        binding.verifiedIcon.visibility = View.GONE
        binding.verifyStatusText.visibility = View.GONE
    }

    /**
     * A blank field is left alone, so a chip only changes the handle of an ID already typed. The
     * caret is moved to the end of the new text. The setText call fires afterTextChanged, which
     * resets verification.
     */
    fun appendUpiHandle(handle: String) {
        val current = binding.textInputUpiId.text.toString().trim()
        if (current.isBlank()) return

        val updated = UpiUtils.replaceUpiSuffix(current, handle)

        binding.textInputUpiId.setText(updated)
        binding.textInputUpiId.setSelection(updated.length)
    }

    /**
     * The chip list scrolls horizontally, and a tap passes the chip's chipName to appendUpiHandle.
     */
    fun setupChips() {
        val chips = UpiUtils.getDefaultUpiChips()

        binding.chipList.layoutManager = LinearLayoutManager(host.requireContext(), RecyclerView.HORIZONTAL, false)
        upiChipAdapter = UpiChipAdapter(chips) { chip ->
            appendUpiHandle(chip.chipName)
        }
        binding.chipList.adapter = upiChipAdapter
    }

    /**
     * Without a network the method stops before setting isVerifyStarted, shows a status message
     * and falls back to the base amount. onCompletion is not called on this path.
     */
    fun verifyUpi(onCompletion: () -> Unit = {}) {
        if (!PaymentUtils.isNetworkAvailable(context)) {
            binding.verifiedIcon.visibility = View.GONE
            binding.verifyStatusText.visibility = View.VISIBLE
            binding.verifyStatusText.text = context.getString(R.string.str_ap_unable_to_verify_upi_id)
            showFeeError()
            return
        }

        // Set before the blank check, so a blank ID counts as verified and invalid: pay then does
        // nothing while the status asks for a valid ID.
        isVerifyStarted = true
        val upiId = binding.textInputUpiId.text.toString()

        if (upiId.isBlank()) {
            isUpiValid = false
            binding.verifiedIcon.visibility = View.GONE
            binding.verifyStatusText.visibility = View.VISIBLE
            binding.verifyStatusText.text = context.resources.getString(R.string.str_ap_enter_valid_upi)
            onCompletion()
            return
        }

        // The spinner replaces the verify button until a result arrives. The observer is tied to
        // the host view's lifecycle.
        binding.verifyProgress.visibility = View.VISIBLE
        binding.verifyButton.visibility = View.GONE
        val url = PaymentUtils.getValidateUpiUrl(merchantSetting.merchant.merchantId, upiId)
        viewModel.showLoader()

        // The result is checked against the captured upiId. For example, if the user types while
        // "a@b" is being checked, the answer for "a@b" is ignored.
        viewModel.validateUpi(url).observe(host.viewLifecycleOwner) { result ->
            // An answer for an ID that has since been edited changes nothing but the spinner.
            if (binding.textInputUpiId.text.toString() == upiId) when (result) {
                is NetworkResult.ErrorResult -> {
                    // Error, failure and an empty success body all mark the ID invalid and fall
                    // back to the fee-free amount. Only the empty-body case calls onCompletion.
                    isUpiValid = false
                    binding.verifiedIcon.visibility = View.GONE
                    binding.verifyStatusText.visibility = View.VISIBLE
                    binding.verifyStatusText.text = context.getString(R.string.str_ap_unable_to_verify_upi_moment)
                    showFeeError()
                }
                is NetworkResult.Failure -> {
                    isUpiValid = false
                    binding.verifiedIcon.visibility = View.GONE
                    binding.verifyStatusText.visibility = View.VISIBLE
                    binding.verifyStatusText.text = context.getString(R.string.str_ap_unable_to_verify_upi_moment)
                    showFeeError()
                }
                is NetworkResult.NetworkResultSuccess -> {
                    val data = result.data
                    if (data == null) {
                        isUpiValid = false
                        binding.verifiedIcon.visibility = View.GONE
                        binding.verifyStatusText.visibility = View.VISIBLE
                        binding.verifyStatusText.text = context.getString(R.string.str_ap_unable_to_verify_upi_moment)
                        showFeeError()
                        onCompletion()
                    } else {
                        when (data.status) {
                            // Both accepted statuses fetch the fee and call onCompletion only when
                            // that fetch reports a result. NotAbleToVerify also shows a message
                            // instead of the verified icon.
                            UpiValidationStatus.Valid.code -> {
                                binding.verifiedIcon.visibility = View.VISIBLE
                                binding.verifyStatusText.visibility = View.GONE
                                isUpiValid = true
                                fetchConvenienceFee {
                                    onCompletion()
                                }
                            }
                            UpiValidationStatus.NotAbleToVerify.code -> {
                                binding.verifiedIcon.visibility = View.GONE
                                binding.verifyStatusText.visibility = View.VISIBLE
                                binding.verifyStatusText.text = context.getString(R.string.str_ap_unable_to_verify_upi_moment2)
                                isUpiValid = true
                                fetchConvenienceFee {
                                    onCompletion()
                                }
                            }
                            else -> {
                                // A rejected ID drops any fee fetched earlier, so the pay button
                                // returns to the base amount.
                                isUpiValid = false
                                binding.verifiedIcon.visibility = View.GONE
                                binding.verifyStatusText.visibility = View.VISIBLE
                                binding.verifyStatusText.text = context.getString(R.string.str_ap_enter_valid_upi)
                                resetConvenienceFee()
                                onCompletion()
                            }
                        }
                    }
                }
            }
            // Runs for stale results too, so the spinner never stays up.
            binding.verifyProgress.visibility = View.GONE
            binding.verifyButton.visibility = View.VISIBLE
        }
    }

    /**
     * The pay button shows loading while the fee is fetched. The fee text is INVISIBLE rather than
     * GONE, so it keeps its space.
     */
    fun fetchConvenienceFee(onResult: (Double) -> Unit) {
        binding.payButton.isLoading = true
        binding.convenienceFeeText.visibility = View.INVISIBLE
        viewModel.showLoader()
        val url = PaymentUtils.getConvenienceFeeUrl(merchantSetting.merchant.merchantId)
        // Reads the first currency entry, as submitPayment does.
        val merchantNodeCurrencyFormat = merchantSetting.defaultCurrencyInfo[0].nodeCurrencyFormat

        viewModel.getConvenienceFee(
            url = url,
            processMethod = ProcessMethod.UPI.value.toString(),
            nodeCurrencyFormat = merchantNodeCurrencyFormat,
            requestModel = ConvenienceFeeRequestModel(
                amount = paymentRequest.amount
            )
        ).observe(host.viewLifecycleOwner) { result ->
            when (result) {
                is NetworkResult.ErrorResult -> {
                    // Error and failure fall back to the base amount but do not call onResult, so
                    // a verifyUpi onCompletion waiting on the fee is not run.
                    showFeeError()
                }
                is NetworkResult.Failure -> showFeeError()
                is NetworkResult.NetworkResultSuccess -> {
                    val fee = result.data?.convenienceFee
                    // A success with no fee counts as no fee.
                    if (fee == null) {
                        resetConvenienceFee()
                        onResult(convenienceFee)
                        return@observe
                    }
                    // setConvenienceFee decides between showing the fee and resetting it, and
                    // onResult then gets the stored value. A fee of 0.0 resets and reports 0.0.
                    setConvenienceFee(fee)
                    onResult(convenienceFee)
                }
            }
        }
    }

    /**
     * Keeps the fee text visible to explain that the total excludes any fee, and stops the
     * button's loading state.
     */
    private fun showFeeError() {
        convenienceFee = 0.0
        totalAmount = paymentRequest.amount
        binding.convenienceFeeText.visibility = View.VISIBLE
        binding.convenienceFeeText.text =
            context.getString(R.string.str_ap_could_not_fetch_convenience_fee)
        binding.payButton.text = String.format(context.getString(R.string.str_format_ap_pay_), PaymentUtils.formatAmount(paymentRequest.amount, merchantSetting))
        binding.payButton.isLoading = false
    }

    /**
     * Same fallback amounts as showFeeError, but the fee text is hidden and emptied.
     */
    private fun resetConvenienceFee() {
        convenienceFee = 0.0
        totalAmount = paymentRequest.amount
        binding.convenienceFeeText.visibility = View.GONE
        binding.convenienceFeeText.text = ""
        binding.payButton.text = String.format(context.getString(R.string.str_format_ap_pay_), PaymentUtils.formatAmount(paymentRequest.amount, merchantSetting))
        binding.payButton.isLoading = false
    }

    /**
     * Only a positive fee is applied. A base amount of 100.0 with a fee of 2.5 shows the fee, sets
     * totalAmount to 102.5 and labels pay with 102.5. Zero or a negative amount takes the reset
     * branch.
     */
    fun setConvenienceFee(amount: Double) {
        if (amount > 0.0) {
            convenienceFee = amount
            totalAmount = paymentRequest.amount + convenienceFee
            binding.convenienceFeeText.visibility = View.VISIBLE
            binding.convenienceFeeText.text = String.format(context.getString(R.string.str_format_ap_convenience_fee_of_), PaymentUtils.formatAmount(convenienceFee, merchantSetting)
            )
            binding.payButton.text = String.format(context.getString(R.string.str_format_ap_pay_), PaymentUtils.formatAmount((paymentRequest.amount + convenienceFee), merchantSetting))
            binding.payButton.isLoading = false
        } else {
            resetConvenienceFee()
        }
    }

    /**
     * Each opening returns to the main layout, whichever tab was left open before.
     */
    fun showSheet() {
        binding.mainLayout.visibility = View.VISIBLE
        binding.tabOneLayout.visibility = View.GONE
        binding.tabTwoLayout.visibility = View.GONE
        upiBottomSheetDialog.show()
    }

    fun dismissSheet() {
        upiBottomSheetDialog.dismiss()
    }
}

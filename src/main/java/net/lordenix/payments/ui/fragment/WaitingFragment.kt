/*
 * Drives one payment from submission to a final result screen. It reads the amount, request and
 * method from the navigation arguments, encrypts the tender info, and sends the payment one second
 * after the view is set up. It then branches by method into a UPI app launch, an in-app OTP form,
 * or a WebView showing the processor's page. Every branch ends in handleProcessPaymentId, which
 * fetches the receipt at once for net banking, card and wallets, or after 5 s for UPI. It keeps
 * looping through handlePaymentReceipt until the status category is success or failure, or five
 * fetches have failed. The outcome appears in a success, failure or order-id dialog, whose buttons
 * hand control to BaseFragment's onPaymentSuccess, onPaymentFailure or showErrorMessageFor. Shared
 * mutable state lives in fields such as paymentId, orderId, timedOut and the failure counter, and
 * in the global SdkState.
 */
package net.lordenix.payments.ui.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import util.AppLogger
import util.PaymentUtils
import util.toDefaultValuesMap
import java.io.File
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.binding.TransactionSuccessBinding
import app.ui.binding.FailureDialogBinding
import app.ui.binding.FragmentWaitingBinding
import app.ui.binding.OrderIdDialogBinding
import net.lordenix.payments.R
import net.lordenix.payments.data.remote.request.PaymentReceiptRequestModel
import net.lordenix.payments.data.remote.request.PaymentRequestModel
import net.lordenix.payments.data.remote.request.UpdateUpiStatusRequestModel
import net.lordenix.payments.data.remote.response.ErrorModel
import net.lordenix.payments.data.remote.response.PaymentReceiptResponseModel
import net.lordenix.payments.data.remote.response.PaymentResponseModel
import net.lordenix.payments.data.remote.response.SdkEndPointsResponseModel
import net.lordenix.payments.data.remote.response.SettingResponseModel
import net.lordenix.payments.domain.enums.PaymentStatus
import net.lordenix.payments.domain.enums.PaymentStatusCategory
import net.lordenix.payments.domain.enums.ProcessMethod
import net.lordenix.payments.domain.enums.ProcessorResponseType
import net.lordenix.payments.domain.enums.SourceType
import net.lordenix.payments.domain.enums.VerifyCardOtpStatus
import net.lordenix.payments.ui.widgets.CountDownClock
import org.json.JSONObject
import viewmodel.WaitingFragmentVM
import app.inject.Injector
import app.request.CancelCustomOtpRequest
import app.request.ResendCardOtpRequest
import app.request.VerifyCardOtpRequest
import otp.autofill.SmsOtpAutoFill
import otp.autofill.AutoOtpListeners
import interfaces.ActivityController
import sdkstate.SdkState
import app.response.UpiIntentPaymentResponseModel
import app.response.VerifyCardOtpResponse
import dialogs.AlertDialogBuilder
import network.NetworkResult.ErrorResult
import network.NetworkResult.Failure
import network.NetworkResult.NetworkResultSuccess
import base.BaseFragment

/**
 * Implements AutoOtpListeners so the SMS autofill helper can get the consent launcher through
 * consentLauncher and can return a read OTP through onOtpReceived.
 */
class WaitingFragment : BaseFragment(), AutoOtpListeners {

    /**
     * Filled by Injector in onCreate before super.onCreate, so it is set before any view or
     * network step uses it.
     */
    @Inject
    lateinit var viewModel: WaitingFragmentVM
    private lateinit var binding: FragmentWaitingBinding
    private lateinit var grossAmount: String
    /**
     * Nullable because the navigation argument may be missing. Its encryptedTenderInfo is
     * overwritten in place with the encrypted form just before the payment call.
     */
    private var paymentRequest: PaymentRequestModel? = null
    private lateinit var merchantSettingNonNull: SettingResponseModel
    private lateinit var sdkConfigNonNull: SdkEndPointsResponseModel
    private lateinit var processMethod: ProcessMethod
    private lateinit var autoOtpManager: SmsOtpAutoFill
    /**
     * Counts receipt fetches that returned null or an unknown status. The only change is an
     * increment, so the limit of 5 in handleStatusFailure counts over the whole screen, not just
     * consecutive failures.
     */
    private var transactionStatusFailureCounter = 0
    /**
     * Set by the UPI countdown when it finishes after 300000 ms (5 minutes). After that,
     * schedulePaymentStatusPoll shows the order-id dialog instead of polling again.
     */
    private var timedOut = false
    /**
     * Becomes true only when the native OTP form is shown. cancelTransaction uses it to choose
     * between quitting locally and first sending a server-side cancel.
     */
    private var otpVerificationStarted = false
    private var paymentSent = false
    /**
     * Used both as the OtpView cell count and as the minimum length that submitOtp accepts.
     */
    private var otpLength = 6

    /**
     * The cast throws ClassCastException if the hosting activity does not implement
     * ActivityController.
     */
    override val activityController: ActivityController by lazy {
        requireActivity() as ActivityController
    }

    /**
     * The result callback is empty, so the UPI app's result is never read. The outcome comes only
     * from the receipt polling that launchUpiIntent starts right after the launch.
     */
    private var upiLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Registered as a field initializer so that registration happens before the fragment starts,
     * as the Activity Result API requires. The consent result is forwarded to autoOtpManager.
     */
    private var autoOtpLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { autoOtpManager.onConsentResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModel is ready before any restored
        // state is processed.
        Injector.getComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWaitingBinding.inflate(layoutInflater, container, false)
        // All screen setup happens here, so it runs again each time the view is recreated, for
        // example when returning from the back stack.
        setupViews()
        return binding.root
    }

    /**
     * Both stay empty until handleOtpRedirect stores the ids of the native OTP flow. The verify,
     * resend and cancel requests send these fields, so they carry empty strings if used before
     * that.
     */
    private var paymentId = ""
    private var orderId = ""

    /**
     * Returns null once onDestroy has cleared the launcher.
     */
    override fun consentLauncher() = autoOtpLauncher

    /**
     * The two validate calls must run first, since they assign the lateinit settings that later
     * steps read. Each assigns only a non-null value and otherwise just shows its dialog, and then
     * nothing else is set up.
     */
    private fun setupViews() {
        initBaseViews()
        applyThemeColor()
        validateSdkConfig()
        validateMerchantSetting()
        if (!::sdkConfigNonNull.isInitialized || !::merchantSettingNonNull.isInitialized) return
        registerBackPressHandler()
        preloadReceiptImages()
        // Created before showProcessMethodView, because both scheduleAutoOtpPanel and the consent
        // launcher's callback read this lateinit.
        autoOtpManager = SmsOtpAutoFill(requireContext(), binding.autoOtpLayout, this)
        grossAmount = WaitingFragmentArgs.fromBundle(requireArguments()).grossAmount
        // The amount is also published to global SdkState, and handleOtpRedirect reads it back
        // from there to format the confirm-pay button.
        SdkState.amount = grossAmount.toDouble()
        paymentRequest = WaitingFragmentArgs.fromBundle(requireArguments()).paymentRequestModel
        processMethod = WaitingFragmentArgs.fromBundle(requireArguments()).method
        updateOtpView()
        setClickListeners()
        // Runs last because it reads processMethod and may start the payment send, which needs
        // every field above.
        showProcessMethodView()
    }

    private fun updateOtpView() {
        binding.otpView.setItemCount(otpLength)
    }

    private fun setClickListeners() {
        binding.backImage.setOnClickListener { showCancelDialog() }
        binding.resendOtpText.setOnClickListener { resendOtp() }
        binding.submitOtpButton.setOnClickListener { submitOtp() }
        // Hides any earlier error message once all cells are filled.
        binding.otpView.setOtpCompletionListener { binding.otpErrorText.visibility = View.GONE }
        // Enables submit on any input at all; a code shorter than otpLength is rejected later in
        // submitOtp, not here.
        binding.otpView.addTextChangedListener { text ->
            val hasInput = text?.isNotEmpty() ?: false
            binding.submitOtpButton.isEnabled = hasInput
        }
    }

    private fun applyThemeColor() {
        // With no theme colors set, the container keeps the color from its layout.
        SdkState.themeColors?.let { binding.webViewContainer.setBackgroundColor(it.primaryColor) }
    }

    private fun showProcessMethodView() {
        // NetBanking, CardNotPresent and Wallets share the plain initializing layout. UPI also
        // shows the open-your-app message and starts the 5-minute countdown. Any other method
        // shows APE0012 and returns before the payment is sent.
        when (processMethod) {
            ProcessMethod.NetBanking -> {
                binding.initializeLayout.visibility = View.VISIBLE
            }

            ProcessMethod.CardNotPresent -> {
                binding.initializeLayout.visibility = View.VISIBLE
            }

            ProcessMethod.UPI -> {
                showOpenPreferredUpiText()
                setupCountdown()
                binding.upiLayout.visibility = View.VISIBLE
            }

            ProcessMethod.Wallets -> {
                binding.initializeLayout.visibility = View.VISIBLE
            }

            else -> {
                AlertDialogBuilder(requireContext()).apply {
                    setMessage(getString(R.string.str_ap_unsupported_payment_method))
                    setCancelable(false)
                    setPositiveButton(getString(R.string.str_ap_ok)) {
                        it.dismiss()
                        showErrorMessageFor(
                            "APE0012",
                            getString(R.string.str_ap_unsupported_payment_method)
                        )
                    }
                    show()
                }
                return
            }
        }
        // The request goes out 1 s after the view is set up, once: a view recreated from the back
        // stack does not send it again, and one destroyed before then sends nothing.
        if (paymentSent) return
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            // The flag is set before the call, so this instance never sends a second time, even if
            // the first attempt ends in an error dialog.
            paymentSent = true
            checkPaymentRequest()
        }
    }

    private fun showOpenPreferredUpiText() {
        binding.upiMessage.text = resources.getString(R.string.str_ap_open_preferred_upi)
    }

    /**
     * A null request ends with APE0014. Otherwise SdkState.paymentInProgress chooses the UPI-intent
     * flow over the standard payment call.
     */
    private fun checkPaymentRequest() {
        if (paymentRequest == null) {
            AlertDialogBuilder(requireContext()).apply {
                setMessage(getString(R.string.str_ap_invalid_payment_request))
                setCancelable(false)
                setPositiveButton(getString(R.string.str_ap_ok)) {
                    it.dismiss()
                    showErrorMessageFor(
                        "APE0014",
                        getString(R.string.str_ap_invalid_payment_request)
                    )
                }
                show()
            }
        } else {
            // Both branches encrypt the request the same way. They differ only in the view-model
            // call and in what handles a successful response.
            if (SdkState.paymentInProgress) {
                encryptAndPay()
            } else {
                encryptPaymentRequest()
            }
        }
    }

    private fun encryptPaymentRequest() {
        // Encryption runs on the IO dispatcher. The LiveData is observed back on Main, because
        // observe must be called on the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // At this point the field holds the plaintext tender JSON. It is replaced by the
            // result of encrypting its UTF-8 bytes with the merchant's key.
            val tenderInfoJson = paymentRequest!!.encryptedTenderInfo
            paymentRequest!!.encryptedTenderInfo = PaymentUtils.encryptWithPublicKey(
                tenderInfoJson.toByteArray(Charsets.UTF_8),
                merchantSettingNonNull.merchant.key
            )
            // Custom fields are filled from customer profiles only when SdkState reports them
            // loaded and the profile list is not null.
            if (SdkState._profileLoaded) {
                SdkState.customerProfiles?.let { paymentRequest!!.customFields = it.toDefaultValuesMap() }
            }
            withContext(Dispatchers.Main) {
                // An ErrorResult opens the APE0009 dialog, and a success with data goes to
                // handlePaymentResponse. A success with null data, and every other result type
                // including Failure, is ignored here.
                viewModel.doPayment(sdkConfigNonNull.urls.payment, paymentRequest!!)
                    .observe(viewLifecycleOwner) { result ->
                        when (result) {
                            is ErrorResult -> showErrorDialog(result.errorModel)
                            is NetworkResultSuccess ->
                                result.data?.let { handlePaymentResponse(it) }
                            else -> {}
                        }
                    }
            }
        }
    }

    private fun encryptAndPay() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val tenderInfoJson = paymentRequest!!.encryptedTenderInfo
            paymentRequest!!.encryptedTenderInfo = PaymentUtils.encryptWithPublicKey(
                tenderInfoJson.toByteArray(Charsets.UTF_8),
                merchantSettingNonNull.merchant.key
            )
            if (SdkState._profileLoaded) {
                SdkState.customerProfiles?.let { paymentRequest!!.customFields = it.toDefaultValuesMap() }
            }
            withContext(Dispatchers.Main) {
                // A success with data goes to openUpiApp instead of the status flow; openUpiApp
                // starts polling itself once the app is launched.
                viewModel.doUpiIntentPayment(sdkConfigNonNull.urls.payment, paymentRequest!!)
                    .observe(viewLifecycleOwner) { result ->
                        when (result) {
                            is ErrorResult -> showErrorDialog(result.errorModel)
                            is NetworkResultSuccess ->
                                result.data?.let { openUpiApp(it) }
                            else -> {}
                        }
                    }
            }
        }
    }

    private fun showErrorDialog(errorModel: ErrorModel) {
        AlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.str_ap_something_went_wrong))
            // The message comes from the ErrorModel, and pressing OK ends the flow with code
            // APE0009.
            setMessage(errorModel.getDisplayMessage(requireContext()))
            setCancelable(false)
            setPositiveButton(getString(R.string.str_ap_ok)) {
                it.dismiss()
                showErrorMessageFor(
                    "APE0009",
                    getString(R.string.str_ap_something_went_wrong)
                )
            }
            show()
        }
    }

    private fun openUpiApp(upi: UpiIntentPaymentResponseModel) {
        val upiUrl = "upi://${upi.intentUrl}"
        val upiUri = upiUrl.toUri()
        launchUpiIntent(
            SdkState.selectedUpiApp!!.packageName,
            SdkState.selectedUpiApp!!.appName,
            upiUri,
            upi.paymentId
        )
    }

    private fun handlePaymentResponse(paymentResponse: PaymentResponseModel) {
        // For UPI the server response only provides the id to poll. The other supported methods
        // may need a redirect or OTP step first.
        when (processMethod) {
            ProcessMethod.UPI -> {
                handleProcessPaymentId(paymentResponse.paymentId)
            }

            ProcessMethod.NetBanking,
            ProcessMethod.CardNotPresent,
            ProcessMethod.Wallets -> {
                handleCardPaymentResponse(paymentResponse)
            }

            else -> {
                AlertDialogBuilder(requireContext()).apply {
                    setMessage(getString(R.string.str_ap_unsupported_payment_method))
                    setCancelable(false)
                    setPositiveButton(getString(R.string.str_ap_ok)) {
                        it.dismiss()
                        showErrorMessageFor(
                            "APE0012",
                            getString(R.string.str_ap_unsupported_payment_method)
                        )
                    }
                    show()
                }
            }
        }
    }

    private fun handleCardPaymentResponse(paymentResponse: PaymentResponseModel) {
        // Picks the first allowed method whose value equals CardNotPresent or CardPresent, even
        // when the current method is NetBanking or Wallets. If there is no such entry, the
        // non-redirect branch runs.
        val method = merchantSettingNonNull.allowedProcessMethods.find {
            it.processMethod == ProcessMethod.CardNotPresent.value || it.processMethod ==
                    ProcessMethod.CardPresent.value
        }
        val allowedIsRedirect = method?.isRedirect == true
        if (allowedIsRedirect) {
            handleProcessorResponse(paymentResponse)
        } else {
            // In the non-redirect case there is no processor page, so the screen switches to its
            // processing state (white back icon) and fetches the status at once.
            binding.waitingMessage.text = getString(R.string.str_ap_processing_payment)
            binding.backImage.setColorFilter(android.graphics.Color.argb(255, 255, 255, 255))
            handleProcessPaymentId(paymentResponse.paymentId)
        }
    }

    private fun handleProcessorResponse(paymentResponse: PaymentResponseModel) {
        val responseType = ProcessorResponseType.fromValue(paymentResponse.processorResponseType)
        // An unknown type, where fromValue returns null, or a PLAIN_TEXT, JSON or XML body ends
        // with APE0012. Every other known type continues to the OTP or WebView handling.
        if (responseType != null && responseType !in listOf(
                ProcessorResponseType.PLAIN_TEXT,
                ProcessorResponseType.JSON,
                ProcessorResponseType.XML
            )
        )
            handleOtpRedirect(
                paymentResponse.responseMessage,
                paymentResponse.paymentId,
                paymentResponse.orderId,
                responseType
            )
        else {
            AlertDialogBuilder(requireContext()).apply {
                setMessage(getString(R.string.str_ap_unsupported_processor_response_type))
                setCancelable(false)
                setPositiveButton(getString(R.string.str_ap_ok)) {
                    it.dismiss()
                    showErrorMessageFor(
                        "APE0012",
                        getString(R.string.str_ap_unsupported_processor_response_type)
                    )
                }
                show()
            }
        }
    }

    private fun handleOtpRedirect(
        responseMessage: String,
        paymentId: String,
        orderID: String,
        processorResponseType: ProcessorResponseType
    ) {
        // A response message containing "#/verifyotp" selects the native OTP form. Any other
        // message is treated as processor content for the WebView.
        if ("#/verifyotp" in responseMessage) {
            otpVerificationStarted = true
            // The OTP panel slides up from the bottom over 250 ms. The back icon turns black to
            // contrast with the panel.
            val slideTransition = Slide(Gravity.BOTTOM).apply { duration = 250 }
            slideTransition.addTarget(binding.otpLayout)
            TransitionManager.beginDelayedTransition(binding.root, slideTransition)
            binding.otpLayout.visibility = View.VISIBLE
            binding.backImage.setColorFilter(android.graphics.Color.argb(255, 0, 0, 0))
            binding.submitOtpButton.text = String.format(
                getString(R.string.str_format_ap_confirm_pay),
                PaymentUtils.formatAmount(SdkState.amount, merchantSettingNonNull)
            )
            // Stored in fields because submitOtp, resendOtp and cancelOtpPayment read them later,
            // outside this call.
            this@WaitingFragment.paymentId = paymentId
            this@WaitingFragment.orderId = orderID
            // Starts the 11-second lockout before the user may ask for a new code.
            startResendCountdown()
        } else {
            loadWebContent(
                responseMessage,
                paymentId,
                processorResponseType
            )
        }
    }

    private fun submitOtp() {
        // Loading is shown first and cleared on each exit path; in the async path the observer
        // clears it before handling the result.
        binding.submitOtpButton.isLoading = true
        val enteredOtp = binding.otpView.text.toString()
        // For example, with otpLength 6 the input "1234" shows "Please enter a valid 6-digit OTP"
        // and sends nothing.
        if (enteredOtp.length < otpLength) {
            binding.otpErrorText.visibility = View.VISIBLE
            binding.otpErrorText.text = "Please enter a valid $otpLength-digit OTP"
            binding.submitOtpButton.isLoading = false
            return
        }
        val verificationRequest = VerifyCardOtpRequest(
            merchantSettingNonNull.merchant.merchantId,
            paymentId,
            enteredOtp,
            orderId
        )
        viewModel.verifyCardOtp(
            PaymentUtils.getVerifyOtpPath(),
            verificationRequest
        ).observe(viewLifecycleOwner) { result ->
            binding.submitOtpButton.isLoading = false
            when (result) {
                is ErrorResult -> showErrorDialog(result.errorModel)
                is Failure -> showOrderIdDialog(paymentId)
                is NetworkResultSuccess -> {
                    if (result.data == null) {
                        showOrderIdDialog(paymentId)
                    } else {
                        handleVerifyOtpStatus(paymentId, result.data as VerifyCardOtpResponse)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Resends the code for the stored paymentId and orderId, then clears the OTP field if the
     * server replies with data.
     */
    private fun resendOtp() {
        val resendOtpRequest = ResendCardOtpRequest(
            merchantSettingNonNull.merchant.merchantId,
            paymentId,
            orderId
        )
        // The lockout restarts before the request goes out, so the resend link stays hidden for 11
        // s whatever the outcome.
        startResendCountdown()
        viewModel.resendCardOtp(
            PaymentUtils.getResendOtpPath(),
            resendOtpRequest
        ).observe(viewLifecycleOwner) { result ->
            when (result) {
                is ErrorResult -> showErrorDialog(result.errorModel)
                is Failure -> showOrderIdDialog(paymentId)
                is NetworkResultSuccess -> {
                    if (result.data == null) {
                        showOrderIdDialog(paymentId)
                    } else {
                        binding.otpView.text?.clear()
                    }
                }
                else -> {}
            }
        }
    }

    private fun handleVerifyOtpStatus(paymentId: String, response: VerifyCardOtpResponse) {
        // SUCCESS, FAILED and CANCELED all close the form and go to the status check, so the final
        // result comes from the receipt and not from this status. A status that matches no branch
        // changes nothing on screen.
        when (response.status) {
            VerifyCardOtpStatus.SUCCESS.value,
            VerifyCardOtpStatus.FAILED.value,
            VerifyCardOtpStatus.CANCELED.value,
                -> {
                binding.waitingMessage.text = getString(R.string.str_ap_processing_payment)
                binding.backImage.setColorFilter(
                    android.graphics.Color.argb(
                        255,
                        255,
                        255,
                        255
                    )
                )
                binding.otpLayout.visibility = View.GONE
                handleProcessPaymentId(paymentId)
            }

            VerifyCardOtpStatus.INVALID.value -> {
                binding.otpView.text?.clear()
                binding.otpErrorText.visibility = View.VISIBLE
                // The server message is shown without its retry marker; for example,
                // "RETRY:Invalid OTP" is displayed as "Invalid OTP".
                binding.otpErrorText.text = response.message.replace("RETRY:", "")
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebContent(
        responseMessage: String,
        paymentId: String,
        processorResponseType: ProcessorResponseType
    ) {
        val web = binding.webView
        // Cache clearing together with LOAD_NO_CACHE makes each processor page load fresh.
        // JavaScript and DOM storage are enabled because these pages and onOtpReceived's scripts
        // depend on them.
        web.clearCache(true)
        web.settings.javaScriptEnabled = true
        web.settings.builtInZoomControls = true
        web.settings.useWideViewPort = true
        web.settings.domStorageEnabled = true
        web.settings.loadWithOverviewMode = true
        web.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // The client watches for navigation to a known success or failure URL. Matching is by
        // whole-string membership in PaymentUtils' lists, so a URL with extra parameters does not
        // match.
        web.webViewClient = object : WebViewClient() {
            // Failure URLs are handled only once
            private var redirected = false

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request gives the text "null" through Kotlin's nullable toString, which
                // matches neither list.
                val redirectUrl = request?.url.toString()
                return if (redirectUrl in PaymentUtils.getSuccessUrls() ||
                    (redirectUrl in PaymentUtils.getFailureUrls() && !redirected)
                ) {
                    // Returning true stops the WebView from loading the result URL. The status
                    // fetch starts only when the slide-out transition ends.
                    setProcessingOverlay(false) { handleProcessPaymentId(paymentId) }
                    redirected = true
                    true
                } else {
                    false
                }
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                return if (url in PaymentUtils.getSuccessUrls() ||
                    (url in PaymentUtils.getFailureUrls() && !redirected)
                ) {
                    setProcessingOverlay(false) { handleProcessPaymentId(paymentId) }
                    redirected = true
                    true
                } else {
                    false
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
        }
        // A scale of 1 combined with wide viewport and overview mode opens the page zoomed out to
        // fit its width.
        binding.webView.setInitialScale(1)
        when (processorResponseType) {
            ProcessorResponseType.HTML -> {
                // Inline markup is loaded with a null base URL, so the page has no server origin
                // of its own.
                binding.webView.loadDataWithBaseURL(
                    null,
                    responseMessage,
                    "text/html",
                    "UTF-8",
                    null
                )
            }

            ProcessorResponseType.REDIRECT_URL -> {
                val finalUrl = buildOtpUrl(responseMessage, paymentId)
                binding.webView.loadUrl(finalUrl)
            }

            ProcessorResponseType.HTML_RELOAD -> {
                binding.webView.loadDataWithBaseURL(
                    null,
                    responseMessage,
                    "text/html",
                    "UTF-8",
                    null
                )
                // HTML_RELOAD loads the same markup and then reloads the page immediately.
                binding.webView.reload()
            }

            else -> { }
        }
        // The overlay is shown after loading has started. The auto-OTP panel is scheduled only for
        // card methods.
        setProcessingOverlay(true) { }
        scheduleAutoOtpPanel()
    }

    private fun handleProcessPaymentId(paymentId: String) {
        // Every path reaches the status check here, and handlePaymentReceipt and
        // handleStatusFailure call back into it to form the polling loop. For UPI each round waits
        // 5 s first. For the other methods rounds follow each other with no delay.
        when (processMethod) {
            ProcessMethod.NetBanking,
            ProcessMethod.CardNotPresent,
            ProcessMethod.Wallets -> {
                fetchStatusImmediately(paymentId)
            }

            ProcessMethod.UPI -> {
                schedulePaymentStatusPoll(paymentId)
            }

            else -> {
                AlertDialogBuilder(requireContext()).apply {
                    setMessage(getString(R.string.str_ap_unsupported_payment_method))
                    setCancelable(false)
                    setPositiveButton(getString(R.string.str_ap_ok)) {
                        it.dismiss()
                        showErrorMessageFor(
                            "APE0012",
                            getString(R.string.str_ap_unsupported_payment_method)
                        )
                    }
                    show()
                }
            }
        }
    }

    private fun schedulePaymentStatusPoll(paymentId: String) {
        // Checked before every UPI poll. Once the countdown has finished, the user gets the
        // order-id dialog with the request's transactionId instead of another poll.
        if (timedOut) {
            showOrderIdDialog(paymentRequest!!.transactionId)
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The delay runs in the view's lifecycle scope, so destroying the view during the wait
            // cancels the poll.
            delay(5000)
            fetchPaymentReceipt(paymentId) { handlePaymentReceipt(paymentId, it) }
        }
    }

    private fun fetchStatusImmediately(paymentId: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            fetchPaymentReceipt(paymentId) { handlePaymentReceipt(paymentId, it) }
        }
    }

    private fun fetchPaymentReceipt(
        transactionId: String,
        onCompletion: (PaymentReceiptResponseModel?) -> Unit
    ) {
        // The request combines the request type from paymentOptions, the merchant token and the id
        // being checked.
        val request = PaymentReceiptRequestModel(
            paymentOptions.requestType.value,
            merchantSettingNonNull.merchant.token,
            transactionId
        )
        // Shows the view model's loader before the call. A new LiveData is observed on each call.
        viewModel.showLoader()
        val url = sdkConfigNonNull.urls.paymentReceipt
        viewModel.getPaymentReceipt(url, request).observe(viewLifecycleOwner) { result ->
            when (result) {
                is ErrorResult -> onCompletion(null)
                is Failure -> onCompletion(null)
                is NetworkResultSuccess -> onCompletion(result.data)
                else -> {}
            }
        }
    }

    private fun handleStatusFailure(paymentId: String) {
        transactionStatusFailureCounter++
        AppLogger.log(
            "FragmentWaiting: TransactionStatusFailureCounter",
            "$transactionStatusFailureCounter"
        )
        // For example, the fifth null or unreadable receipt raises the counter to 5, shows the
        // APE0016 dialog and ends polling. Counts 1 to 4 retry through handleProcessPaymentId.
        if (transactionStatusFailureCounter >= 5) {
            AlertDialogBuilder(requireContext()).apply {
                setTitle(getString(R.string.str_ap_transaction_failed))
                setMessage(getString(R.string.str_ap_having_trouble_processing_request_now))
                setCancelable(false)
                setPositiveButton(getString(R.string.str_ap_ok)) {
                    it.dismiss()
                    showErrorMessageFor(
                        "APE0016",
                        getString(R.string.str_ap_having_trouble_processing_request_now)
                    )
                }
                show()
            }
            return
        }
        handleProcessPaymentId(paymentId)
    }

    private fun handlePaymentReceipt(
        paymentId: String,
        paymentReceiptResult: PaymentReceiptResponseModel?
    ) {
        if (paymentReceiptResult == null) {
            AppLogger.log("FragmentWaiting: PaymentReceiptResult", "Payment receipt null.")
            handleStatusFailure(paymentId)
        } else {
            // The raw status string is mapped to a PaymentStatus and then to its category. An
            // unknown string gives null, which counts as a failure.
            val status = PaymentStatus.fromValue(paymentReceiptResult.transactionStatus)?.category
            if (status == null) {
                AppLogger.log(
                    "FragmentWaiting: PaymentReceiptResult",
                    "Payment receipt transaction status is null"
                )
                handleStatusFailure(paymentId)
            } else when (status) {
                PaymentStatusCategory.INITIAL -> {
                    AppLogger.log(
                        "FragmentWaiting: PaymentReceiptResult",
                        "Payment receipt status category initial."
                    )
                    AppLogger.log(
                        "FragmentWaiting: PaymentReceiptResult",
                        "Payment status category is still initial."
                    )
                    // INITIAL means the payment is still pending, so the loop polls again without
                    // adding to the failure counter.
                    handleProcessPaymentId(paymentId)
                }

                PaymentStatusCategory.SUCCESS -> {
                    AppLogger.log(
                        "FragmentWaiting: PaymentReceiptResult",
                        "Payment receipt status category is success."
                    )
                    // Uses the transaction id from the receipt, not the payment id that was
                    // polled.
                    handleSuccessReceipt(paymentReceiptResult.transactionId, paymentReceiptResult)
                }

                PaymentStatusCategory.FAILURE -> {
                    AppLogger.log(
                        "FragmentWaiting: PaymentReceiptResult",
                        "Payment receipt status category is failure."
                    )
                    handleFailureReceipt(paymentReceiptResult.transactionId, paymentReceiptResult.reasonMessage, paymentReceiptResult)
                }
            }
        }
    }

    private fun handleSuccessReceipt(
        transactionId: String,
        paymentReceipt: PaymentReceiptResponseModel?
    ) {
        // Only the four supported methods reach the success dialog; any other method ends with
        // APE0012.
        when (processMethod) {
            ProcessMethod.UPI,
            ProcessMethod.CardNotPresent,
            ProcessMethod.NetBanking,
            ProcessMethod.Wallets -> {
                showSuccessDialog(transactionId, paymentReceipt)
            }

            else -> {
                AlertDialogBuilder(requireContext()).apply {
                    setMessage(getString(R.string.str_ap_unsupported_payment_method))
                    setCancelable(false)
                    setPositiveButton(getString(R.string.str_ap_ok)) {
                        it.dismiss()
                        showErrorMessageFor(
                            "APE0012",
                            getString(R.string.str_ap_unsupported_payment_method)
                        )
                    }
                    show()
                }
            }
        }
    }

    private fun handleFailureReceipt(
        transactionId: String,
        failureReason: String?,
        paymentReceipt: PaymentReceiptResponseModel?
    ) {
        // Same method check as handleSuccessReceipt, passing the receipt's reason message to the
        // failure dialog.
        when (processMethod) {
            ProcessMethod.UPI,
            ProcessMethod.CardNotPresent,
            ProcessMethod.NetBanking,
            ProcessMethod.Wallets -> {
                showFailureDialog(transactionId, failureReason, paymentReceipt)
            }

            else -> {
                AlertDialogBuilder(requireContext()).apply {
                    setMessage(getString(R.string.str_ap_unsupported_payment_method))
                    setCancelable(false)
                    setPositiveButton(getString(R.string.str_ap_ok)) {
                        it.dismiss()
                        showErrorMessageFor(
                            "APE0012",
                            getString(R.string.str_ap_unsupported_payment_method)
                        )
                    }
                    show()
                }
            }
        }
    }

    private fun updateUpiStatus(paymentId: String) {
        // Tells the update-status endpoint about this payment. Every emission of the result
        // LiveData, whatever its type, triggers another status check.
        val request = UpdateUpiStatusRequestModel(
            merchantSettingNonNull.merchant.merchantId,
            paymentId
        )
        viewModel.updateUpiStatus(sdkConfigNonNull.urls.updateStatus, request)
            .observe(viewLifecycleOwner) {
                handleProcessPaymentId(paymentId)
            }
    }

    private fun stopCountdown() {
        binding.countdownClock.stop()
    }

    /**
     * Slides the WebView container in or out over 250 ms. The callback runs only from
     * onTransitionEnd; the other listener methods do nothing.
     */
    private fun setProcessingOverlay(isProcessing: Boolean, onAnimationCompleted: () -> Unit) {
        val slideTransition =
            Slide(Gravity.BOTTOM).apply {
                duration = 250
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) { onAnimationCompleted() }
                    override fun onTransitionStart(transition: Transition) { }
                    override fun onTransitionCancel(transition: Transition) { }
                    override fun onTransitionPause(transition: Transition) { }
                    override fun onTransitionResume(transition: Transition) { }
                })
            }
        slideTransition.addTarget(binding.webViewContainer)
        TransitionManager.beginDelayedTransition(binding.root, slideTransition)
        if (isProcessing) {
            // The back icon is first set to black, then replaced by the theme's secondary color
            // whenever theme colors are set.
            binding.backImage.setColorFilter(android.graphics.Color.argb(255, 0, 0, 0))
            binding.webViewContainer.visibility = View.VISIBLE
            SdkState.themeColors?.let { theme ->
                binding.backImage.setColorFilter(
                    theme.secondaryColor
                )
            }
        } else {
            // On hiding, web data is wiped before the processing text and white back icon are
            // shown.
            clearWebContent()
            binding.waitingMessage.text = getString(R.string.str_ap_processing_payment)
            binding.backImage.setColorFilter(android.graphics.Color.argb(255, 255, 255, 255))
            binding.webViewContainer.visibility = View.GONE
        }
    }

    private fun clearWebContent(onCompletion: () -> Unit = {}) {
        // Wipes the WebView's cache, form data, history, SSL choices, all web storage and cookies.
        // It also deletes the app's entire cacheDir, not only the WebView's files.
        binding.webView.clearCache(true)
        binding.webView.clearFormData()
        binding.webView.clearHistory()
        binding.webView.clearSslPreferences()
        WebStorage.getInstance().deleteAllData()

        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        CookieManager.getInstance().removeSessionCookies(null)
        requireContext().cacheDir.deleteRecursively()

        try {
            // Android 13 (TIRAMISU) and later use the PackageInfoFlags overload; earlier versions
            // use the int-flag form.
            val dir =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireContext().packageManager.getPackageInfo(
                        requireContext().packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    ).applicationInfo!!.dataDir
                } else {
                    @Suppress("Deprecation") requireContext().packageManager.getPackageInfo(
                        requireContext().packageName,
                        0
                    ).applicationInfo!!.dataDir
                }
            // Removes the WebView data folder under the app's data directory. Any exception is
            // printed and skipped, and onCompletion still runs.
            deleteDirectory(File("$dir/app_webview/"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onCompletion()
    }

    /**
     * Deletes depth first. The result is whether the top directory itself was deleted, so it is
     * false when a child could not be removed or when listFiles returns null.
     */
    private fun deleteDirectory(path: File): Boolean =
        if (path.exists()) {
            val files = path.listFiles() ?: return false
            for (file in files) {
                if (file.isDirectory) deleteDirectory(file)
                else if (file.delete()) AppLogger.log("Deleted ", "successfully")
            }
            path.delete()
        }
        else path.delete()

    /**
     * The amount falls back to grossAmount when the receipt has no captureAmount, so grossAmount
     * must parse as a Double. A transaction id longer than 14 characters is shown as its first 14
     * plus "...". The copy button copies the full text.
     */
    private fun showSuccessDialog(
        transactionId: String,
        paymentReceipt: PaymentReceiptResponseModel?
    ) {
        // Created before the listeners so that they can dismiss it.
        var dialog: androidx.appcompat.app.AlertDialog =
            AlertDialog.Builder(requireContext()).create()
        val amount = paymentReceipt?.tenderInfo?.captureAmount
            ?: grossAmount.toDouble()
        val description = String.format(
            resources.getString(R.string.str_ap_success_payment_desc),
            PaymentUtils.formatAmount(
                amount,
                merchantSettingNonNull
            ),
            merchantSettingNonNull.merchant.name
        )
        val dialogBinding = TransactionSuccessBinding.inflate(LayoutInflater.from(requireContext()))
        SdkState.themeColors?.let {
            dialogBinding.buttonOk.backgroundTintList =
                ColorStateList.valueOf(it.primaryColor)
            dialogBinding.tvMoreDetail.setTextColor(it.primaryColor)
        }
        dialogBinding.tvSuccessDesc.text = description
        dialogBinding.tvTransactionId.text = PaymentUtils.truncateWithEllipsis(transactionId, 14)
        dialogBinding.imgCopy.setOnClickListener {
            // With a receipt, the copied text is a full receipt built by PaymentUtils. Without
            // one, it is only the transaction id.
            val transactionIdText = paymentReceipt?.let {
                PaymentUtils.buildSuccessReceipt(paymentReceipt, merchantSettingNonNull)
            } ?: transactionId
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clipData = ClipData.newPlainText(getString(R.string.str_lbl_ap_transaction_id), transactionIdText)
            clipboard?.setPrimaryClip(clipData)
            Toast.makeText(requireContext(), getString(R.string.str_ap_transaction_id_copied), Toast.LENGTH_SHORT).show()
        }
        // Dismisses first, then reports success through handleReceiptResult, which may fetch the
        // receipt if none was passed.
        dialogBinding.buttonOk.setOnClickListener {
            dialog.dismiss()
            handleReceiptResult(transactionId, paymentReceipt)
        }
        // The more-details link exists only when paymentOptions enables receipts; otherwise it is
        // removed from the layout.
        if (paymentOptions.showReceipt) {
            dialogBinding.tvMoreDetail.setOnClickListener {
                navigateToReceipt(transactionId, paymentReceipt)
                dialog.dismiss()
            }
        } else {
            dialogBinding.tvMoreDetail.visibility = View.GONE
        }
        dialog.setView(dialogBinding.root)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setWindowAnimations(R.style.CustomAlertDialogTheme)
        // The waiting layouts are hidden once the dialog appears, since its background is
        // transparent.
        dialog.setOnShowListener {
            hideWaitingViews()
        }
        // PaymentUtils applies its secure-flag setting to the dialog window before it is shown.
        dialog.window?.let(PaymentUtils::setSecureFlag)
        dialog.show()
    }

    private fun navigateToReceipt(
        transactionId: String,
        paymentReceipt: PaymentReceiptResponseModel?
    ) {
        // Without a receipt in hand, one is fetched first. If the fetch returns null, no
        // navigation happens.
        paymentReceipt?.let {
            val action = WaitingFragmentDirections.actionToReceipt(paymentReceipt)
            findNavController().navigate(action)
        } ?: fetchPaymentReceipt(transactionId) {
            it?.let { receipt ->
                val action = WaitingFragmentDirections.actionToReceipt(receipt)
                findNavController().navigate(action)
            }
        }
    }

    private fun handleReceiptResult(
        transactionId: String,
        paymentReceipt: PaymentReceiptResponseModel?
    ) {
        // Success is reported only with a receipt. If the fallback fetch also returns null,
        // onPaymentSuccess is not called.
        paymentReceipt?.let {
            onPaymentSuccess(it)
        } ?: fetchPaymentReceipt(transactionId) { receipt ->
            receipt?.let {
                onPaymentSuccess(it)
            }
        }
    }

    /**
     * Forwards the message to BaseFragment's onPaymentFailure.
     */
    private fun handlePaymentFailure(message: String) {
        onPaymentFailure(message)
    }

    private fun showReceiptButtons() {
        // Runs when the order-id dialog is dismissed, showing the id and copy controls on the main
        // screen.
        binding.imgCopy.visibility = View.VISIBLE
        binding.layoutTransactionId.visibility = View.VISIBLE
    }

    private fun hideWaitingViews() {
        // INVISIBLE rather than GONE keeps the layout's space, so the screen does not reflow
        // behind the dialog.
        binding.initializeLayout.visibility = View.INVISIBLE
        binding.webViewContainer.visibility = View.INVISIBLE
        binding.upiLayout.visibility = View.INVISIBLE
    }

    private fun showFailureDialog(
        transactionId: String,
        failureReason: String?,
        paymentReceipt: PaymentReceiptResponseModel?
    ) {
        val dialog: androidx.appcompat.app.AlertDialog =
            AlertDialog.Builder(requireContext()).create()
        val dialogBinding = FailureDialogBinding.inflate(LayoutInflater.from(requireContext()))
        SdkState.themeColors?.let {
            dialogBinding.buttonOk.backgroundTintList =
                ColorStateList.valueOf(it.primaryColor)
            dialogBinding.tvMoreDetail.setTextColor(it.primaryColor)
        }
        dialogBinding.tvTransactionId.text = PaymentUtils.truncateWithEllipsis(transactionId, 14)
        // A null reason shows the generic message, and OK later passes that same text on as the
        // failure message.
        dialogBinding.tvFailureReason.text = failureReason ?: getString(R.string.str_ap_something_went_wrong)
        dialogBinding.imgCopy.setOnClickListener {
            val transactionIdText = paymentReceipt?.let {
                PaymentUtils.buildFailureReceipt(paymentReceipt, merchantSettingNonNull)
            } ?: transactionId
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clipData = ClipData.newPlainText(getString(R.string.str_lbl_ap_transaction_id), transactionIdText)
            clipboard?.setPrimaryClip(clipData)
            Toast.makeText(requireContext(), getString(R.string.str_ap_transaction_id_copied), Toast.LENGTH_SHORT).show()
        }
        // OK ends the flow through onPaymentFailure. Unlike the success dialog, no window
        // animation is set here.
        dialogBinding.buttonOk.setOnClickListener {
            dialog.dismiss()
            handlePaymentFailure(failureReason ?: getString(R.string.str_ap_something_went_wrong))
        }
        if (paymentOptions.showReceipt) {
            dialogBinding.tvMoreDetail.setOnClickListener {
                dialog.dismiss()
                navigateToReceipt(transactionId, paymentReceipt)
            }
        } else {
            dialogBinding.tvMoreDetail.visibility = View.GONE
        }
        dialog.setView(dialogBinding.root)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnShowListener {
            hideWaitingViews()
        }
        dialog.window?.let(PaymentUtils::setSecureFlag)
        dialog.show()
    }

    private fun showCancelDialog() {
        AlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.str_ap_cancel_transaction))
            // Yes goes to cancelTransaction. No only closes the dialog and the payment flow
            // continues.
            setMessage(getString(R.string.str_ap_transaction_is_in_process))
            setCancelable(false)
            setPositiveButton(getString(R.string.str_ap_yes)) {
                it.dismiss()
                cancelTransaction()
            }
            setNegativeButton(getString(R.string.str_ap_no)) { it.dismiss() }
            show()
        }
    }

    private fun cancelTransaction() {
        // Before the native OTP form has appeared, including the whole WebView flow, cancelling
        // quits at once with APE0017 and makes no server call.
        if (!otpVerificationStarted) {
            showErrorMessageFor(
                "APE0017",
                getString(R.string.str_ap_transaction_is_in_process)
            )
            return
        }
        cancelOtpPayment()
    }

    private fun showOrderIdDialog(orderID: String) {
        var dialog: androidx.appcompat.app.AlertDialog =
            AlertDialog.Builder(requireContext()).create()
        val dialogBinding = OrderIdDialogBinding.inflate(LayoutInflater.from(requireContext()))
        // Shows at most 14 characters plus "...", but the copy button copies the full id.
        dialogBinding.orderIdText.text = PaymentUtils.truncateWithEllipsis(orderID, 14)
        dialogBinding.imgCopy.setOnClickListener {
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clipData =
                ClipData.newPlainText(getString(R.string.str_lbl_ap_order_id), orderID)
            clipboard?.setPrimaryClip(clipData)
            Toast.makeText(
                requireContext(),
                getString(R.string.str_ap_order_id_copied),
                Toast.LENGTH_SHORT
            ).show()
        }
        dialogBinding.buttonOk.setOnClickListener {
            dialog.dismiss()
            // OK ends the flow with APE0015 because the final status of the payment is not known.
            showErrorMessageFor(
                "APE0015",
                getString(R.string.str_ap_payment_status_unknown)
            )
        }
        dialog.setView(dialogBinding.root)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setWindowAnimations(R.style.CustomAlertDialogTheme)
        dialog.setOnShowListener {
            hideWaitingViews()
        }
        dialog.setOnDismissListener {
            showReceiptButtons()
        }
        dialog.window?.let(PaymentUtils::setSecureFlag)
        dialog.show()
    }

    /**
     * Sends the stored paymentId and orderId to the cancel endpoint. Every emitted result, success
     * or not, ends with APE0017.
     */
    private fun cancelOtpPayment() {
        val request = CancelCustomOtpRequest(paymentId, orderId)
        viewModel.cancelCustomOtp(PaymentUtils.getCancelPaymentPath(), request)
            .observe(viewLifecycleOwner) {
                showErrorMessageFor(
                    "APE0017",
                    getString(R.string.str_ap_transaction_is_in_process)
                )
            }
    }

    /**
     * For example, merchantId "M1", paymentId "P9", options merchant id "X" and token "a b" append
     * "/M1/", the SourceType.None value, "/P9/X/a+b", because URLEncoder turns a space into "+".
     * Any other message is returned unchanged. Both branches log the incoming message, not the
     * built URL.
     */
    private fun buildOtpUrl(responseMessage: String, paymentId: String): String {
        val finalUrl: String
        // The placeholder OTP page gets the merchant and payment details appended as path segments
        if (responseMessage.lowercase() == "https://payments.uat.paygate.example/#/dummy".lowercase()) {
            finalUrl =
                StringBuffer(responseMessage).append("/").append(merchantSettingNonNull.merchant.merchantId).append("/").append(SourceType.None.value).append("/")
                    .append(paymentId).append("/").append(paymentOptions.merchantID).append("/")
                    .append(
                        URLEncoder.encode(
                            merchantSettingNonNull.merchant.token,
                            "UTF-8"
                        )
                    ).toString()
            AppLogger.log("OtpUrl", responseMessage)

        } else {
            finalUrl = responseMessage
            AppLogger.log("OtpUrl", responseMessage)
        }
        return finalUrl
    }

    private fun validateMerchantSetting() {
        // The return inside run leaves validateMerchantSetting with the lateinit still unassigned,
        // which the isInitialized check in setupViews relies on. Pressing OK ends the flow with
        // APE0013.
        merchantSettingNonNull =
            getMerchantSettingOrNull()
                ?: run {
                    AlertDialogBuilder(requireContext()).apply {
                        setTitle(getString(R.string.str_ap_something_went_wrong))
                        setMessage(getString(R.string.str_ap_unable_to_get_merchant_settings))
                        setCancelable(false)
                        setPositiveButton(getString(R.string.str_ap_ok)) {
                            it.dismiss()
                            showErrorMessageFor(
                                "APE0013",
                                getString(R.string.str_ap_unable_to_get_merchant_settings)
                            )
                        }
                        show()
                    }
                    return
                }
    }

    private fun validateSdkConfig() {
        // Same pattern as validateMerchantSetting, ending with APE0018. If both are missing, both
        // dialogs are shown.
        sdkConfigNonNull =
            getSdkConfigOrNull()
                ?: run {
                    AlertDialogBuilder(requireContext()).apply {
                        setTitle(getString(R.string.str_ap_something_went_wrong))
                        setMessage(getString(R.string.str_ap_unable_to_get_sdk_config))
                        setCancelable(false)
                        setPositiveButton(getString(R.string.str_ap_ok)) {
                            it.dismiss()
                            showErrorMessageFor(
                                "APE0018",
                                getString(R.string.str_ap_unable_to_get_sdk_config)
                            )
                        }
                        show()
                    }
                    return
                }
    }

    /**
     * Runs only for UPI. A poll that is already waiting when the 5 minutes run out still
     * completes; the next poll sees timedOut.
     */
    private fun setupCountdown() {
        binding.countdownClock.setCountdownListener(object : CountDownClock.CountdownListener {
            override fun onTick() {}
            override fun onFinish() {
                timedOut = true
            }
        })
        binding.countdownClock.start(300000)
    }

    private fun startResendCountdown() {
        binding.resendOtpLabel.visibility = View.VISIBLE
        binding.resendOtpText.visibility = View.GONE
        // An 11000 ms timer with 1 s ticks, where only the end matters: about 11 s later the label
        // hides and the resend link returns.
        object : CountDownTimer(11000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                binding.resendOtpLabel.visibility = View.GONE
                binding.resendOtpText.visibility = View.VISIBLE
            }
        }.start()
    }

    private fun preloadReceiptImages() {
        // fetch() only warms Picasso's cache at high priority, with no target, so the receipt
        // screen can show these images without waiting.
        Picasso.get().load(PaymentUtils.getS3ResourceUrl("Receipt_Header.png"))
            .priority(Picasso.Priority.HIGH).fetch()
        Picasso.get().load(PaymentUtils.getS3ResourceUrl("Receipt_Body.png"))
            .priority(Picasso.Priority.HIGH).fetch()
    }


    private fun scheduleAutoOtpPanel() {
        // Only card methods get the autofill panel. It appears 1.5 s after the web content starts
        // loading, switching back to Main to touch the view.
        if (processMethod == ProcessMethod.CardNotPresent || processMethod == ProcessMethod.CardPresent)
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                delay(1500)
                withContext(Dispatchers.Main) { autoOtpManager.show() }
            }
        return
    }

    private fun registerBackPressHandler() {
        // Bound to the view lifecycle, so the callback goes away with the view. While it is
        // registered, Back always opens the cancel dialog instead of leaving.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showCancelDialog()
                }
            }
        )
    }

    override fun showErrorMessage(message: String) {
        // BaseFragment's error messages are shown as a long Snackbar on this screen.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
    }

    fun launchUpiIntent(packageName: String, appName: String, upiUri: Uri, paymentId: String) {
        // Targets the chosen app's package. resolveActivity confirms that app can handle the URI
        // before launching.
        val intent = Intent(Intent.ACTION_VIEW, upiUri).apply {
            setPackage(packageName)
        }
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            upiLauncher!!.launch(intent)
            // Polling starts right after launch and does not wait for the user to come back from
            // the UPI app.
            handleProcessPaymentId(paymentId)
        } else {
            // If the app cannot handle the URI, only a toast appears. No polling starts, and the
            // countdown keeps running.
            Toast.makeText(context, "$appName is not configured.", Toast.LENGTH_SHORT).show()
        }
    }


    override fun onDestroy() {
        // Stops the UPI countdown, wipes web data and drops both launcher references, so
        // consentLauncher returns null from then on.
        stopCountdown()
        clearWebContent()
        autoOtpLauncher = null
        upiLauncher = null
        super.onDestroy()
    }

    override fun onOtpReceived(otp: String) {
        autoOtpManager.hide()
        // JSONObject.quote wraps the OTP as a quoted, escaped JavaScript string literal. The
        // script fills the page element with id "cardotp", then clicks the button in
        // "#successForm". This works only on pages that contain those elements.
        binding.webView.evaluateJavascript("document.getElementById('cardotp').value =${JSONObject.quote(otp)};", null)
        binding.webView.evaluateJavascript(
            "document.querySelector('#successForm > button').click();", null
        )
    }
}

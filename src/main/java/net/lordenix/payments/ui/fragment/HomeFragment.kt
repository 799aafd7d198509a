/*
 * Drives the checkout home screen through a chain of checks and network calls, where each step
 * runs the next only from its success callback and content is shown only at the end. The chain
 * goes: connectivity, device safety, SDK endpoints, OS and SDK version gates, merchant settings,
 * amount precision, active profile items, sub-process methods and saved customer accounts. A
 * failed step stops the chain with a non-cancelable dialog and hidden shimmers, while timeouts
 * rerun the chain from the start until a retry limit. Endpoints and merchant settings fetched
 * early are kept in lateinit fields that later steps and the payment controllers read. The
 * saved-options, net banking and wallet controllers reset one another when one is used, and
 * confirmed choices navigate to the same payment destination with a method and a request model.
 */
package net.lordenix.payments.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import base.BaseFragment
import app.ui.binding.FragmentHomeBinding
import app.inject.Injector
import dialogs.AlertDialogBuilder
import dialogs.AnimatedDialogBuilder
import interfaces.ActivityController
import network.NetworkResult
import sheet.CardPaymentSheet
import payment.NetBankingController
import payment.ProfileItemsSheet
import sheet.SavedPaymentOptions
import sheet.UpiAppPickerSheet
import sheet.UpiPaymentSheet
import payment.WalletController
import security.DeviceChecks
import sdkstate.SdkState
import upi.UpiApp
import util.AppConfig
import util.AppLogger
import util.PaymentUtils
import viewmodel.HomeFragmentVM
import net.lordenix.payments.R
import net.lordenix.payments.data.model.CustomerProfileItemModel
import net.lordenix.payments.data.remote.request.CustomerADRequestModel
import net.lordenix.payments.data.remote.request.PaymentRequestModel
import net.lordenix.payments.data.remote.request.SettingRequestModel
import net.lordenix.payments.data.remote.request.TenderInfo
import net.lordenix.payments.data.remote.response.CustomerADResponseModel
import net.lordenix.payments.data.remote.response.ErrorModel
import net.lordenix.payments.data.remote.response.SdkEndPointsResponseModel
import net.lordenix.payments.data.remote.response.SettingResponseModel
import net.lordenix.payments.data.remote.response.SubProcessResponseModel
import net.lordenix.payments.domain.enums.ChannelType
import net.lordenix.payments.domain.enums.OperationType
import net.lordenix.payments.domain.enums.PriorityUpiIntentApps
import net.lordenix.payments.domain.enums.ProcessMethod
import net.lordenix.payments.domain.enums.SourceType
import net.lordenix.payments.domain.enums.TransactionOrigin
import net.lordenix.payments.domain.enums.UserType
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * Screen class; every UI helper below reads binding, so nothing here may run before onCreateView
 * has inflated it.
 */
@SuppressLint("SetTextI18n")
class HomeFragment : BaseFragment() {

    /**
     * Filled by Injector in onCreate, which runs before onCreateView starts the chain that first
     * uses it.
     */
    @Inject
    lateinit var viewModel: HomeFragmentVM
    /**
     * Inflated in onCreateView; shimmer, dialog, snackbar and section helpers all dereference it.
     */
    private lateinit var binding: FragmentHomeBinding
    /**
     * The cast runs lazily on first access and throws ClassCastException if the host activity does
     * not implement ActivityController.
     */
    override val activityController by lazy {
        requireActivity() as ActivityController
    }

    /**
     * Counts timeout failures from any call in the chain and is compared with
     * AppConfig.MAX_RETRY_COUNT; nothing in this class lowers it, so the count carries over each
     * time the chain reruns.
     */
    var timeoutCount: Int = 0
    /**
     * Holds the card sheet most recently created by startPaymentFlow so the scan result callback
     * can hand it OCR text; null until the card button is tapped.
     */
    var paymentFlow: CardPaymentSheet? = null
    /**
     * Set only when the merchant enables net banking; other code reaches it through safe calls, so
     * a null controller simply skips the reset.
     */
    var netBankingController: NetBankingController? = null
    /**
     * Set only when the merchant enables wallets; null otherwise, and every reset call on it is a
     * safe call.
     */
    var walletController: WalletController? = null
    /**
     * Created by setupSavedOptions at the end of setupPaymentMethods; sheets and the other
     * controllers call refreshAll on it to collapse saved options.
     */
    private var savedOptionsController: SavedPaymentOptions? = null
    /**
     * Assigned in fetchMerchantSettings; any read before that throws
     * UninitializedPropertyAccessException, which is why profile items, customer accounts and the
     * controllers run only after settings load.
     */
    private lateinit var merchantSettingNonNull: SettingResponseModel
    /**
     * Assigned in fetchSdkEndPoints; its urls.settings value is the address fetchMerchantSettings
     * posts to, so endpoints must load first.
     */
    private lateinit var sdkConfigNonNull: SdkEndPointsResponseModel

    /**
     * Runs the whole chain; the nesting of callbacks fixes the order, and retry paths in
     * handleNetworkError call this again, so every step and observer registration repeats on a
     * rerun.
     */
    private fun checkConnectivity() {
        when (PaymentUtils.isNetworkAvailable(requireContext())) {
            true -> {
                // Shimmers start before any check, and each failure branch below calls
                // hideShimmers so no placeholder keeps animating behind a dialog.
                showShimmers()
                applyBrandColors()
                checkDeviceSafety {
                    // Endpoints are fetched first because the settings URL and version limits used
                    // by later steps come from this response.
                    fetchSdkEndPoints { sdkConfig ->
                        observeViewModelMessage(viewModel.message)
                        // These observer calls run only after endpoints arrive, and run again each
                        // time the chain reaches this point.
                        observeViewModelState(viewModel.state)
                        observeNetworkException(viewModel.networkException)
                        observeApiError(viewModel.apiError)
                        // Both version gates must pass before settings are requested; either one
                        // failing shows a dialog and never calls its continuation.
                        ensureSupportedOs(sdkConfig) {
                            ensureSdkNotDeprecated(sdkConfig) {
                                // Only writes a log line when a newer SDK exists; it never blocks
                                // the chain.
                                logSdkUpdateAvailable(sdkConfig)
                                fetchMerchantSettings { merchantSetting ->
                                    validateAmount(merchantSetting) {
                                        // May pause the chain on a profile items sheet until the
                                        // user completes it.
                                        loadActiveProfileItems {
                                            // The merchant id comes from the settings response,
                                            // not from the caller's request.
                                            fetchSubProcessMethods(merchantSetting.merchant.merchantId) { processMethods ->
                                                fetchCustomerAccounts { customerAccountDetail ->
                                                    setupPaymentMethods(processMethods, customerAccountDetail)
                                                    // Listeners are attached only after
                                                    // setupPaymentMethods, because the card and UPI
                                                    // sheets read merchantSettingNonNull and
                                                    // sdkConfigNonNull.
                                                    setClickListeners()
                                                    updateAmountText()
                                                    // Last step: content replaces shimmers only when
                                                    // every earlier step succeeded.
                                                    showContent()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Offline branch: the dialog offers no retry, and dismissing it only logs APE0003,
                // so the chain does not start.
                hideShimmers()
                AlertDialogBuilder(requireContext()).apply {
                    setTitle(getString(R.string.str_ap_connection_error))
                    setMessage(getString(R.string.str_ap_unable_to_connect_to_server))
                    setCancelable(false)
                    setPositiveButton(getString(R.string.str_ap_ok)) { dialog ->
                        dialog.dismiss()
                        logEvent("APE0003", getString(R.string.str_ap_unable_to_connect_to_server))
                    }
                }.show()
            }
        }
    }

    /**
     * Compares the device API level with sdkVersion.minOSVersion; when the device is older the
     * chain ends with an update dialog.
     */
    private fun ensureSupportedOs(sdkConfigModel: SdkEndPointsResponseModel, onValid: () -> Unit) {
        if (PaymentUtils.isApiLevelAtLeast(sdkConfigModel.sdkVersion.minOSVersion)) {
            onValid()
        } else {
            hideShimmers()
            // The minimum level is turned into a readable Android version name and formatted into
            // the description string's placeholder.
            val displayMessage = String.format(
                getString(R.string.str_ap_unsupported_os_desc),
                PaymentUtils.getAndroidVersionName(sdkConfigModel.sdkVersion.minOSVersion)
            )
            AnimatedDialogBuilder(requireContext()).apply {
                setTitle(getString(R.string.str_ap_update_needed))
                setCancelable(false)
                setMessage(displayMessage)
                setIcon(R.drawable.ic_lib_update_required)
                setPositiveButton(getString(R.string.str_ap_ok)) { dialog ->
                    dialog.dismiss()
                    logEvent("APE0004", displayMessage)
                }
            }.show()
        }
    }

    /**
     * compareVersions below zero means AppConfig.VERSION_NAME sorts before the server's
     * minVersion. In that case the screen is blocked and onValid is never called.
     */
    private fun ensureSdkNotDeprecated(
        sdkConfigModel: SdkEndPointsResponseModel,
        onValid: () -> Unit
    ) {
        // A result of zero (same version) or above passes the gate and continues the chain.
        val result = PaymentUtils.compareVersions(
            AppConfig.VERSION_NAME,
            sdkConfigModel.sdkVersion.minVersion
        )
        if (result < 0) {
            hideShimmers()
            AnimatedDialogBuilder(requireContext()).apply {
                setTitle(getString(R.string.str_ap_update_needed))
                setCancelable(false)
                setMessage(getString(R.string.str_ap_sdk_deprecated_desc))
                setIcon(R.drawable.ic_lib_update_required)
                setPositiveButton(getString(R.string.str_ap_ok)) { dialog ->
                    dialog.dismiss()
                    logEvent("APE0005", getString(R.string.str_ap_sdk_deprecated_desc))
                }
            }.show()
        } else {
            onValid()
        }
    }

    /**
     * Uses compareVersionNumbers against maxVersion; a negative result means a newer SDK exists,
     * but only an info log is written and the caller continues either way.
     */
    private fun logSdkUpdateAvailable(sdkConfigModel: SdkEndPointsResponseModel) {
        val result = PaymentUtils.compareVersionNumbers(
            AppConfig.VERSION_NAME,
            sdkConfigModel.sdkVersion.maxVersion
        )
        if (result < 0) {
            Log.i("net.lordenix.payments", getString(R.string.str_ap_sdk_update_available_desc))
        }
    }

    /**
     * All three device checks run up front, each on its own DeviceChecks instance, and the when
     * picks the first true one in the order emulator, rooted, debugging; for example a rooted
     * device with debugging on shows only the rooted dialog and logs APE0007; only when all are
     * false does onValid run.
     */
    private fun checkDeviceSafety(onValid: () -> Unit) {
        val isEmu = DeviceChecks().isEmulator(requireContext())
        val rooted = DeviceChecks().isRooted()
        val debug = DeviceChecks().isDebuggingEnabled(requireContext())
        when {
            isEmu -> {
                hideShimmers()
                AlertDialogBuilder(requireContext()).apply {
                    setTitle(getString(R.string.str_ap_emulator_detected))
                    setMessage(getString(R.string.str_ap_emulator_detected_desc))
                    setCancelable(false)
                    setPositiveButton(getString(R.string.str_ap_ok)) { dialog ->
                        dialog.dismiss()
                        logEvent("APE0006", getString(R.string.str_ap_emulator_detected))
                    }
                }.show()
            }

            rooted -> {
                hideShimmers()
                AlertDialogBuilder(requireContext()).apply {
                    setTitle(getString(R.string.str_ap_rooted_device))
                    setMessage(getString(R.string.str_ap_rooted_device_desc))
                    setCancelable(false)
                    setPositiveButton(getString(R.string.str_ap_ok)) { dialog ->
                        dialog.dismiss()
                        logEvent("APE0007", getString(R.string.str_ap_rooted_device))
                    }
                }.show()
            }

            debug -> {
                hideShimmers()
                AlertDialogBuilder(requireContext()).apply {
                    setTitle(getString(R.string.str_ap_debugging_detected))
                    setMessage(getString(R.string.str_ap_debugging_detected_desc))
                    setCancelable(false)
                    setPositiveButton(getString(R.string.str_ap_ok)) { dialog ->
                        dialog.dismiss()
                        logEvent("APE0008", getString(R.string.str_ap_debugging_detected))
                    }
                }.show()
            }

            else -> {
                onValid()
            }
        }
    }

    /**
     * Skips straight to onCompletion unless SdkState is initialized; otherwise it builds profile
     * items from the first payment form configuration and keeps those whose isActive string equals
     * "true" exactly, so "TRUE" or "1" are left out.
     */
    private fun loadActiveProfileItems(onCompletion: () -> Unit) {
        if (SdkState.isInitialized()) {
            // first() throws NoSuchElementException if the settings carry no payment form
            // configuration.
            val pfc =
                merchantSettingNonNull.paymentFormConfiguration.first()

            val profileItems: List<CustomerProfileItemModel>? =
                PaymentUtils.buildProfileItems(pfc)

            // A null result from buildProfileItems makes this null, which the empty check below
            // treats like an empty list and continues.
            val activeProfileItems =
                profileItems?.filterTo(ArrayList()) { it.isActive == "true" }

            if (!activeProfileItems.isNullOrEmpty()) {
                // Shimmers are hidden while the sheet is up and restored in its callback before
                // the chain resumes.
                hideShimmers()

                ProfileItemsSheet(
                    this,
                    activeProfileItems,
                ) {
                    showShimmers()
                    onCompletion()
                }.show()
            } else {
                onCompletion()
            }
        } else {
            onCompletion()
        }
    }

    /**
     * clearState runs before the request so earlier view model state is cleared first; the keys
     * come from serviceRequest.
     */
    private fun fetchSdkEndPoints(onCompletion: (SdkEndPointsResponseModel) -> Unit) {
        viewModel.clearState()
        viewModel.getSdkEndPoints(
            serviceRequest.secretKey,
            serviceRequest.accessKey
        )
            .observe(viewLifecycleOwner) { mResult ->
                if (mResult is NetworkResult.ErrorResult) {
                    // A server error response ends the chain with a dialog built from the error
                    // model.
                    showErrorDialog(mResult.errorModel)
                } else if (mResult is NetworkResult.Failure) {
                    // A thrown failure is routed by type, which may restart the chain on timeouts.
                    handleNetworkError(mResult.throwable)
                } else if (mResult is NetworkResult.NetworkResultSuccess<*>) {
                    // A success whose data is null returns from the observer without calling
                    // onCompletion, so the chain stops at this step.
                    val sdkEndpointResponseModel =
                        mResult.data as SdkEndPointsResponseModel? ?: return@observe
                    // The response is stored in the field and in shared SdkState before
                    // onCompletion so later steps and other classes can read it.
                    sdkConfigNonNull = sdkEndpointResponseModel
                    SdkState.endPoints = sdkEndpointResponseModel
                    applySdkEndPoints(sdkEndpointResponseModel)
                    onCompletion(sdkEndpointResponseModel)
                }
            }
    }

    /**
     * The request carries the request type value and merchant id from serviceRequest, and is
     * posted to the settings URL taken from the endpoints response.
     */
    private fun fetchMerchantSettings(onCompletion: (SettingResponseModel) -> Unit) {
        val settingRequestModel = SettingRequestModel(
            serviceRequest.requestType.value,
            serviceRequest.merchantID,
        )
        viewModel.clearState()
        viewModel.getSetting(sdkConfigNonNull.urls.settings, settingRequestModel)
            .observe(viewLifecycleOwner) { mResult ->
                if (mResult is NetworkResult.ErrorResult) {
                    showErrorDialog(mResult.errorModel)
                } else if (mResult is NetworkResult.Failure) {
                    handleNetworkError(mResult.throwable)
                } else if (mResult is NetworkResult.NetworkResultSuccess<*>) {
                    // Assigned to the field before applySettings and onCompletion because later
                    // steps read merchantSettingNonNull, not the callback argument.
                    merchantSettingNonNull = mResult.data as SettingResponseModel? ?: return@observe
                    applySettings(merchantSettingNonNull)
                    onCompletion(merchantSettingNonNull)
                }
            }
    }

    /**
     * Checks the fractional digits of the amount against the first default currency's precision;
     * examples: precision 0 with "10.00" gives fraction "00", stripped to empty, so it passes,
     * while "10.50" leaves "5" and fails; precision 2 with "10.125" has three digits, 3 > 2, and
     * fails, and trailing zeros that the plain string keeps count toward the length.
     */
    private fun validateAmount(merchantSetting: SettingResponseModel, onCompletion: () -> Unit) {
        var isAmountValid = true
        var message = ""
        // digits after the decimal point of the requested amount
        val fractionDigits = serviceRequest.amount.toBigDecimal().toPlainString().substringAfter(".", "")
        // A whole amount like "10" has no dot, so substringAfter returns the empty default and
        // both branches pass; indexing [0] throws if defaultCurrencyInfo is empty.
        if (merchantSetting.defaultCurrencyInfo[0].currencyPrecisionInDigits == 0
            && fractionDigits.replace("0", "").isNotEmpty()
        ) {
            message = getString(R.string.str_ap_decimal_amount_is_not_supported)
            isAmountValid = false
        } else if (merchantSetting.defaultCurrencyInfo[0].currencyPrecisionInDigits != 0
            && fractionDigits.length > merchantSetting.defaultCurrencyInfo[0].currencyPrecisionInDigits
        ) {
            // The precision is passed as a string argument into the message, for example "2".
            message = getString(
                R.string.str_ap_amount_with_decimal_point_is_supported,
                merchantSetting.defaultCurrencyInfo[0].currencyPrecisionInDigits.toString()
            )
            isAmountValid = false
        }
        when (isAmountValid) {
            true -> {
                onCompletion()
            }

            else -> {
                // An invalid amount stops the chain with a dialog; onCompletion is not called.
                hideShimmers()
                AlertDialogBuilder(requireContext()).apply {
                    setTitle(getString(R.string.str_ap_something_went_wrong))
                    setMessage(message)
                    setCancelable(false)
                    setPositiveButton(getString(R.string.str_ap_ok)) { dialog ->
                        dialog.dismiss()
                        logEvent("", "")
                    }
                }.show()
            }
        }
    }

    /**
     * Builds the sub-process URL from the merchant id and passes the returned list of enabled
     * methods on to setupPaymentMethods.
     */
    private fun fetchSubProcessMethods(
        merchantID: String,
        onCompletion: (List<SubProcessResponseModel>) -> Unit
    ) {
        viewModel.clearState()
        val url = PaymentUtils.getSubProcessMethodsUrl(merchantID)
        viewModel.getSubProcessMethods(
            url
        ).observe(viewLifecycleOwner) { mResult ->
            if (mResult is NetworkResult.ErrorResult) {
                showErrorDialog(mResult.errorModel)
            } else if (mResult is NetworkResult.Failure) {
                handleNetworkError(mResult.throwable)
            } else if (mResult is NetworkResult.NetworkResultSuccess<*>) {
                // The cast to a generic list is unchecked at runtime because of type erasure, so
                // element types are not verified here; null data stops the chain.
                val data = mResult.data as List<SubProcessResponseModel>? ?: return@observe
                onCompletion(data)
            }
        }
    }

    /**
     * Looks up saved accounts by the request's email and phone; unlike the other fetches, success
     * with null data still calls onCompletion, so the screen loads with no saved options.
     */
    private fun fetchCustomerAccounts(onCompletion: (CustomerADResponseModel?) -> Unit) {
        val url = PaymentUtils.getCustomerAccountDetailsUrl(merchantSettingNonNull.merchant.merchantId)
        viewModel.clearState()
        viewModel.getCustomerAd(
            url,
            CustomerADRequestModel(serviceRequest.email, serviceRequest.phone)
        ).observe(viewLifecycleOwner) { mResult ->
            if (mResult is NetworkResult.ErrorResult) {
                showErrorDialog(mResult.errorModel)
            } else if (mResult is NetworkResult.Failure) {
                handleNetworkError(mResult.throwable)
            } else if (mResult is NetworkResult.NetworkResultSuccess<*>) {
                onCompletion(mResult.data as CustomerADResponseModel?)
            }
        }
    }

    // Shows and wires the payment method sections enabled for the merchant
    private fun setupPaymentMethods(
        processMethods: List<SubProcessResponseModel>,
        customerAccountDetail: CustomerADResponseModel?
    ) {
        // Active saved accounts are split by isUPIId into UPI ids and cards, and each group is
        // added to confirmCustomerADList only when its method is enabled; for example a merchant
        // enabling UPI but not cards shows saved UPI ids and no saved cards.
        val confirmCustomerADList: MutableList<CustomerADResponseModel.CustomerAccount> = mutableListOf()
        val savedUpiCollectAccounts: List<CustomerADResponseModel.CustomerAccount>? =
            customerAccountDetail?.customerAccounts
                ?.filter { it.isActive }
                ?.filter { it.isUPIId }

        val savedCardAccounts: List<CustomerADResponseModel.CustomerAccount>? =
            customerAccountDetail?.customerAccounts
                ?.filter { it.isActive }
                ?.filterNot { it.isUPIId }

        // Becomes true only when an enabled UPI entry has a sub-method whose id is "134"; it then
        // decides the saved options header.
        var isUPIIntentEnabled = false

        // The loop follows the server's order, so that order decides the order of saved accounts
        // in the list, and process methods with other values are ignored.
        for (pm in processMethods) {
            when (pm.processMethod) {
                ProcessMethod.UPI.value -> {
                    // Saved UPI ids are added before the sub-method check, so they appear even
                    // when the UPI entry has no sub-methods.
                    savedUpiCollectAccounts?.let { confirmCustomerADList.addAll(it) }
                    if (pm.subProcessMethod.isNullOrEmpty()) continue
                    for (sub in pm.subProcessMethod) {
                        if (sub.id == "134") {
                            isUPIIntentEnabled = true
                            binding.layoutUpi.root.visibility = View.VISIBLE
                            binding.layoutUpi.upiIntentApps.visibility = View.VISIBLE
                            // Queries installed UPI apps here, and setupSavedOptions queries again
                            // when the flag is set.
                            loadUpiIntentApps()
                            break
                        }
                    }
                }

                // With no saved cards the new card section is made visible; with saved cards they
                // go to the saved list instead and this section's visibility is left as the layout
                // sets it.
                ProcessMethod.CardNotPresent.value -> {
                    if (savedCardAccounts.isNullOrEmpty()) {
                        binding.layoutCard.root.visibility = View.VISIBLE
                    } else {
                        confirmCustomerADList.addAll(savedCardAccounts)
                    }
                }

                ProcessMethod.NetBanking.value -> {
                    // The UPI branch above checks sub-methods for null before using them, while
                    // this branch and the wallet branch pass them straight on as the enabled list.
                    setupNetBanking(pm.subProcessMethod)
                }

                ProcessMethod.Wallets.value -> {
                    setupWallets(pm.subProcessMethod)
                }
            }
        }
        // Runs after the loop so that it receives every saved card and UPI id collected above.
        setupSavedOptions(confirmCustomerADList, isUPIIntentEnabled)
    }

    /**
     * Shows the server's error text from errorModel.getDisplayMessage and logs APE0009 with the
     * generic title when dismissed; the chain does not resume.
     */
    private fun showErrorDialog(
        errorModel: ErrorModel
    ) {
        hideShimmers()
        AlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.str_ap_something_went_wrong))
            setMessage(errorModel.getDisplayMessage(requireContext()))
            setCancelable(false)
            setPositiveButton(getString(R.string.str_ap_ok)) { dialog ->
                dialog.dismiss()
                logEvent("APE0009", getString(R.string.str_ap_something_went_wrong))
            }
        }.show()
    }

    /**
     * Routes thrown failures by type; only timeouts can restart the chain, and
     * SocketTimeoutException is itself an InterruptedIOException, so both land in the same branch.
     */
    private fun handleNetworkError(exception: Throwable) {
        hideShimmers()
        when (exception) {
            is UnknownHostException -> {
                AnimatedDialogBuilder(requireContext()).apply {
                    setTitle(getString(R.string.str_ap_server_error))
                    setCancelable(false)
                    setMessage(getString(R.string.str_ap_we_are_facing_technical_issues))
                    setAnimation(R.raw.server_error)
                    setPositiveButton(getString(R.string.str_ap_ok)) { dialog ->
                        dialog.dismiss()
                        logEvent("APE0010", getString(R.string.str_ap_we_are_facing_technical_issues))
                    }
                }.show()
            }

            is SocketTimeoutException, is InterruptedIOException -> {
                // Below the limit the chain reruns silently from checkConnectivity, not just the
                // failed call; if the limit were 3, the first two timeouts rerun quietly and the
                // third shows the dialog.
                timeoutCount += 1
                AppLogger.logEvent("HomeFragment: MerchantSettingApiTimeoutCount", timeoutCount.toString())
                if (timeoutCount >= AppConfig.MAX_RETRY_COUNT) {
                    AnimatedDialogBuilder(requireContext()).apply {
                        setTitle(getString(R.string.str_ap_network_connection_error))
                        setCancelable(false)
                        setMessage(getString(R.string.str_ap_server_is_taking_too_long))
                        setAnimation(R.raw.connection_error)
                        setPositiveButton(getString(R.string.str_ap_retry)) { dialog ->
                            dialog.dismiss()
                            // Retry reruns the chain, but the count stays at or above the limit,
                            // so the next timeout shows this dialog again straight away.
                            checkConnectivity()
                        }
                        setNegativeButton(getString(R.string.str_ap_dismiss)) { dialog ->
                            dialog.dismiss()
                            logEvent("APE0011", getString(R.string.str_ap_server_is_taking_too_long))
                        }
                    }.show()
                } else {
                    checkConnectivity()
                }
            }

            else -> {
                // Any other exception shows the same text as a timeout, but only with an OK button
                // and no retry.
                AnimatedDialogBuilder(requireContext()).apply {
                    setTitle(getString(R.string.str_ap_network_connection_error))
                    setCancelable(false)
                    setMessage(getString(R.string.str_ap_server_is_taking_too_long))
                    setAnimation(R.raw.connection_error)
                    setPositiveButton("OK") { dialog ->
                        dialog.dismiss()
                        logEvent("APE0011", getString(R.string.str_ap_server_is_taking_too_long))
                    }
                }.show()
            }
        }
    }

    /**
     * Called once at the end of the chain; resetPayment runs first, then shimmer animations stop
     * and the two container views swap visibility.
     */
    private fun showContent() {
        resetPayment()
        //shimmers
        binding.shimmerUpi.hideShimmer()
        binding.layoutNetBankingShimmer.shimmerNetBanking.stopShimmer()
        binding.layoutWalletShimmer.shimmerWallet.stopShimmer()
        binding.layoutCardShimmer.shimmerCard.stopShimmer()
        binding.layoutSavedShimmer.shimmerSaved.stopShimmer()
        binding.contentGroup.visibility = View.GONE
        binding.rootContent.visibility = View.VISIBLE
    }

    /**
     * Paired with showShimmers; failure paths call this before showing a dialog.
     */
    private fun hideShimmers() {
        binding.shimmerUpi.hideShimmer()
        binding.layoutNetBankingShimmer.shimmerNetBanking.hideShimmer()
        binding.layoutWalletShimmer.shimmerWallet.hideShimmer()
        binding.layoutCardShimmer.shimmerCard.hideShimmer()
        binding.layoutSavedShimmer.shimmerSaved.hideShimmer()
    }

    private fun showShimmers() {
        // showShimmer(true) shows the placeholders and starts their animation.
        binding.shimmerUpi.showShimmer(true)
        binding.layoutNetBankingShimmer.shimmerNetBanking.showShimmer(true)
        binding.layoutWalletShimmer.shimmerWallet.showShimmer(true)
        binding.layoutCardShimmer.shimmerCard.showShimmer(true)
        binding.layoutSavedShimmer.shimmerSaved.showShimmer(true)
    }

    private fun updateAmountText() {
        val amount = serviceRequest.amount
        // Formatting uses merchant settings, so this must run after fetchMerchantSettings.
        binding.tvTotalAmount.text = PaymentUtils.formatAmount(amount, merchantSettingNonNull)
    }

    /**
     * Other sections collapse before the sheet opens so only one payment method is active;
     * submitting navigates with the UPI method.
     */
    private fun showUpiPaymentSheet() {
        val upiPaymentSheet = UpiPaymentSheet(
            host = this,
            paymentRequest = serviceRequest,
            merchantSetting = merchantSettingNonNull,
            onSubmit = { amount, paymentRequestModel ->
                navigateToUpiPayment(amount, paymentRequestModel)
            }
        )
        savedOptionsController?.refreshAll()
        netBankingController?.reset()
        walletController?.reset()
        upiPaymentSheet.showSheet()
    }

    private fun startPaymentFlow() {
        // A new sheet is built on every tap and replaces paymentFlow, so a scan result always goes
        // to the most recent sheet.
        paymentFlow = CardPaymentSheet(
            host = this,
            paymentRequest = serviceRequest,
            merchantSetting = merchantSettingNonNull,
            sdkConfig = sdkConfigNonNull,
            onSubmit = { amount, paymentRequestModel ->
                navigateToCardPayment(amount, paymentRequestModel)
            }
        )
        // collapse the other payment sections before showing the card sheet
        savedOptionsController?.refreshAll()
        netBankingController?.reset()
        walletController?.reset()
        paymentFlow?.showSheet()
    }

    /**
     * Queries UPI apps again when intent payments are enabled, then builds the saved options
     * controller whose header shows only in that case.
     */
    private fun setupSavedOptions(
        customerAccounts: List<CustomerADResponseModel.CustomerAccount>,
        isUpiIntentEnabled: Boolean
    ) {
        if (isUpiIntentEnabled) {
            loadUpiIntentApps()
        }
        val savedOptionsBinding = binding.layoutSavedOptions
        savedOptionsController = SavedPaymentOptions(
            host = this,
            binding = savedOptionsBinding,
            paymentRequest = serviceRequest,
            merchantSetting = merchantSettingNonNull,
            sdkConfigNonNull = sdkConfigNonNull,
            customerAccounts = customerAccounts,
            showHeader = isUpiIntentEnabled,
            onSubmit = { amount, paymentRequestModel, processMethod ->
                findNavController().navigate(
                    HomeFragmentDirections.actionToPayment(
                        grossAmount = amount.toString(),
                        method = processMethod,
                        paymentRequestModel = paymentRequestModel
                    )
                )
            },
            onItemSelection = {
                walletController?.reset()
                netBankingController?.reset()
            },
            onUpiIntentAppSelection = { app ->
                launchUpiApp(app)
            },
            onShowOtherAppSelection = {
                showOtherUpiApps()
            }
        )
    }

    /**
     * Net banking and wallets mirror each other: when one expands it refreshes saved options and
     * resets the other, and confirmation navigates with its own fixed method.
     */
    private fun setupNetBanking(enabledBanksList: List<SubProcessResponseModel.SubProcessMethod>) {
        val nbBinding = binding.layoutNetBankingCard
        netBankingController = NetBankingController(
            owner = this,
            binding = nbBinding,
            paymentRequest = serviceRequest,
            merchantSetting = merchantSettingNonNull,
            enabledBanksList = enabledBanksList,
            onConfirmed = { amount, paymentRequestModel ->
                findNavController().navigate(
                    HomeFragmentDirections.actionToPayment(
                        grossAmount = amount.toString(),
                        method = ProcessMethod.NetBanking,
                        paymentRequestModel = paymentRequestModel
                    )
                )
            },
            onExpanded = {
                savedOptionsController?.refreshAll()
                walletController?.reset()
            }
        )
    }

    /**
     * Same wiring as setupNetBanking, with the roles of the two controllers swapped in onExpanded.
     */
    private fun setupWallets(enabledWalletList: List<SubProcessResponseModel.SubProcessMethod>) {
        val walletBinding = binding.layoutWalletCard
        walletController = WalletController(
            owner = this,
            binding = walletBinding,
            paymentRequest = serviceRequest,
            merchantSetting = merchantSettingNonNull,
            enabledWalletList = enabledWalletList,
            onConfirmed = { amount, paymentRequestModel ->
                findNavController().navigate(
                    HomeFragmentDirections.actionToPayment(
                        grossAmount = amount.toString(),
                        method = ProcessMethod.Wallets,
                        paymentRequestModel = paymentRequestModel
                    )
                )
            },
            onExpanded = {
                savedOptionsController?.refreshAll()
                netBankingController?.reset()
            }
        )
    }

    /**
     * Null until loadUpiIntentApps runs; showOtherUpiApps treats null and empty alike and shows a
     * toast.
     */
    private var upiApps: List<UpiApp>? = null
    private fun loadUpiIntentApps() {
        // apps that already have their own button are left out of the list
        val ignorePackageNames = PriorityUpiIntentApps.getPackageNames()
        // The filtered result is copied into a new mutable list that replaces any previous one.
        upiApps = queryUpiApps().filter { it.packageName !in ignorePackageNames }.toMutableList()
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent; on Android 11 and
     * later, package visibility rules can also make an installed app look absent unless the
     * manifest declares it.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        return try {
            requireContext().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Checks installation first, then records the chosen app and an in-progress flag in shared
     * SdkState before navigating; the gross amount comes from serviceRequest, not from any sheet.
     */
    private fun launchUpiApp(upiApp: UpiApp) {
        if (isPackageInstalled(upiApp.packageName)) {
            val model = buildPaymentRequest()
            SdkState.paymentInProgress = true
            SdkState.selectedUpiApp = upiApp
            findNavController().navigate(
                HomeFragmentDirections.actionToPayment(
                    grossAmount = serviceRequest.amount.toString(),
                    method = ProcessMethod.UPI,
                    paymentRequestModel = model
                )
            )
        } else {
            AlertDialogBuilder(requireContext()).apply {
                setTitle("App Not Installed")
                setMessage("This UPI app isn't installed on your device. Please install the app or select a different UPI provider.")
                setCancelable(false)
                setPositiveButton(getString(R.string.str_ap_ok)) { dialog ->
                    dialog.dismiss()
                }
            }.show()
        }
    }

    /**
     * Builds a UPI intent request with fixed values: merchant user type, sale operation, web form
     * origin, UPI process and UPI intent channel.
     */
    private fun buildPaymentRequest(): PaymentRequestModel {
        val billingNameObj = PaymentRequestModel.BillingContact.BillingName(
            title = serviceRequest.title,
            firstName = serviceRequest.firstName,
            middleName = serviceRequest.middleName,
            lastName = serviceRequest.lastName
        )
        // countryCode falls back to an empty string when the settings carry no country data.
        val billingContactObj = PaymentRequestModel.BillingContact(
            billingName = billingNameObj,
            phone = serviceRequest.phone,
            email = serviceRequest.email,
            countryCode = merchantSettingNonNull.countryStaticData?.countryCode ?: ""
        )
        // upiId is blank because the payer is chosen in the external app rather than by a typed
        // id.
        val tenderInfo = TenderInfo(amount = serviceRequest.amount.toString(), upiId = "")

        val paymentRequestModel = PaymentRequestModel(
            merchantId = merchantSettingNonNull.merchant.merchantId,
            userType = UserType.Merchant.value,
            operationType = OperationType.Sale.value,
            origin = TransactionOrigin.WebForm.value,
            processId = ProcessMethod.UPI.value,
            sourceType = SourceType.None.value,
            metaDataDetailInfo = billingContactObj,
            encryptedTenderInfo = Gson().toJson(tenderInfo),
            transactionId = serviceRequest.orderId,
            userAuthorization = merchantSettingNonNull.merchant.token,
            refNumber = serviceRequest.referenceNumber,
            currency = merchantSettingNonNull.defaultCurrencyInfo[0].nodeCurrencyFormat,
            channelType = ChannelType.UpiIntent.value
        )
        return paymentRequestModel
    }

    private fun queryUpiApps(): List<UpiApp> {
        val uri = Uri.Builder().scheme("upi").authority("pay").build()
        val intent = Intent(Intent.ACTION_VIEW, uri)

        val pm = requireContext().packageManager
        val results: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which
            // startActivity needs for an implicit intent.
            pm.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
        } else {
            @Suppress("DEPRECATION") pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }
        val apps = ArrayList<UpiApp>()
        // One UpiApp is added per matching activity, so an app exposing two matching activities
        // appears twice.
        for (resolveInfo in results) {
            val appInfo = resolveInfo.activityInfo.applicationInfo
            val label = pm.getApplicationLabel(appInfo).toString()
            val pkg = appInfo.packageName
            val icon = pm.getApplicationIcon(appInfo)
            apps.add(UpiApp(label, pkg, icon))
        }

        return apps
    }

    /**
     * Each fixed app button builds a UpiApp from a PriorityUpiIntentApps entry without an icon,
     * and launchUpiApp checks installation before paying.
     */
    private fun setClickListeners() {
        with(binding) {
            layoutUpi.btnPayWithUpi.setOnClickListener {
                showUpiPaymentSheet()
            }
            //setup upi intent click listeners
            layoutUpi.btnPhonePe.setOnClickListener { //phonepe
                with(PriorityUpiIntentApps.PhonePe) { launchUpiApp(UpiApp(appName, packageName)) }
            }
            layoutUpi.btnGooglePay.setOnClickListener { //googlepay
                with(PriorityUpiIntentApps.GooglePAY) { launchUpiApp(UpiApp(appName, packageName)) }
            }
            layoutUpi.btnPaytm.setOnClickListener { //paytm
                with(PriorityUpiIntentApps.PayTm) { launchUpiApp(UpiApp(appName, packageName)) }
            }
            layoutUpi.btnCred.setOnClickListener { //cred
                with(PriorityUpiIntentApps.Cred) { launchUpiApp(UpiApp(appName, packageName)) }
            }
            layoutUpi.btnBhim.setOnClickListener { //bhim
                with(PriorityUpiIntentApps.Bhim) { launchUpiApp(UpiApp(appName, packageName)) }
            }
            layoutUpi.btnOtherApps.setOnClickListener { //other apps
                showOtherUpiApps()
            }
            layoutCard.btnCard.setOnClickListener {
                startPaymentFlow()
            }
        }
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created; the field is public and this class itself never launches it.
     */
    var scanLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        // passes the scanned card text on to the card sheet
        if (result.resultCode == Activity.RESULT_OK) {
            // A non-OK result, a missing extra or blank text is ignored, and the text is also
            // dropped when no card sheet exists yet.
            val ocrResult = result.data?.getStringExtra("ocr_result") ?: ""
            if (ocrResult.isNotBlank()) {
                paymentFlow?.onCardScanned(ocrResult)
            }
        }
    }

    /**
     * Shows a picker of the non-priority UPI apps found by queryUpiApps; choosing one goes through
     * launchUpiApp's install check.
     */
    private fun showOtherUpiApps() {
        if (!upiApps.isNullOrEmpty()) {
            UpiAppPickerSheet(requireContext(), upiApps!!) {
                launchUpiApp(it)
            }.show()
        } else {
            Toast.makeText(requireContext(), "No other apps installed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The amount from the card sheet is sent as its Double string, for example 10.5 becomes
     * "10.5".
     */
    private fun navigateToCardPayment(amount: Double, paymentRequestModel: PaymentRequestModel) {
        findNavController().navigate(
            HomeFragmentDirections.actionToPayment(
                grossAmount = amount.toString(),
                method = ProcessMethod.CardNotPresent,
                paymentRequestModel = paymentRequestModel
            )
        )
    }

    /**
     * Same destination as the card path, differing only in the UPI method.
     */
    private fun navigateToUpiPayment(amount: Double, paymentRequestModel: PaymentRequestModel) {
        findNavController().navigate(
            HomeFragmentDirections.actionToPayment(
                grossAmount = amount.toString(),
                method = ProcessMethod.UPI,
                paymentRequestModel = paymentRequestModel
            )
        )
    }

    /**
     * Returns without change when SdkState has no theme colors; primary colors outlines, titles
     * and filled buttons, and onPrimary colors text and icons on those buttons.
     */
    private fun applyBrandColors() {
        val ui = SdkState.themeColors ?: return
        binding.layoutUpi.btnPayWithUpi.strokeColor = ColorStateList.valueOf(ui.primaryColor)
        binding.layoutUpi.btnPayWithUpi.setTextColor(ui.primaryColor)
        binding.layoutCard.btnCard.strokeColor = ColorStateList.valueOf(ui.primaryColor)
        binding.layoutCard.btnCard.setTextColor(ui.primaryColor)
        binding.layoutNetBankingCard.title.setTextColor(ui.primaryColor)
        binding.layoutNetBankingCard.btnNetBanking.setBackgroundTint(ui.primaryColor)
        binding.layoutNetBankingCard.btnNetBanking.setTextColor(ui.onPrimaryColor)
        binding.layoutNetBankingCard.btnNetBanking.setIconTint(ui.onPrimaryColor)
        binding.layoutNetBankingCard.subtitle.setTextColor(ui.primaryColor)
        binding.layoutWalletCard.title.setTextColor(ui.primaryColor)
        binding.layoutWalletCard.btnWallet.setBackgroundTint(ui.primaryColor)
        binding.layoutWalletCard.btnWallet.setTextColor(ui.onPrimaryColor)
        binding.layoutWalletCard.btnWallet.setIconTint(ui.onPrimaryColor)
        binding.layoutWalletCard.subtitle.setTextColor(ui.primaryColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModel is set before any later lifecycle step
        // uses it.
        Injector.getComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun showSnackbar(message: String) {
        // Uses binding.root as the anchor, so it requires the view to be inflated.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned before checkConnectivity, because its first steps touch the
        // shimmer views.
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        // Without a request PaymentActivity shows its own dialog and the chain must not start.
        if (SdkState.paymentRequest != null) checkConnectivity()
        return binding.root
    }
}

/*
 * Gives payment screens one place to reach their host. Reads such as the payment request, merchant
 * settings and SDK endpoints are forwarded to activityController, and so are outcomes such as
 * receipts, failures and finishing events. The observe helpers bind LiveData to
 * viewLifecycleOwner, so they must be called once the view exists, and their observers stop when
 * the view is destroyed.
 */
package base

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import event.SingleEvent
import interfaces.ActivityController
import net.lordenix.payments.data.remote.response.ErrorModel
import net.lordenix.payments.data.remote.response.PaymentReceiptResponseModel
import net.lordenix.payments.data.remote.response.SdkEndPointsResponseModel
import net.lordenix.payments.data.remote.response.SettingResponseModel
import net.lordenix.payments.domain.service.PaymentRequest
import sdkstate.SdkState

/**
 * Base of the screens hosted by PaymentActivity; everything goes through the activity's
 * ActivityController.
 */
abstract class BaseFragment : Fragment() {

    abstract val activityController: ActivityController

    /**
     * This is a getter, so each read asks the controller again rather than caching; paymentOptions
     * returns the same object.
     */
    val serviceRequest: PaymentRequest
        get() = activityController.getPaymentRequest()

    val paymentOptions: PaymentRequest
        get() = serviceRequest

    // Reports the event to the merchant and closes the activity.
    fun logEvent(eventId: String, eventDesc: String) = activityController.finishWithEvent(eventId, eventDesc)

    /**
     * Goes through logEvent, so it finishes the activity with eventId and the message.
     */
    fun showErrorMessageFor(eventId: String, message: String) = logEvent(eventId, message)

    open fun showSnackbar(message: String) {
        // requireView throws IllegalStateException if it is called before the view exists or after
        // it is destroyed.
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }

    open fun showErrorMessage(message: String) = showSnackbar(message)

    open fun onPaymentSuccess(receipt: PaymentReceiptResponseModel) = activityController.onPaymentReceipt(receipt)

    open fun onPaymentFailure(message: String) = activityController.onPaymentFailure(message)

    fun getMerchantSetting(): SettingResponseModel? = activityController.getSettings()

    fun getMerchantSettingOrNull(): SettingResponseModel? = getMerchantSetting()

    fun getSdkConfigOrNull(): SdkEndPointsResponseModel? = activityController.getSdkEndPoints()

    fun applySettings(settings: SettingResponseModel) = activityController.onSettingsLoaded(settings)

    fun applySdkEndPoints(endPoints: SdkEndPointsResponseModel) = activityController.onSdkEndPointsLoaded(endPoints)

    // The payment screens show their own header, so the activity's one takes the brand colours.
    fun initBaseViews() = activityController.applyBrandTheme()

    // Clears what a previous payment left in SdkState.
    fun resetPayment() {
        SdkState.paymentInProgress = false
        SdkState.token = null
        SdkState.selectedUpiApp = null
    }

    fun observeViewModelMessage(message: LiveData<SingleEvent<String>>) {
        // Shows a snackbar only when take() returns a message; a null from it shows nothing.
        message.observe(viewLifecycleOwner) { event -> event.take()?.let { showSnackbar(it) } }
    }

    fun observeViewModelState(state: LiveData<Boolean>) {
        // true shows the host's loader and false hides it, so the view model's state drives the
        // activity loader directly.
        state.observe(viewLifecycleOwner) { loading ->
            if (loading) activityController.showLoader() else activityController.hideLoader()
        }
    }

    fun observeNetworkException(networkException: LiveData<SingleEvent<Throwable>>) {
        // Uses the throwable's message, and falls back to toString() when the message is null.
        networkException.observe(viewLifecycleOwner) { event ->
            event.take()?.let { showSnackbar(it.message ?: it.toString()) }
        }
    }

    fun observeApiError(apiError: LiveData<SingleEvent<ErrorModel>>) {
        // requireContext throws if the fragment is detached when the event arrives.
        apiError.observe(viewLifecycleOwner) { event ->
            event.take()?.let { showSnackbar(it.getDisplayMessage(requireContext())) }
        }
    }
}

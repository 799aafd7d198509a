/*
 * Lists what the host activity provides to fragments: loader control, theming, the payment
 * request, settings and endpoints, and the calls that report outcomes or finish the activity.
 */
package interfaces

import net.lordenix.payments.data.remote.response.PaymentReceiptResponseModel
import net.lordenix.payments.data.remote.response.SdkEndPointsResponseModel
import net.lordenix.payments.data.remote.response.SettingResponseModel
import net.lordenix.payments.domain.service.PaymentRequest

/**
 * What the fragments ask of their host activity (PaymentActivity).
 */
interface ActivityController {
    fun hideLoader()
    fun showLoader()
    fun getPaymentRequest(): PaymentRequest
    fun applyBrandTheme()
    fun applyLightTheme()
    fun finishWithEvent(eventId: String, eventDesc: String)
    /**
     * getSettings and getSdkEndPoints may return null, and BaseFragment's getters pass that null
     * on.
     */
    fun getSettings(): SettingResponseModel?
    fun getSdkEndPoints(): SdkEndPointsResponseModel?
    fun onSettingsLoaded(merchantSettingModel: SettingResponseModel)
    fun onSdkEndPointsLoaded(sdkEndPointsResponseModel: SdkEndPointsResponseModel)
    fun onPaymentReceipt(paymentReceipt: PaymentReceiptResponseModel)
    fun onPaymentFailure(message: String)
}

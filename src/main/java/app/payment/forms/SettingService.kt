/*
 * Retrieves settings for a URL and request model by calling the injected repository, returning the
 * result unchanged.
 */
package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.request.SettingRequestModel
import net.lordenix.payments.data.remote.response.SettingResponseModel
import network.NetworkResult

class SettingService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    suspend fun fetchSetting(url:String,
                             settingRequestModel: SettingRequestModel
    ): NetworkResult<SettingResponseModel> {
        // The repository method is the plural fetchSettings while this wrapper is fetchSetting, so
        // search for both names when tracing callers.
        return paymentFormRepo.fetchSettings(url, settingRequestModel)
    }
}

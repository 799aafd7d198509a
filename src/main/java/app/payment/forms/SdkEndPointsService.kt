package app.payment.forms

import javax.inject.Inject
import network.PaymentApi
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.response.SdkEndPointsResponseModel
import network.NetworkResult

class SdkEndPointsService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    // API interface class exposed to callers
    val serviceType: Class<PaymentApi> = PaymentApi::class.java
    /**
     * accessKey is passed through unchecked, and the endpoints come back exactly as the
     * repository's NetworkResult delivers them.
     */
    suspend fun fetchSdkEndPoints(secretKey:String,
                                  accessKey: String
    ): NetworkResult<SdkEndPointsResponseModel> {
        return paymentFormRepo.fetchSdkEndPoints(secretKey, accessKey)
    }
}

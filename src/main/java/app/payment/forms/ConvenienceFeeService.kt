package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.request.ConvenienceFeeRequestModel
import net.lordenix.payments.data.remote.response.ConvenienceFeeResponseModel
import network.NetworkResult

class ConvenienceFeeService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    /**
     * channelType defaults to null and is forwarded as-is, so callers may omit it; all other
     * arguments are required and passed unchanged.
     */
    suspend fun fetchConvenienceFee(
        url:String,
        processMethod:String,
        currency:String,
        convenienceFeeRequestModel: ConvenienceFeeRequestModel,
        channelType:String? = null): NetworkResult<ConvenienceFeeResponseModel> {
        return paymentFormRepo.fetchConvenienceFee(url,processMethod,currency,convenienceFeeRequestModel,channelType)
    }
}

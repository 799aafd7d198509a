package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.request.ConvenienceFeeRequestModel
import net.lordenix.payments.data.remote.response.ConvenienceFeeResponseModel
import network.NetworkResult

class ConvenienceFeeService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    /**
     * paymentMode defaults to null and is forwarded as-is, so callers may omit it; all other
     * arguments are required and passed unchanged.
     */
    suspend fun fetchConvenienceFee(
        pgUserToken:String,
        merchantId:String,
        paymentId:String,
        convenienceFeeRequestModel: ConvenienceFeeRequestModel,
        paymentMode:String? = null): NetworkResult<ConvenienceFeeResponseModel> {
        return paymentFormRepo.fetchConvenienceFee(pgUserToken,merchantId,paymentId,convenienceFeeRequestModel,paymentMode)
    }
}

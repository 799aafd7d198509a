package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.request.PaymentRequestModel
import net.lordenix.payments.data.remote.response.PaymentResponseModel
import network.NetworkResult

class PaymentService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    /**
     * Although named fetch, this calls the repository's submitPayment; the two payment services
     * use different repository methods.
     */
    suspend fun fetchPayment(pgUserToken:String,
                             paymentRequestModel: PaymentRequestModel
    ): NetworkResult<PaymentResponseModel> {
        return paymentFormRepo.submitPayment(pgUserToken, paymentRequestModel)
    }
}

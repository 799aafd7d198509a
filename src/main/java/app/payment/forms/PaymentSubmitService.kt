package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.request.PaymentRequestModel
import app.response.UpiIntentPaymentResponseModel
import network.NetworkResult

class PaymentSubmitService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    /**
     * Delegates to fetchPaymentDetails, not submitPayment; the result is typed as the UPI intent
     * payment response.
     */
    suspend fun submitPayment(pgUserToken:String,
                              paymentRequestModel: PaymentRequestModel
    ): NetworkResult<UpiIntentPaymentResponseModel> {
        return paymentFormRepo.fetchPaymentDetails(pgUserToken, paymentRequestModel)
    }
}

/*
 * An injectable suspending wrapper that passes the URL and payment request to the repository's
 * doUpiIntentPayment and returns its NetworkResult as is; call it from a coroutine.
 */
package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.request.PaymentRequestModel
import app.response.UpiIntentPaymentResponseModel
import network.NetworkResult

class UpiIntentPaymentService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    suspend fun doUpiIntentPayment(url:String,
                                   paymentRequestModel: PaymentRequestModel
    ): NetworkResult<UpiIntentPaymentResponseModel> {
        return paymentFormRepo.doUpiIntentPayment(url, paymentRequestModel)
    }
}

/*
 * Submits a payment through the injected repository and hands back its NetworkResult; no
 * validation or retry happens at this layer.
 */
package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.request.PaymentRequestModel
import net.lordenix.payments.data.remote.response.PaymentResponseModel
import network.NetworkResult

class PaymentService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    suspend fun doPayment(url:String,
                          paymentRequestModel: PaymentRequestModel
    ): NetworkResult<PaymentResponseModel> {
        // Must be called from a coroutine because this method is suspend.
        return paymentFormRepo.doPayment(url, paymentRequestModel)
    }
}

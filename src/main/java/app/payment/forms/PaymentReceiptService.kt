/*
 * Fetches a payment receipt by delegating to the repository that the constructor receives by
 * injection, so the class holds no state of its own.
 */
package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.request.PaymentReceiptRequestModel
import net.lordenix.payments.data.remote.response.PaymentReceiptResponseModel
import network.NetworkResult

class PaymentReceiptService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    suspend fun fetchPaymentReceipt(url:String,
                                    paymentReceiptRequestModel: PaymentReceiptRequestModel
    ): NetworkResult<PaymentReceiptResponseModel> {
        // Success and failure alike come back as the repository's NetworkResult, not unwrapped or
        // inspected here.
        return paymentFormRepo.fetchPaymentReceipt(url,paymentReceiptRequestModel)
    }
}

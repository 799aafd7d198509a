package app.payment.forms

import javax.inject.Inject
import app.request.ResendCardOtpRequest
import repository.PaymentRepository as PaymentFormRepository
import app.response.ResendCardOtpResponse as PaymentFormResponse
import network.NetworkResult

class PaymentFormDataService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    /**
     * Forwards to the repository's sendRequest; the PaymentFormResponse type comes from that
     * method, not from this wrapper.
     */
    suspend fun fetchPaymentForm(pgUserToken:String,
                                 resendCardOtpRequest: ResendCardOtpRequest
    ): NetworkResult<PaymentFormResponse> {
        return paymentFormRepo.sendRequest(pgUserToken, resendCardOtpRequest)
    }
}

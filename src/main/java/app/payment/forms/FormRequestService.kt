package app.payment.forms

import javax.inject.Inject
import app.request.VerifyCardOtpRequest
import repository.PaymentRepository as PaymentFormRepository
import app.response.VerifyCardOtpResponse
import network.NetworkResult

class FormRequestService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    /**
     * Sends the OTP verification request via submitRequest; the token and request reach the
     * repository unchanged.
     */
    suspend fun submitFormRequest(pgUserToken:String,
                                  verifyCardOtpRequest: VerifyCardOtpRequest
    ): NetworkResult<VerifyCardOtpResponse> {
        return paymentFormRepo.submitRequest(pgUserToken,verifyCardOtpRequest)
    }
}

/*
 * An injectable suspending wrapper: resendCardOtp hands the URL and request to the repository's
 * resendCardOtp and returns its NetworkResult as is, so it must be called from a coroutine.
 */
package app.payment.forms

import javax.inject.Inject
import app.request.ResendCardOtpRequest
import repository.PaymentRepository as PaymentFormRepository
import app.response.ResendCardOtpResponse
import network.NetworkResult

class ResendCardOtpService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    /**
     * The ResendCardOtpResponse type comes from the repository's method, not from this wrapper.
     */
    suspend fun resendCardOtp(url:String,
                              resendCardOtpRequest: ResendCardOtpRequest
    ): NetworkResult<ResendCardOtpResponse> {
        return paymentFormRepo.resendCardOtp(url, resendCardOtpRequest)
    }
}

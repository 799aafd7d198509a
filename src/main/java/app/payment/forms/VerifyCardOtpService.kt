/*
 * An injectable suspending wrapper around the repository's verifyCardOtp that returns its
 * NetworkResult without handling success or failure itself; callers must run it in a coroutine.
 */
package app.payment.forms

import javax.inject.Inject
import app.request.VerifyCardOtpRequest
import repository.PaymentRepository as PaymentFormRepository
import app.response.VerifyCardOtpResponse
import network.NetworkResult

class VerifyCardOtpService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    /**
     * The URL and request reach the repository unchanged.
     */
    suspend fun verifyCardOtp(url:String,
                              verifyCardOtpRequest: VerifyCardOtpRequest
    ): NetworkResult<VerifyCardOtpResponse> {
        return paymentFormRepo.verifyCardOtp(url,verifyCardOtpRequest)
    }
}

/*
 * Cancels a custom OTP by forwarding the URL and request to the injected payment repository,
 * returning its NetworkResult untouched.
 */
package app.payment.forms

import javax.inject.Inject
import app.request.CancelCustomOtpRequest
import repository.PaymentRepository as PaymentFormRepository
import network.NetworkResult

class CancelCustomOtpService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    suspend fun cancelCustomOtp(
        url:String,
        cancelCustomOtpRequest: CancelCustomOtpRequest
    ): NetworkResult<Any> {
        // The result is typed Any, so callers get no response model to read.
        return paymentFormRepo.cancelCustomOtp(url,cancelCustomOtpRequest)
    }
}

package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.response.ValidateUpiResponseModel
import network.NetworkResult

/**
 * Passes the URL straight to the repository and returns its NetworkResult unchanged.
 */
class ValidateUpiService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    suspend fun validateUpi(url: String): NetworkResult<ValidateUpiResponseModel>{
        return paymentFormRepo.validateUpi(url)
    }
}

/*
 * Queries a transaction's status by URL through the injected repository and passes its
 * NetworkResult straight back to the caller.
 */
package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.response.TransactionStatusResponseModel
import network.NetworkResult

class TransactionStatusService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    suspend fun fetchTransactionStatus(url: String): NetworkResult<TransactionStatusResponseModel>{
        // Nothing is kept between calls, so each call goes to the repository again.
        return paymentFormRepo.fetchTransactionStatus(url)
    }
}

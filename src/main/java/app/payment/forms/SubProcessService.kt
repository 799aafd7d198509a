/*
 * Fetches the list of sub-processes for a URL via the injected repository, which alone shapes the
 * result.
 */
package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.response.SubProcessResponseModel
import network.NetworkResult

class SubProcessService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    suspend fun fetchSubProcesses(url: String): NetworkResult<List<SubProcessResponseModel>> {
        // The URL is the only argument passed on.
        return paymentFormRepo.fetchSubProcesses(url)
    }
}

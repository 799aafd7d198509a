package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.request.CustomerADRequestModel
import net.lordenix.payments.data.remote.response.CustomerADResponseModel
import network.NetworkResult

class CustomerAdService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    /**
     * URL and request model are not checked here; the repository result, success or failure, is
     * returned as-is.
     */
    suspend fun fetchCustomerAd(url:String,
                                customerADRequestModel: CustomerADRequestModel
    ): NetworkResult<CustomerADResponseModel> {
        return paymentFormRepo.fetchCustomerAd(url, customerADRequestModel)
    }
}

package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.request.UpdateUpiStatusRequestModel
import net.lordenix.payments.data.remote.response.UpdateUpiStatusResponseModel
import network.NetworkResult

class UpdateUpiStatusService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    /**
     * Forwards the status update with the URL; the NetworkResult is returned without inspection,
     * so failures reach the caller.
     */
    suspend fun updateUpiStatus(url:String,
                                updateUpiStatusRequestModel: UpdateUpiStatusRequestModel
    ): NetworkResult<UpdateUpiStatusResponseModel> {
        return paymentFormRepo.updateUpiStatus(url, updateUpiStatusRequestModel)
    }
}

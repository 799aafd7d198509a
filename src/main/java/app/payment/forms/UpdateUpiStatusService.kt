package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.request.UpdateUpiStatusRequestModel
import net.lordenix.payments.data.remote.response.UpdateUpiStatusResponseModel
import network.NetworkResult

class UpdateUpiStatusService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    /**
     * Forwards the status update with the token; the NetworkResult is returned without inspection,
     * so failures reach the caller.
     */
    suspend fun updateUpiStatus(pgUserToken:String,
                                updateUpiStatusRequestModel: UpdateUpiStatusRequestModel
    ): NetworkResult<UpdateUpiStatusResponseModel> {
        return paymentFormRepo.updateUpiStatus(pgUserToken, updateUpiStatusRequestModel)
    }
}

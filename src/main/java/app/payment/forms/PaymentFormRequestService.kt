package app.payment.forms

import javax.inject.Inject
import app.request.CardLookupRequestModel as CardNumberRequest
import repository.PaymentRepository as PaymentFormRepository
import app.response.CardLookupResponseModel
import network.NetworkResult

class PaymentFormRequestService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    /**
     * Sends the card number request through fetchRemoteDetails and returns its card lookup result
     * unchanged.
     */
    suspend fun requestPaymentForm(pgUserToken:String,
                                   cardNumberRequest: CardNumberRequest
    ): NetworkResult<CardLookupResponseModel> {
        return paymentFormRepo.fetchRemoteDetails(pgUserToken, cardNumberRequest)
    }
}

package app.payment.forms

import javax.inject.Inject
import app.request.CardLookupRequestModel
import repository.PaymentRepository as PaymentFormRepository
import app.response.CardLookupResponseModel
import network.NetworkResult

class CardLookupService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    /**
     * Sends the card number request through createSession and returns its card lookup result
     * unchanged.
     */
    suspend fun lookupCard(url:String,
                           cardNumberRequest: CardLookupRequestModel
    ): NetworkResult<CardLookupResponseModel> {
        return paymentFormRepo.createSession(url, cardNumberRequest)
    }
}

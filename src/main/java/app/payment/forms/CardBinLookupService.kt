/*
 * Looks up a card BIN through the injected repository; the service adds no checks, caching or
 * mapping of its own.
 */
package app.payment.forms

import javax.inject.Inject
import repository.PaymentRepository as PaymentFormRepository
import net.lordenix.payments.data.remote.response.CardBinLookupResponseModel
import network.NetworkResult

class CardBinLookupService @Inject constructor(private val paymentFormRepo: PaymentFormRepository){
    suspend fun lookupCardBin(url:String,
                              cardBin:String
    ): NetworkResult<CardBinLookupResponseModel> {
        // The BIN string is forwarded exactly as given, and the call suspends until the repository
        // returns.
        return paymentFormRepo.lookupCardBin(url, cardBin)
    }
}

/*
 * Request body for a payment receipt, naming a request type, a token and a transaction id; all
 * three are required.
 */
package net.lordenix.payments.data.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentReceiptRequestModel(
    @SerializedName("requestType")
    val requestType: Int,
    @SerializedName("token")
    val token: String,
    @SerializedName("transactionId")
    val transactionId: String
)

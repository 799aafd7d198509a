/*
 * Request body pairing a merchant id with a payment id, both required non-null strings.
 */
package net.lordenix.payments.data.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateUpiStatusRequestModel(
    @SerializedName("merchantId")
    val merchantId: String,
    @SerializedName("paymentId")
    val paymentId: String
)

package net.lordenix.payments.data.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Sent only as a JSON string inside PaymentRequestModel; Gson leaves the null fields out.
 */
@Keep
data class TenderInfo(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("upiId")
    val upiId: String? = null,
    @SerializedName("cvv")
    val cvv: String? = null,
    @SerializedName("accountToken")
    val accountToken: String? = null,
    @SerializedName("isTokenizationRequired")
    val isTokenizationRequired: Boolean? = null,
    @SerializedName("cardNumber")
    val cardNumber: String? = null,
    @SerializedName("expiryDate")
    val expiryDate: String? = null,
    @SerializedName("cardHolderName")
    val cardHolderName: String? = null,
    @SerializedName("bankCode")
    val bankCode: String? = null,
    @SerializedName("walletCode")
    val walletCode: String? = null
)

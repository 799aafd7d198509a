/*
 * Models the getCustomerAccountDetail response body, a list of the customer's stored payment
 * accounts. Gson matches JSON keys to fields by the @SerializedName strings, so a Kotlin property
 * can be renamed freely but changing an annotation string breaks parsing. The list itself is
 * nullable, so callers must handle an absent list as well as an empty one.
 */
package net.lordenix.payments.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerADResponseModel(
    @SerializedName("customerAccounts")
    val customerAccounts: List<CustomerAccount>?
) {
    /**
     * An account is either a saved UPI id (isUPIId) or a saved card. channelType is a ChannelType
     * value.
     */
    @Keep
    data class CustomerAccount(
        @SerializedName("id")
        val id: String?,
        @SerializedName("customerId")
        val customerId: String?,
        @SerializedName("isActive")
        val isActive: Boolean,
        @SerializedName("isUPIId")
        val isUPIId: Boolean,
        @SerializedName("upiId")
        val upiId: String?,
        @SerializedName("cardType")
        val cardType: String,
        @SerializedName("channelType")
        val channelType: Int,
        @SerializedName("cardCategory")
        val cardCategory: String?,
        @SerializedName("accountToken")
        val accountToken: String?,
        @SerializedName("maskAccount")
        val maskAccount: String?,
        @SerializedName("accountHolderName")
        val accountHolderName: String?,
        @SerializedName("bankName")
        val bankName: String?
    )
}

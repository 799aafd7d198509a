/*
 * Request body that starts a payment, serialized by Gson under the SerializedName keys.
 * encryptedTenderInfo and customFields are var, so they can change after construction. Because
 * this is a data class, equals and hashCode change with them. The trailing nullable fields default
 * to null, so Kotlin callers can leave them out.
 */
package net.lordenix.payments.data.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable because it travels as a navigation argument. encryptedTenderInfo holds the tender
 * JSON until the waiting screen replaces it with its encrypted form.
 */
@Keep
data class PaymentRequestModel(
    @SerializedName("merchantId")
    val merchantId: String,
    @SerializedName("userType")
    val userType: Int,
    @SerializedName("operationType")
    val operationType: Int,
    @SerializedName("origin")
    val origin: Int,
    @SerializedName("processId")
    val processId: Int,
    @SerializedName("sourceType")
    val sourceType: Int,
    @SerializedName("metaDataDetailInfo")
    val metaDataDetailInfo: BillingContact,
    @SerializedName("encryptedTenderInfo")
    var encryptedTenderInfo: String,
    @SerializedName("transactionId")
    val transactionId: String,
    @SerializedName("userAuthorization")
    val userAuthorization: String,
    @SerializedName("refNumber")
    val refNumber: String?,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("channelType")
    val channelType: Int? = null,
    @SerializedName("customerId")
    val customerId: String? = null,
    @SerializedName("customerAccountId")
    val customerAccountId: String? = null,
    @SerializedName("customFields")
    var customFields: Map<String, String>? = null
) : Serializable {
    /**
     * Must be Serializable too, because Java serialization of the outer request writes this object
     * and would throw NotSerializableException otherwise.
     */
    @Keep
    data class BillingContact(
        @SerializedName("billingName")
        val billingName: BillingName,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("countryCode")
        val countryCode: String
    ) : Serializable {
        /**
         * Every name part is nullable, so a contact can carry any subset of title, first, middle
         * and last name.
         */
        @Keep
        data class BillingName(
            @SerializedName("title")
            val title: String?,
            @SerializedName("firstName")
            val firstName: String?,
            @SerializedName("middleName")
            val middleName: String?,
            @SerializedName("lastName")
            val lastName: String?
        ) : Serializable
    }
}

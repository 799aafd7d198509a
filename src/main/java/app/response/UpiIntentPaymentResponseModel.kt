/*
 * Reply to a UPI intent payment request, decoded by Gson: order and payment ids, amount, currency,
 * an intent URL and an error flag with a message.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class UpiIntentPaymentResponseModel(
    @SerializedName("qrCode") val qrCode: Any,
    @SerializedName("orderId") val orderId: String,
    @SerializedName("isError") val isError: Boolean,
    @SerializedName("paymentId") val paymentId: String,
    @SerializedName("responseMessage") val responseMessage: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("intentUrl") val intentUrl: String,
    @SerializedName("orderAmount") val orderAmount: Int
)

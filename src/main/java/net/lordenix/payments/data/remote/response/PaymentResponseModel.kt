/*
 * Holds the outcome of one payment transaction as read from a JSON response: order details, status
 * and error flags, the processor's response code and message, transaction identifiers, payment
 * mode, time and a redirect flag. Every property is a val, so an instance cannot change after it
 * is built.
 */
package net.lordenix.payments.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentResponseModel(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("orderAmount")
    val orderAmount: Double,
    @SerializedName("transactionStatus")
    val transactionStatus: Int,
    @SerializedName("isError")
    val isError: Boolean,
    @SerializedName("responseCode")
    val responseCode: String,
    @SerializedName("responseMessage")
    val responseMessage: String,
    @SerializedName("paymentId")
    val paymentId: String,
    @SerializedName("approvalCode")
    val approvalCode: String,
    @SerializedName("paymentMode")
    val paymentMode: String,
    @SerializedName("transactionTime")
    val transactionTime: String,
    @SerializedName("isRedirect")
    val isRedirect: Boolean,
    @SerializedName("processorResponseType")
    val processorResponseType: Int
)

/*
 * Gson request body naming the merchant, payment and OTP, serialized as merchant_id, payment_id
 * and otp_id.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class ResendCardOtpRequest(
    @SerializedName("merchant_id")
    val merchantId: String,
    @SerializedName("payment_id")
    val paymentId: String,
    @SerializedName("otp_id")
    val otpId : String
)

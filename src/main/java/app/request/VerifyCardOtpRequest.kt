/*
 * Gson request body that carries the otp value and its otp_id, plus merchant_id and payment_id.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class VerifyCardOtpRequest(
    @SerializedName("merchant_id")
    val merchantId: String,
    @SerializedName("payment_id")
    val paymentId: String,
    @SerializedName("otp")
    val otp: String,
    @SerializedName("otp_id")
    val otpId : String
)

/*
 * Gson request body naming the payment and OTP to cancel, with snake_case keys.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class CancelCustomOtpRequest(
    @SerializedName("payment_id")
    val paymentId: String,
    @SerializedName("otp_id")
    val otpId : String
)

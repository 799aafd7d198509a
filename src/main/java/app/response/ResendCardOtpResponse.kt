/*
 * Reply to a card OTP resend, decoded by Gson, with the payment id, a response code, an error flag
 * and error detail.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class ResendCardOtpResponse(
    @SerializedName("paymentId") val paymentId: String,
    @SerializedName("responsecode") val responsecode: Int,
    @SerializedName("isError") val isError: Boolean,
    @SerializedName("errorMessage") val errorMessage: Any
)

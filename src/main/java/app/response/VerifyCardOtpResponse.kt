/*
 * Result of verifying a card OTP; Gson maps the JSON key redirect_url onto redirectUrl.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class VerifyCardOtpResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("redirect_url") val redirectUrl: String
)

/*
 * Holds the single convenience fee amount that Gson reads from the getConvenienceFee response
 * body.
 */
package net.lordenix.payments.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConvenienceFeeResponseModel(
    @SerializedName("convenienceFee")
    val convenienceFee: Double
)

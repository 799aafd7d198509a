package net.lordenix.payments.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * status is an UpiValidationStatus code.
 */
@Keep
data class ValidateUpiResponseModel(
    @SerializedName("status")
    val status: Int
)

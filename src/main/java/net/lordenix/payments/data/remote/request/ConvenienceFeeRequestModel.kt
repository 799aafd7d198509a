package net.lordenix.payments.data.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * brand, channelType and category are sent for saved cards only.
 */
@Keep
data class ConvenienceFeeRequestModel(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("channelType")
    val channelType: Int? = null,
    @SerializedName("category")
    val category: String? = null
)

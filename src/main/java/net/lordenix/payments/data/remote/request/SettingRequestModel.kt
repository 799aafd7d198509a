/*
 * Request body for merchant settings, sending a request type and the merchant id.
 */
package net.lordenix.payments.data.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SettingRequestModel(
    @SerializedName("requestType")
    val requestType: Int,
    @SerializedName("merchantId")
    val merchantId: String
)

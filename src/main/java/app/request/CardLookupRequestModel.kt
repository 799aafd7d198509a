/*
 * Gson request body that sends merchantId and cardNumber under camelCase JSON keys.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class CardLookupRequestModel(
    @SerializedName("merchantId")
    val merchantId:String,
    @SerializedName("cardNumber")
    val cardNumber:String
)

/*
 * Card lookup result decoded by Gson: card kind and brand, issuer details, a validity flag and
 * error text.
 */
package app.response

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any keep whatever Gson builds from the JSON value, such as a String, a Double or a
 * map.
 */
data class CardLookupResponseModel(
    @SerializedName("cardCategory") val cardCategory: String,
    @SerializedName("cardType") val cardType: String,
    @SerializedName("cardBrand") val cardBrand: String,
    @SerializedName("country") val country: Any,
    @SerializedName("countryCode") val countryCode: Any,
    @SerializedName("currencyCode") val currencyCode: Any,
    @SerializedName("errorMessage") val errorMessage: String,
    @SerializedName("isValid") val isValid: Boolean,
    @SerializedName("issuePhone") val issuePhone: Any,
    @SerializedName("issuer") val issuer: Any,
    @SerializedName("issuerWebsite") val issuerWebsite: Any
)

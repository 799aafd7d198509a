/*
 * Models the getSettings response, which describes the merchant, the payment form fields, the
 * currency formats and the process methods the merchant allows. At the top level only
 * countryStaticData is declared nullable, so it must be checked before countryCode is read. Each
 * AllowedProcessMethod pairs an integer method code with whether it redirects and whether it
 * supports tokenization. defaultCurrencyInfo and paymentFormConfiguration are lists, so code that
 * takes one entry must handle an empty array.
 */
package net.lordenix.payments.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SettingResponseModel(
    @SerializedName("merchant")
    val merchant: Merchant,
    @SerializedName("paymentFormConfiguration")
    val paymentFormConfiguration: List<PaymentFormConfiguration>,
    @SerializedName("defaultCurrencyInfo")
    val defaultCurrencyInfo: List<DefaultCurrencyInfo>,
    @SerializedName("countryStaticData")
    val countryStaticData: CountryStaticData?,
    @SerializedName("allowedProcessMethods")
    val allowedProcessMethods: List<AllowedProcessMethod>
) {
    /**
     * key is the merchant's RSA public key that the tender details are encrypted with.
     */
    @Keep
    data class Merchant(
        @SerializedName("merchantId")
        val merchantId: String,
        @SerializedName("token")
        val token: String,
        @SerializedName("key")
        val key: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("logo")
        val logo: String?,
        @SerializedName("address")
        val address: Address
    )

    /**
     * Every address part is nullable, so an address can be partly or entirely blank.
     */
    @Keep
    data class Address(
        @SerializedName("addressLine1")
        val addressLine1: String?,
        @SerializedName("city")
        val city: String?,
        @SerializedName("state")
        val state: String?,
        @SerializedName("postalCode")
        val postalCode: String?
    )

    /**
     * Both field lists are JSON arrays carried as strings.
     */
    @Keep
    data class PaymentFormConfiguration(
        @SerializedName("primaryFields")
        val primaryFields: String,
        @SerializedName("additionFields")
        val additionFields: String
    )

    /**
     * currencyCulture is "lang-COUNTRY"; nodeCurrencyFormat is the code sent as the currency.
     */
    @Keep
    data class DefaultCurrencyInfo(
        @SerializedName("currencyPrecisionInDigits")
        val currencyPrecisionInDigits: Int,
        @SerializedName("currencyCulture")
        val currencyCulture: String,
        @SerializedName("symbol")
        val symbol: String,
        @SerializedName("nodeCurrencyFormat")
        val nodeCurrencyFormat: String
    )

    /**
     * Reached only through the nullable countryStaticData.
     */
    @Keep
    data class CountryStaticData(
        @SerializedName("countryCode")
        val countryCode: String
    )

    /**
     * processMethod is a plain Int matched by number, so a code that no enum names still parses.
     */
    @Keep
    data class AllowedProcessMethod(
        @SerializedName("processMethod")
        val processMethod: Int,
        @SerializedName("isRedirect")
        val isRedirect: Boolean,
        @SerializedName("tokenizationSupport")
        val tokenizationSupport: Boolean
    )
}

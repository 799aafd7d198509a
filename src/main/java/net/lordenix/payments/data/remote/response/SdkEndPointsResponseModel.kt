/*
 * Models the getSdkEndPoints response, which supplies the URLs that the other PaymentApi calls
 * pass as @Url and the supported version range. Urls holds four non-null endpoints and several
 * nullable ones. The nullable templates, base URLs and success and failure URL lists must be
 * checked before use. SdkVersion keeps every bound as a string, so comparing versions needs
 * parsing first.
 */
package net.lordenix.payments.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SdkEndPointsResponseModel(
    @SerializedName("urls")
    val urls: Urls,
    @SerializedName("sdkVersion")
    val sdkVersion: SdkVersion
) {
    /**
     * convenienceFee, subProcessMethods, validateUPI and transactionStatus are String.format
     * templates with the merchant id first.
     */
    @Keep
    data class Urls(
        @SerializedName("settings")
        val settings: String,
        @SerializedName("payment")
        val payment: String,
        @SerializedName("paymentReceipt")
        val paymentReceipt: String,
        @SerializedName("updateStatus")
        val updateStatus: String,
        @SerializedName("convenienceFee")
        val convenienceFee: String?,
        @SerializedName("subProcessMethods")
        val subProcessMethods: String?,
        @SerializedName("validateUPI")
        val validateUPI: String?,
        @SerializedName("transactionStatus")
        val transactionStatus: String?,
        @SerializedName("baseUrl")
        val baseUrl: String?,
        @SerializedName("s3BucketUrl")
        val s3BucketUrl: String?,
        @SerializedName("successUrl")
        val successUrl: List<String>?,
        @SerializedName("failureUrl")
        val failureUrl: List<String>?
    )

    /**
     * minOSVersion is an API level as text.
     */
    @Keep
    data class SdkVersion(
        @SerializedName("minOSVersion")
        val minOSVersion: String,
        @SerializedName("minVersion")
        val minVersion: String,
        @SerializedName("maxVersion")
        val maxVersion: String
    )
}

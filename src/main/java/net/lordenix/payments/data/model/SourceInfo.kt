/*
 * Describes the SDK build, device maker, OS name and locale. Gson writes each field under its
 * SerializedName key, and @Keep stops shrinking from removing or renaming the class.
 */
package net.lordenix.payments.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SourceInfo(
    @SerializedName("sourceType")
    val sourceType: String,
    @SerializedName("sdkVersionCode")
    val sdkVersionCode: String,
    @SerializedName("deviceManufacturer")
    val deviceManufacturer: String,
    @SerializedName("deviceOSName")
    val deviceOSName: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("sdkVersionName")
    val sdkVersionName: String
)

package net.lordenix.payments.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of a form-configuration field list. fieldValues is a comma-separated list of choices
 * and fieldType a CustomerProfileFieldType code.
 */
@Keep
data class CustomerProfileFieldModel(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("config")
    val config: Config
) {
    @Keep
    data class Config(
        @SerializedName("displayName")
        val displayName: String,
        @SerializedName("fieldId")
        val fieldId: String?,
        @SerializedName("fieldValues")
        val fieldValues: String?,
        @SerializedName("fieldType")
        val fieldType: Int,
        @SerializedName("isRequired")
        val isRequired: Boolean?
    )
}

/*
 * Request body carrying a customer's email and phone, both required non-null strings.
 */
package net.lordenix.payments.data.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerADRequestModel(
    @SerializedName("email")
    val email: String,
    @SerializedName("phone")
    val phone: String
)

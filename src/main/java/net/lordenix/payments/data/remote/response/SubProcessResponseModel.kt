/*
 * Models one entry of the JSON array from getSubProcessMethods: a process method code and the
 * sub-methods listed under it.
 */
package net.lordenix.payments.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubProcessResponseModel(
    @SerializedName("processMethod")
    val processMethod: Int,
    @SerializedName("subProcessMethod")
    val subProcessMethod: List<SubProcessMethod>
) {
    /**
     * One sub-method, keyed by id, with subProcessMethodName beside it.
     */
    @Keep
    data class SubProcessMethod(
        @SerializedName("id")
        val id: String,
        @SerializedName("subProcessMethodName")
        val subProcessMethodName: String
    )
}

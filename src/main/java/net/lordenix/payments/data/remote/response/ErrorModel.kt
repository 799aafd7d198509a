/*
 * Turns a JSON error payload, mapped by Gson, into one string to show the user. getDisplayMessage
 * uses the first source that has content: the list of field errors, then the top-level message,
 * then a generic string resource. The status code is added to the fallback texts.
 */
package net.lordenix.payments.data.remote.response

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import util.PaymentUtils
import net.lordenix.payments.R

@Keep
data class ErrorModel(
    var statusCode: Int,
    @SerializedName("message")
    val message: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("errors")
    val errors: List<Error>?
) {
    @Keep
    data class Error(
        @SerializedName("field")
        val errorField: String?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("description")
        val description: String?
    )

    fun getDisplayMessage(context: Context): String {
        /**
         * isNullOrEmpty smart-casts errors to a non-null list, so the branch below can iterate it.
         * For example, with status 400 and errors of [field=null, field="amount"], the result is
         * "1. <generic text> (400).\n2. <translation of amount, or amount itself>.\n".
         */
        return if (!errors.isNullOrEmpty()) {
            // Numbered list of field errors; entries without a field fall back to the generic message
            errors.withIndex().joinToString(separator = "") { (index, error) ->
                val field = error.errorField

                when {
                    field.isNullOrBlank() -> {
                        "${index + 1}. ${context.getString(R.string.str_ap_error_with_the_application)} ($statusCode).\n"
                    }
                    else -> {
                        // The field key is passed through PaymentUtils.getErrorMessage. A null or
                        // blank result falls back to the raw field name.
                        val translated = PaymentUtils.getErrorMessage(field)
                        when {
                            translated.isNullOrBlank() -> {
                                "${index + 1}. $field.\n"
                            }
                            else -> {
                                "${index + 1}. $translated.\n"
                            }
                        }
                    }
                }
            }
        } else if (!message.isNullOrBlank()) {
            // When there is no translation for the message, the raw message is shown with the
            // status code, such as "Timeout (504)".
            PaymentUtils.getErrorMessage(message) ?: "$message ($statusCode)"
        } else {
            "${context.getString(R.string.str_ap_error_with_the_application)} ($statusCode)"
        }
    }
}

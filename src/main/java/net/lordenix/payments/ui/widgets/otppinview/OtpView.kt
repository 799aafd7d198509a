/*
 * An EditText that accepts only digits. Its completion listener fires when the text length reaches
 * the count set by setItemCount. Until setItemCount is called the count is zero and the listener
 * never fires.
 */
package net.lordenix.payments.ui.widgets.otppinview

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An OTP field: digits only, at most itemCount of them, and the listener hears when all are in.
 */
class OtpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    fun interface OnOtpCompletionListener {
        fun onOtpCompleted(otp: String)
    }

    private val digitsOnly = InputFilter { source, start, end, _, _, _ ->
        val digits = source.subSequence(start, end).filter { it in '0'..'9' }
        // Returning null keeps the input unchanged; otherwise the digits alone replace it, so
        // pasting "12a3" inserts "123".
        if (digits.length == end - start) null else digits
    }
    private var count = 0
    private var listener: OnOtpCompletionListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(digitsOnly)
    }

    fun setItemCount(itemCount: Int) {
        count = itemCount
        // This replaces the whole filter array, so digitsOnly must be listed again or letters
        // would get through.
        filters = arrayOf(digitsOnly, InputFilter.LengthFilter(itemCount))
    }

    fun setOtpCompletionListener(listener: OnOtpCompletionListener?) {
        this.listener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Fires on every change that leaves exactly count characters, so replacing one digit in a
        // full field calls the listener again.
        if (count > 0 && text?.length == count) listener?.onOtpCompleted(text.toString())
    }
}

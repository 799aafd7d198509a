/*
 * Shows one digit of the clock by writing the same text into the four text views of the digit
 * layout.
 */
package net.lordenix.payments.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.CountdownClockDigitBinding

/**
 * One digit of CountDownClock on view_countdown_clock_digit.
 */
class CountDownDigit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = CountdownClockDigitBinding.inflate(LayoutInflater.from(context), this, true)

    fun setNewText(text: String) {
        with(binding) {
            // All four views are set together because each one shows part of the same digit.
            // Leaving one of them unchanged would draw a split digit.
            listOf(frontUpperText, frontLowerText, backUpperText, backLowerText).forEach { it.text = text }
        }
    }
}

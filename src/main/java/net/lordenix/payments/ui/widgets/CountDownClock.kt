/*
 * Runs a countdown and draws it on four CountDownDigit views. start cancels any running timer,
 * draws the full time at once, then on each tick redraws the remaining time and notifies the
 * listener. On finish it draws zero and notifies the listener once more.
 */
package net.lordenix.payments.ui.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.SimpleClockBinding

/**
 * Shows the time left as MM:SS on view_simple_clock, ticking once a second.
 */
class CountDownClock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface CountdownListener {
        fun onTick()
        fun onFinish()
    }

    private val binding = SimpleClockBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: CountdownListener? = null
    private var timer: CountDownTimer? = null

    fun setCountdownListener(listener: CountdownListener?) {
        this.listener = listener
    }

    fun start(millis: Long) {
        // Cancelling first lets start be called again without two timers both redrawing the
        // digits.
        timer?.cancel()
        show(millis)
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                show(millisUntilFinished)
                listener?.onTick()
            }

            override fun onFinish() {
                show(0)
                listener?.onFinish()
            }
        }.start()
    }

    /**
     * Cancelling also skips onFinish, so the listener hears nothing further after stop.
     */
    fun stop() {
        timer?.cancel()
    }

    private fun show(millis: Long) {
        // A part-second left counts as a whole one, so 300000 shows 05:00.
        val seconds = (millis + 999) / 1000
        // For example, 65 seconds gives the digits 0, 1, 0, 5, shown as 01:05. Only two minute
        // digits are drawn, so the display range is 00:00 to 99:59.
        val digits = listOf(seconds / 600 % 10, seconds / 60 % 10, seconds % 60 / 10, seconds % 10)
        with(binding) { listOf(firstDigitMinute, secondDigitMinute, firstDigitSecond, secondDigitSecond) }
            .zip(digits) { digit, value -> digit.setNewText(value.toString()) }
    }
}

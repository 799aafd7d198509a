package net.lordenix.payments.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One full-height digit. view_countdown_clock_digit puts it in half-height frames aligned top or
 * bottom, so each frame shows one half of the same digit.
 */
class AlignedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)

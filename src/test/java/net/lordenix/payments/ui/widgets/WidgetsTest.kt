/*
 * Runs each widget on a bare AppCompatActivity under Robolectric. The clock test drives time by
 * stepping the main looper's virtual clock, and reads the display through the text the digit views
 * show. The other tests act on the widgets directly and check what listeners received and what is
 * visible.
 */
package net.lordenix.payments.ui.widgets

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import dialogs.AlertDialogBuilder
import java.time.Duration
import net.lordenix.payments.R
import net.lordenix.payments.ui.widgets.otppinview.OtpView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The rules the screens rest on: the clock, the OTP field, the pay button and the dialog buttons.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // The theme is set on the activity before setup() runs its lifecycle, because Android
        // needs the theme before any view is inflated.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_LordenixPayments)
        activity = controller.setup().get()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Joins the front upper text of the four digit views, minutes first, so 65 seconds reads
     * "0105".
     */
    private fun CountDownClock.shown() =
        listOf(R.id.firstDigitMinute, R.id.secondDigitMinute, R.id.firstDigitSecond, R.id.secondDigitSecond)
            .joinToString("") { findViewById<View>(it).text(R.id.frontUpperText) }

    @Test
    fun clockCountsDownAndCallsOnFinish() {
        val clock = CountDownClock(activity)
        var ticks = 0
        var finished = 0
        clock.setCountdownListener(object : CountDownClock.CountdownListener {
            override fun onTick() { ticks++ }
            override fun onFinish() { finished++ }
        })
        clock.start(65_000)
        // idle() runs the pending main-looper tasks without moving the clock, so the display still
        // shows the starting 1:05.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0105", clock.shown())
        // 65 s minus 6 s leaves 59 s, shown as "0059".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals("0059", clock.shown())
        assertEquals(0, finished)
        // A further 60 s passes zero, since only 59 s were left, and onFinish must have run
        // exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("0000", clock.shown())
        assertEquals(1, finished)
        // Only a lower bound on ticks is checked, not an exact count.
        assertTrue(ticks >= 60)
    }

    @Test
    fun otpViewTakesDigitsOnlyAndReportsCompletionAtItemCount() {
        val otp = OtpView(activity)
        val completed = mutableListOf<String>()
        otp.setItemCount(6)
        otp.setOtpCompletionListener { completed += it }
        // Only the digits of "12a3-4" are kept: four of the six items, so completion is not
        // reported.
        otp.setText("12a3-4")
        assertEquals("1234", otp.text.toString())
        assertTrue(completed.isEmpty())
        // Four more digits arrive but the text stops at six, and completion is reported once with
        // the full code.
        otp.append("5678")
        assertEquals("123456", otp.text.toString())
        assertEquals(listOf("123456"), completed)
    }

    @Test
    fun buttonIgnoresClicksWhileLoading() {
        val button = LordeNixButton(activity)
        var clicks = 0
        button.setOnClickListener { clicks++ }
        button.text = "Pay"
        // While loading, a click does not reach the listener and the label is hidden; INVISIBLE
        // keeps its space.
        button.isLoading = true
        button.performClick()
        assertEquals(0, clicks)
        assertEquals(View.INVISIBLE, button.findViewById<View>(R.id.tvButtonText).visibility)
        button.isLoading = false
        button.performClick()
        assertEquals(1, clicks)
        assertEquals("Pay", button.text(R.id.tvButtonText))
    }

    @Test
    fun dialogButtonRunsItsActionAndLeavesDismissingToIt() {
        val ran = mutableListOf<String>()
        AlertDialogBuilder(activity)
            .setTitle("Title")
            .setMessage("Message")
            .setPositiveButton(positiveButtonCaption = "Yes") { ran += "yes"; it.dismiss() }
            .setNegativeButton("No") { ran += "no" }
            .show()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Message", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
        // "No" sits on tvNeutral; its action does not dismiss, so the dialog must stay showing.
        dialog.findViewById<View>(R.id.tvNeutral).performClick()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.buttonHighlighted).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("no", "yes"), ran)
    }
}

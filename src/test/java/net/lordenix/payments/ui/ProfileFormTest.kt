/*
 * Tests the profile form sheet shown before the payment options. Its eight rows each hold one kind
 * of input, and the last row also holds the submit button. Submit keeps the sheet open while any
 * field is flagged. A passing form closes the sheet and shows the home content, and its values
 * later appear in the custom fields of the request handed to the waiting screen. A merchant whose
 * settings carry no profile fields skips the sheet entirely.
 */
package net.lordenix.payments.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import net.lordenix.payments.R
import net.lordenix.payments.domain.service.PaymentRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import sdkstate.SdkState

/**
 * The 2000dp tall screen lets all eight rows be laid out at once, so
 * findViewHolderForAdapterPosition in row finds every position without scrolling.
 */
@Config(qualifiers = "h2000dp")
class ProfileFormTest : SectionTestBase() {

    @Test
    fun `the profile form flags bad fields, then its values go with the payment`() {
        SdkState.initialized = true
        launch()
        val sheet = dialog()!!
        val list = inSheet<RecyclerView>(R.id.recyclerView)
        val inputs = listOf(R.id.textInputLayoutText, R.id.textInputLayoutEmail, R.id.textInputLayoutDate, R.id.textInputLayoutList,
            R.id.checkBox, R.id.textInputLayoutNumeric, R.id.textInputLayoutAmount, R.id.textInputLayoutPercentage)
        inputs.forEachIndexed { position, id -> assertTrue(row<View>(list, position, id).isShown) }
        // Taps submit on the last row, then checks that the given row shows the given error and
        // that the sheet stayed open.
        fun submitFlags(position: Int, id: Int, message: Int) {
            tap(row(list, 7, R.id.buttonSubmit))
            assertEquals(context.getString(message), row<TextInputLayout>(list, position, id).error)
            assertTrue(sheet.isShowing)
        }
        fun enter(position: Int, id: Int, text: String) = row<EditText>(list, position, id).setText(text)

        // One field is fixed per submit, in the order they are flagged: the empty required text,
        // then the email missing its domain, then a percentage of 150, then a lone "." that is no
        // number at all. The percentage 10 finally passes.
        submitFlags(0, R.id.textInputLayoutText, R.string.str_ap_this_field_is_required)
        enter(0, R.id.etText, "Asha Rao")
        enter(1, R.id.etEmail, "asha@")
        tap(row(list, 2, R.id.etDate))
        // Accepts the date picker's preselected date.
        tap((dialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // Picks the list's second item, position 1, straight through its listener; this becomes
        // the slot value checked at the end.
        row<AutoCompleteTextView>(list, 3, R.id.etList).onItemClickListener.onItemClick(null, null, 1, 1)
        tap(row(list, 4, R.id.checkBox))
        enter(5, R.id.etNumeric, "2")
        enter(6, R.id.etAmount, "50")
        enter(7, R.id.etPercentage, "150")
        submitFlags(1, R.id.textInputLayoutEmail, R.string.str_ap_invalid_email)
        enter(1, R.id.etEmail, "asha@example.com")
        submitFlags(7, R.id.textInputLayoutPercentage, R.string.str_ap_invalid_percentage)
        enter(7, R.id.etPercentage, ".")
        submitFlags(7, R.id.textInputLayoutPercentage, R.string.str_ap_invalid_percentage)
        enter(7, R.id.etPercentage, "10")
        tap(row(list, 7, R.id.buttonSubmit))
        assertFalse(sheet.isShowing)
        idleUntil { activity.findViewById<View>(R.id.rootContent).isShown }

        val upi = activity.findViewById<RecyclerView>(R.id.recyclerSavedUpi)
        tap(row(upi, 0, R.id.layoutMainContentContainer)) { row<View>(upi, 0, R.id.buttonPay).isShown }
        tap(row(upi, 0, R.id.buttonPay))
        // The custom fields are set on the request model after the waiting screen opens, so the
        // test lets time pass and waits for them instead of reading them at once.
        val model = waitingArgs().paymentRequestModel!!
        advance(1000)
        idleUntil { model.customFields != null }
        assertEquals("Asha Rao", model.customFields!!["customerName"])
        assertEquals("Afternoon", model.customFields!!["slot"])
        assertEquals("10", model.customFields!!["discount"])
    }

    @Test
    fun `blank optional fields pass`() {
        SdkState.initialized = true
        launch()
        val sheet = dialog()!!
        val list = inSheet<RecyclerView>(R.id.recyclerView)
        row<EditText>(list, 0, R.id.etText).setText("Asha Rao")
        row<EditText>(list, 1, R.id.etEmail).setText("asha@example.com")
        tap(row(list, 7, R.id.buttonSubmit))
        assertFalse(sheet.isShowing)
    }

    @Test
    @Config(qualifiers = "w640dp-h320dp-land")
    fun `rows scrolled away and back show only their own field`() {
        SdkState.initialized = true
        launch()
        val list = inSheet<RecyclerView>(R.id.recyclerView)
        val inputs = listOf(R.id.textInputLayoutText, R.id.textInputLayoutEmail, R.id.textInputLayoutDate, R.id.textInputLayoutList,
            R.id.checkBox, R.id.textInputLayoutNumeric, R.id.textInputLayoutAmount, R.id.textInputLayoutPercentage)
        for (dy in listOf(40, -40, 40)) repeat(15) {
            list.scrollBy(0, dy)
            idleUntil { true }
            for (i in 0 until list.childCount) {
                val row = list.getChildAt(i)
                val shown = inputs.filter { row.findViewById<View>(it).visibility == View.VISIBLE }
                assertEquals(listOf(inputs[list.getChildAdapterPosition(row)]), shown)
                assertEquals(list.getChildAdapterPosition(row) == 7, row.findViewById<View>(R.id.buttonSubmit).visibility == View.VISIBLE)
            }
        }
    }

    @Test
    fun `a merchant without profile fields goes straight to the payment screen`() {
        SdkState.initialized = true
        // This merchant's settings carry no profile fields.
        SdkState.paymentRequest = PaymentRequest("M10002", "sk_quick_mart", "ak_quick_mart", "ORD-2001", 1250.0, "ravi@example.com", "9123456780")
        launch()
        assertNull(dialog())
        assertTrue(activity.findViewById<View>(R.id.rootContent).isShown)
    }
}

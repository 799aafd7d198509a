/*
 * Tests the UPI entries on the home screen: the collect sheet with its verify step and handle
 * chips, the buttons that open installed UPI apps, the grid of other apps, and the saved UPI id
 * list. Each test launches the home screen and taps an entry. Once a payment starts, it reads the
 * waiting screen's arguments and tender through SectionTestBase, along with the choice kept in
 * SdkState. installUpiApp registers an app before launch, and the other-apps test launches a
 * second time after installing so the new app is listed.
 */
package net.lordenix.payments.ui

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import net.lordenix.payments.R
import net.lordenix.payments.domain.enums.ChannelType
import net.lordenix.payments.domain.enums.ProcessMethod
import net.lordenix.payments.ui.widgets.LordeNixButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sdkstate.SdkState

class UpiSectionsTest : SectionTestBase() {

    private fun home(id: Int) = activity.findViewById<View>(id)

    /**
     * Types the id, taps verify, and waits until the verify button is shown again, which is taken
     * as the end of the check.
     */
    private fun verify(upiId: String) {
        type(R.id.textInputUpiId, upiId)
        tap(inSheet(R.id.verifyButton)) { inSheet<View>(R.id.verifyButton).isShown }
    }

    /** An installed app that opens upi: links. */
    private fun installUpiApp(packageName: String) {
        // Registers the package and an activity whose filter takes VIEW intents in the DEFAULT
        // category with the upi scheme. This is the shape an implicit upi: intent resolves
        // against, so the app counts as installed and able to open such links.
        val pm = shadowOf(context.packageManager)
        pm.installPackage(PackageInfo().apply { this.packageName = packageName })
        val activity = ComponentName(packageName, "$packageName.Pay")
        pm.addActivityIfNotPresent(activity)
        pm.addIntentFilterForActivity(activity, IntentFilter("android.intent.action.VIEW").apply {
            addCategory("android.intent.category.DEFAULT")
            addDataScheme("upi")
        })
    }

    @Test
    fun `UPI collect verifies the id, swaps its handle and pays`() {
        launch()
        tap(home(R.id.btnPayWithUpi))
        verify("asha@okicici")
        // The first handle cannot be verified. Tapping the first chip then keeps the name before @
        // and replaces the handle after it.
        assertEquals(context.getString(R.string.str_ap_unable_to_verify_upi_moment2), text(inSheet(R.id.verifyStatusText)))

        val chip = inSheet<RecyclerView>(R.id.chipList).getChildAt(0) as Chip
        tap(chip)
        assertEquals("asha@okhdfcbank", text(inSheet<EditText>(R.id.textInputUpiId)))
        assertTrue(chip.isChecked)
        // Waits both for the verified icon and for the pay button to leave its loading state
        // before reading the pay label.
        tap(inSheet(R.id.verifyButton)) { inSheet<View>(R.id.verifiedIcon).isShown && !inSheet<LordeNixButton>(R.id.payButton).isLoading }
        assertEquals("Pay ₹1,250.50", text(inSheet<View>(R.id.payButton).findViewById(R.id.tvButtonText)))

        tap(inSheet(R.id.payButton))
        val args = waitingArgs()
        assertEquals(ProcessMethod.UPI, args.method)
        assertEquals("asha@okhdfcbank", tender(args)["upiId"].asString)
        // The verified id also ends up as SdkState.token.
        assertEquals("asha@okhdfcbank", SdkState.token)
    }

    @Test
    fun `an invalid UPI id cannot pay`() {
        launch()
        tap(home(R.id.btnPayWithUpi))
        verify("asha@nobank")
        assertEquals(context.getString(R.string.str_ap_enter_valid_upi), text(inSheet(R.id.verifyStatusText)))
        // An unverified id leaves pay inert, so the app stays on the home screen.
        tap(inSheet(R.id.payButton))
        assertTrue(onHome())
    }

    @Test
    fun `the answer for an edited UPI id does not let the new one pay`() {
        launch()
        tap(home(R.id.btnPayWithUpi))
        type(R.id.textInputUpiId, "asha@okaxis")
        val field = inSheet<EditText>(R.id.textInputUpiId)
        // The check for the first id is still running when the field is cleared and loses focus.
        // Its answer must not mark the changed text as verified, so the icon stays hidden and pay
        // keeps the user on home.
        inSheet<View>(R.id.verifyButton).performClick()
        field.setText("")
        field.onFocusChangeListener.onFocusChange(field, false)
        idleUntil { inSheet<View>(R.id.verifyButton).isShown && !inSheet<LordeNixButton>(R.id.payButton).isLoading }
        assertFalse(inSheet<View>(R.id.verifiedIcon).isShown)
        tap(inSheet(R.id.payButton))
        assertTrue(onHome())
    }

    @Test
    fun `an installed UPI app is opened with the gateway's intent URL, a missing one is reported`() {
        // Only one app is registered, so the other app's button must report that it is missing.
        installUpiApp("com.phonepe.app")
        launch()
        tap(home(R.id.btnGooglePay))
        assertEquals("App Not Installed", dialogText(R.id.tvTitle))
        click(R.id.buttonHighlighted)

        tap(home(R.id.btnPhonePe))
        val args = waitingArgs()
        assertEquals(ChannelType.UpiIntent.value, args.paymentRequestModel!!.channelType)
        assertEquals("com.phonepe.app", SdkState.selectedUpiApp!!.packageName)
        // The app is started after a second of clock time, so the test advances and waits for that
        // start.
        advance(1000)
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.phonepe.app", opened.`package`)
        assertEquals("upi", opened.data!!.scheme)
    }

    @Test
    fun `the saved options offer only the UPI apps they can open`() {
        launch()
        assertTrue(home(R.id.layoutUpiIntentPhonePe).isShown)
        assertFalse(home(R.id.layoutCred).isShown)
        assertFalse(home(R.id.layoutBhim).isShown)
    }

    @Test
    fun `other UPI apps are offered in a grid, or a toast says there are none`() {
        launch()
        tap(home(R.id.btnOtherApps))
        // With no UPI app registered, the button only shows a toast.
        assertEquals("No other apps installed", ShadowToast.getTextOfLatestToast())

        installUpiApp("com.example.upi")
        // Launches again after registering so the new app is listed.
        launch()
        tap(home(R.id.btnOtherApps))
        tap(inSheet<RecyclerView>(R.id.recyclerView).getChildAt(0))
        assertEquals(ProcessMethod.UPI, waitingArgs().method)
        assertEquals("com.example.upi", SdkState.selectedUpiApp!!.packageName)
    }

    @Test
    fun `a saved UPI id pays, add new opens the UPI sheet`() {
        launch()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerSavedUpi)
        assertEquals("asha@okaxis", text(row(list, 0, R.id.tvUpiId)))
        // Selecting a saved row expands it to reveal its pay button; row 1 is the add-new row.
        tap(row(list, 0, R.id.layoutMainContentContainer)) { row<View>(list, 0, R.id.buttonPay).isShown }

        tap(row(list, 1, R.id.buttonAddNewUpi))
        assertTrue(inSheet<View>(R.id.textInputUpiId).isShown)
        tap(inSheet(R.id.closeButton))

        tap(row(list, 0, R.id.buttonPay))
        val args = waitingArgs()
        assertEquals(ProcessMethod.UPI, args.method)
        assertEquals("asha@okaxis", tender(args)["upiId"].asString)
    }

    @Test
    fun `the saved UPI list is as tall as its rows, also after a pick`() {
        launch()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerSavedUpi)
        // The list must wrap its two rows exactly, with no spare space, and grow with row 0 when
        // that row shows its pay button.
        fun fits() = assertEquals(row<View>(list, 0).height + row<View>(list, 1).height, list.height)
        fits()
        tap(row(list, 0, R.id.layoutMainContentContainer)) { row<View>(list, 0, R.id.buttonPay).isShown }
        fits()
    }
}

/*
 * Drives the card sheet and the saved-card list through validation to payment. A new card's number
 * is filled from a scan result and a fee is fetched. Invalid expiry and CVV keep the user on home,
 * and valid input hands the waiting screen the card tender, after which the WebView loads a page
 * from the local gateway. A saved card needs its CVV before paying and sends its customer account
 * id.
 */
package net.lordenix.payments.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import net.lordenix.payments.R
import net.lordenix.payments.domain.enums.ChannelType
import net.lordenix.payments.domain.enums.ProcessMethod
import net.lordenix.payments.domain.service.PaymentRequest
import net.lordenix.payments.ui.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import sdkstate.SdkState

class CardSectionsTest : SectionTestBase() {

    private fun error(id: Int) = inSheet<TextInputLayout>(id).error

    @Test
    fun `a new card, its number from a scan, is checked and paid`() {
        // Order id and contact details differ from demoRequest; first and last name are left out.
        SdkState.paymentRequest = PaymentRequest("M10001", "sk_demo_store", "ak_demo_store", "ORD-1002", 1250.5,
            "new@example.com", "9000000000")
        launch()
        tap(activity.findViewById(R.id.btnCard))
        val home = navHost.childFragmentManager.primaryNavigationFragment as HomeFragment
        // The scan comes back as an ocr_result extra on a RESULT_OK result, delivered to the
        // intent the activity just started.
        home.scanLauncher!!.launch(Intent("scan"))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("ocr_result", "4111 1111 1111 1111  VALID THRU 12/30"))
        // Only the card-number part of the scanned text reaches the field.
        assertEquals("4111 1111 1111 1111", text(inSheet<EditText>(R.id.cardNumberInput)))
        // A 4111 number shows the Visa icon.
        assertEquals(R.drawable.ic_lib_card_visa, shadowOf(inSheet<ImageView>(R.id.cardNetworkIcon).drawable).createdFromResId)
        idleUntil { inSheet<View>(R.id.convenienceFeeText).isShown }
        assertEquals("Includes a convenience fee of ₹22.51", text(inSheet(R.id.convenienceFeeText)))

        // 0120 reads as 01/20, already past, and a two-digit CVV is too short, so Pay shows both
        // errors and stays on home.
        type(R.id.expiryInput, "0120")
        type(R.id.cvvInput, "12")
        type(R.id.nameInput, "Asha Rao")
        tap(inSheet(R.id.payButton))
        assertNotNull(error(R.id.expiryLayout))
        assertNotNull(error(R.id.cvvLayout))
        assertTrue(onHome())

        type(R.id.expiryInput, "1230")
        // Typed digits are shown as MM/YY.
        assertEquals("12/30", text(inSheet<EditText>(R.id.expiryInput)))
        type(R.id.cvvInput, "123")
        tap(inSheet(R.id.payButton))
        val args = waitingArgs()
        assertEquals(ProcessMethod.CardNotPresent, args.method)
        // 1250.5 plus the ₹22.51 fee gives 1273.01.
        assertEquals(1273.01, args.grossAmount.toDouble(), 0.001)
        assertEquals(ChannelType.CreditCard.value, args.paymentRequestModel!!.channelType)
        val tender = tender(args)
        // The tender carries the number without spaces.
        assertEquals("4111111111111111", tender["cardNumber"].asString)
        assertEquals("12/30", tender["expiryDate"].asString)
        // After paying, the token holds the card network name.
        assertEquals("VISA", SdkState.token)

        // The gateway decrypts the tender and answers with its card page.
        advance(1000)
        idleUntil { shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl != null }
        // The loaded page must come from the local gateway's base URL.
        assertTrue(shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl.startsWith(gateway.baseUrl()))
    }

    @Test
    fun `a saved card needs its CVV, then pays, and add new opens the card sheet`() {
        launch()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerSavedCard)
        // Tapping a saved card opens its Pay button with no dialog.
        tap(row(list, 0, R.id.layoutMainContentContainer)) { row<View>(list, 0, R.id.buttonPay).isShown }
        assertNull(dialog())
        assertEquals("Includes a convenience fee of ₹22.51", text(row(list, 0, R.id.tvConvenienceFee)))

        tap(row(list, 0, R.id.buttonPay))
        // Pay without a CVV shows the row's CVV error and stays on home.
        assertTrue(row<View>(list, 0, R.id.tvCvvError).isShown)
        assertTrue(onHome())

        // Row 1 is the add-new row, which opens the card sheet.
        tap(row(list, 1, R.id.buttonAddNewCard))
        assertTrue(inSheet<View>(R.id.cardNumberInput).isShown)
        tap(inSheet(R.id.imgClose))

        row<EditText>(list, 0, R.id.textInputCVV).setText("123")
        tap(row(list, 0, R.id.buttonPay))
        val args = waitingArgs()
        assertEquals(ProcessMethod.CardNotPresent, args.method)
        // A saved card sends its customer account id, CA2 here.
        assertEquals("CA2", args.paymentRequestModel!!.customerAccountId)
        assertEquals("123", tender(args)["cvv"].asString)
    }
}

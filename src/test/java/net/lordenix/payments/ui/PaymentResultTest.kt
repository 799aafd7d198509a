/*
 * Checks the screens a finished payment ends on: the success and failure dialogs, the receipts
 * opened from them, and what each one reports to the host through results, resultData and events.
 * Each test starts a UPI or card payment with the base class helpers, lets the payer approve or
 * decline, fetches the status and then reads the shown views. decided and receipt wrap the two
 * steps most tests repeat: a decision followed by a status fetch, and opening the receipt from a
 * dialog.
 */
package net.lordenix.payments.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import java.io.File
import net.lordenix.payments.R
import net.lordenix.payments.domain.enums.ProcessMethod
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PaymentResultTest : WaitingTestBase() {

    /**
     * The payer's decision reaches the screen only through a status fetch, so the poll has to
     * follow the payer call.
     */
    private fun decided(paymentId: String, action: String) {
        payer(paymentId, action)
        poll()
    }

    /**
     * Opens the receipt through the given view and lets 100 ms of scheduled work run so the layout
     * can show. The returned lookup searches only inside that layout, so ids the dialog shares,
     * such as tvTransactionId, resolve to the receipt's own views.
     */
    private fun receipt(layout: Int, click: Int = R.id.tvMoreDetail): (Int) -> TextView {
        click(click)
        advance(100)
        val root = view<View>(layout)
        assertEquals(View.VISIBLE, root.visibility)
        return { root.findViewById(it) }
    }

    @Test
    fun `success dialog, copy, and OK hands the gateway's data to both listeners`() {
        val paymentId = payUpi()
        decided(paymentId, "approve")
        assertEquals("Your payment of ₹1,250.50 to Demo Store was successful.", dialogText(R.id.tvSuccessDesc))
        click(R.id.imgCopy)
        // The copied text starts with the transaction id and then the date, one per line.
        assertTrue(clip().startsWith("Txn ID: $paymentId\nDate: "))
        click(R.id.buttonOk)
        assertEquals(listOf("success $paymentId"), results)
        with(resultData!!) {
            // No fee is added on UPI, so the amount and the capture amount are both 1250.5.
            assertEquals(listOf("ORD-1001", 1, paymentId, 1250.5, 1250.5), listOf(orderId, transactionStatus, transactionId, amount, captureAmount))
        }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a transaction id of up to 14 characters is shown whole`() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody("""{"transactionStatus":1,"transactionId":"TXN-1042","processMethod":3}"""))
        pay(ProcessMethod.UPI, mapOf("amount" to "1250.5", "upiId" to "asha@okaxis")) {
            val endPoints = activity.getSdkEndPoints()!!
            // Points the receipt URL at a local server whose answer carries an 8-character id,
            // which is under the 14-character limit beyond which ids are cut short and end in an
            // ellipsis.
            activity.onSdkEndPointsLoaded(endPoints.copy(urls = endPoints.urls.copy(paymentReceipt = server.url("/receipt").toString())))
        }
        poll()
        assertEquals("TXN-1042", dialogText(R.id.tvTransactionId))
    }

    @Test
    fun `failure dialog shows the reason and OK reports it`() {
        val paymentId = payUpi()
        decided(paymentId, "decline")
        // The shown reason ends with the gateway's reason code in brackets.
        assertEquals("Transaction has been declined. (E0047)", dialogText(R.id.tvFailureReason))
        click(R.id.imgCopy)
        assertTrue(clip().endsWith("Failure Reason: Transaction has been declined. (E0047)"))
        click(R.id.buttonOk)
        assertEquals(listOf("failure Transaction has been declined. (E0047)"), results)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `card success receipt with the fee row, copy, share as an image, Done`() {
        payCard()
        submitPage("otp=" + lastOtp())
        val row = receipt(R.id.layoutSuccessReceipt)
        assertEquals("Demo Store", row(R.id.tvMerchantName).text)
        assertEquals("Card", row(R.id.tvPaymentMethod).text)
        assertEquals("₹1,250.50", row(R.id.tvAmount).text)
        assertEquals("₹22.51", row(R.id.tvConvenienceFee).text)
        // Worked sum: the 1,250.50 amount plus the 22.51 convenience fee gives the 1,273.01
        // capture amount.
        assertEquals("₹1,273.01", row(R.id.tvCaptureAmount).text)
        assertEquals(View.GONE, row(R.id.tvDiscountLabel).visibility)
        assertEquals(View.GONE, row(R.id.tvTax).visibility)
        // Only the first six and last four digits of the card number are kept, with the middle six
        // shown as X.
        assertEquals("411111XXXXXX1111", row(R.id.tvMaskedAccount).text)
        assertEquals("Asha Rao", row(R.id.tvCustomerName).text)
        // The prefix is stripped so the id can be compared with the one Done reports.
        val transactionId = row(R.id.tvTransactionId).text.removePrefix("Txn ID: ").toString()
        activity.findViewById<View>(R.id.imgCopyAuthCode).performClick()
        assertEquals("Auth Code: ${row(R.id.tvAuthCode).text}", clip())

        view<View>(R.id.btnShare).performClick()
        // Running the posted work writes the receipt as a PNG into the cache and then starts a
        // chooser for it.
        advance(0)
        assertTrue(File(context.cacheDir, "images/image.png").length() > 0)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val image = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared image is a content Uri from the app's own file provider authority, not a file
        // path.
        assertEquals("content://${context.packageName}.fp_ap_fileprovider", "${image.scheme}://${image.authority}")

        view<View>(R.id.btnDone).performClick()
        assertEquals(listOf("success $transactionId"), results)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a receipt restored without the merchant settings shows only their dialog`() {
        decided(payUpi(), "approve")
        receipt(R.id.layoutSuccessReceipt)
        // Recreating the activity drops what the receipt needs, so only the merchant settings
        // dialog may show.
        controller.recreate()
        activity = controller.get()
        assertEquals(context.getString(R.string.str_ap_unable_to_get_merchant_settings), dialogText(R.id.tvContent))
        click(R.id.buttonHighlighted)
        assertEquals(listOf("APE0013"), events.map { it.first })
    }

    @Test
    fun `UPI failure receipt with the reason, back reports the failure`() {
        val paymentId = payUpi()
        decided(paymentId, "decline")
        val row = receipt(R.id.layoutFailureReceipt)
        assertEquals("Txn ID: $paymentId", row(R.id.tvTransactionId).text)
        assertEquals("E0047", row(R.id.tvReasonCode).text)
        assertEquals("asha@okaxis", row(R.id.tvPaymentDetail).text)
        // A UPI receipt has no convenience fee, so the fee row is hidden.
        assertEquals(View.GONE, row(R.id.tvConvenienceFeeLabel).visibility)
        // Back on the receipt reports the same failure that OK reports on the failure dialog.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("failure Transaction has been declined. (E0047)"), results)
        assertTrue(activity.isFinishing)
    }
}

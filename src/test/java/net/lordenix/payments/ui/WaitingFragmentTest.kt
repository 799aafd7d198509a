/*
 * Tests the waiting screen that carries a payment from its start to a result. It covers the card
 * issuer page in a web view, the native OTP panel, OTP filling from SMS, UPI collect and intent
 * flows with their status polling, and the cancel and restore paths. Payments are started with the
 * WaitingTestBase helpers against a stub gateway. Outcomes are read from dialogs, the events and
 * results lists, and the stub's request log. The ScriptLog shadow stands in for WebView across the
 * whole class and records each script the page is sent, so tests can check what the screen typed
 * and clicked.
 */
package net.lordenix.payments.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.gson.JsonParser
import net.lordenix.payments.R
import net.lordenix.payments.domain.enums.ChannelType
import net.lordenix.payments.domain.enums.ProcessMethod
import net.lordenix.payments.domain.service.PaymentRequest
import net.lordenix.payments.ui.fragment.WaitingFragment
import net.lordenix.payments.ui.fragment.WaitingFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import sdkstate.SdkState
import upi.UpiApp

@Config(shadows = [WaitingFragmentTest.ScriptLog::class])
class WaitingFragmentTest : WaitingTestBase() {

    /** Keeps every script the web view runs. */
    @Implements(WebView::class)
    class ScriptLog : ShadowWebView() {
        @Implementation
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            // Records the script first, then delegates, so it still runs through the usual shadow.
            scripts += script
            super.evaluateJavascript(script, callback)
        }

        companion object {
            /**
             * Because it lives in a companion object, the list outlives each test and shadow
             * instance, so a test that reads it clears it first.
             */
            val scripts = mutableListOf<String>()
        }
    }

    private val webView get() = view<WebView>(R.id.webView)

    private fun visible(id: Int) = view<View>(id).visibility == View.VISIBLE

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** Merchant M10002 verifies card OTPs in the SDK's own panel. */
    private fun payNativeOtp() {
        // This merchant's OTP is checked in the SDK's own panel rather than on a card page.
        SdkState.paymentRequest = PaymentRequest("M10002", "sk_quick_mart", "ak_quick_mart", "ORD-2001", 1250.0, "ravi@example.com", "9123456780")
        pay(ProcessMethod.CardNotPresent, mapOf("amount" to "1250", "cardNumber" to "4111111111111111", "expiryDate" to "12/30", "cvv" to "123"))
    }

    @Test
    fun `the card page opens in the web view and its success URL fetches the status`() {
        payCard()
        // The card page loads from the gateway's secure OTP path for this payment.
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith(gateway.baseUrl() + "secure/otp/pay_"))
        assertTrue(visible(R.id.layoutWebViewContainer))
        assertTrue(submitPage("otp=" + lastOtp()))
        assertFalse(visible(R.id.layoutWebViewContainer))
        // On a card, the success text names the capture amount: 1,250.50 plus the 22.51 fee gives
        // 1,273.01, not the order amount.
        assertEquals(context.getString(R.string.str_ap_success_payment_desc, "₹1,273.01", "Demo Store"), dialogText(R.id.tvSuccessDesc))
    }

    @Test
    fun `native OTP refuses a wrong code, resends, and pays with the right one`() {
        payNativeOtp()
        assertTrue(visible(R.id.layoutOtp))
        // A whole amount of 1250 is formatted without decimals as ₹1,250, unlike the ₹1,250.50 of
        // the other tests.
        assertEquals(context.getString(R.string.str_format_ap_confirm_pay, "₹1,250"), view<net.lordenix.payments.ui.widgets.LordeNixButton>(R.id.buttonSubmitOtp).text)
        val code = lastOtp("9123456780")
        // Adding one modulo a million and padding to six digits always gives a different six-digit
        // code. For example, 999999 becomes 000000 and 004211 becomes 004212.
        view<TextView>(R.id.otp_view).text = "%06d".format((code.toInt() + 1) % 1_000_000)
        answered { view<View>(R.id.buttonSubmitOtp).performClick() }
        // One wrong code leaves two attempts.
        assertEquals("Incorrect OTP. 2 attempt(s) left.", text(R.id.tvOtpError))

        // The resend link is hidden at first. After 11 seconds of clock, the click asks for a new
        // code, and the link is hidden again.
        assertFalse(visible(R.id.tvResendOtp))
        advance(11_000)
        answered { view<View>(R.id.tvResendOtp).performClick() }
        assertFalse(visible(R.id.tvResendOtp))
        val resent = lastOtp("9123456780")
        view<TextView>(R.id.otp_view).text = resent
        answered { view<View>(R.id.buttonSubmitOtp).performClick() }
        idleUntil { dialog() != null }
        assertEquals(context.getString(R.string.str_ap_success_payment_desc, "₹1,250", "Quick Mart"), dialogText(R.id.tvSuccessDesc))
    }

    @Test
    fun `cancelling the native OTP cancels at the gateway, then APE0017`() {
        payNativeOtp()
        activity.onBackPressedDispatcher.onBackPressed()
        // The Yes tap must reach the gateway's cancel before APE0017 is reported.
        answered { click(R.id.buttonHighlighted) }
        assertEquals(listOf("APE0017"), events.map { it.first })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `the code of the SMS the user lets through is typed into the card page`() {
        ScriptLog.scripts.clear()
        payCard()
        idleUntil { visible(R.id.layoutAutoOtp) }
        // Mimics the SMS retriever broadcast with a success status and a consent intent. The
        // screen must start that consent intent for a result and then read the SMS returned in it.
        activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("consent")), SmsRetriever.SEND_PERMISSION)
        advance(0)
        val consent = shadowOf(activity).nextStartedActivityForResult
        assertEquals("consent", consent.intent.action)
        // The message starts with a 16-digit card number, so the value later filled in shows that
        // the OTP was picked out rather than the card number.
        val sms = "Card 4111111111111111: " + lastSms()
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms))
        advance(5000)
        // The first script fills the code into the page's OTP field, and the last presses the
        // success form's button.
        assertEquals("document.getElementById('cardotp').value =\"${lastOtp()}\";", ScriptLog.scripts.first())
        assertEquals("document.querySelector('#successForm > button').click();", ScriptLog.scripts.last())
        assertFalse(visible(R.id.layoutAutoOtp))
    }

    @Test
    fun `the SMS receiver is exported, to senders holding the send permission`() {
        payCard()
        idleUntil { visible(R.id.layoutAutoOtp) }
        // Takes the most recently registered receiver for the SMS retrieved action.
        val receiver = shadowOf(activity.application).registeredReceivers
            .last { it.intentFilter.hasAction(SmsRetriever.SMS_RETRIEVED_ACTION) }
        assertEquals(SmsRetriever.SEND_PERMISSION, receiver.broadcastPermission)
        // Masking with the flag checks only the exported bit, whatever other flags are set.
        assertEquals(Context.RECEIVER_EXPORTED, receiver.flags and Context.RECEIVER_EXPORTED)
    }

    @Test
    fun `UPI polls every 5 seconds until the payer approves`() {
        val paymentId = payUpi()
        assertTrue(visible(R.id.layoutUpi))
        poll()
        assertNull(dialog())
        payer(paymentId, "approve")
        // After approval, 4.9 seconds of clock shows no dialog; the last 100 ms reaches the
        // 5-second poll and its result.
        advance(4900)
        assertNull(dialog())
        answered { advance(100) }
        // The dialog cuts a long id to its first 14 characters plus "...".
        assertEquals(paymentId.take(14) + "...", dialogText(R.id.tvTransactionId))
    }

    @Test
    fun `five failed status fetches end with APE0016`() {
        payUpi()
        // With the gateway stopped, every status fetch fails. Four failures show nothing, and the
        // fifth ends the payment.
        gateway.stop()
        repeat(4) { poll() }
        assertNull(dialog())
        poll()
        assertEquals(context.getString(R.string.str_ap_transaction_failed), dialogText(R.id.tvTitle))
        click(R.id.buttonHighlighted)
        assertEquals(listOf("APE0016"), events.map { it.first })
    }

    @Test
    fun `after the 5-minute clock the order-id dialog`() {
        payUpi()
        // At five seconds a poll, sixty polls reach 300 seconds while the payer never answers.
        repeat(60) { poll() }
        assertEquals("ORD-1001", dialogText(R.id.orderIdText))
        click(R.id.imgCopy)
        assertEquals("ORD-1001", clip())
        click(R.id.buttonOk)
        assertEquals(listOf("APE0015" to context.getString(R.string.str_ap_payment_status_unknown)), events)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a waiting view made anew sends no second payment`() {
        payUpi()
        val fragments = navHost.childFragmentManager
        val waiting = fragments.primaryNavigationFragment!!
        // Detaching and attaching destroys and rebuilds the fragment's view while the same
        // fragment instance stays.
        fragments.beginTransaction().detach(waiting).commitNow()
        fragments.beginTransaction().attach(waiting).commitNow()
        assertTrue(visible(R.id.layoutUpi))
        advance(1000)
        repeat(4) {
            // The sleeps give real time, not just the scheduler's clock, for a second request from
            // a background thread to reach the stub if one were sent.
            Thread.sleep(500)
            advance(0)
        }
        assertNull(dialog())
        // The stub's request log must hold exactly one payment request.
        assertEquals(1, JsonParser.parseString(stub("payer/requests").inputStream.reader().readText()).asJsonArray.size())
    }

    @Test
    fun `a waiting screen restored without the merchant settings shows only their dialog`() {
        payUpi()
        // Recreating the activity loses the merchant settings, so the UPI panel must not show.
        controller.recreate()
        activity = controller.get()
        advance(1000)
        assertFalse(visible(R.id.layoutUpi))
        assertEquals(context.getString(R.string.str_ap_unable_to_get_merchant_settings), dialogText(R.id.tvContent))
        click(R.id.buttonHighlighted)
        assertEquals(listOf("APE0013"), events.map { it.first })
    }

    @Test
    fun `UPI intent opens the chosen app with the gateway's intent, then polls`() {
        val app = ComponentName("com.phonepe.app", "com.phonepe.app.Pay")
        shadowOf(context.packageManager).addActivityIfNotPresent(app)
        shadowOf(context.packageManager).addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("upi")
        })
        pay(ProcessMethod.UPI, mapOf("amount" to "1250.5"), channelType = ChannelType.UpiIntent.value) {
            // Sets the state the intent flow reads: a payment in progress and the chosen app.
            SdkState.paymentInProgress = true
            SdkState.selectedUpiApp = UpiApp("PhonePe", app.packageName)
        }
        val paymentId = pendingUpi()
        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(app.packageName, opened.`package`)
        // The link pays the merchant's UPI address and carries the payment id as its tr parameter.
        assertTrue(opened.dataString!!.startsWith("upi://pay?pa=demostore@okaxis&") && opened.dataString!!.contains("&tr=$paymentId&"))
        // The approval names the UPI id that paid.
        payer(paymentId, "approve?upiId=asha@okaxis")
        poll()
        assertEquals(paymentId.take(14) + "...", dialogText(R.id.tvTransactionId))
    }

    @Test
    fun `cancelled in its first second, the waiting screen sends no payment`() {
        // With send off, nothing is sent; the request stays in the waiting screen's arguments.
        pay(ProcessMethod.UPI, mapOf("amount" to "1250.5", "upiId" to "asha@okaxis"), send = false)
        val request = (navHost.childFragmentManager.primaryNavigationFragment as WaitingFragment)
            .requireArguments().let { WaitingFragmentArgs.fromBundle(it).paymentRequestModel!! }
        activity.onBackPressedDispatcher.onBackPressed()
        click(R.id.buttonHighlighted)
        // Destroys the activity, then lets both scheduled and real time pass, so any delayed send
        // would have run.
        controller.pause().stop().destroy()
        advance(1000)
        Thread.sleep(1500)
        advance(0)
        // The tender is still plain JSON holding the UPI id, so it was never prepared for sending.
        assertEquals("asha@okaxis", JsonParser.parseString(request.encryptedTenderInfo).asJsonObject["upiId"].asString)
        assertEquals(listOf("APE0017"), events.map { it.first })
    }

    @Test
    fun `back asks to cancel - No stays, Yes reports APE0017`() {
        payUpi()
        view<View>(R.id.imgBack).performClick()
        assertEquals(context.getString(R.string.str_ap_cancel_transaction), dialogText(R.id.tvTitle))
        // The neutral button is No: it closes the dialog and leaves the activity running.
        click(R.id.tvNeutral)
        assertNull(dialog())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        click(R.id.buttonHighlighted)
        assertEquals(listOf("APE0017"), events.map { it.first })
        assertTrue(activity.isFinishing)
    }
}

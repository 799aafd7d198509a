/*
 * Launches the payment screen under different device and gateway conditions and checks what the
 * home screen shows. A normal launch fills the merchant, amount, enabled sections and saved lists
 * without reporting events. Every blocking case goes through assertEndsWith: the launch shows a
 * non-cancelable dialog, one button press reports a single event id and finishes the activity.
 * Device state, SdkState or a separate MockWebServer is changed before launch, because launch runs
 * the checks. Amount cases check the decimal rule without any event.
 */
package net.lordenix.payments.ui

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.lordenix.payments.R
import net.lordenix.payments.SdkTestBase
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import sdkstate.SdkState

class HomeFragmentTest : SdkTestBase() {

    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The blocking dialog shows [title]; its button reports [eventId] and closes the SDK. */
    private fun assertEndsWith(title: Int, eventId: String, button: Int = R.id.buttonHighlighted, message: String? = null) {
        launch()
        // launch stops idling once a dialog is up, so its text can be read straight away.
        assertEquals(context.getString(title), dialogText(R.id.tvTitle))
        message?.let { assertEquals(it, dialogText(R.id.tvContent)) }
        // Non-cancelable, so back or an outside tap cannot close it without reporting the event.
        assertFalse(shadowOf(dialog()).isCancelable)
        click(button)
        // Exactly one event, with the given id.
        assertEquals(listOf(eventId), events.map { it.first })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `shows the merchant, the amount and the enabled sections`() {
        launch()
        assertFalse(visible(R.id.shimmerLayout))
        assertEquals("Demo Store", text(R.id.merchantName))
        // 1250.5 shown with the rupee sign, grouping and two decimals.
        assertEquals("₹1,250.50", text(R.id.tvTotalAmount))
        for (section in listOf(R.id.layoutUpi, R.id.layoutNetBankingCard, R.id.layoutWalletCard, R.id.layoutSavedOptions)) {
            assertTrue(visible(section))
        }
        // the customer's saved UPI id and active card, each list ending with its "add new" row
        for (list in listOf(R.id.recyclerSavedUpi, R.id.recyclerSavedCard)) {
            assertEquals(2, activity.findViewById<RecyclerView>(list).adapter!!.itemCount)
        }
        // A normal launch reports no events.
        assertTrue(events.isEmpty())
    }

    @Test
    fun `no request ends with APE0002`() {
        SdkState.paymentRequest = null
        launch()
        // With no request the message names the missing request; the event is APE0002.
        assertEquals(context.getString(R.string.str_ap_service_request_should_not_empty), dialogText(R.id.tvContent))
        assertFalse(shadowOf(dialog()).isCancelable)
        click(R.id.buttonHighlighted)
        assertEquals(listOf("APE0002"), events.map { it.first })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `no network`() {
        setWifi(false)
        assertEndsWith(R.string.str_ap_connection_error, "APE0003")
    }

    @Test
    fun `emulator`() {
        // A generic emulator fingerprint ends with APE0006.
        ShadowBuild.setFingerprint("generic/sdk_gphone64_x86_64/emu64x:14/UE1A/1:userdebug/dev-keys")
        assertEndsWith(R.string.str_ap_emulator_detected, "APE0006")
    }

    @Test
    fun `rooted`() {
        // test-keys build tags end with APE0007.
        ShadowBuild.setTags("test-keys")
        assertEndsWith(R.string.str_ap_rooted_device, "APE0007")
    }

    @Test
    fun `debugging`() {
        // ADB enabled in global settings ends with APE0008.
        Settings.Global.putInt(context.contentResolver, Settings.Global.ADB_ENABLED, 1)
        assertEndsWith(R.string.str_ap_debugging_detected, "APE0008")
    }

    /** Runs [test] against a gateway whose end points carry this sdkVersion. */
    private fun withSdkVersion(minOs: String, minVersion: String, test: () -> Unit) = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody("""{"urls":{},"sdkVersion":{"minOSVersion":"$minOs","minVersion":"$minVersion","maxVersion":"$minVersion"}}"""))
        // Set before launch so the end-points call reaches this server and gets the enqueued
        // sdkVersion.
        SdkState.baseUrl = server.url("/").toString()
        test()
    }

    @Test
    fun `OS below minOSVersion`() = withSdkVersion("99", "1.0.0") {
        // minOSVersion 99 is above the device's API level, giving APE0004.
        assertEndsWith(R.string.str_ap_update_needed, "APE0004")
    }

    @Test
    fun `SDK below minVersion`() = withSdkVersion("24", "1.3.2") {
        // OS 24 is met, so the failing check is the SDK version against 1.3.2, giving APE0005.
        assertEndsWith(R.string.str_ap_update_needed, "APE0005")
    }

    @Test
    fun `gateway error body`() {
        SdkState.paymentRequest = demoRequest().run {
            // A wrong secret key makes the gateway answer 401; the dialog shows its message with
            // the code in parentheses.
            net.lordenix.payments.domain.service.PaymentRequest(merchantID, "sk_wrong", accessKey, orderId, amount, email, phone)
        }
        assertEndsWith(R.string.str_ap_something_went_wrong, "APE0009", message = "Invalid access key or secret key (401)")
    }

    @Test
    fun `unknown host`() {
        // The .invalid domain never resolves, so the call fails with an unknown host, giving
        // APE0010.
        SdkState.baseUrl = "http://gateway.invalid/"
        assertEndsWith(R.string.str_ap_server_error, "APE0010")
    }

    @Test
    fun `timeouts retry twice then offer Retry and Dismiss`() {
        MockWebServer().use { server ->
            repeat(3) { server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)) }
            SdkState.baseUrl = server.url("/").toString()
            // The neutral button dismisses and still reports APE0011.
            assertEndsWith(R.string.str_ap_network_connection_error, "APE0011", R.id.tvNeutral)
            // Exactly three requests, so no fourth try is made.
            assertEquals(3, server.requestCount)
        }
    }

    @Test
    fun `amount with too many decimals`() {
        // 10.255 has three decimals and at most two are allowed, so a dialog shows and content
        // stays hidden.
        SdkState.paymentRequest = demoRequest(amount = 10.255)
        launch()
        assertEquals(context.getString(R.string.str_ap_amount_with_decimal_point_is_supported, "2"), dialogText(R.id.tvContent))
        assertFalse(visible(R.id.rootContent))
    }

    @Test
    fun `a large whole amount has no decimals`() {
        // A whole amount this large still passes the decimal check and the content shows.
        SdkState.paymentRequest = demoRequest(amount = 15000000.0)
        launch()
        assertTrue(visible(R.id.rootContent))
    }

    @Test
    fun `back on home reports APE0001`() {
        launch()
        // Back on the home screen reports APE0001 and finishes.
        activity.findViewById<View>(R.id.backButton).performClick()
        assertEquals(listOf("APE0001"), events.map { it.first })
        assertTrue(activity.isFinishing)
    }
}

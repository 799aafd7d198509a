package net.lordenix.payments

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import net.lordenix.payments.domain.service.EventListener
import net.lordenix.payments.domain.service.PaymentRequest
import net.lordenix.payments.domain.service.PaymentResultData
import net.lordenix.payments.domain.service.PaymentResultListener
import net.lordenix.payments.domain.service.PaymentResultWithDataListener
import net.lordenix.payments.ui.PaymentActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import sdkstate.SdkState
import stubs.StubGateway

/**
 * Base of the Robolectric tests that run the SDK as a merchant app does: SdkState filled, then
 * PaymentActivity started, against the stand-in gateway.
 *
 * Before each test: [gateway] (stubs.StubGateway) runs on a free port and SdkState.baseUrl points
 * at it; the device is a phone on Wi-Fi; SdkState is cleared and holds [demoRequest] (merchant
 * M10001 of stubs/merchants.json, whose customer has saved accounts) and listeners that record
 * into [events] (event id to description) and [results] ("success <transactionId>" or
 * "failure <message>"; [resultData] keeps the data listener's success). After: the gateway stops,
 * and an exception that ended any thread fails the test, as it would crash the app.
 *
 * - [launch] starts PaymentActivity and idles until the home screen settles: content shown, a
 *   dialog up, or the activity finishing. Change SdkState or the device before calling it.
 *   [controller] drives the activity's lifecycle from there.
 * - [idleUntil] runs the main looper while background calls finish, until a condition holds.
 * - [dialog] is the dialog showing last; [dialogText] reads a view of it by id (R.id.tvTitle,
 *   R.id.tvContent of dialogs.AlertDialogBuilder) and [click] presses one (R.id.buttonHighlighted,
 *   R.id.tvNeutral).
 */
@RunWith(RobolectricTestRunner::class)
abstract class SdkTestBase {

    protected lateinit var gateway: StubGateway
    protected lateinit var activity: PaymentActivity
    protected lateinit var controller: ActivityController<PaymentActivity>
    protected val events = mutableListOf<Pair<String, String>>()
    protected val results = mutableListOf<String>()
    protected var resultData: PaymentResultData? = null
    protected val context: Context get() = ApplicationProvider.getApplicationContext()
    private val crashes = mutableListOf<Throwable>()

    protected fun demoRequest(amount: Double = 1250.5) = PaymentRequest(
        merchantID = "M10001", secretKey = "sk_demo_store", accessKey = "ak_demo_store",
        orderId = "ORD-1001", amount = amount, email = "asha@example.com", phone = "9876543210",
        firstName = "Asha", lastName = "Rao"
    )

    @Before
    fun setUpSdk() {
        gateway = StubGateway.start(0)
        SdkState.baseUrl = gateway.baseUrl()
        SdkState.endPoints = null
        SdkState.paymentSession = null
        SdkState.themeColors = null
        SdkState.initialized = false
        SdkState.customerProfiles = null
        SdkState._profileLoaded = false
        SdkState.paymentInProgress = false
        SdkState.token = null
        SdkState.selectedUpiApp = null
        SdkState.amount = 0.0
        SdkState.paymentRequest = demoRequest()
        SdkState.eventListener = EventListener { id, desc -> events += id to desc }
        SdkState.paymentResultListener = object : PaymentResultListener {
            override fun onSuccess(paymentId: String, statusCode: Int, eventName: String) {
                results += "success $eventName"
            }
            override fun onFailure(eventName: String) {
                results += "failure $eventName"
            }
        }
        SdkState.paymentResultWithDataListener = object : PaymentResultWithDataListener {
            override fun onSuccess(result: PaymentResultData) {
                resultData = result
            }
            override fun onFailure(message: String) {}
        }
        setWifi(true)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
    }

    @After
    fun tearDownSdk() {
        gateway.stop()
        Thread.setDefaultUncaughtExceptionHandler(null)
        crashes.firstOrNull()?.let { throw it }
    }

    /** Wi-Fi on, or no network at all. */
    protected fun setWifi(on: Boolean) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        if (!on) {
            shadowOf(cm).setActiveNetworkInfo(null)
            return
        }
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    protected fun launch(): PaymentActivity {
        controller = Robolectric.buildActivity(PaymentActivity::class.java).setup()
        activity = controller.get()
        idleUntil {
            activity.isFinishing || dialog() != null ||
                activity.findViewById<View>(R.id.rootContent)?.visibility == View.VISIBLE
        }
        return activity
    }

    protected fun idleUntil(timeoutMs: Long = 40_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }

    protected fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    protected fun dialogText(id: Int): String = dialog()!!.findViewById<TextView>(id).text.toString()

    protected fun click(id: Int) {
        dialog()!!.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

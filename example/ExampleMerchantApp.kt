/*
 * Sets up a Robolectric Android for one run: first a connected Wi-Fi network and Picasso's
 * provider, then the shared SdkState fields, and only then is PaymentActivity built. The main
 * looper is pumped until rootContent becomes visible, the activity finishes or a minute passes.
 * The visible texts are then printed and, under native graphics, the decor view is drawn into a
 * bitmap. Every SDK callback prints what it receives.
 */
package example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import java.io.File
import net.lordenix.payments.R
import net.lordenix.payments.domain.service.EventListener
import net.lordenix.payments.domain.service.PaymentRequest
import net.lordenix.payments.domain.service.PaymentResultData
import net.lordenix.payments.domain.service.PaymentResultListener
import net.lordenix.payments.domain.service.PaymentResultWithDataListener
import net.lordenix.payments.ui.PaymentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowNetworkInfo
import sdkstate.SdkState

/**
 * An example merchant app, with Robolectric as its Android: it fills SdkState for the stand-in gateway's demo
 * merchant (URL in the system property gateway.url), starts PaymentActivity, prints what the home screen shows
 * and, under native graphics (system property robolectric.graphicsMode), saves it as target/home-screen.png.
 * Started by example/run; not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w393dp-h851dp-xxhdpi")
class ExampleMerchantApp {

    @Test
    fun run() {
        val cm = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(ConnectivityManager::class.java)
        // The connectivity shadow reports an active, connected Wi-Fi network to any code that
        // checks for one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // PicassoProvider is created by hand so Picasso has a context before any image is loaded.
        Robolectric.setupContentProvider(PicassoProvider::class.java)

        SdkState.baseUrl = System.getProperty("gateway.url")
        // The order id takes the current time, so each run sends a new one.
        SdkState.paymentRequest = PaymentRequest(
            merchantID = "M10001", secretKey = "sk_demo_store", accessKey = "ak_demo_store",
            orderId = "ORD-" + System.currentTimeMillis(), amount = 1250.5,
            email = "asha@example.com", phone = "9876543210", firstName = "Asha", lastName = "Rao"
        )
        SdkState.eventListener = EventListener { name, data -> println("event: $name $data") }
        SdkState.paymentResultListener = object : PaymentResultListener {
            override fun onSuccess(paymentId: String, statusCode: Int, eventName: String) =
                println("result: success $paymentId $statusCode $eventName")
            override fun onFailure(eventName: String) = println("result: failure $eventName")
        }
        SdkState.paymentResultWithDataListener = object : PaymentResultWithDataListener {
            override fun onSuccess(result: PaymentResultData) = println("result data: $result")
            override fun onFailure(message: String) = println("result data: failure $message")
        }

        // setup() takes the activity through create, start and resume before the wait below.
        val activity = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 60_000
        // The loop ends on the first of three events: the deadline passes, the activity finishes
        // or rootContent is visible. While rootContent is absent the ?. call gives null, which is
        // not VISIBLE, so the wait goes on.
        while (System.currentTimeMillis() < end && !activity.isFinishing &&
            activity.findViewById<View>(R.id.rootContent)?.visibility != View.VISIBLE) {
            // idle runs posted main-thread work, and the sleep gives other threads time between
            // rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        println("The home screen shows:")
        printTexts(root)
        // Any mode other than NATIVE ends the run after the texts, and no file is written.
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) {
            println("No screenshot: native graphics do not load on this machine")
            return
        }
        // The bitmap matches the laid-out decor view. With the class's xxhdpi qualifier a dp is 3
        // px, so the 393 dp width is 1179 px.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/home-screen.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
    }

    /**
     * Walks the tree depth-first. isShown is false when the view or any ancestor is hidden, so
     * hidden subtrees are skipped whole. Buttons are TextViews, so their labels print too.
     */
    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}

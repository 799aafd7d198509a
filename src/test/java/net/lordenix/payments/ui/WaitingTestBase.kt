package net.lordenix.payments.ui

import android.content.ClipboardManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import net.lordenix.payments.R
import net.lordenix.payments.SdkTestBase
import net.lordenix.payments.data.remote.request.PaymentRequestModel
import net.lordenix.payments.data.remote.request.PaymentRequestModel.BillingContact
import net.lordenix.payments.domain.enums.OperationType
import net.lordenix.payments.domain.enums.ProcessMethod
import net.lordenix.payments.domain.enums.SourceType
import net.lordenix.payments.domain.enums.TransactionOrigin
import net.lordenix.payments.domain.enums.UserType
import net.lordenix.payments.ui.fragment.HomeFragmentDirections
import net.lordenix.payments.ui.fragment.WaitingFragment
import org.robolectric.Shadows.shadowOf
import sdkstate.SdkState

/**
 * Opens the waiting screen from the home screen as a payment section does, and lets tests step
 * its clock and wait for the gateway's answers.
 */
abstract class WaitingTestBase : SdkTestBase() {

    /** Requests of the waiting screen's view model answered so far. */
    private var answers = 0

    protected val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    protected fun <T : View> view(id: Int): T = activity.findViewById(id)

    protected fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs [action] and waits until the gateway has answered the request it sent. */
    protected fun answered(action: () -> Unit) {
        val before = answers
        action()
        idleUntil { answers > before }
    }

    /** A call to the stand-in gateway as an outside party (payer, SMS, browser). */
    protected fun stub(path: String): HttpURLConnection =
        (URL(gateway.baseUrl() + path).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }

    protected fun clip() = context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    protected fun lastSms(phone: String = "9876543210"): String =
        JsonParser.parseString(stub("sms/$phone").inputStream.reader().readText()).asJsonArray.last().asJsonObject["text"].asString

    protected fun lastOtp(phone: String = "9876543210") = lastSms(phone).take(6)

    /**
     * Sends the request built from [tender] one second after the waiting screen opens (unless
     * [send] is false: the screen is then left at its opening); [chosen] runs on the settled home
     * screen, where the user's choices are made.
     */
    protected fun pay(
        method: ProcessMethod, tender: Map<String, String>, accountId: String? = null, channelType: Int? = null,
        send: Boolean = true, chosen: () -> Unit = {}
    ) {
        launch()
        chosen()
        val settings = activity.getSettings()!!
        val request = SdkState.paymentRequest!!
        val model = PaymentRequestModel(
            settings.merchant.merchantId, UserType.Merchant.value, OperationType.Sale.value, TransactionOrigin.WebForm.value,
            method.value, SourceType.None.value,
            BillingContact(BillingContact.BillingName(null, request.firstName, null, request.lastName), request.phone, request.email, "IN"),
            Gson().toJson(tender), request.orderId, settings.merchant.token, null,
            settings.defaultCurrencyInfo[0].nodeCurrencyFormat, channelType, customerAccountId = accountId
        )
        navHost.navController.navigate(HomeFragmentDirections.actionToPayment(request.amount.toString(), method, model))
        shadowOf(Looper.getMainLooper()).idle()
        (navHost.childFragmentManager.primaryNavigationFragment as WaitingFragment).viewModel.state
            .observeForever { if (!it) answers++ }
        if (send) answered { advance(1000) }
    }

    /** A UPI collect request to the demo customer's UPI id; returns its payment id. */
    protected fun payUpi(): String {
        pay(ProcessMethod.UPI, mapOf("amount" to "1250.5", "upiId" to "asha@okaxis"))
        return pendingUpi()
    }

    protected fun pendingUpi(): String = JsonParser.parseString(stub("payer/requests").inputStream.reader().readText())
            .asJsonArray[0].asJsonObject["paymentId"].asString

    /** The demo customer's saved card; the gateway answers with its OTP page. */
    protected fun payCard() =
        pay(ProcessMethod.CardNotPresent, mapOf("amount" to "1250.5", "cvv" to "123", "accountToken" to "tok_7f3a91c2"), "CA2")

    /** The next UPI status fetch, five seconds on. */
    protected fun poll() = answered { advance(5000) }

    protected fun payer(paymentId: String, action: String) = stub("payer/$paymentId/$action").responseCode

    /**
     * The browser submits the card page's form to the gateway, lands where the gateway redirects
     * it and asks the web view's client about that address; returns the client's answer.
     */
    protected fun submitPage(query: String): Boolean {
        val webView = view<WebView>(R.id.webView)
        val location = stub(shadowOf(webView).lastLoadedUrl.removePrefix(gateway.baseUrl()) + "/submit?" + query)
            .getHeaderField("Location")
        val intercepted = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(location)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        answered { advance(500) }
        return intercepted
    }
}

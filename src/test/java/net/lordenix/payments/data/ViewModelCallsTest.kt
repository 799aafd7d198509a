/*
 * Checks against a MockWebServer that each HomeFragmentVM and WaitingFragmentVM method sends the
 * expected verb, path, x-version header and Gson body. It also checks that responses map to
 * success, error or failure results. Both view models share one PaymentRepository, and
 * SdkState.baseUrl points at the server before each test, so every Retrofit call lands there. Each
 * call enqueues a response, awaits the LiveData, then takes the recorded request, so responses and
 * requests pair in order. Storing the parsed end points in SdkState moves the base URL of later
 * calls.
 */
package net.lordenix.payments.data

import android.os.Looper
import androidx.lifecycle.LiveData
import app.payment.forms.*
import app.request.CancelCustomOtpRequest
import app.request.CardLookupRequestModel
import app.request.ResendCardOtpRequest
import app.request.VerifyCardOtpRequest
import com.google.gson.Gson
import net.lordenix.payments.data.model.AppInfo
import net.lordenix.payments.data.remote.request.*
import net.lordenix.payments.data.remote.response.ConvenienceFeeResponseModel
import net.lordenix.payments.data.remote.response.SdkEndPointsResponseModel
import network.NetworkResult
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.HomeFragmentVM
import viewmodel.WaitingFragmentVM
import sdkstate.SdkState
import network.PaymentApi

/** Each view-model call through its service, the repository and Retrofit to a local gateway. */
@RunWith(RobolectricTestRunner::class)
class ViewModelCallsTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own server, started in
     * setUp and shut down in tearDown.
     */
    private val server = MockWebServer()
    /**
     * Single repository behind every service below, so both view models take the same Retrofit
     * path.
     */
    private val repo = repository.PaymentRepository(PaymentApi::class.java, AppInfo("merchant.app"))
    /**
     * Services are built by hand, each over the same repo, in the order the view model's
     * constructor declares them.
     */
    private val home = HomeFragmentVM(
        ConvenienceFeeService(repo), SettingService(repo), SubProcessService(repo), ValidateUpiService(repo),
        CardLookupService(repo), SdkEndPointsService(repo), CustomerAdService(repo)
    )
    /**
     * Same pattern for the waiting screen's eight services.
     */
    private val waiting = WaitingFragmentVM(
        PaymentService(repo), PaymentReceiptService(repo), UpdateUpiStatusService(repo), TransactionStatusService(repo),
        UpiIntentPaymentService(repo), VerifyCardOtpService(repo), ResendCardOtpService(repo), CancelCustomOtpService(repo)
    )
    /**
     * Shared by doPayment, doUpiIntentPayment and the failure test; positional values follow the
     * model's constructor, with only channelType named.
     */
    private val payment = PaymentRequestModel(
        "M1", 1, 1, 1, 3, 0,
        PaymentRequestModel.BillingContact(PaymentRequestModel.BillingContact.BillingName(null, "A", null, "B"), "9999999999", "a@b.in", "IN"),
        "tender", "ORD1", "tok", null, "INR", channelType = 18
    )

    /**
     * Expected request for one case: body is serialized with Gson for comparison (null means an
     * empty body), version null means no x-version header, and run starts the call and returns its
     * LiveData.
     */
    private class Call(val verb: String, val path: String, val version: String?, val body: Any?, val run: () -> LiveData<out NetworkResult<*>>)

    @Before
    fun setUp() {
        // The URL exists only after start, so baseUrl is assigned after it.
        server.start()
        // Cleared so stored end points cannot redirect calls away from this server.
        SdkState.endPoints = null
        SdkState.baseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Restores a fixed base URL so later tests never target the shut-down server.
        SdkState.baseUrl = "https://secure-api.paygate.example/"
        SdkState.endPoints = null
    }

    private fun <T> await(live: LiveData<T>): T {
        // The empty observer makes the LiveData active; a LiveData that works only while observed
        // would otherwise never get a value.
        live.observeForever {}
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper every 5 ms so posted results are delivered, for up to 10 s.
        while (live.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Still null at the deadline means the call never posted a result.
        return live.value ?: throw AssertionError("no result")
    }

    @Test
    fun everyCallReachesTheGatewayAsTheApiDeclaresIt() {
        val fee = ConvenienceFeeRequestModel(100.0)
        val otp = VerifyCardOtpRequest("M1", "P1", "123456", "O1")
        // mapOf keeps insertion order, so the cases run, and consume enqueued responses, in the
        // order written; keys label assertion failures.
        val calls = mapOf(
            "settings" to Call("POST", "/settings", "2.0", SettingRequestModel(1, "M1")) { home.getSetting("settings", SettingRequestModel(1, "M1")) },
            "fee" to Call("POST", "/fee/M1?processMethod=3&currency=INR", "1.0", fee) { home.getConvenienceFee("fee/M1", "3", "INR", fee) },
            "fee+channel" to Call("POST", "/fee/M1?processMethod=2&currency=INR&channelType=18", "1.0", fee) {
                // With channelType given, it is added as a third query parameter after
                // processMethod and currency.
                home.getConvenienceFee(url = "fee/M1", processMethod = "2", nodeCurrencyFormat = "INR", requestModel = fee, channelType = "18")
            },
            "subProcesses" to Call("GET", "/merchants/M1/sub", "1.0", null) { home.getSubProcessMethods("merchants/M1/sub") },
            "validateUpi" to Call("GET", "/upi/M1/a@bank", "1.0", null) { home.validateUpi("upi/M1/a@bank") },
            "cardLookup" to Call("POST", "/session", null, CardLookupRequestModel("M1", "4111")) { home.getCardLookup("session", CardLookupRequestModel("M1", "4111")) },
            "customerAd" to Call("POST", "/merchants/M1/customeraccountdetails", "1.0", CustomerADRequestModel("a@b.in", "99")) {
                home.getCustomerAd("merchants/M1/customeraccountdetails", CustomerADRequestModel("a@b.in", "99"))
            },
            "doPayment" to Call("POST", "/pay", "3.0", payment) { waiting.doPayment("pay", payment) },
            "doUpiIntentPayment" to Call("POST", "/pay", "3.0", payment) { waiting.doUpiIntentPayment("pay", payment) },
            "receipt" to Call("POST", "/receipt", "1.0", PaymentReceiptRequestModel(1, "tok", "T1")) { waiting.getPaymentReceipt("receipt", PaymentReceiptRequestModel(1, "tok", "T1")) },
            "updateUpiStatus" to Call("PUT", "/status", "1.0", UpdateUpiStatusRequestModel("M1", "P1")) { waiting.updateUpiStatus("status", UpdateUpiStatusRequestModel("M1", "P1")) },
            "transactionStatus" to Call("GET", "/txn/M1/T1", "1.0", null) { waiting.getTransactionStatus("txn/M1/T1") },
            "verifyOtp" to Call("POST", "/secure/verifyotp", "1.0", otp) { waiting.verifyCardOtp("secure/verifyotp", otp) },
            "resendOtp" to Call("POST", "/secure/resendotp", "1.0", ResendCardOtpRequest("M1", "P1", "O1")) { waiting.resendCardOtp("secure/resendotp", ResendCardOtpRequest("M1", "P1", "O1")) },
            "cancelOtp" to Call("POST", "/secure/cancelpayment", "1.0", CancelCustomOtpRequest("P1", "O1")) { waiting.cancelCustomOtp("secure/cancelpayment", CancelCustomOtpRequest("P1", "O1")) },
        )
        // One call at a time: enqueue, await, then takeRequest, so each recorded request belongs
        // to the call just made.
        for ((name, call) in calls) {
            // subProcesses parses a list and needs a JSON array; every other response parses from
            // an empty object.
            server.enqueue(MockResponse().setBody(if (name == "subProcesses") "[]" else "{}"))
            assertTrue(name, await(call.run()) is NetworkResult.NetworkResultSuccess<*>)
            val request = server.takeRequest()
            assertEquals(name, call.verb, request.method)
            assertEquals(name, call.path, request.path)
            // For cardLookup the expected version is null, so the header must be absent, as
            // getHeader returns null then.
            assertEquals(name, call.version, request.getHeader("x-version"))
            // Bodies compare as JSON text; GET cases expect an empty body.
            assertEquals(name, call.body?.let { Gson().toJson(it) } ?: "", request.body.readUtf8())
        }
    }

    @Test
    fun endpointsCallSendsBothKeysAndStoredEndpointsMoveTheBase() {
        // The returned baseUrl is /gw/ on this same server, so later calls still arrive here but
        // under the new prefix.
        server.enqueue(MockResponse().setBody("""{"urls":{"baseUrl":"${server.url("/gw/")}"}}"""))
        val endPoints = await(home.getSdkEndPoints("secret", "access")) as NetworkResult.NetworkResultSuccess<SdkEndPointsResponseModel>
        val request = server.takeRequest()
        // A GET with a fixed ostype query, made before any end points are stored.
        assertEquals("GET /sdkendpoints?ostype=0", "${request.method} ${request.path}")
        assertEquals(listOf("secret", "access", "1.0"), listOf("x-secret-key", "x-access-key", "x-version").map { request.getHeader(it) })

        // Storing the end points is what moves later calls: verifyotp lands at
        // /gw/secure/verifyotp instead of the root.
        SdkState.endPoints = endPoints.data
        server.enqueue(MockResponse().setBody("{}"))
        await(waiting.verifyCardOtp("secure/verifyotp", VerifyCardOtpRequest("M1", "P1", "1", "O1")))
        assertEquals("/gw/secure/verifyotp", server.takeRequest().path)
    }

    @Test
    fun successErrorBodyAndNetworkFailureMapToTheirResults() {
        server.enqueue(MockResponse().setBody("""{"convenienceFee":2.5}"""))
        // showLoader sets state to true; after the call finishes it reads false, as checked below.
        home.showLoader()
        assertEquals(true, home.state.value)
        val ok = await(home.getConvenienceFee("fee/M1", "3", "INR", ConvenienceFeeRequestModel(100.0)))
        assertEquals(false, home.state.value)
        // A delta of 0.0 demands the parsed fee be exactly 2.5.
        assertEquals(2.5, (ok as NetworkResult.NetworkResultSuccess<ConvenienceFeeResponseModel>).data!!.convenienceFee, 0.0)

        // A 422 with a JSON body becomes ErrorResult carrying the HTTP code and the body's
        // message.
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"message":"E0012","errors":null}"""))
        val error = (await(home.validateUpi("upi/M1/x")) as NetworkResult.ErrorResult).errorModel
        assertEquals(422 to "E0012", error.statusCode to error.message)

        // A 503 without a body still yields ErrorResult with that status code.
        server.enqueue(MockResponse().setResponseCode(503))
        assertEquals(503, (await(waiting.getTransactionStatus("txn")) as NetworkResult.ErrorResult).errorModel.statusCode)

        // With the server down the connection fails, giving Failure rather than ErrorResult.
        server.shutdown()
        assertTrue(await(waiting.doPayment("pay", payment)) is NetworkResult.Failure)
    }
}

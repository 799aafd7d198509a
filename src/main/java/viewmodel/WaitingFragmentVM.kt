/*
 * Wraps eight injected payment services as one view model that holds no state of its own beyond
 * them. A caller supplies an endpoint string and, for most calls, a request model. The method
 * passes them into a block run by a BaseViewModel launcher and returns that launcher's result. The
 * methods are independent, so this class enforces no call order; any sequence of payment, receipt,
 * status or OTP steps is up to the caller.
 */
package viewmodel

import base.BaseViewModel
import javax.inject.Inject
import net.lordenix.payments.data.remote.request.PaymentReceiptRequestModel
import net.lordenix.payments.data.remote.request.PaymentRequestModel
import net.lordenix.payments.data.remote.request.UpdateUpiStatusRequestModel
import app.request.CancelCustomOtpRequest
import app.request.ResendCardOtpRequest
import app.request.VerifyCardOtpRequest
import app.payment.forms.CancelCustomOtpService
import app.payment.forms.PaymentReceiptService
import app.payment.forms.PaymentService
import app.payment.forms.ResendCardOtpService
import app.payment.forms.TransactionStatusService
import app.payment.forms.UpdateUpiStatusService
import app.payment.forms.UpiIntentPaymentService
import app.payment.forms.VerifyCardOtpService

/**
 * Each method hands its endpoint and request to one injected service.
 */
class WaitingFragmentVM @Inject constructor (
    private val doPaymentUseCase: PaymentService,
    private val getPaymentReceiptUseCase: PaymentReceiptService,
    private val updateUpiStatusUseCase: UpdateUpiStatusService,
    private val getTransactionStatusUseCase: TransactionStatusService,
    private val doUpiIntentPaymentUseCase: UpiIntentPaymentService,
    private val verifyCardOtpUseCase: VerifyCardOtpService,
    private val resendCardOtpUseCase: ResendCardOtpService,
    private val cancelCustomOtpUseCase: CancelCustomOtpService) : BaseViewModel() {

    /**
     * doPayment and doUpiIntentPayment take the same PaymentRequestModel but reach different
     * services, so the caller's choice of method alone decides which path runs.
     */
    fun doPayment(endPoint: String, request: PaymentRequestModel) = launchRequest { doPaymentUseCase.doPayment(endPoint, request) }

    fun doUpiIntentPayment(endPoint: String, request: PaymentRequestModel) = launchRequest { doUpiIntentPaymentUseCase.doUpiIntentPayment(endPoint, request) }
    /**
     * The receipt call needs its own PaymentReceiptRequestModel rather than the payment request.
     */
    fun getPaymentReceipt(endPoint: String, request: PaymentReceiptRequestModel) = launchRequest { getPaymentReceiptUseCase.fetchPaymentReceipt(endPoint, request) }

    /**
     * Only this call goes through launchDirect; every other method here uses launchRequest.
     */
    fun updateUpiStatus(endPoint: String, request: UpdateUpiStatusRequestModel) = launchDirect { updateUpiStatusUseCase.updateUpiStatus(endPoint, request) }

    /**
     * The only call with no request model; the endpoint is its sole input.
     */
    fun getTransactionStatus(endPoint: String) = launchRequest { getTransactionStatusUseCase.fetchTransactionStatus(endPoint) }

    /**
     * Verify, resend and cancel each take a distinct request type, so one OTP body cannot be
     * passed to another call.
     */
    fun verifyCardOtp(endPoint: String, request: VerifyCardOtpRequest) =launchRequest { verifyCardOtpUseCase.verifyCardOtp(endPoint, request)  }

    fun resendCardOtp(endPoint: String, request: ResendCardOtpRequest) =launchRequest { resendCardOtpUseCase.resendCardOtp(endPoint, request) }

    /**
     * As with the others, the result is whatever launchRequest returns; no error handling is added
     * here.
     */
    fun cancelCustomOtp(endPoint: String, request: CancelCustomOtpRequest) = launchRequest { cancelCustomOtpUseCase.cancelCustomOtp(endPoint, request) }
}

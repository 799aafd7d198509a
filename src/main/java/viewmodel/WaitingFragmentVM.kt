package viewmodel

import base.BaseViewModel
import javax.inject.Inject
import net.lordenix.payments.data.remote.request.PaymentReceiptRequestModel
import net.lordenix.payments.data.remote.request.PaymentRequestModel
import net.lordenix.payments.data.remote.request.UpdateUpiStatusRequestModel
import app.request.CancelCustomOtpRequest
import app.request.ResendCardOtpRequest
import app.request.VerifyCardOtpRequest
import app.payment.forms.FormRequestService
import app.payment.forms.GenericFormService
import app.payment.forms.PaymentFormDataService
import app.payment.forms.PaymentReceiptService
import app.payment.forms.PaymentService
import app.payment.forms.PaymentSubmitService
import app.payment.forms.TransactionStatusService
import app.payment.forms.UpdateUpiStatusService

/**
 * Each method hands its endpoint and request to one injected service; method and service names
 * often differ, so follow the call, not the name.
 */
class WaitingFragmentVM @Inject constructor (
    private val doPaymentUseCase: PaymentService,
    private val getPaymentReceiptUseCase: PaymentReceiptService,
    private val updateUpiStatusUseCase: UpdateUpiStatusService,
    private val getTransactionStatusUseCase: TransactionStatusService,
    private val doUpiIntentPaymentUseCase: PaymentSubmitService,
    private val verifyCardOtpUseCase: FormRequestService,
    private val resendCardOtpUseCase: PaymentFormDataService,
    private val cancelCustomOtpUseCase: GenericFormService) : BaseViewModel() {

    fun doPayment(endPoint: String, request: PaymentRequestModel) = launchRequest { doPaymentUseCase.fetchPayment(endPoint, request) }

    fun doUpiIntentPayment(endPoint: String, request: PaymentRequestModel) = launchRequest { doUpiIntentPaymentUseCase.submitPayment(endPoint, request) }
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
     * The OTP calls go to form services: verify to submitFormRequest, resend to fetchPaymentForm,
     * cancel to requestGenericForm.
     */
    fun verifyCardOtp(endPoint: String, request: VerifyCardOtpRequest) =launchRequest { verifyCardOtpUseCase.submitFormRequest(endPoint, request)  }

    fun resendCardOtp(endPoint: String, request: ResendCardOtpRequest) =launchRequest { resendCardOtpUseCase.fetchPaymentForm(endPoint, request) }

    fun cancelCustomOtp(endPoint: String, request: CancelCustomOtpRequest) = launchRequest { cancelCustomOtpUseCase.requestGenericForm(endPoint, request) }
}

package repository

import app.request.CancelCustomOtpRequest
import app.request.CardLookupRequestModel as CreateSessionRequest
import app.request.ResendCardOtpRequest
import app.request.VerifyCardOtpRequest
import app.response.CardLookupResponseModel
import app.response.ResendCardOtpResponse as PaymentStatusResponse
import app.response.UpiIntentPaymentResponseModel
import app.response.VerifyCardOtpResponse
import network.PaymentApi
import network.NetworkResult

import javax.inject.Inject

import net.lordenix.payments.data.model.AppInfo
import net.lordenix.payments.data.remote.request.ConvenienceFeeRequestModel
import net.lordenix.payments.data.remote.request.CustomerADRequestModel
import net.lordenix.payments.data.remote.request.PaymentReceiptRequestModel
import net.lordenix.payments.data.remote.request.PaymentRequestModel
import net.lordenix.payments.data.remote.request.SettingRequestModel
import net.lordenix.payments.data.remote.request.UpdateUpiStatusRequestModel
import net.lordenix.payments.data.remote.response.CardBinLookupResponseModel
import net.lordenix.payments.data.remote.response.ConvenienceFeeResponseModel
import net.lordenix.payments.data.remote.response.CustomerADResponseModel
import net.lordenix.payments.data.remote.response.PaymentReceiptResponseModel
import net.lordenix.payments.data.remote.response.PaymentResponseModel
import net.lordenix.payments.data.remote.response.SdkEndPointsResponseModel
import net.lordenix.payments.data.remote.response.SettingResponseModel
import net.lordenix.payments.data.remote.response.SubProcessResponseModel
import net.lordenix.payments.data.remote.response.TransactionStatusResponseModel
import net.lordenix.payments.data.remote.response.UpdateUpiStatusResponseModel
import net.lordenix.payments.data.remote.response.ValidateUpiResponseModel

/**
 * Each method builds the API, passes authToken unchanged as the first argument, and returns the
 * result wrapped by safeApiCall as a NetworkResult. appInfo is only handed to BaseRepository and
 * is not kept here.
 */
class PaymentRepository @Inject constructor(
    private val apiServices: Class<PaymentApi>,
    appInfo: AppInfo, 
    
) : BaseRepository(appInfo) {

    suspend fun fetchSettings(
        authToken: String, data: SettingRequestModel
    ): NetworkResult<SettingResponseModel> {
        return safeApiCall {
            // The API is built inside the safeApiCall block on every call, so creating it and the
            // cast to PaymentApi both run within that block rather than before it.
            val api = createApi(apiServices) as PaymentApi
            api.getSettings(authToken, data)
        }
    }

    /**
     * paymentGroupId is optional and is forwarded as null when it is left out.
     */
    suspend fun fetchConvenienceFee(
        authToken: String,
        paymentMethodId: String,
        paymentSubMethodId: String,
        data: ConvenienceFeeRequestModel,
        paymentGroupId: String? = null,
    ): NetworkResult<ConvenienceFeeResponseModel> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            api.getConvenienceFee(authToken, paymentMethodId, paymentSubMethodId, data, paymentGroupId)
        }
    }

    suspend fun submitPayment(
        authToken: String, data: PaymentRequestModel
    ): NetworkResult<PaymentResponseModel> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            api.doPayment(authToken, data)
        }
    }

    /**
     * This sends the payment request to doUpiIntentPayment and yields a UPI intent payment
     * response.
     */
    suspend fun fetchPaymentDetails(
        authToken: String, data: PaymentRequestModel
    ): NetworkResult<UpiIntentPaymentResponseModel> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            api.doUpiIntentPayment(authToken, data)
        }
    }

    suspend fun fetchPaymentReceipt(
        authToken: String, data: PaymentReceiptRequestModel
    ): NetworkResult<PaymentReceiptResponseModel> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            api.getPaymentReceipt(authToken, data)
        }
    }

    suspend fun fetchSubProcesses(
        authToken: String
    ): NetworkResult<List<SubProcessResponseModel>> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            api.getSubProcessMethods(authToken)
        }
    }

    suspend fun validateUpi(
        authToken: String
    ): NetworkResult<ValidateUpiResponseModel> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            api.validateUPI(authToken)
        }
    }

    suspend fun updateUpiStatus(
        authToken: String, data: UpdateUpiStatusRequestModel
    ): NetworkResult<UpdateUpiStatusResponseModel> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            api.updateUpiStatus(authToken, data)
        }
    }

    suspend fun fetchTransactionStatus(
        authToken: String
    ): NetworkResult<TransactionStatusResponseModel> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            api.getTransactionStatus(authToken)
        }
    }

    /**
     * binNo is passed on as given; its length and digits are not checked here.
     */
    suspend fun lookupCardBin(
        authToken: String,
        binNo: String
    ): NetworkResult<CardBinLookupResponseModel> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            api.cardBinLookup(authToken, binNo)
        }
    }

    /**
     * This opens a session through createSession, and the reply is read as a
     * CardLookupResponseModel.
     */
    suspend fun fetchRemoteDetails(
        authToken: String, data: CreateSessionRequest
    ): NetworkResult<CardLookupResponseModel> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            api.createSession(authToken, data)
        }
    }

    /**
     * clientSdkId is passed on as given, with no check that it is empty.
     */
    suspend fun fetchSdkEndPoints(
        authToken: String, clientSdkId: String
    ): NetworkResult<SdkEndPointsResponseModel> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            api.getSdkEndPoints(authToken, clientSdkId)
        }
    }

    suspend fun fetchCustomerAd(
        authToken: String, data: CustomerADRequestModel
    ): NetworkResult<CustomerADResponseModel> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            api.getCustomerAccountDetail(authToken, data)
        }
    }

    /**
     * This verifies a card OTP through verifyCardOtp.
     */
    suspend fun submitRequest(
        authToken: String, data: VerifyCardOtpRequest
    ): NetworkResult<VerifyCardOtpResponse> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            api.verifyCardOtp(authToken, data)
        }
    }

    /**
     * This resends a card OTP, and the reply is read as a PaymentStatusResponse.
     */
    suspend fun sendRequest(
        authToken: String, data: ResendCardOtpRequest
    ): NetworkResult<PaymentStatusResponse> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            api.resendCardOtp(authToken, data)
        }
    }

    /**
     * The response body is typed as Any, so callers must check what it holds before using it.
     */
    suspend fun forwardRequest(
        authToken: String, data: CancelCustomOtpRequest
    ): NetworkResult<Any> {
        return safeApiCall {
            val api = createApi(apiServices) as PaymentApi
            // This cancels a custom OTP transaction through cancelCustomOtpTxn.
            api.cancelCustomOtpTxn(authToken, data)
        }
    }
}

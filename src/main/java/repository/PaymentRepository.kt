package repository

import app.request.CancelCustomOtpRequest
import app.request.CardLookupRequestModel
import app.request.ResendCardOtpRequest
import app.request.VerifyCardOtpRequest
import app.response.CardLookupResponseModel
import app.response.ResendCardOtpResponse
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
 * Each method builds the API, passes its first parameter on unchanged, and returns the
 * result wrapped by safeApiCall as a NetworkResult. appInfo is only handed to BaseRepository and
 * is not kept here.
 */
class PaymentRepository @Inject constructor(
    private val apiClass: Class<PaymentApi>,
    appInfo: AppInfo, 
    
) : BaseRepository(appInfo) {

    suspend fun fetchSettings(
        url: String, data: SettingRequestModel
    ): NetworkResult<SettingResponseModel> {
        return safeApiCall {
            // The API is built inside the safeApiCall block on every call, so creating it runs
            // within that block rather than before it.
            val api = createApi(apiClass)
            api.getSettings(url, data)
        }
    }

    /**
     * channelType is optional and is forwarded as null when it is left out.
     */
    suspend fun fetchConvenienceFee(
        url: String,
        processMethod: String,
        currency: String,
        data: ConvenienceFeeRequestModel,
        channelType: String? = null,
    ): NetworkResult<ConvenienceFeeResponseModel> {
        return safeApiCall {
            val api = createApi(apiClass)
            api.getConvenienceFee(url, processMethod, currency, data, channelType)
        }
    }

    suspend fun doPayment(
        url: String, data: PaymentRequestModel
    ): NetworkResult<PaymentResponseModel> {
        return safeApiCall {
            val api = createApi(apiClass)
            api.doPayment(url, data)
        }
    }

    /**
     * This sends the payment request to doUpiIntentPayment and yields a UPI intent payment
     * response.
     */
    suspend fun doUpiIntentPayment(
        url: String, data: PaymentRequestModel
    ): NetworkResult<UpiIntentPaymentResponseModel> {
        return safeApiCall {
            val api = createApi(apiClass)
            api.doUpiIntentPayment(url, data)
        }
    }

    suspend fun fetchPaymentReceipt(
        url: String, data: PaymentReceiptRequestModel
    ): NetworkResult<PaymentReceiptResponseModel> {
        return safeApiCall {
            val api = createApi(apiClass)
            api.getPaymentReceipt(url, data)
        }
    }

    suspend fun fetchSubProcesses(
        url: String
    ): NetworkResult<List<SubProcessResponseModel>> {
        return safeApiCall {
            val api = createApi(apiClass)
            api.getSubProcessMethods(url)
        }
    }

    suspend fun validateUpi(
        url: String
    ): NetworkResult<ValidateUpiResponseModel> {
        return safeApiCall {
            val api = createApi(apiClass)
            api.validateUPI(url)
        }
    }

    suspend fun updateUpiStatus(
        url: String, data: UpdateUpiStatusRequestModel
    ): NetworkResult<UpdateUpiStatusResponseModel> {
        return safeApiCall {
            val api = createApi(apiClass)
            api.updateUpiStatus(url, data)
        }
    }

    suspend fun fetchTransactionStatus(
        url: String
    ): NetworkResult<TransactionStatusResponseModel> {
        return safeApiCall {
            val api = createApi(apiClass)
            api.getTransactionStatus(url)
        }
    }

    /**
     * binNo is passed on as given; its length and digits are not checked here.
     */
    suspend fun lookupCardBin(
        url: String,
        binNo: String
    ): NetworkResult<CardBinLookupResponseModel> {
        return safeApiCall {
            val api = createApi(apiClass)
            api.cardBinLookup(url, binNo)
        }
    }

    /**
     * This opens a session through createSession, and the reply is read as a
     * CardLookupResponseModel.
     */
    suspend fun createSession(
        url: String, data: CardLookupRequestModel
    ): NetworkResult<CardLookupResponseModel> {
        return safeApiCall {
            val api = createApi(apiClass)
            api.createSession(url, data)
        }
    }

    /**
     * accessKey is passed on as given, with no check that it is empty.
     */
    suspend fun fetchSdkEndPoints(
        secretKey: String, accessKey: String
    ): NetworkResult<SdkEndPointsResponseModel> {
        return safeApiCall {
            val api = createApi(apiClass)
            api.getSdkEndPoints(secretKey, accessKey)
        }
    }

    suspend fun fetchCustomerAd(
        url: String, data: CustomerADRequestModel
    ): NetworkResult<CustomerADResponseModel> {
        return safeApiCall {
            val api = createApi(apiClass)
            api.getCustomerAccountDetail(url, data)
        }
    }

    /**
     * This verifies a card OTP through verifyCardOtp.
     */
    suspend fun verifyCardOtp(
        url: String, data: VerifyCardOtpRequest
    ): NetworkResult<VerifyCardOtpResponse> {
        return safeApiCall {
            val api = createApi(apiClass)
            api.verifyCardOtp(url, data)
        }
    }

    /**
     * This resends a card OTP, and the reply is read as a ResendCardOtpResponse.
     */
    suspend fun resendCardOtp(
        url: String, data: ResendCardOtpRequest
    ): NetworkResult<ResendCardOtpResponse> {
        return safeApiCall {
            val api = createApi(apiClass)
            api.resendCardOtp(url, data)
        }
    }

    /**
     * The response body is typed as Any, so callers must check what it holds before using it.
     */
    suspend fun cancelCustomOtp(
        url: String, data: CancelCustomOtpRequest
    ): NetworkResult<Any> {
        return safeApiCall {
            val api = createApi(apiClass)
            // This cancels a custom OTP transaction through cancelCustomOtpTxn.
            api.cancelCustomOtpTxn(url, data)
        }
    }
}

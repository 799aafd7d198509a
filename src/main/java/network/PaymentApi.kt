package network;

import app.request.CancelCustomOtpRequest;
import app.request.CardLookupRequestModel;
import app.request.ResendCardOtpRequest;
import app.request.VerifyCardOtpRequest;

import com.skydoves.sandwich.ApiResponse;

import net.lordenix.payments.data.remote.request.ConvenienceFeeRequestModel;
import net.lordenix.payments.data.remote.request.CustomerADRequestModel;
import net.lordenix.payments.data.remote.request.PaymentReceiptRequestModel;
import net.lordenix.payments.data.remote.request.PaymentRequestModel;
import net.lordenix.payments.data.remote.request.SettingRequestModel;
import net.lordenix.payments.data.remote.request.UpdateUpiStatusRequestModel;
import net.lordenix.payments.data.remote.response.CardBinLookupResponseModel;
import net.lordenix.payments.data.remote.response.ConvenienceFeeResponseModel;
import net.lordenix.payments.data.remote.response.CustomerADResponseModel;
import net.lordenix.payments.data.remote.response.PaymentReceiptResponseModel;
import net.lordenix.payments.data.remote.response.PaymentResponseModel;
import net.lordenix.payments.data.remote.response.SdkEndPointsResponseModel;
import net.lordenix.payments.data.remote.response.SettingResponseModel;
import net.lordenix.payments.data.remote.response.SubProcessResponseModel;
import net.lordenix.payments.data.remote.response.TransactionStatusResponseModel;
import net.lordenix.payments.data.remote.response.UpdateUpiStatusResponseModel;
import net.lordenix.payments.data.remote.response.ValidateUpiResponseModel;

import app.response.CardLookupResponseModel;
import app.response.ResendCardOtpResponse;
import app.response.UpiIntentPaymentResponseModel;
import app.response.VerifyCardOtpResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

interface PaymentApi {

    /**
     * Sends no fixed response model. Any body is accepted as ApiResponse<Any>.
     */
    @POST
    suspend fun cancelCustomOtpTxn(@Url url: String, @Body cancelCustomOtpRequest: CancelCustomOtpRequest, @Header("x-version") version: String = "1.0"): ApiResponse<Any>

    /**
     * GET with the BIN sent as the binNumber query parameter, so nothing goes in the request body.
     */
    @GET
    suspend fun cardBinLookup(@Url url: String, @Query("binNumber") binNumber: String, @Header("x-version") version: String = "1.0"): ApiResponse<CardBinLookupResponseModel>

    // A null channelType is passed to Retrofit, which leaves a null @Query out of
    // the URL entirely.
    @POST
    suspend fun getConvenienceFee(@Url url: String, @Query("processMethod") processMethod: String, @Query("currency") currency: String, @Body convenienceFeeRequestModel: ConvenienceFeeRequestModel, @Query("channelType") channelType: String? = null, @Header("x-version") version: String = "1.0"): ApiResponse<ConvenienceFeeResponseModel>

    @POST
    suspend fun resendCardOtp(@Url url: String, @Body resendCardOtpRequest: ResendCardOtpRequest, @Header("x-version") version: String = "1.0"): ApiResponse<ResendCardOtpResponse>

    @POST
    suspend fun verifyCardOtp(@Url url: String, @Body verifyCardOtpRequest: VerifyCardOtpRequest, @Header("x-version") version: String = "1.0"): ApiResponse<VerifyCardOtpResponse>

    /**
     * This is the only URL-based call that sends no x-version header, and it has no default
     * arguments. Its response is typed as CardLookupResponseModel.
     */
    @POST
    suspend fun createSession(@Url url: String, @Body createSessionRequest: CardLookupRequestModel): ApiResponse<CardLookupResponseModel>

    /**
     * Payment calls default to x-version 3.0. Changing it changes which API version the server
     * is asked for.
     */
    @POST
    suspend fun doPayment(@Url url: String, @Body paymentRequestModel: PaymentRequestModel, @Header("x-version") version: String = "3.0"): ApiResponse<PaymentResponseModel>

    /**
     * Uses the same 3.0 default as doPayment, since both send a PaymentRequestModel.
     */
    @POST
    suspend fun doUpiIntentPayment(@Url url: String, @Body paymentRequestModel: PaymentRequestModel, @Header("x-version") version: String = "3.0"): ApiResponse<UpiIntentPaymentResponseModel>

    @POST
    suspend fun getCustomerAccountDetail(@Url url: String, @Body customerADRequestModel: CustomerADRequestModel, @Header("x-version") version: String = "1.0"): ApiResponse<CustomerADResponseModel>

    @POST
    suspend fun getPaymentReceipt(@Url url: String, @Body paymentReceiptRequestModel: PaymentReceiptRequestModel, @Header("x-version") version: String = "1.0"): ApiResponse<PaymentReceiptResponseModel>

    // Settings use x-version 2.0, unlike the 1.0 default most endpoints use.
    @POST
    suspend fun getSettings(@Url url: String, @Body settingRequestModel: SettingRequestModel, @Header("x-version") version: String = "2.0"): ApiResponse<SettingResponseModel>

    /**
     * The response body is a JSON array, read as a list of SubProcessResponseModel.
     */
    @GET
    suspend fun getSubProcessMethods(@Url url: String, @Header("x-version") version: String = "1.0"): ApiResponse<List<SubProcessResponseModel>>

    @GET
    suspend fun getTransactionStatus(@Url url: String, @Header("x-version") version: String = "1.0"): ApiResponse<TransactionStatusResponseModel>

    /**
     * This is the only PUT in the interface. Switching it to POST would change the request the
     * server receives.
     */
    @PUT
    suspend fun updateUpiStatus(@Url url: String, @Body updateUpiStatusRequestModel: UpdateUpiStatusRequestModel, @Header("x-version") version: String = "1.0"): ApiResponse<UpdateUpiStatusResponseModel>

    @GET
    suspend fun validateUPI(@Url url: String, @Header("x-version") version: String = "1.0"): ApiResponse<ValidateUpiResponseModel>

    /**
     * This is the only method with a fixed relative path, resolved against the client's base URL.
     * Callers must call it before any endpoint URLs are known. Both keys travel as headers, not in
     * a body. The access and secret keys never have defaults; the ostype query value defaults to
     * "0" when the caller omits it.
     */
    @GET("sdkendpoints")
    suspend fun getSdkEndPoints(@Header("x-secret-key") secretKey: String, @Header("x-access-key") accessKey: String, @Query("ostype") osType: String = "0", @Header("x-version") version: String = "1.0"): ApiResponse<SdkEndPointsResponseModel>
}

package torrivex;

import app.request.CancelCustomOtpRequest;
import request.CreateSessionRequest;
import app.request.ResendCardOtpRequest;
import app.request.VerifyCardOtpRequest;

import com.skydoves.sandwich.ApiResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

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
import response.ResendCardOtpResponse;
import app.response.UpiIntentPaymentResponseModel;
import app.response.VerifyCardOtpResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PaymentApi {

    // Helpers that fill in the default argument values of the API methods.
    public final class CC {
        /**
         * The bits of i mark which arguments the caller left out. Bit n stands for parameter n,
         * counted from zero after the receiver, so 4 (bit 2) here means str2 was omitted. A
         * non-null obj is a super call, which is rejected.
         */
        public static Object getSettings$default(PaymentApi paymentApi, String str, SettingRequestModel settingRequestModel, String str2, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 4) != 0) {
                    // Settings use x-version 2.0, unlike the 1.0 default most endpoints use.
                    str2 = "2.0";
                }
                return paymentApi.getSettings(str, settingRequestModel, str2, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSettings");
        }

        /**
         * Two arguments can default here. Mask 16 is parameter 4 (channelType) and mask 32 is
         * parameter 5 (x-version), so i = 48 fills in both.
         */
        public static Object getConvenienceFee$default(PaymentApi paymentApi, String str, String str2, String str3, ConvenienceFeeRequestModel convenienceFeeRequestModel, String str4, String str5, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 16) != 0) {
                    // A null channelType is passed to Retrofit, which leaves a null @Query out of
                    // the URL entirely.
                    str4 = null;
                }
                if ((i & 32) != 0) {
                    str5 = "1.0";
                }
                return paymentApi.getConvenienceFee(str, str2, str3, convenienceFeeRequestModel, str4, str5, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConvenienceFee");
        }

        /**
         * Payment calls default to x-version 3.0. Changing it changes which API version the server
         * is asked for.
         */
        public static Object doPayment$default(PaymentApi paymentApi, String str, PaymentRequestModel paymentRequestModel, String str2, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 4) != 0) {
                    str2 = "3.0";
                }
                return paymentApi.doPayment(str, paymentRequestModel, str2, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doPayment");
        }

        /**
         * Uses the same 3.0 default as doPayment, since both send a PaymentRequestModel.
         */
        public static Object doUpiIntentPayment$default(PaymentApi paymentApi, String str, PaymentRequestModel paymentRequestModel, String str2, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 4) != 0) {
                    str2 = "3.0";
                }
                return paymentApi.doUpiIntentPayment(str, paymentRequestModel, str2, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doUpiIntentPayment");
        }

        public static Object getPaymentReceipt$default(PaymentApi paymentApi, String str, PaymentReceiptRequestModel paymentReceiptRequestModel, String str2, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 4) != 0) {
                    str2 = "1.0";
                }
                return paymentApi.getPaymentReceipt(str, paymentReceiptRequestModel, str2, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaymentReceipt");
        }

        public static Object getSubProcessMethods$default(PaymentApi paymentApi, String str, String str2, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 2) != 0) {
                    str2 = "1.0";
                }
                return paymentApi.getSubProcessMethods(str, str2, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSubProcessMethods");
        }

        public static Object validateUPI$default(PaymentApi paymentApi, String str, String str2, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 2) != 0) {
                    str2 = "1.0";
                }
                return paymentApi.validateUPI(str, str2, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validateUPI");
        }

        public static Object updateUpiStatus$default(PaymentApi paymentApi, String str, UpdateUpiStatusRequestModel updateUpiStatusRequestModel, String str2, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 4) != 0) {
                    str2 = "1.0";
                }
                return paymentApi.updateUpiStatus(str, updateUpiStatusRequestModel, str2, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateUpiStatus");
        }

        public static Object getTransactionStatus$default(PaymentApi paymentApi, String str, String str2, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 2) != 0) {
                    str2 = "1.0";
                }
                return paymentApi.getTransactionStatus(str, str2, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTransactionStatus");
        }

        public static Object cardBinLookup$default(PaymentApi paymentApi, String str, String str2, String str3, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 4) != 0) {
                    str3 = "1.0";
                }
                return paymentApi.cardBinLookup(str, str2, str3, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cardBinLookup");
        }

        /**
         * Mask 4 covers ostype (parameter 2) and mask 8 covers x-version (parameter 3). The access
         * and secret keys never have defaults.
         */
        public static Object getSdkEndPoints$default(PaymentApi paymentApi, String str, String str2, String str3, String str4, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 4) != 0) {
                    // The ostype query value defaults to "0" when the caller omits it.
                    str3 = "0";
                }
                if ((i & 8) != 0) {
                    str4 = "1.0";
                }
                return paymentApi.getSdkEndPoints(str, str2, str3, str4, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSdkEndPoints");
        }

        public static Object getCustomerAccountDetail$default(PaymentApi paymentApi, String str, CustomerADRequestModel customerADRequestModel, String str2, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 4) != 0) {
                    str2 = "1.0";
                }
                return paymentApi.getCustomerAccountDetail(str, customerADRequestModel, str2, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCustomerAccountDetail");
        }

        public static Object verifyCardOtp$default(PaymentApi paymentApi, String str, VerifyCardOtpRequest verifyCardOtpRequest, String str2, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 4) != 0) {
                    str2 = "1.0";
                }
                return paymentApi.verifyCardOtp(str, verifyCardOtpRequest, str2, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyCardOtp");
        }

        public static Object resendCardOtp$default(PaymentApi paymentApi, String str, ResendCardOtpRequest resendCardOtpRequest, String str2, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 4) != 0) {
                    str2 = "1.0";
                }
                return paymentApi.resendCardOtp(str, resendCardOtpRequest, str2, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resendCardOtp");
        }

        public static Object cancelCustomOtpTxn$default(PaymentApi paymentApi, String str, CancelCustomOtpRequest cancelCustomOtpRequest, String str2, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                if ((i & 4) != 0) {
                    str2 = "1.0";
                }
                return paymentApi.cancelCustomOtpTxn(str, cancelCustomOtpRequest, str2, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelCustomOtpTxn");
        }
    }

    /**
     * Sends no fixed response model. Any body is accepted as ApiResponse<Object>.
     */
    @POST
    @Nullable
    Object cancelCustomOtpTxn(@Url @NotNull String str, @Body @NotNull CancelCustomOtpRequest cancelCustomOtpRequest, @Header("x-version") @NotNull String str2, @NotNull Continuation<? super ApiResponse<? extends Object>> continuation);

    /**
     * GET with the BIN sent as the binNumber query parameter, so nothing goes in the request body.
     */
    @GET
    @Nullable
    Object cardBinLookup(@Url @NotNull String str, @Query("binNumber") @NotNull String str2, @Header("x-version") @NotNull String str3, @NotNull Continuation<? super ApiResponse<CardBinLookupResponseModel>> continuation);

    @POST
    @Nullable
    Object getConvenienceFee(@Url @NotNull String str, @Query("processMethod") @NotNull String str2, @Query("currency") @NotNull String str3, @Body @NotNull ConvenienceFeeRequestModel convenienceFeeRequestModel, @Query("channelType") @Nullable String str4, @Header("x-version") @NotNull String str5, @NotNull Continuation<? super ApiResponse<ConvenienceFeeResponseModel>> continuation);

    @POST
    @Nullable
    Object resendCardOtp(@Url @NotNull String str, @Body @NotNull ResendCardOtpRequest resendCardOtpRequest, @Header("x-version") @NotNull String str2, @NotNull Continuation<? super ApiResponse<ResendCardOtpResponse>> continuation);

    @POST
    @Nullable
    Object verifyCardOtp(@Url @NotNull String str, @Body @NotNull VerifyCardOtpRequest verifyCardOtpRequest, @Header("x-version") @NotNull String str2, @NotNull Continuation<? super ApiResponse<VerifyCardOtpResponse>> continuation);

    /**
     * This is the only URL-based call that sends no x-version header, and it has no default helper
     * in CC. Its response is typed as CardLookupResponseModel.
     */
    @POST
    @Nullable
    Object createSession(@Url @NotNull String str, @Body @NotNull CreateSessionRequest createSessionRequest, @NotNull Continuation<? super ApiResponse<CardLookupResponseModel>> continuation);

    @POST
    @Nullable
    Object doPayment(@Url @NotNull String str, @Body @NotNull PaymentRequestModel paymentRequestModel, @Header("x-version") @NotNull String str2, @NotNull Continuation<? super ApiResponse<PaymentResponseModel>> continuation);

    @POST
    @Nullable
    Object doUpiIntentPayment(@Url @NotNull String str, @Body @NotNull PaymentRequestModel paymentRequestModel, @Header("x-version") @NotNull String str2, @NotNull Continuation<? super ApiResponse<UpiIntentPaymentResponseModel>> continuation);

    @POST
    @Nullable
    Object getCustomerAccountDetail(@Url @NotNull String str, @Body @NotNull CustomerADRequestModel customerADRequestModel, @Header("x-version") @NotNull String str2, @NotNull Continuation<? super ApiResponse<CustomerADResponseModel>> continuation);

    @POST
    @Nullable
    Object getPaymentReceipt(@Url @NotNull String str, @Body @NotNull PaymentReceiptRequestModel paymentReceiptRequestModel, @Header("x-version") @NotNull String str2, @NotNull Continuation<? super ApiResponse<PaymentReceiptResponseModel>> continuation);

    @POST
    @Nullable
    Object getSettings(@Url @NotNull String str, @Body @NotNull SettingRequestModel settingRequestModel, @Header("x-version") @NotNull String str2, @NotNull Continuation<? super ApiResponse<SettingResponseModel>> continuation);

    /**
     * The response body is a JSON array, read as a list of SubProcessResponseModel.
     */
    @GET
    @Nullable
    Object getSubProcessMethods(@Url @NotNull String str, @Header("x-version") @NotNull String str2, @NotNull Continuation<? super ApiResponse<? extends List<SubProcessResponseModel>>> continuation);

    @GET
    @Nullable
    Object getTransactionStatus(@Url @NotNull String str, @Header("x-version") @NotNull String str2, @NotNull Continuation<? super ApiResponse<TransactionStatusResponseModel>> continuation);

    /**
     * This is the only PUT in the interface. Switching it to POST would change the request the
     * server receives.
     */
    @PUT
    @Nullable
    Object updateUpiStatus(@Url @NotNull String str, @Body @NotNull UpdateUpiStatusRequestModel updateUpiStatusRequestModel, @Header("x-version") @NotNull String str2, @NotNull Continuation<? super ApiResponse<UpdateUpiStatusResponseModel>> continuation);

    @GET
    @Nullable
    Object validateUPI(@Url @NotNull String str, @Header("x-version") @NotNull String str2, @NotNull Continuation<? super ApiResponse<ValidateUpiResponseModel>> continuation);

    /**
     * This is the only method with a fixed relative path, resolved against the client's base URL.
     * Callers must call it before any endpoint URLs are known. Both keys travel as headers, not in
     * a body.
     */
    @GET("sdkendpoints")
    @Nullable
    Object getSdkEndPoints(@Header("x-secret-key") @NotNull String str, @Header("x-access-key") @NotNull String str2, @Query("ostype") @NotNull String str3, @Header("x-version") @NotNull String str4, @NotNull Continuation<? super ApiResponse<SdkEndPointsResponseModel>> continuation);
}

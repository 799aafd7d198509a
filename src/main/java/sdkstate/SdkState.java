/*
 * Keeps the payment flow's shared values in static fields: result and event listeners, the current
 * request and session, a token, end points, flags for initialization, progress and loaded
 * profiles, customer profiles, a wallet session, an amount, theme colours, a chosen UPI app and a
 * base URL. The getters and setters on INSTANCE only read and write those statics, so code going
 * through INSTANCE and code touching the public fields directly see the same values. No call order
 * is enforced: object fields stay null and flags stay false until some caller sets them.
 */
package sdkstate;

import java.util.List;

import net.lordenix.payments.data.model.CustomerProfileItemModel;
import net.lordenix.payments.data.remote.response.SdkEndPointsResponseModel;
import net.lordenix.payments.domain.service.EventListener;
import net.lordenix.payments.domain.service.PaymentRequest;
import net.lordenix.payments.domain.service.PaymentResultListener;
import net.lordenix.payments.domain.service.PaymentResultWithDataListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import session.PaymentSession;
import session.ThemeColors;
import upi.UpiApp;
import wallet.WalletSession;

/**
 * Declares no per-instance state, so even an instance created apart from INSTANCE reads and writes
 * the same statics.
 */
public final class SdkState {

    @NotNull
    public static final SdkState INSTANCE = new SdkState();
    /**
     * Both result listener kinds are stored side by side; this class does not choose between them
     * or call either.
     */
    @Nullable
    public static PaymentResultListener paymentResultListener;
    @Nullable
    public static PaymentResultWithDataListener paymentResultWithDataListener;
    @Nullable
    public static EventListener eventListener;
    /**
     * Starts false; this class only stores what callers set and never resets it on its own.
     */
    public static boolean paymentInProgress = false;
    @Nullable
    public static PaymentRequest paymentRequest;
    @Nullable
    public static PaymentSession paymentSession;
    @Nullable
    public static String token;
    @Nullable
    public static SdkEndPointsResponseModel endPoints;
    public static boolean initialized = false;

    @Nullable
    public static List<CustomerProfileItemModel> customerProfiles;
    /**
     * Kept apart from customerProfiles and set on its own, so the flag and the list can disagree,
     * for example true with a null list.
     */
    public static boolean _profileLoaded = false;

    @Nullable
    public static WalletSession walletSession;
    /**
     * Held as a double starting at 0.0, so amounts carry binary rounding: storing 0.1 + 0.2 here
     * reads back as 0.30000000000000004.
     */
    public static double amount = 0.0;
    /** Brand colours of the payment screens; without them the layouts keep their own. */
    @Nullable
    public static ThemeColors themeColors;
    /** The UPI app the user picked for an intent payment. */
    @Nullable
    public static UpiApp selectedUpiApp;
    /** Gateway base URL, used until the SDK end points give one; a merchant app may set it. */
    @NotNull
    public static String baseUrl = "https://secure-api.paygate.example/";

    public final PaymentResultListener getPaymentResultListener() {
        return paymentResultListener;
    }

    public final void setPaymentResultListener(PaymentResultListener paymentResultListener) {
        SdkState.paymentResultListener = paymentResultListener;
    }

    public final PaymentResultWithDataListener getPaymentResultWithDataListener() {
        return paymentResultWithDataListener;
    }

    public final void setPaymentResultWithDataListener(PaymentResultWithDataListener paymentResultWithDataListener) {
        SdkState.paymentResultWithDataListener = paymentResultWithDataListener;
    }

    public final EventListener getEventListener() {
        return eventListener;
    }

    public final void setEventListener(EventListener eventListener) {
        SdkState.eventListener = eventListener;
    }

    public final boolean isPaymentInProgress() {
        return paymentInProgress;
    }

    public final void setPaymentInProgress(boolean paymentInProgress) {
        SdkState.paymentInProgress = paymentInProgress;
    }

    public final PaymentRequest getPaymentRequest() {
        return paymentRequest;
    }

    public final void setPaymentRequest(PaymentRequest paymentRequest) {
        SdkState.paymentRequest = paymentRequest;
    }

    public final PaymentSession getPaymentSession() {
        return paymentSession;
    }

    public final void setPaymentSession(PaymentSession paymentSession) {
        SdkState.paymentSession = paymentSession;
    }

    public final String getToken() {
        return token;
    }

    /**
     * setToken, getEndPoints and isInitialized are static while their partners are instance
     * methods, so those three are called on the class and the rest through INSTANCE.
     */
    public static void setToken(String token) {
        SdkState.token = token;
    }

    public static SdkEndPointsResponseModel getEndPoints() {
        return endPoints;
    }

    public final void setEndPoints(SdkEndPointsResponseModel endPoints) {
        SdkState.endPoints = endPoints;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public final void setInitialized(boolean initialized) {
        SdkState.initialized = initialized;
    }

    /**
     * Uses a raw List, so callers get no element type and must cast items themselves.
     */
    public final List getCustomerProfiles() {
        return customerProfiles;
    }

    public final void setCustomerProfiles(List customerProfiles) {
        SdkState.customerProfiles = customerProfiles;
    }

    /**
     * Reports only the stored flag; it does not check whether customerProfiles is set.
     */
    public final boolean isProfileLoaded() {
        return _profileLoaded;
    }

    public final void setProfileLoaded(boolean profileLoaded) {
        SdkState._profileLoaded = profileLoaded;
    }

    public final WalletSession getWalletSession() {
        return walletSession;
    }

    public final void setWalletSession(WalletSession walletSession) {
        SdkState.walletSession = walletSession;
    }

    public final double getAmount() {
        return amount;
    }

    public final void setAmount(double amount) {
        // Writes straight to the static field, so the new amount is seen at once by every reader,
        // including those reading the public field.
        SdkState.amount = amount;
    }

}

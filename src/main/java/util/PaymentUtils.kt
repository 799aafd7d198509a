/*
 * Collects stateless helpers for a payment SDK: network checks, money and time formatting,
 * endpoint URL building, error and payment-method text lookup, RSA encryption of data with a
 * server key, and building profile form items from JSON. All members sit in a companion object and
 * keep no state of their own. The URL helpers read their configuration from SdkState on every call
 * and fall back to an empty template or a built-in URL list when it is missing. The receipt
 * builders call formatAmount and convertTo12HourTime, so any change to those formats also changes
 * the receipt text.
 */
package util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Base64
import android.view.Window
import android.view.WindowManager
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import com.google.gson.Gson
import java.io.StringReader
import java.security.KeyFactory
import java.security.Security
import java.security.spec.X509EncodedKeySpec
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import javax.crypto.Cipher
import net.lordenix.payments.data.model.CustomerProfileFieldModel
import net.lordenix.payments.data.model.CustomerProfileItemModel
import net.lordenix.payments.data.model.SourceInfo
import net.lordenix.payments.data.remote.response.PaymentReceiptResponseModel
import net.lordenix.payments.data.remote.response.SettingResponseModel
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.openssl.PEMParser
import config.FeatureFlags
import sdkstate.SdkState

class PaymentUtils {
/**
 * Every helper is declared in the companion, so Kotlin callers use PaymentUtils.name(...) and
 * never create an instance.
 */
companion object {


    /**
     * Checks the transports of the active network only, not whether it actually reaches the
     * internet. A null capabilities object, as when no network is active, gives false. So does a
     * network whose only transport is something other than cellular, Wi-Fi or Ethernet. Reading
     * the active network needs the ACCESS_NETWORK_STATE permission.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val isConnected = networkCapabilities?.let {
            val hasCellularTransport = it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            val hasWifiTransport = it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            val hasEthernetTransport = it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

            // This return leaves isNetworkAvailable directly with true. The let's false and the
            // elvis false only cover the not-connected paths, so the check at 55 can only ever see
            // false.
            if (hasCellularTransport || hasWifiTransport || hasEthernetTransport) {
                // Network is available
                return true
            }

            false
        } ?: false

        if (isConnected) {
            return true
        }

        // No network is available
        return false
    }

    /**
     * Reads only the first defaultCurrencyInfo entry, so an empty list throws here.
     * currencyCulture must be language-country joined by a hyphen, because the [1] index throws
     * without one. Precision sets both the minimum and maximum fraction digits: with precision 2
     * and culture en-IN, 1234.5 becomes 1,234.50. The symbol is then prepended with no space.
     */
    fun formatAmount(amount: Double, merchantSetting: SettingResponseModel): String {
        val currencyPrecisionInDigits =
            merchantSetting.defaultCurrencyInfo[0].currencyPrecisionInDigits
        val language =
            merchantSetting.defaultCurrencyInfo[0].currencyCulture.split("-")[0]
        val country =
            merchantSetting.defaultCurrencyInfo[0].currencyCulture.split("-")[1]
        val formatter = NumberFormat.getInstance(Locale(language, country))
        formatter.minimumFractionDigits = currencyPrecisionInDigits
        formatter.maximumFractionDigits = currencyPrecisionInDigits
        val formattedAmount = formatter.format(amount)
        return merchantSetting.defaultCurrencyInfo[0].symbol + formattedAmount
    }

    /**
     * Ids 1 and 2 both map to Card. Any id outside 0..8 gives Unknown rather than null, so callers
     * never get a null name.
     */
    fun getPaymentMethodName(paymentMethodId: Int): String {
        val paymentMethodNames = mapOf(
            0 to "NotDefined",
            1 to "Card",
            2 to "Card",
            3 to "UPI",
            4 to "NetBanking",
            5 to "Visa",
            6 to "MasterCard",
            7 to "Rupay",
            8 to "Wallet"
        )
        return paymentMethodNames[paymentMethodId] ?: "Unknown"

    }

    /**
     * The endpoint is a format template, and merchantId fills its placeholder through
     * String.format. With no endpoints or no URL the empty template formats to empty text. A
     * template with more placeholders than arguments throws MissingFormatArgumentException.
     */
    fun getConvenienceFeeUrl(merchantId: String): String {
        val url = SdkState.getEndPoints()?.urls?.convenienceFee.orEmpty()
        return String.format(url, merchantId)
    }

    fun getSubProcessMethodsUrl(merchantId: String): String {
        val url = SdkState.getEndPoints()?.urls?.subProcessMethods.orEmpty()
        return String.format(url, merchantId)
    }

    /**
     * merchantId and upiID fill placeholders in that order. The template must therefore put the
     * merchant first, unless it uses explicit argument indexes such as %2$s.
     */
    fun getValidateUpiUrl(merchantId: String, upiID: String): String {
        val url = SdkState.getEndPoints()?.urls?.validateUPI.orEmpty()
        return String.format(url, merchantId, upiID)
    }

    /**
     * Same format rule as getValidateUpiUrl: transactionId fills the second placeholder.
     */
    fun getTransactionStatusUrl(merchantId: String, transactionId: String): String {
        val url = SdkState.getEndPoints()?.urls?.transactionStatus.orEmpty()
        return String.format(url, merchantId, transactionId)
    }

    /**
     * These four paths are fixed relative strings with no leading slash. Unlike the helpers above,
     * they are never read from SdkState.
     */
    fun getCustomerAccountDetailsUrl(merchantId: String): String =
        "merchants/$merchantId/customeraccountdetails"

    fun getVerifyOtpPath(): String = "secure/verifyotp"

    fun getResendOtpPath(): String = "secure/resendotp"

    fun getCancelPaymentPath(): String = "secure/cancelpayment"


    /**
     * SdkState.baseUrl is used only when getEndPoints() returns null or yields a null base URL.
     */
    fun getBaseUrl(): String {
        return SdkState.getEndPoints()?.let {
            it.urls.baseUrl
        } ?: SdkState.baseUrl
    }

    /**
     * Keeps the first length characters and appends three dots, so the result can be up to length
     * + 3 characters long. For example, "abcdef" with length 4 gives "abcd...". Text no longer
     * than length is returned unchanged, and a negative length makes subSequence throw.
     */
    fun truncateWithEllipsis(value: String, length: Int): String {
        return if (value.length > length) {
            "${value.subSequence(0, length)}..."
        } else {
            value
        }
    }

    /**
     * key must be only the Base64 body of a PKCS#1 RSA public key, with no BEGIN or END lines,
     * because this method adds those markers itself. The result is the RSA ciphertext as one
     * Base64 line. OAEP is randomized, so the same data encrypts to different text on each call.
     */
    fun encryptWithPublicKey(data: ByteArray, key: String): String {
        // Runs on every call. Security.addProvider adds nothing and returns -1 when a provider of
        // that name is already installed.
        Security.addProvider(BouncyCastleProvider())
        val publicKeyString = "-----BEGIN RSA PUBLIC KEY-----\n${key}\n-----END RSA PUBLIC KEY-----"
        // Parse the public key from the PEM format using PEMParser
        val pemParser = PEMParser(StringReader(publicKeyString))
        // PEMParser turns an RSA PUBLIC KEY block into a SubjectPublicKeyInfo. Any other object,
        // or a null from unparseable input, makes this cast fail with an exception.
        val publicKeyInfo = pemParser.readObject() as SubjectPublicKeyInfo
        // encoded re-serializes the key as X.509 SubjectPublicKeyInfo DER, the form that
        // X509EncodedKeySpec expects.
        val publicKeyBytes = publicKeyInfo.encoded

        // Build the RSA public key from the encoded key bytes.
        val keyFactory = KeyFactory.getInstance("RSA")
        val keySpec = X509EncodedKeySpec(publicKeyBytes)
        val publicKey = keyFactory.generatePublic(keySpec)

        // Encrypt the data using the public key.
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-512AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val encryptedBytes = cipher.doFinal(data)
        // Encode the encrypted bytes as a Base64 string.
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }


    /**
     * Builds a new Shimmer and drawable on each call, so every view that uses the result has its
     * own animation. With auto start on, the highlight sweeps left to right once every 1500 ms.
     */
    fun createShimmerDrawable(): ShimmerDrawable {

        val shimmer = Shimmer.AlphaHighlightBuilder()

            .setDuration(1500) // how long the shimmering animation takes to do one full sweep
            .setBaseAlpha(1f) //the alpha of the underlying children
            .setHighlightAlpha(0.95f) // the shimmer alpha amount
            .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
            .setAutoStart(true)
            .build()

        val shimmerDrawable = ShimmerDrawable().apply {
            setShimmer(shimmer)
        }
        return shimmerDrawable
    }

    /**
     * Plain concatenation with no separator: the configured bucket URL must end with a slash
     * unless resourceName starts with one. With no endpoints configured, the result is
     * resourceName alone.
     */
    fun getS3ResourceUrl(resourceName: String) : String {
        val endpoints = SdkState.getEndPoints()
        return endpoints?.urls?.s3BucketUrl.orEmpty() + resourceName
    }

    /**
     * The built-in list is used only when the endpoints or their successUrl are null. A configured
     * list, even an empty one, replaces it completely; the two are never merged.
     */
    fun getSuccessUrls(): List<String> {
        val urls = listOf(
            "http://payments.uat.paygate.example/success",
            "https://payments.uat.paygate.example/success/",
            "https://secure-pay.paygate.example/success/",
            "https://secure-pay.paygate.example/success",
            "https://payments.uat.paygate.example/success/index.html",
            "https://secure-pay.paygate.example/success/index.html"
        )

        val endpoints = SdkState.getEndPoints()
        return endpoints?.urls?.successUrl ?: urls
    }

    /**
     * Same rule as getSuccessUrls: a non-null failureUrl from SdkState wins over the built-in
     * list.
     */
    fun getFailureUrls(): List<String> {
        val urls = listOf(
            "http://payments.uat.paygate.example/failure",
            "https://payments.uat.paygate.example/failure",
            "https://secure-pay.paygate.example/failure/",
            "https://secure-pay.paygate.example/failure",
            "https://payments.uat.paygate.example/failure/index.html",
            "https://secure-pay.paygate.example/failure/index.html"
        )

        val endpoints = SdkState.getEndPoints()
        return endpoints?.urls?.failureUrl ?: urls

    }

    /**
     * Accepts both Key_ names and E-codes, and many pairs share one message. Matching is exact and
     * case-sensitive, so e0001 finds nothing. The map is rebuilt on every call.
     */
    fun getErrorMessage(errorKey: String): String? {
        val errorHashMap: HashMap<String, String> = HashMap()
        errorHashMap["Key_InvalidRequestData"] = "Please rechecked filled details."
        errorHashMap["E0000"] = "Please rechecked filled details."
        errorHashMap["Key_InvalidAmount"] = "Transaction amount is not valid."
        errorHashMap["E0001"] = "Transaction amount is not valid."
        errorHashMap["Key_MissingAmount"] = "Transaction amount missing."
        errorHashMap["E0024"] = "Transaction amount missing."
        errorHashMap["Key_InvalidCurrency"] = "Currency provided is not supported."
        errorHashMap["E0002"] = "Currency provided is not supported."
        errorHashMap["Key_MissingCurrency"] = "Currency missing."
        errorHashMap["E0025"] = "Currency missing."
        errorHashMap["Key_InvalidCustomerId"] = "Customer ID is invalid."
        errorHashMap["E0018"] = "Customer ID is invalid."
        errorHashMap["Key_MissingCustomerId"] = "Customer ID is missing."
        errorHashMap["E0026"] = "Customer ID is missing."
        errorHashMap["Key_InvalidCustomerEmail"] = "Please recheck provided email address."
        errorHashMap["E0003"] = "Please recheck provided email address."
        errorHashMap["Key_MissingCustomerEmail"] = "Email is missing."
        errorHashMap["E0027"] = "Email is missing."
        errorHashMap["Key_InvalidCustomerPhone"] = "Please recheck provided phone number."
        errorHashMap["Key_InvalidPhone"] = "Phone number invalid."
        errorHashMap["E0004"] = "Please recheck provided phone number."
        errorHashMap["Key_MissingCustomerPhone"] = "Phone is missing."
        errorHashMap["E0028"] = "Phone is missing."
        errorHashMap["Key_InvalidOrderExpiryTime"] = "Order expiry is invalid."
        errorHashMap["Key_InvalidNotifyOrReturnUrl"] = "Configuration issue. (E0005)"
        errorHashMap["E0005"] = "Configuration issue. (E0005)"
        errorHashMap["Key_InvalidPaymentMethod"] = "Configuration issue. (E0006)"
        errorHashMap["E0006"] = "Configuration issue. (E0006)"
        errorHashMap["Key_InvalidOrderNote"] = "Order note is invalid."
        errorHashMap["Key_InvalidOrderToken"] = "Configuration issue. (E0007)"
        errorHashMap["Key_InvalidChannel"] = "Configuration issue. (E0008)"
        errorHashMap["E0008"] = "Configuration issue. (E0008)"
        errorHashMap["Key_InvalidBankCode"] = "Selected bank is invalid. Select another bank."
        errorHashMap["E0009"] = "Selected bank is invalid. Select another bank."
        errorHashMap["Key_InvalidCardData"] = "Entered card data is incorrect."
        errorHashMap["E0010"] = "Entered card data is incorrect."
        errorHashMap["Key_InvalidOrder"] = "Configuration issue. (E00011)"
        errorHashMap["Key_InvalidUPIID"] = "Entered UPI ID is incorrect."
        errorHashMap["E0012"] = "Entered UPI ID is incorrect."
        errorHashMap["Key_RequestFailed"] =
            "Request failed. Please contact support@paygate.example . (E0013)"
        errorHashMap["E0013"] = "Request failed. Please contact support@paygate.example . (E0013)"
        errorHashMap["Key_InvalidRefundData"] =
            "Configuration issue. Please contact support@paygate.example. (E0006)"
        errorHashMap["E00014"] =
            "Configuration issue. Please contact support@paygate.example. (E0006)"
        errorHashMap["Key_InternalError"] = "Server down. (E00015)"
        errorHashMap["E00015"] = "Server down. (E00015)"
        errorHashMap["Key_CardNotSupported"] =
            "Provided card is not supported by system. Please try with another card."
        errorHashMap["E00016"] =
            "Provided card is not supported by system. Please try with another card."
        errorHashMap["Key_PaymentMethodNotSupported"] =
            "Configuration issue. Please contact support@paygate.example. (E00017)"
        errorHashMap["E00017"] =
            "Configuration issue. Please contact support@paygate.example. (E00017)"
        errorHashMap["Key_ProcessorError"] =
            "Processor configuration missing. Please contact admin support@paygate.example."

        // Both blocked-country and blocked-IP keys give the same message, so the user cannot tell
        // which block applied.
        errorHashMap["Key_TransactionCannotBeProcessed_CountryIsBlocked"] = "Requested content blocked"
        errorHashMap["Key_TransactionCannotBeProcessed_IPAddressIsBlocked"] = "Requested content blocked"
        errorHashMap["Key_PaymentLinkExpired"] = "Payment link expired."
        errorHashMap["Key_AmountAlreadyPaid"] = "Amount already paid."
        errorHashMap["Key_InvoiceAlreadyPaid"] = "Invoice already paid."
        errorHashMap["Key_MerchantInActive"] = "Merchant is inactive."
        errorHashMap["Key_InvalidMerchant"] = "Merchant billpay form not configured."
        errorHashMap["Key_PhoneNotEligiblePaymentMethod"] = "Phone is not eligible for payment method."
        errorHashMap["E0022"] = "Phone is not eligible for payment method."
        errorHashMap["Key_OrderAmountNotEligiblePaymentMethod"] = "Order amount is not eligible for payment method."
        errorHashMap["E0023"] = "Order amount is not eligible for payment method."
        errorHashMap["Key_InvalidOperation"] = "Invalid operation."
        errorHashMap["E0029"] = "Invalid operation."
        // From here most E-codes have no Key_ counterpart, so only the numeric code reaches their
        // messages.
        errorHashMap["E0030"] = "Transaction cannot be processed"
        errorHashMap["E0035"] = "Transaction cannot be processed"
        errorHashMap["E0041"] = "Invalid VPA entered. Please check and try again."
        errorHashMap["Key_CustomerEmailAlreadyExists"] = "Customer email already exists."
        errorHashMap["Key_CustomerPhoneAlreadyExists"] = "Customer phone already exists."
        errorHashMap["Key_PaymentEnableThroughtQRCode"] = "Payment Enabled through QR Code. Link Payment not enabled"
        errorHashMap["Key_InvoiceAlreadyCancelled"] = "Invoice already cancelled."
        errorHashMap["Key_MinimumTransactionAmountFallsShortOfTheLimitForMerchant"] = "Minimum transaction amount subceeded the limit for merchant."
        errorHashMap["Key_DailyTransactionAmountExceedsTheLimitForMerchant"] = "Daily transaction amount exceeded the limit for merchant."
        errorHashMap["Key_MaximumTransactionAmountExceedsTheLimitForMerchant"] = "Maximum transaction amount exceeded the limit for merchant."
        errorHashMap["Key_MonthlyTransactionCountExceedsTheLimitForMerchant"] = "Monthly transaction count exceeded the limit for merchant."
        errorHashMap["Key_MonthlyTransactionAmountExceedsTheLimitForMerchant"] = "Monthly transaction amount exceeded the limit for merchant."
        errorHashMap["Key_PreAuthEnabledOnlyForUPIOrCard"] = "Pre-Auth is enabled only for UPI and Card payments."
        errorHashMap["Key_AmountCannotBeGreaterThanActualAmountOrPendingAmount"] = "Invoice payment mode already selected. Please refresh."
        errorHashMap["Key_TokenizationConfigurationNotSet"] = "Tokenization Configuration is not set."
        errorHashMap["Key_UnableToFetchSavedCardDetail"] = "Unable to fetch Saved Card detail."
        errorHashMap["Key_PaymentLinkDisabled"] = "Payment Link is disabled."
        errorHashMap["Key_PaymentLinkAlreadyProcessed"] = "Payment Link Already Processed."
        errorHashMap["Key_SorryRequestContentBlocked"] = "Sorry Request Content Blocked."
        errorHashMap["E0042"] = "Invalid Surcharge. (E0042)"
        errorHashMap["E0043"] = "Error with payment gateway. (E0043)"
        errorHashMap["E0044"] = "Bank Is Offline, Please Use A Different Payment Method."
        errorHashMap["E0017"] = "Payment Method Not Supported, Please Use A Different Payment Method-payment_method_unsupported."
        errorHashMap["E0045"] = "Payment instrument blocked for transaction. (E0045)"
        errorHashMap["E0046"] = "Transaction has been cancelled. (E0046)"
        errorHashMap["E0047"] = "Transaction has been declined. (E0047)"
        errorHashMap["E0048"] = "Daily transaction limit reached. (E0048)"
        errorHashMap["E0049"] = "Authentication has failed. (E0049)"
        errorHashMap["E0050"] = "Card Inactive. (E0050)"
        errorHashMap["E0051"] = "Credit card limit exceeded. (E0051)"
        errorHashMap["E0052"] = "Phone number not linked with bank. (E0052)"
        errorHashMap["E0053"] = "Account number provided is invalid. (E0053)"
        errorHashMap["E0054"] = "Daily transaction amount limit reached. (E0054)"
        errorHashMap["E0055"] = "The bank account is closed. (E0055)"
        errorHashMap["E0056"] = "Bank account is restricted. (E0056)"
        errorHashMap["E0057"] = "Insufficient funds in your account. (E0057)"
        errorHashMap["Key_DecimalAmountNotSupported"] = "Amount must not be Decimal"
        errorHashMap["Key_InActiveAccountToken"] = "The provided token is deactivated. Please use a valid token for this transaction."
        errorHashMap["Key_InvalidProcessorConfiguration"] = "Processor Configuration not set."
        errorHashMap["Key_TransactionNotFound"] = "Transaction Details Not Available."
        errorHashMap["Key_InvalidEmail"] = "Email is Invalid"
        errorHashMap["Key_InvalidFirstName"] = "First Name is Invalid"
        errorHashMap["Key_InvalidLastName"] = "Last Name is Invalid"
        errorHashMap["Key_InActiveMobileNumber"] = "Fraud Alert: Blocked number detected. Use a different one."
        errorHashMap["Key_BannedName"] = "Fraud Alert: Name not permitted for this transaction."
        errorHashMap["Key_BannedCardHolderName"] = "Fraud Alert: Cardholder name not permitted."
        errorHashMap["Key_TransactionAmountLimitExceeded"] = "Transaction amount limit has been exceeded"


        // Any key not listed returns null, so every caller needs its own fallback text.
        return errorHashMap[errorKey]

    }

    /**
     * The SourceInfo arguments are positional, so their order must match its constructor.
     * deviceOSName holds Build.MODEL, and locale is just the language code such as "en".
     * sdkVersionName is AppConfig.VERSION_NAME.
     */
    fun getSourceInfoJson(): String {
        val sourceType = "Android"
        // This is the device's Android API level as text, such as "33", not a version number of
        // this SDK.
        val sdkVersionCode = Build.VERSION.SDK_INT.toString()
        val deviceManufacturer = Build.MANUFACTURER
        val deviceOSName = Build.MODEL
        val locale = Locale.getDefault().language.toString()
        val sdkVersionName = AppConfig.VERSION_NAME

        val sourceInfo =
            SourceInfo(
                sourceType,
                sdkVersionCode,
                deviceManufacturer,
                deviceOSName,
                locale,
                sdkVersionName
            )

        // Gson writes SourceInfo's fields under their declared names, or any @SerializedName
        // given. Renaming those fields therefore changes the JSON keys that are sent.
        val gson = Gson()
        return gson.toJson(sourceInfo)
    }


    /**
     * FLAG_SECURE blocks screenshots and keeps the window off recordings and non-secure displays.
     * The method only ever sets the flag and never clears it, so a window secured once stays
     * secured even if the feature flag later turns off.
     */
    fun setSecureFlag(window: Window) {
        if (FeatureFlags.isSecureScreenEnabled())
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
    }

    /**
     * Reads HH:mm:ss and writes hh:mm:ss with a day-period marker in the device locale. For
     * example, "14:05:09" becomes "02:05:09 PM" under English. Parsing is lenient, so "25:00:00"
     * rolls over to "01:00:00 AM", and trailing text after the seconds is ignored. Any parse
     * failure gives an empty string instead of an exception.
     */
    fun convertTo12HourTime(hours24Time: String): String {
        return try {
            val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("hh:mm:ss a", Locale.getDefault())
            outputFormat.format(inputFormat.parse(hours24Time)!!)
        } catch (ignored: Exception) {
            ""
        }
    }

    /**
     * Decodes the primary and additional field JSON arrays and turns every field into a
     * CustomerProfileItemModel. The final flag is true for primary fields and false for additional
     * ones. Primary items come first in the result, followed by additional ones. When both inputs
     * are skipped or decode to no fields, it returns null rather than an empty list.
     */
    fun buildProfileItems(formConfiguration: SettingResponseModel.PaymentFormConfiguration): List<CustomerProfileItemModel>? {
        val primaryItems: List<CustomerProfileItemModel>?
        val additionalItems: List<CustomerProfileItemModel>?

        val customerProfilePrimaryFields =
            if (formConfiguration.primaryFields != "[]" && formConfiguration.primaryFields.isNotBlank()) {
                Gson().fromJson(
                    formConfiguration.primaryFields,
                    Array<CustomerProfileFieldModel>::class.java
                ).asList()
            } else null
        val customerProfileAdditionalFields =
            if (formConfiguration.additionFields != "[]" && formConfiguration.additionFields.isNotBlank()) {
                Gson().fromJson(
                    formConfiguration.additionFields,
                    Array<CustomerProfileFieldModel>::class.java
                ).asList()
            } else null

        // Every field must carry a config object. Gson does not enforce Kotlin nullability, so a
        // field without config fails here with a NullPointerException.
        primaryItems = customerProfilePrimaryFields?.map {
            CustomerProfileItemModel(
                it.key,
                it.value,
                it.config.displayName,
                it.config.fieldId,
                "",
                it.config.fieldValues,
                it.config.fieldType,
                it.config.isRequired,
                true
            )
        }
        additionalItems = customerProfileAdditionalFields?.map {
            CustomerProfileItemModel(
                it.key,
                it.value,
                it.config.displayName,
                it.config.fieldId,
                "",
                it.config.fieldValues,
                it.config.fieldType,
                it.config.isRequired,
                false
            )
        }


        val allItems = mutableListOf<CustomerProfileItemModel>()
        primaryItems?.let { allItems.addAll(it) }
        additionalItems?.let { allItems.addAll(it) }

        return allItems.ifEmpty { null }
    }

    /**
     * Compares dot-separated numeric versions segment by segment and pads the shorter one with
     * zeros. So 1.2 equals 1.2.0, and 1.10 is newer than 1.9. The result is from the local side:
     * -1 means the remote version is newer. A non-numeric segment, as in 1.2-beta or 1..2, throws
     * NumberFormatException.
     */
    fun compareVersions(localVersion: String, remoteVersion: String): Int {
        val v1Parts = localVersion.split(".")
        val v2Parts = remoteVersion.split(".")

        val maxLength = maxOf(v1Parts.size, v2Parts.size)
        for (i in 0 until maxLength) {
            val v1Part = if (i < v1Parts.size) Integer.parseInt(v1Parts[i]) else 0
            val v2Part = if (i < v2Parts.size) Integer.parseInt(v2Parts[i]) else 0
            if (v1Part < v2Part) {
                return -1
            } else if (v1Part > v2Part) {
                return 1
            }
        }
        return 0
    }

    /**
     * Same algorithm and results as compareVersions. Segments compare as integers, not text, so
     * 2.0 against 10.0 gives -1.
     */
    fun compareVersionNumbers(localVersion: String, remoteVersion: String): Int {
        val v1Parts = localVersion.split(".")
        val v2Parts = remoteVersion.split(".")

        val maxLength = maxOf(v1Parts.size, v2Parts.size)
        for (i in 0 until maxLength) {
            val v1Part = if (i < v1Parts.size) Integer.parseInt(v1Parts[i]) else 0
            val v2Part = if (i < v2Parts.size) Integer.parseInt(v2Parts[i]) else 0
            if (v1Part < v2Part) {
                return -1
            } else if (v1Part > v2Part) {
                return 1
            }
        }
        return 0
    }

    /**
     * Non-numeric input throws NumberFormatException. For example, "21" on an API 33 device
     * returns true.
     */
    fun isApiLevelAtLeast(minApiLevel: String): Boolean {
        val minApi = Integer.parseInt(minApiLevel)
        return Build.VERSION.SDK_INT >= minApi
    }

    /**
     * transactionDate must hold a date and a time split by a single space, with the time in
     * HH:mm:ss. With no space, the [1] index throws. An unparseable time leaves only an empty time
     * after the comma: "D 14:05:09" renders as "Date: D, 02:05:09 PM". The status line always
     * reads Authorized, whatever the receipt holds.
     */
    fun buildSuccessReceipt(
        paymentReceipt: PaymentReceiptResponseModel,
        merchantSettings: SettingResponseModel
    ): String {
        val dateTimeParts = paymentReceipt.transactionDate.split(" ")
        val date = dateTimeParts[0]
        val time = convertTo12HourTime(dateTimeParts[1])
        val amount = formatAmount(paymentReceipt.tenderInfo.captureAmount, merchantSettings)

        return "Txn ID: ${paymentReceipt.transactionId}\nDate: $date, $time\nAmount: $amount\nStatus: Authorized"
    }

    /**
     * Parses the date and time the same way as buildSuccessReceipt. Here every line after the
     * first starts with a space, and a final line carries reasonMessage. A null reasonMessage
     * prints as the text null.
     */
    fun buildFailureReceipt(
        paymentReceipt: PaymentReceiptResponseModel,
        merchantSettings: SettingResponseModel
    ): String {
        val dateTimeParts = paymentReceipt.transactionDate.split(" ")
        val date = dateTimeParts[0]
        val time = convertTo12HourTime(dateTimeParts[1])
        val amount = formatAmount(paymentReceipt.tenderInfo.captureAmount, merchantSettings)

        return "Txn ID: ${paymentReceipt.transactionId}\n Date: $date, $time\n Amount: $amount\n Status: Failed\n Failure Reason: ${paymentReceipt.reasonMessage}"
    }

    /**
     * Names only API levels 23 through 33. Any other text, including newer levels or values with
     * spaces, falls back to Api Level plus the input: "34" gives "Api Level 34".
     */
    fun getAndroidVersionName(apiLevel: String): String {
        val versionMap = mapOf(
            "33" to "Android 13",
            "32" to "Android 12L",
            "31" to "Android 12",
            "30" to "Android 11",
            "29" to "Android 10",
            "28" to "Android 9",
            "27" to "Android 8.1.0",
            "26" to "Android 8.0.0",
            "25" to "Android 7.1",
            "24" to "Android 7",
            "23" to "Android 6"
        )
        return versionMap[apiLevel] ?: "Api Level $apiLevel"
    }



}
}

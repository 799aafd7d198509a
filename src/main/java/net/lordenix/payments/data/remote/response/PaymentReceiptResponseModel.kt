/*
 * Models the getPaymentReceipt response body. WaitingFragmentDirections.actionToReceipt and
 * ReceiptFragmentArgs put it into a Bundle with putSerializable. Each nested class also implements
 * Serializable, because serializing the outer object walks the whole graph, and one member that is
 * not Serializable makes that throw NotSerializableException. The amounts are in tenderInfo, the
 * payer details in billingContact and authCode in result.
 */
package net.lordenix.payments.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable because it travels as a navigation argument. transactionDate is "date time".
 */
@Keep
data class PaymentReceiptResponseModel(
    @SerializedName("transactionStatus")
    val transactionStatus: Int,
    @SerializedName("transactionId")
    val transactionId: String,
    @SerializedName("transactionDate")
    val transactionDate: String,
    @SerializedName("processMethod")
    val processMethod: Int,
    @SerializedName("reasonMessage")
    val reasonMessage: String?,
    @SerializedName("reasonCode")
    val reasonCode: String?,
    @SerializedName("supportPhone")
    val supportPhone: String?,
    @SerializedName("referenceNo")
    val referenceNo: String?,
    @SerializedName("isConvenienceFeeEnable")
    val isConvenienceFeeEnable: Boolean,
    @SerializedName("tenderInfo")
    val tenderInfo: TenderInfo,
    @SerializedName("billingContact")
    val billingContact: BillingContact,
    @SerializedName("result")
    val result: Result
) : Serializable {
    /**
     * commission is the convenience fee.
     */
    @Keep
    data class TenderInfo(
        @SerializedName("amount")
        val amount: Double,
        @SerializedName("captureAmount")
        val captureAmount: Double,
        @SerializedName("discountAmount")
        val discountAmount: Double,
        @SerializedName("taxAmount")
        val taxAmount: Double,
        @SerializedName("commission")
        val commission: Double,
        @SerializedName("accountHolderName")
        val accountHolderName: String?,
        @SerializedName("maskAccount")
        val maskAccount: String?,
        @SerializedName("upiId")
        val upiId: String?,
        @SerializedName("bankName")
        val bankName: String?,
        @SerializedName("walletProvider")
        val walletProvider: String?
    ) : Serializable

    /**
     * Contact details of the payer. name is a nested object rather than a string, so Name must
     * stay Serializable as well.
     */
    @Keep
    data class BillingContact(
        @SerializedName("name")
        val name: Name,
        @SerializedName("email")
        val email: String?,
        @SerializedName("phone")
        val phone: String?
    ) : Serializable

    /**
     * First and last name arrive as separate keys, and either one may be null.
     */
    @Keep
    data class Name(
        @SerializedName("firstName")
        val firstName: String?,
        @SerializedName("lastName")
        val lastName: String?
    ) : Serializable

    /**
     * Wraps authCode in its own object, matching the nested "result" JSON key; the code itself may
     * be null.
     */
    @Keep
    data class Result(
        @SerializedName("authCode")
        val authCode: String?
    ) : Serializable
}

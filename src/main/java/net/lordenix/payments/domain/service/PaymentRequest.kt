package net.lordenix.payments.domain.service

import net.lordenix.payments.domain.enums.RequestType

/**
 * What the merchant app asks to be paid, set as SdkState.paymentRequest before PaymentActivity
 * starts. secretKey and accessKey fetch the SDK end points; amount is in major units.
 */
class PaymentRequest @JvmOverloads constructor(
    val merchantID: String,
    val secretKey: String,
    val accessKey: String,
    val orderId: String,
    val amount: Double,
    val email: String,
    val phone: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val title: String? = null,
    val middleName: String? = null,
    val referenceNumber: String? = null,
    val requestType: RequestType = RequestType.Payment,
    val showReceipt: Boolean = true
)

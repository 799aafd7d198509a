package net.lordenix.payments.domain.service

/**
 * The receipt of a successful payment as PaymentResultWithDataListener receives it.
 */
data class PaymentResultData(
    val orderId: String,
    val transactionStatus: Int,
    val transactionId: String,
    val transactionDate: String,
    val referenceNo: String?,
    val processMethod: Int,
    val message: String,
    val amount: Double,
    val convenienceFee: Double,
    val taxAmount: Double,
    val discountAmount: Double,
    val captureAmount: Double
)

package net.lordenix.payments.domain.enums

/**
 * Only Authorized counts as a successful payment; Pending is polled again.
 */
enum class PaymentStatus(val code: Int, val category: PaymentStatusCategory) {
    Pending(0, PaymentStatusCategory.INITIAL),
    Authorized(1, PaymentStatusCategory.SUCCESS),
    Declined(2, PaymentStatusCategory.FAILURE);

    companion object {
        fun fromValue(value: Int): PaymentStatus? {
            return values().find { it.code == value }
        }
    }
}

package net.lordenix.payments.domain.enums

/**
 * Sent with the settings and receipt requests.
 */
enum class RequestType(val value: Int) {
    Payment(1)
}

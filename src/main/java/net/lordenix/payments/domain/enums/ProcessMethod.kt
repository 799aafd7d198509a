package net.lordenix.payments.domain.enums

/**
 * Process method codes as the gateway sends them; 5 to 7 are card brands, not methods.
 */
enum class ProcessMethod(val value: Int) {
    NotDefined(0),
    CardPresent(1),
    CardNotPresent(2),
    UPI(3),
    NetBanking(4),
    Wallets(8)
}

/*
 * A wallet entry made of an internal code, a display name and a logo image URL.
 */
package net.lordenix.payments.data.model

data class WalletModel(
    val walletInternalCode: String,
    val walletName: String,
    val walletLogoImageUrl: String
)

/*
 * A bank entry made of an internal code, a display name and a logo image URL.
 */
package net.lordenix.payments.data.model

data class BankModel(
    val internalCode: String,
    val bankName: String,
    val bankLogoImageUrl: String
)

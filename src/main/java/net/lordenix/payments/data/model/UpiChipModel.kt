package net.lordenix.payments.data.model

/**
 * chipName is a UPI handle such as "@okaxis".
 */
data class UpiChipModel(
    val index: Int,
    val chipName: String
)

package net.lordenix.payments.data.model

import app.ui.binding.CustomerProfileFieldItemBinding

/**
 * A profile field on screen. isActive is the field's value text from the configuration ("true"
 * keeps it), and defaultInputValue holds what the user entered.
 */
data class CustomerProfileItemModel(
    val key: String,
    val isActive: String,
    val displayName: String,
    val fieldId: String?,
    var defaultInputValue: String,
    val fieldValues: String?,
    val fieldType: Int,
    val isRequired: Boolean?,
    val isPrimary: Boolean
) {
    var position: Int = 0
    var binding: CustomerProfileFieldItemBinding? = null
}

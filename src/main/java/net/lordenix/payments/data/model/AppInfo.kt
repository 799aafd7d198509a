package net.lordenix.payments.data.model

/**
 * The host app's package name, handed to the repository.
 */
data class AppInfo(val packageName: String)

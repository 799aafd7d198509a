package config

object FeatureFlags {
    // Screens and dialogs are always shown with FLAG_SECURE.
    fun isSecureScreenEnabled(): Boolean = true
}

package net.lordenix.payments.domain.enums

/**
 * List of UPI apps to prioritize for intent-based payment flow,
 * with their display names and Android package names.
 */
enum class PriorityUpiIntentApps(val appName: String, val packageName: String) {
    GooglePAY("GooglePay", "com.google.android.apps.nbu.paisa.user"),
    PhonePe("PhonePe", "com.phonepe.app"),
    PayTm("PayTm", "net.one97.paytm"),
    Cred("Cred", "com.dreamplug.androidapp"),
    Bhim("Bhim", "in.org.npci.upiapp");

    companion object {

        /**
         * Returns the package names in declaration order, so GooglePAY's package comes first and
         * Bhim's last.
         */
        fun getPackageNames(): List<String> {
            return values().map { it.packageName }
        }
        
    }
}

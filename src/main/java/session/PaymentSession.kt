package session

/**
 * Colours (ARGB ints) the merchant app sets for the activity frame, the OTP and app-picker sheets
 * and the profile form.
 */
class PaymentSession(
    val backgroundColor: Int,
    private val accentColor: Int,
    val themeColor: Int
) {
    fun accentColor(): Int = accentColor
}

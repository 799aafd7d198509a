package session

/**
 * Brand colours (ARGB ints) of the payment screens, set as SdkState.themeColors.
 */
class ThemeColors(
    val primaryColor: Int,
    val onPrimaryColor: Int,
    val secondaryColor: Int
)

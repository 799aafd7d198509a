/*
 * Holds compile-time constants for the app: a version name, a base URL and a key for each of three
 * environments, a dummy payment URL, separators, input length limits, a retry count and a
 * permission request code.
 */
package util

class AppConfig {
  /**
   * Every value here is a const val, so it is inlined where it is used, and changing one needs
   * those users to be recompiled.
   */
  companion object {
    const val VERSION_NAME = "1.3.1"
    const val DEV_BASE_URL = "https://api-gateway.dev.example/dev/"
    const val UAT_BASE_URL = "https://api.uat.example/"
    const val PROD_BASE_URL = "https://secure-api.example/"
    const val DUMMY_PAYMENT_URL = "https://checkout.uat.example/#/dummy"
    const val PATH_SEPARATOR = "/"
    /**
     * UpiUtils splits UPI ids on this. Changing it changes every suffix lookup and replacement.
     */
    const val UPI_HANDLE_SEPARATOR = "@"
    const val PIN_LENGTH = 5
    const val MAX_RETRY_COUNT = 3
    const val ENV_DEV = "dev"
    const val ENV_UAT = "uat"
    const val ENV_PROD = "prod"
    const val NAME_MAX_LENGTH = 50
    const val ADDRESS_MAX_LENGTH = 50
    const val MOBILE_LENGTH = 14
    const val OTP_LENGTH = 5
    const val PERMISSION_REQUEST_CODE = 10001
  }
}

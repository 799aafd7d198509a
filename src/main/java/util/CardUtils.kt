/*
 * Detects a card network name from the number's leading digits, then maps that name, ignoring
 * case, to an icon resource or a CVV image URL, and also parses and checks an MM/YY-style expiry
 * string. The name returned by detectCardNetwork is the key the two lookup methods expect, and
 * unknown names fall back to neutral assets.
 */
package util

import net.lordenix.payments.R

class CardUtils {
  companion object {
    const val VISA_ELECTRON_NAME = "Visa Electron"
    const val UNION_PAY_NAME = "CHINA UNION PAY"
    const val NEUTRAL_CVV_IMAGE = "Cvv_Neutral.png"
    const val MAX_CARD_NUMBER_LENGTH = 16
    const val AMEX_CARD_NUMBER_LENGTH = 15
    const val SPACING_GROUP_SIZE = 4
    const val CVV_LENGTH = 3
    const val AMEX_CVV_LENGTH = 4

    /**
     * Every check runs in turn and a later match overwrites an earlier one, so order decides the
     * result: "4026…" is first VISA and then Visa Electron, "5012…" ends as Maestro, and a number
     * nothing matches returns an empty string. Prefix checks work on partial input. The Rupay and
     * UnionPay patterns end in $, so the whole string must be digits of the right length (16 for
     * Rupay, 16 to 19 for UnionPay), which means spaces must be removed first.
     */
    fun detectCardNetwork(cardNumber: String): String {
      var type = ""

      if (Regex("^4").containsMatchIn(cardNumber)) {
        type = "VISA"
      }
      if (Regex("^(5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)").containsMatchIn(cardNumber)) {
        type = "MASTERCARD"
      }
      if (Regex("^3[47]").containsMatchIn(cardNumber)) {
        type = "AMEX"
      }
      if (Regex("^(6011|622(12[6-9]|1[3-9][0-9]|[2-8][0-9]{2}|9[0-1][0-9]|92[0-5]|64[4-9])|64[4-9][0-9]|65|6282)").containsMatchIn(cardNumber)) {
        type = "DISCOVER"
      }
      if (Regex("^36").containsMatchIn(cardNumber)) {
        type = "DINERS"
      }
      if (Regex("^30[0-5]").containsMatchIn(cardNumber)) {
        type = "DINERS"
      }
      if (Regex("^35(2[89]|[3-8][0-9])").containsMatchIn(cardNumber)) {
        type = "JCB"
      }
      if (Regex("^(4026|417500|4508|4844|491(3|7))").containsMatchIn(cardNumber)) {
        type = VISA_ELECTRON_NAME
      }
      if (Regex("^6(?!011)(?:0[0-9]{14}|52[12][0-9]{12})\$").containsMatchIn(cardNumber)) {
        type = "Rupay"
      }
      if (Regex("^(62[0-9]{14,17})\$").containsMatchIn(cardNumber)) {
        type = UNION_PAY_NAME
      }

      if (cardNumber.startsWith("6759") || cardNumber.startsWith("676770")
        || cardNumber.startsWith("676774") || cardNumber.startsWith("50")
        || cardNumber.startsWith("56") || cardNumber.startsWith("69")) {
        type = "Maestro"
      }
      return type
    }

    /**
     * Accepts the long names for Amex and Diners and shows the Visa icon for Visa Electron; any
     * other name, including the empty result of detectCardNetwork, gets the neutral icon.
     */
    fun getCardIconResId(cardName: String): Int {
      return when (cardName.lowercase()) {
        "VISA".lowercase() -> R.drawable.ic_lib_card_visa
        "MASTERCARD".lowercase() -> R.drawable.ic_lib_card_master
        "AMEX".lowercase() -> R.drawable.ic_lib_card_amex
        "AMERICAN EXPRESS".lowercase() -> R.drawable.ic_lib_card_amex
        "DISCOVER".lowercase() -> R.drawable.ic_lib_card_discover
        "DINERS".lowercase() -> R.drawable.ic_lib_card_diners
        "DINERS CLUB INTERNATIONAL".lowercase() -> R.drawable.ic_lib_card_diners
        "JCB".lowercase() -> R.drawable.ic_lib_card_jcb
        VISA_ELECTRON_NAME.lowercase() -> R.drawable.ic_lib_card_visa
        "Rupay".lowercase() -> R.drawable.ic_lib_card_rupay
        UNION_PAY_NAME.lowercase() -> R.drawable.ic_lib_card_unionpay
        "Maestro".lowercase() -> R.drawable.ic_lib_card_maestro
        else -> R.drawable.ic_lib_card_neutral
      }
    }

    fun removeSpaces(cardNumber: String) = cardNumber.replace(" ", "")

    fun getExpiryMonth(mmYY: String): String = mmYY.split("/")[0]

    /**
     * Both parts come from splitting on "/", so "12/27" gives "12" and "27"; input without a slash
     * makes this index throw.
     */
    fun getExpiryYear(mmYY: String): String = mmYY.split("/")[1]

    /**
     * The card stays valid through its expiry month: in the same year, expiry month 4 with current
     * month 4 is not expired, while month 3 is. A non-numeric month makes toInt throw.
     */
    fun isExpired(delimitedMMYY: String): Boolean {
      val currentMonth = ExpiryDateProvider.currentMonth()
      val currentYear = ExpiryDateProvider.currentYear()
      val expMonth = getExpiryMonth(delimitedMMYY).toInt()
      val expYear = ExpiryDateProvider.parseYear(getExpiryYear(delimitedMMYY))
      if (expYear < currentYear) return true
      if (expYear == currentYear && expMonth < currentMonth) return true
      return false
    }

    /**
     * UnionPay and unknown names share the neutral CVV image, and the chosen file name is turned
     * into a full URL.
     */
    fun getCardImagePath(cardName: String): String {
      val fullFileName = when (cardName.lowercase()) {
        "VISA".lowercase() -> "Cvv_Visa.png"
        "MASTERCARD".lowercase() -> "Cvv_Master.png"
        "AMEX".lowercase() -> "Cvv_Amex.png"
        "AMERICAN EXPRESS".lowercase() -> "Cvv_Amex.png"
        "DISCOVER".lowercase() -> "Cvv_Discover.png"
        "DINERS".lowercase() -> "Cvv_Diners.png"
        "DINERS CLUB INTERNATIONAL".lowercase() -> "Cvv_Diners.png"
        "JCB".lowercase() -> "Cvv_Jcb.png"
        VISA_ELECTRON_NAME.lowercase() -> "Cvv_Visa.png"
        "Rupay".lowercase() -> "Cvv_Rupay.png"
        UNION_PAY_NAME.lowercase() -> NEUTRAL_CVV_IMAGE
        "Maestro".lowercase() -> "Cvv_maestro.png"
        "Neutral".lowercase() -> NEUTRAL_CVV_IMAGE
        else -> NEUTRAL_CVV_IMAGE
      }
      return PaymentUtils.getS3ResourceUrl(fullFileName)
    }
  }
}

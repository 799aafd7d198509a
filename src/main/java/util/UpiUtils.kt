/*
 * Supplies a fixed list of UPI handle chips, and splits or rewrites a UPI id around its first
 * handle separator.
 */
package util

import net.lordenix.payments.data.model.UpiChipModel

class UpiUtils {
  companion object {
    fun getDefaultUpiChips(): List<UpiChipModel> {
      return listOf(
        UpiChipModel(
          index = 0,
          "@okhdfcbank"
        ),
        UpiChipModel(
          index = 1,
          "@okicici"
        ),
        UpiChipModel(
          index = 2,
          "@yesbank"
        ),
        UpiChipModel(
          index = 3,
          "@okaxis"
        ),
        UpiChipModel(
          index = 4,
          "@paytm"
        ),
        UpiChipModel(
          index = 5,
          "@oksbi"
        )
      )
    }

    /**
     * The returned suffix keeps the separator itself; an id without a separator yields an empty
     * string.
     */
    fun getUpiSuffix(upiId: String): String {
      val suffixIndex = upiId.indexOf(AppConfig.UPI_HANDLE_SEPARATOR)
      return if (suffixIndex < 0) "" else upiId.subSequence(suffixIndex, upiId.length).toString()
    }

    /**
     * Text after the first separator is dropped and the new suffix is appended; with no separator,
     * the suffix is appended to the whole id.
     */
    fun replaceUpiSuffix(upiId: String, suffix: String): String {
      val suffixIndex = upiId.indexOf(AppConfig.UPI_HANDLE_SEPARATOR)
      return if (suffixIndex < 0) "$upiId$suffix" else upiId.subSequence(0, suffixIndex)
        .toString() + suffix
    }
  }
}

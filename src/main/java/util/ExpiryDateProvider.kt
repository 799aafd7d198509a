package util

import java.util.Calendar

/**
 * Years are full years (2027), so parsed "YY" values compare with currentYear.
 */
object ExpiryDateProvider {
  fun currentMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

  fun currentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

  fun parseYear(yy: String): Int = currentYear() / 100 * 100 + yy.toInt()
}

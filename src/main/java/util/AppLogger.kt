/*
 * Thin wrappers over android.util.Log: log writes at debug level, logEvent at info.
 */
package util

import android.util.Log

object AppLogger {
  fun log(tag: String, message: String) {
    Log.d(tag, message)
  }

  fun logEvent(tag: String, message: String) {
    Log.i(tag, message)
  }
}

/*
 * Carries the receipt to the receipt screen. toBundle stores the PaymentReceiptResponseModel under
 * "data", and fromBundle reads it back. fromBundle throws IllegalArgumentException when the key is
 * missing or holds null.
 */
package net.lordenix.payments.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import net.lordenix.payments.`data`.remote.response.PaymentReceiptResponseModel

public data class ReceiptFragmentArgs(
  public val `data`: PaymentReceiptResponseModel,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putSerializable("data", this.data as Serializable)
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): ReceiptFragmentArgs {
      // Set before get so the receipt classes can be resolved when the Bundle's contents are
      // deserialized.
      bundle.setClassLoader(ReceiptFragmentArgs::class.java.classLoader)
      val __data: PaymentReceiptResponseModel?
      if (bundle.containsKey("data")) {
        // A value of another type under "data" fails this cast with ClassCastException rather than
        // IllegalArgumentException.
        __data = bundle.get("data") as PaymentReceiptResponseModel?
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return ReceiptFragmentArgs(__data)
    }
  }
}

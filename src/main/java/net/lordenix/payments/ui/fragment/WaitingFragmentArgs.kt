/*
 * Carries the three arguments of the waiting screen through a Bundle. toBundle writes grossAmount
 * as a string and the other two as Serializable, and fromBundle reads them back in that order.
 * grossAmount and method must be present and non-null. paymentRequestModel must be present as a
 * key but may hold null. The first failed check throws, so a Bundle missing both grossAmount and
 * method reports only grossAmount.
 */
package net.lordenix.payments.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.String
import kotlin.jvm.JvmStatic
import net.lordenix.payments.`data`.remote.request.PaymentRequestModel
import net.lordenix.payments.domain.enums.ProcessMethod

public data class WaitingFragmentArgs(
  public val grossAmount: String,
  public val method: ProcessMethod,
  public val paymentRequestModel: PaymentRequestModel?,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("grossAmount", this.grossAmount)
    result.putSerializable("method", this.method as Serializable)
    result.putSerializable("paymentRequestModel", this.paymentRequestModel as Serializable?)
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): WaitingFragmentArgs {
      bundle.setClassLoader(WaitingFragmentArgs::class.java.classLoader)
      val __grossAmount: String?
      if (bundle.containsKey("grossAmount")) {
        // getString returns null both for a stored null and for a value of another type, so either
        // case fails the check below.
        __grossAmount = bundle.getString("grossAmount")
        if (__grossAmount == null) {
          throw IllegalArgumentException("Argument \"grossAmount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"grossAmount\" is missing and does not have an android:defaultValue")
      }
      val __method: ProcessMethod?
      if (bundle.containsKey("method")) {
        __method = bundle.get("method") as ProcessMethod?
        if (__method == null) {
          throw IllegalArgumentException("Argument \"method\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"method\" is missing and does not have an android:defaultValue")
      }
      val __paymentRequestModel: PaymentRequestModel?
      if (bundle.containsKey("paymentRequestModel")) {
        // Unlike the two arguments above, a null value is accepted here. Only an absent key is
        // rejected, which is why the action stores null explicitly.
        __paymentRequestModel = bundle.get("paymentRequestModel") as PaymentRequestModel?
      } else {
        throw IllegalArgumentException("Required argument \"paymentRequestModel\" is missing and does not have an android:defaultValue")
      }
      return WaitingFragmentArgs(__grossAmount, __method, __paymentRequestModel)
    }
  }
}

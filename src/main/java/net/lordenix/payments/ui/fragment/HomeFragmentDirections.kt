/*
 * Builds the actionToPayment navigation action. The gross amount, the chosen ProcessMethod and an
 * optional request model are packed into a Bundle under the same keys that
 * WaitingFragmentArgs.fromBundle reads.
 */
package net.lordenix.payments.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import java.io.Serializable
import kotlin.Int
import kotlin.String
import net.lordenix.payments.R
import net.lordenix.payments.`data`.remote.request.PaymentRequestModel
import net.lordenix.payments.domain.enums.ProcessMethod

public class HomeFragmentDirections private constructor() {
  private data class ActionToPayment(
    public val grossAmount: String,
    public val method: ProcessMethod,
    public val paymentRequestModel: PaymentRequestModel?,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToPayment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("grossAmount", this.grossAmount)
        // Enum classes are Serializable, so this cast succeeds for every ProcessMethod.
        result.putSerializable("method", this.method as Serializable)
        // A null model is still stored under its key, so the key is present when fromBundle
        // requires it.
        result.putSerializable("paymentRequestModel", this.paymentRequestModel as Serializable?)
        return result
      }
  }

  public companion object {
    public fun actionToPayment(
      grossAmount: String,
      method: ProcessMethod,
      paymentRequestModel: PaymentRequestModel?,
    ): NavDirections = ActionToPayment(grossAmount, method, paymentRequestModel)
  }
}

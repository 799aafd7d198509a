/*
 * Builds the action from the waiting screen to the receipt screen. It stores the receipt under
 * "data", the key ReceiptFragmentArgs.fromBundle requires.
 */
package net.lordenix.payments.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import java.io.Serializable
import kotlin.Int
import net.lordenix.payments.R
import net.lordenix.payments.`data`.remote.response.PaymentReceiptResponseModel

public class WaitingFragmentDirections private constructor() {
  private data class ActionToReceipt(
    public val `data`: PaymentReceiptResponseModel,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToReceipt

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The receipt and all its nested classes implement Serializable, so this cast succeeds.
        result.putSerializable("data", this.data as Serializable)
        return result
      }
  }

  public companion object {
    public fun actionToReceipt(`data`: PaymentReceiptResponseModel): NavDirections =
        ActionToReceipt(data)
  }
}

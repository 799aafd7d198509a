/*
 * Small shared extensions: string truncation, a non-cancelable dialog with only an OK button, a
 * key-to-default map built from profile items, decimal rounding, and sizing a RecyclerView to its
 * full content.
 */
package util

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dialogs.AlertDialogBuilder
import kotlin.math.pow
import kotlin.math.roundToInt
import net.lordenix.payments.R
import net.lordenix.payments.data.model.CustomerProfileItemModel

fun String.truncateTo(maxLength: Int): String {
  // A negative maxLength makes substring throw.
  return if (this.length <= maxLength) this else this.substring(0, maxLength)
}

fun Context.buildOkDialog(): AlertDialogBuilder {
  return AlertDialogBuilder(this)
    .setCancelable(false)
    .setPositiveButton(
      positiveButtonCaption = getString(R.string.str_ap_ok),
      action = DismissDialogAction
    )
}

fun List<CustomerProfileItemModel>.toDefaultValuesMap(): Map<String, String> {
  // When keys repeat, the last item's default wins.
  return this.associate { it.key to it.defaultInputValue }
}

fun Double.roundTo(decimalPlaces: Int): Double {
  val factor = 10.0.pow(decimalPlaces)
  // Scales, rounds to an Int and scales back: 1.2345 with 2 places becomes 123.45, rounds to 123
  // and returns 1.23. Scaled values beyond the Int range are clamped by roundToInt.
  return (this * factor).roundToInt() / factor
}

fun RecyclerView.setHeightToContent() {
  // Measures every item so the list's height covers its whole content.
  val adapter = this.adapter ?: return
  var height = 0
  for (i in 0 until adapter.itemCount) {
    // Each item gets a fresh holder that is bound and measured at the list's exact width with
    // unlimited height, so the cost grows with the item count.
    val holder = adapter.createViewHolder(this, adapter.getItemViewType(i))
    adapter.onBindViewHolder(holder, i)
    holder.itemView.measure(
      View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    height += holder.itemView.measuredHeight
  }
  layoutParams.height = height
  requestLayout()
}

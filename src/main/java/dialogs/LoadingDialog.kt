/*
 * Builds a dialog holding an icon and a spinner at construction. start sets the icon from the card
 * type and shows the dialog; stop dismisses it.
 */
package dialogs

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog
import util.CardUtils
import util.PaymentUtils

/**
 * A spinner beside the card's network icon, shown while a saved card is being prepared.
 */
class LoadingDialog(context: Context) {

    private val icon = ImageView(context)
    private val dialog = AppCompatDialog(context).apply {
        setContentView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(Color.WHITE)
            // setPadding takes pixels, so this padding looks smaller on denser screens.
            setPadding(48, 48, 48, 48)
            addView(icon)
            addView(ProgressBar(context))
        })
        window?.let { PaymentUtils.setSecureFlag(it) }
    }

    fun setDismissible(dismissible: Boolean) = dialog.setCancelable(dismissible)

    fun start(cardType: String) {
        // The icon is set on each start, so one instance can be reused for different card types.
        icon.setImageResource(CardUtils.getCardIconResId(cardType))
        dialog.show()
    }

    fun stop() = dialog.dismiss()
}

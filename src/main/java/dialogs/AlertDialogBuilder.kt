/*
 * Wraps one AlertDialog, built at construction on the inflated layout. Each setter edits a view or
 * the dialog and returns the builder for chaining. show applies the window settings before
 * displaying the dialog.
 */
package dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.binding.AuroDialogBinding
import util.PaymentUtils

/**
 * A dialog on layout_auro_dialog. A button runs its action and does not dismiss the dialog by
 * itself; the action gets this builder to call dismiss().
 */
open class AlertDialogBuilder(context: Context) {

    protected val binding = AuroDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * The dialog is created once here, so setters called before or after show act on the same
     * dialog.
     */
    private val dialog = AlertDialog.Builder(context).setView(binding.root).create()

    fun setTitle(title: String) = apply {
        binding.tvTitle.text = title
        binding.tvTitle.visibility = View.VISIBLE
    }

    fun setMessage(message: String) = apply { binding.tvContent.text = message }

    fun setCancelable(cancelable: Boolean) = apply { dialog.setCancelable(cancelable) }

    fun setPositiveButton(positiveButtonCaption: String, action: (AlertDialogBuilder) -> Unit) = apply {
        binding.buttonHighlighted.text = positiveButtonCaption
        // Inside apply, this is the builder, so the action receives it and can call dismiss().
        binding.buttonHighlighted.setOnClickListener { action(this) }
    }

    fun setNegativeButton(negativeButtonCaption: String, action: (AlertDialogBuilder) -> Unit) = apply {
        binding.tvNeutral.text = negativeButtonCaption
        binding.tvNeutral.visibility = View.VISIBLE
        binding.tvNeutral.setOnClickListener { action(this) }
    }

    fun show() {
        dialog.window?.let {
            // A transparent window background leaves only the layout's own background visible. The
            // secure flag is set before the dialog appears.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            PaymentUtils.setSecureFlag(it)
        }
        dialog.show()
    }

    fun dismiss() = dialog.dismiss()
}

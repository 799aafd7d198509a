/*
 * Shows a bottom sheet listing the given UPI apps in a three-column grid and reports the tapped
 * app through onSubmit. Everything is built in init, and show only displays the dialog. The dialog
 * is not cancelable, fully expanded and not draggable, so it closes only through the close icon or
 * a selection. The title and close icon take the active payment session's accent colour when a
 * session exists.
 */
package sheet

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import adapter.UpiAppAdapter
import app.ui.binding.InstalledUpiAppsBsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.lordenix.payments.R
import sdkstate.SdkState
import upi.UpiApp
import util.PaymentUtils

class UpiAppPickerSheet(
    private val context: Context,
    private val installedUpiIntentApps: List<UpiApp>,
    private val onSubmit: (UpiApp) -> Unit
) {

    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Declared above init so it is inflated before setup reads it.
     */
    private val binding = InstalledUpiAppsBsBinding.inflate(
        LayoutInflater.from(context)
    )

    init {
        setup()
    }

    private fun onDismissClicked(view: View) {
        bottomSheetDialog.dismiss()
    }

    fun show() {
        bottomSheetDialog.show()
    }

    private fun setup() {
        createDialog()
        populateList()
        applyTint()

        binding.imgClose.setOnClickListener { onDismissClicked(it) }
    }

    private fun createDialog() {
        bottomSheetDialog = BottomSheetDialog(
            context,
            R.style.ThemeOverlay_App_BottomSheetDialogTheme
        )
        bottomSheetDialog.setContentView(binding.rootLayout)
        bottomSheetDialog.setCancelable(false)

        bottomSheetDialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.isDraggable = false

        bottomSheetDialog.window?.let { PaymentUtils.setSecureFlag(it) }
    }

    private fun applyTint() {
        // With no payment session, the layout's default colours are kept.
        val session = SdkState.paymentSession ?: return

        binding.tvTitle2.setTextColor(session.accentColor())
        binding.imgClose.imageTintList = ColorStateList.valueOf(
            session.accentColor()
        )
    }

    private fun populateList() {
        // For an empty list the grid gets no layout manager or adapter, and only a toast appears,
        // so the sheet can still be shown and then closed with the close icon.
        if (installedUpiIntentApps.isEmpty()) {
            Toast.makeText(context, "No other apps installed", Toast.LENGTH_SHORT).show()
            return
        }

        // For example, seven apps fill rows of three, three and one.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)

        binding.recyclerView.adapter = UpiAppAdapter(
            installedUpiIntentApps,
            object : (UpiApp) -> Unit {
                override fun invoke(app: UpiApp) {
                    // The callback runs before the dismissal, so it is called while the sheet is
                    // still open.
                    onSubmit(app)
                    bottomSheetDialog.dismiss()
                }
            }
        )
    }

}

/*
 * Wraps a Material bottom-sheet dialog that asks the user to confirm or decline and reports the
 * answer through onSubmit. The constructor inflates the layout from the host fragment's context
 * and builds the whole dialog in init, so the host must already be attached. show only displays
 * the dialog. The positive and negative buttons dismiss and then call onSubmit with true or false,
 * while the close icon only dismisses and never calls onSubmit.
 */
package sheet

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.ui.binding.ConfirmBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.lordenix.payments.R
import util.PaymentUtils

class ConfirmBottomSheet(
    private val host: Fragment,
    private val hideDivider: Boolean = true,
    private val onSubmit: (Boolean) -> Unit = BooleanNoOpAction()
) {

    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Declared above init so it is inflated before setup runs, because property initializers and
     * init blocks execute in declaration order.
     */
    private val binding = ConfirmBottomSheetBinding.inflate(
        LayoutInflater.from(host.requireContext())
    )

    init {
        setup()
    }

    private fun onDismissClicked(view: View) {
        bottomSheetDialog.dismiss()
    }

    private fun onNegativeClicked(view: View) {
        bottomSheetDialog.dismiss()
        onSubmit(false)
    }

    private fun onPositiveClicked(view: View) {
        bottomSheetDialog.dismiss()
        onSubmit(true)
    }

    fun show() {
        bottomSheetDialog.show()
    }

    private fun setup() {
        createDialog()
        applyDividerVisibility()
        bindClicks()
    }

    private fun createDialog() {
        bottomSheetDialog = BottomSheetDialog(
            host.requireContext(),
            R.style.ThemeOverlay_App_BottomSheetDialogTheme
        )
        bottomSheetDialog.setContentView(binding.rootLayout)
        // Because the dialog is not cancelable, fully expanded and not draggable, back presses,
        // outside taps and swipes do not close it; only the three controls do.
        bottomSheetDialog.setCancelable(false)

        bottomSheetDialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.isDraggable = false

        bottomSheetDialog.window?.let { PaymentUtils.setSecureFlag(it) }
    }

    private fun applyDividerVisibility() {
        // The divider is hidden by default because hideDivider defaults to true.
        binding.divider.visibility = if (hideDivider) View.GONE else View.VISIBLE
    }

    private fun bindClicks() {
        binding.imgClose.setOnClickListener { onDismissClicked(it) }
        binding.btnNegative.setOnClickListener { onNegativeClicked(it) }
        binding.btnPositive.setOnClickListener { onPositiveClicked(it) }
    }

    /**
     * Default onSubmit that ignores the answer, for callers that do not need the result.
     */
    class BooleanNoOpAction : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {

        }
    }

}

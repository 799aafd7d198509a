/*
 * Card rows build on bindRow, and the selected row also shows the CVV label, field and info
 * button. Its pay button sends the card, the CVV and the adapter's amount to onClick, but only
 * when the CVV length fits the card type.
 */
package adapter

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.SavedCardItemBinding
import util.CardUtils
import net.lordenix.payments.R
import net.lordenix.payments.data.remote.response.CustomerADResponseModel.CustomerAccount
import sheet.cvvLength
import sheet.showCvvInformation

/**
 * Saved cards. Picking one calls onSelect, which fetches the fee; once the fee is shown
 * onShown runs. Pay needs the CVV of the card's length.
 */
class CardAccountAdapter(
    accounts: List<CustomerAccount>,
    onSelect: (CustomerAccount) -> Unit,
    onShown: () -> Unit,
    private val onClick: (CustomerAccount, cvv: String, amount: Double) -> Unit,
    onAddNew: () -> Unit,
) : AccountAdapter<SavedCardItemBinding>(accounts, onSelect, onShown, onAddNew) {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
        SavedCardItemBinding.inflate(inflater, parent, false).apply { tvCvvError.setText(R.string.str_ap_invalid_cvv) }

    override fun bind(binding: SavedCardItemBinding, position: Int): Unit = with(binding) {
        val isSelected = bindRow(position, rbSelect, layoutMainContentContainer, layoutAddNewCard, buttonAddNewCard, tvConvenienceFee, buttonPay) {
            val cvv = textInputCVV.text.toString()
            // The CVV must be exactly cvvLength(cardType) long: if that is 3, "12" shows the error
            // and onClick is not called.
            tvCvvError.isVisible = cvv.length != cvvLength(it.cardType)
            if (!tvCvvError.isVisible) onClick(it, cvv, amount)
        }
        // Every rebind hides the error, so a refresh clears it.
        tvCvvError.isVisible = false
        tvCvvLabel.isVisible = isSelected
        textInputLayoutCVV.isVisible = isSelected
        imgCvvInfoButton.isVisible = isSelected
        // Unselected rows drop the typed CVV, so a recycled view doesn't carry it over to another
        // card.
        if (!isSelected) textInputCVV.text = null
        // The add-new row stops here, after the selection-dependent views are set.
        val account = accounts.getOrNull(position) ?: return
        imgCard.setImageResource(CardUtils.getCardIconResId(account.cardType))
        tvCardNo.text = account.maskAccount
        tvCardName.text = account.accountHolderName
        tvCardBank.text = account.bankName
        textInputCVV.filters = arrayOf(InputFilter.LengthFilter(cvvLength(account.cardType)))
        imgCvvInfoButton.setOnClickListener { showCvvInformation(root.context, account.cardType) }
    }
}

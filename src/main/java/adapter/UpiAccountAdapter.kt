package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SavedUpiItem
import net.lordenix.payments.data.remote.response.CustomerADResponseModel.CustomerAccount

/**
 * Saved UPI ids. Picking one calls onCountChange, which fetches the fee.
 */
class UpiAccountAdapter(
    accounts: List<CustomerAccount>,
    onCountChange: () -> Unit,
    private val onClick: (CustomerAccount, amount: Double) -> Unit,
    onSavedUpiClick: () -> Unit,
) : AccountAdapter<SavedUpiItem>(accounts, { onCountChange() }, {}, onSavedUpiClick) {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup) = SavedUpiItem.inflate(inflater, parent, false)

    override fun bind(binding: SavedUpiItem, position: Int) = with(binding) {
        bindRow(position, rbSelect, layoutMainContentContainer, layoutAddNewUpi, buttonAddNewUpi, tvConvenienceFee, buttonPay) {
            onClick(it, amount)
        }
        tvUpiId.text = accounts.getOrNull(position)?.upiId
    }
}

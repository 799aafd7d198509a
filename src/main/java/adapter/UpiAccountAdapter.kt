/*
 * UPI rows build on bindRow. onSelect is wrapped to ignore the picked account, onShown does
 * nothing, and pay hands the account and the adapter's amount to onClick.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SavedUpiItem
import net.lordenix.payments.data.remote.response.CustomerADResponseModel.CustomerAccount

/**
 * Saved UPI ids. Picking one calls onSelect, which fetches the fee.
 */
class UpiAccountAdapter(
    accounts: List<CustomerAccount>,
    onSelect: () -> Unit,
    private val onClick: (CustomerAccount, amount: Double) -> Unit,
    onAddNew: () -> Unit,
) : AccountAdapter<SavedUpiItem>(accounts, { onSelect() }, {}, onAddNew) {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup) = SavedUpiItem.inflate(inflater, parent, false)

    override fun bind(binding: SavedUpiItem, position: Int) = with(binding) {
        bindRow(position, rbSelect, layoutMainContentContainer, layoutAddNewUpi, buttonAddNewUpi, tvConvenienceFee, buttonPay) {
            onClick(it, amount)
        }
        // The add-new row has no account, so its id text is set to null.
        tvUpiId.text = accounts.getOrNull(position)?.upiId
    }
}

/*
 * Subclasses supply inflate and bind, and bind calls bindRow for what every row shares. The
 * selection, the two messages and amount live in the adapter. A tap on an account sets selected,
 * clears the messages, refreshes every row and calls onSelect. showConvenienceFee or showPayAmount
 * then store the texts and amount, refresh and call onShown. clearSelection only resets the
 * selection.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import net.lordenix.payments.data.remote.response.CustomerADResponseModel.CustomerAccount
import net.lordenix.payments.ui.widgets.LordeNixButton

/**
 * Saved accounts with one selected at a time, then an "add new" row. onSelect runs when a row is
 * picked; the owner then hands back the fee and pay texts, which only the selected row shows, and
 * onShown runs.
 */
abstract class AccountAdapter<B : ViewBinding>(
    protected val accounts: List<CustomerAccount>,
    private val onSelect: (CustomerAccount) -> Unit,
    private val onShown: () -> Unit,
    private val onAddNew: () -> Unit,
) : RecyclerView.Adapter<AccountAdapter.Holder<B>>() {

    class Holder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    private var selected = RecyclerView.NO_POSITION
    private var feeMessage = ""
    private var payMessage = ""
    protected var amount = 0.0

    abstract fun inflate(inflater: LayoutInflater, parent: ViewGroup): B

    abstract fun bind(binding: B, position: Int)

    /**
     * Binds the parts both rows share and returns whether the row is the selected account.
     */
    protected fun bindRow(
        position: Int, rbSelect: View, content: View, addNew: View, addNewButton: View,
        fee: TextView, pay: LordeNixButton, onPay: (CustomerAccount) -> Unit
    ): Boolean {
        // The row after the last account is the add-new row: with two accounts, positions 0 and 1
        // bind accounts and 2 binds add-new.
        val isAccount = position < accounts.size
        content.isVisible = isAccount
        addNew.isVisible = !isAccount
        addNewButton.setOnClickListener { onAddNew() }
        val isSelected = isAccount && position == selected
        rbSelect.isSelected = isSelected
        // A tap on the row already selected does nothing. Otherwise the old texts are cleared
        // before onSelect, so the previous account's fee never shows on the new row, and the full
        // refresh unmarks the old row.
        content.setOnClickListener {
            if (position != selected) {
                selected = position
                feeMessage = ""
                payMessage = ""
                notifyDataSetChanged()
                onSelect(accounts[position])
            }
        }
        fee.text = feeMessage
        // The fee shows only on the selected row and only with non-empty text, so showPayAmount's
        // empty fee hides it.
        fee.isVisible = isSelected && feeMessage.isNotEmpty()
        pay.text = payMessage
        pay.isVisible = isSelected && payMessage.isNotEmpty()
        pay.setOnClickListener { onPay(accounts[position]) }
        return isSelected
    }

    fun showPayAmount(payMessage: String, amount: Double) = showConvenienceFee("", payMessage, amount)

    fun showConvenienceFee(cfMessage: String, payMessage: String, total: Double) {
        feeMessage = cfMessage
        this.payMessage = payMessage
        amount = total
        notifyDataSetChanged()
        // onShown runs right after the refresh is requested, not after the rows rebind.
        onShown()
    }

    fun clearSelection() {
        selected = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    override fun getItemCount() = accounts.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder<B>, position: Int) = bind(holder.binding, position)
}

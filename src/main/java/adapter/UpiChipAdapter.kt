/*
 * The owner passes the current handle through updateUpi, and on each bind a chip is checked only
 * when its name equals that handle exactly. A tap calls onClick and then rebinds that chip, so its
 * check state comes from the handle, not from the tap.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import net.lordenix.payments.data.model.UpiChipModel

/**
 * UPI handle chips; the chip whose handle the typed id ends with is checked.
 */
class UpiChipAdapter(
    private val chips: List<UpiChipModel>,
    private val onClick: (UpiChipModel) -> Unit
) : RecyclerView.Adapter<UpiChipAdapter.ChipHolder>() {

    private var handle = ""

    class ChipHolder(val chip: Chip) : RecyclerView.ViewHolder(chip)

    /**
     * Refreshes all chips, since the check can move from one chip to another.
     */
    fun updateUpi(handle: String) {
        this.handle = handle
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChipHolder(Chip(parent.context).apply {
        isCheckable = true
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { marginEnd = (8 * resources.displayMetrics.density).toInt() }
    })

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val chip = chips[position]
        holder.chip.text = chip.chipName
        holder.chip.isChecked = chip.chipName == handle
        // The tap's own toggle is undone; the check follows the typed id.
        holder.chip.setOnClickListener {
            onClick(chip)
            // The position is read at tap time, so a recycled holder refreshes the item it
            // currently shows.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount() = chips.size
}

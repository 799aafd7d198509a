/*
 * Builds each cell in code as a centred TextView with the app icon as its top compound drawable,
 * and a tap passes that app to onClick.
 */
package adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import upi.UpiApp

/**
 * Grid cells of UPI apps: the icon above the name.
 */
class UpiAppAdapter(
    private val apps: List<UpiApp>,
    private val onClick: (UpiApp) -> Unit
) : RecyclerView.Adapter<UpiAppAdapter.AppHolder>() {

    class AppHolder(val cell: TextView) : RecyclerView.ViewHolder(cell)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AppHolder(TextView(parent.context).apply {
        gravity = Gravity.CENTER
        /**
         * Converts dp to px: at density 3, 12 dp is 36 px, and the icon gap is half that, 18 px.
         */
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        compoundDrawablePadding = padding / 2
    })

    override fun onBindViewHolder(holder: AppHolder, position: Int) {
        val app = apps[position]
        val size = (48 * holder.cell.resources.displayMetrics.density).toInt()
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first; a null
        // icon leaves only the name.
        app.icon?.setBounds(0, 0, size, size)
        holder.cell.setCompoundDrawables(null, app.icon, null, null)
        holder.cell.text = app.appName
        holder.cell.setOnClickListener { onClick(app) }
    }

    override fun getItemCount() = apps.size
}

/*
 * Shows each UplinkItem as a row and reports taps through onClick. Every row shares two pieces of
 * state: countdownSeconds, shown as the countdown on the ADDING row, and addingMode, which picks
 * the state icon and disables taps. The setters only store values and never notify the adapter, so
 * callers must call a notify method afterwards for the rows to redraw.
 */
package app.cloud

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alvonia.cloud.ui.mesh.MeshStatus
import com.alvonia.cloud.utils.DeviceImageHelper
import com.alvonia.cloudapp.R

/**
 * Rows of the nodes a mesh node can connect up to. While a change is pending (adding mode) no row
 * takes taps, and the row being switched to shows the seconds left.
 */
class UplinkAdapter(
    private var items: List<UplinkItem>,
    private val onClick: (UplinkItem) -> Unit
) : RecyclerView.Adapter<UplinkAdapter.UplinkHolder>() {

    /**
     * One value serves all rows, and only the ADDING row shows it: 30 reads "30s".
     */
    private var countdownSeconds: Long = 0
    private var addingMode = false

    /**
     * Replaces the list reference without notifying. Call notifyDataSetChanged or a similar method
     * next, or getItemCount and the rows on screen will disagree.
     */
    fun setItems(items: List<UplinkItem>) {
        this.items = items
    }

    fun setCountdownSeconds(seconds: Long) {
        countdownSeconds = seconds
    }

    fun setAddingMode(adding: Boolean) {
        addingMode = adding
    }

    fun isAdding(): Boolean = addingMode

    class UplinkHolder(val binding: ItemUplinkMeshBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each view is looked up once per holder, when it is created, rather than on every bind.
         */
        val deviceIcon: AppCompatImageView = itemView.findViewById(R.id.uplink_icon)
        val nameView: AppCompatTextView = itemView.findViewById(R.id.uplink_name)
        val macView: AppCompatTextView = itemView.findViewById(R.id.uplink_mac)
        val signalView: AppCompatImageView = itemView.findViewById(R.id.uplink_signal)
        val stateImage: AppCompatImageView = itemView.findViewById(R.id.uplink_state_image)
        val stateText: AppCompatTextView = itemView.findViewById(R.id.uplink_state_text)
        val progress: ProgressBar = itemView.findViewById(R.id.uplink_progress)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UplinkHolder {
        val binding = DataBindingUtil.inflate<ItemUplinkMeshBinding>(
            LayoutInflater.from(parent.context), R.layout.item_uplink_mesh, parent, false
        )
        return UplinkHolder(binding)
    }

    override fun onBindViewHolder(holder: UplinkHolder, position: Int) {
        val item = items[position]
        val uplink = item.uplink
        DeviceImageHelper.loadDeviceImage(
            holder.itemView.context, holder.deviceIcon, uplink.board, uplink.model, uplink.hardware
        )
        holder.nameView.text = uplink.name
        // A null MAC shows as "MAC: " with nothing after it.
        holder.macView.text = "MAC: " + (uplink.macaddr ?: "")
        holder.signalView.setImageResource(uplink.getSignalImage())

        // ADDING shows the countdown and the spinner; the others show the state icon.
        val adding = item.status == MeshStatus.ADDING
        holder.progress.visibility = if (adding) View.VISIBLE else View.GONE
        holder.stateText.visibility = if (adding) View.VISIBLE else View.GONE
        holder.stateImage.visibility = if (adding) View.GONE else View.VISIBLE
        // The text is set on every row but is visible only on an ADDING row, because stateText is
        // hidden on the others.
        holder.stateText.text = "${countdownSeconds}s"
        // ADD_SUCCESS takes priority over addingMode: that row keeps icon h0 while a change is
        // pending, other rows show g0, and rows outside adding mode show f0.
        holder.stateImage.setImageResource(
            when {
                item.status == MeshStatus.ADD_SUCCESS -> R.mipmap.h0
                addingMode -> R.mipmap.g0
                else -> R.mipmap.f0
            }
        )
        // Only ADD rows outside adding mode are enabled. A disabled row still has the listener,
        // but Android does not deliver clicks to a disabled view.
        holder.itemView.isEnabled = !addingMode && item.status == MeshStatus.ADD
        // The listener captures this row's item, so a recycled holder gets a new listener on each
        // bind.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}

/*
 * Feeds EthPortInfo items to EthPortViewHolder rows inflated from item_port_vertical. The holder
 * gets onClick when it is created. Each bind stores the item on the holder before holder.bind
 * fills the views.
 */
package app.cloud

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alvonia.cloud.data.EthPortInfo
import com.alvonia.cloudapp.R

/**
 * The router's Ethernet ports as a grid: each port's speed icon above its label.
 */
class PortListAdapter(
    private var items: List<EthPortInfo>,
    private val onClick: (EthPortInfo) -> Unit
) : RecyclerView.Adapter<EthPortViewHolder>() {

    /**
     * Only replaces the reference; rows change after the owner's next notify call.
     */
    fun setItems(items: List<EthPortInfo>) {
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EthPortViewHolder {
        // Inflated through DataBindingUtil and not attached, so the RecyclerView adds the row
        // itself.
        val binding = DataBindingUtil.inflate<IconTextBindingBase>(
            LayoutInflater.from(parent.context), R.layout.item_port_vertical, parent, false
        )
        return EthPortViewHolder(binding.root, onClick, binding)
    }

    override fun onBindViewHolder(holder: EthPortViewHolder, position: Int) {
        val item = items[position]
        holder.item = item
        holder.bind(item)
    }
}

/*
 * Fills each item_vlan row from a VlanInfo. BaseQuickAdapter holds the list and calls these two
 * methods for each row.
 */
package app.cloud

import android.content.Context
import android.view.ViewGroup
import com.alvonia.cloud.data.switches.VlanInfo
import com.alvonia.cloudapp.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * The VLANs of a switch, one cell each: its id and its name (empty when it has none).
 */
class VlanListAdapter : BaseQuickAdapter<VlanInfo, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_vlan, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VlanInfo?) {
        // A null item or vid still yields a label: vid 10 shows as "VLAN 10", and a missing one
        // shows as "VLAN " with nothing after it.
        holder.setText(R.id.vlan_id_text, "VLAN ${item?.vid ?: ""}")
        holder.setText(R.id.vlan_desc_text, item?.desc ?: "")
    }
}

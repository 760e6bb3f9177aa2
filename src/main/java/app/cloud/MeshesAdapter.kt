/*
 * Adapts a list of mesh nodes to MeshItemBinding rows and adds a trailing summary row based on
 * unreportedCount. Node rows and the summary row use the same holder and layout. Position alone
 * decides which kind a row is: any position past the last node reads as the summary row.
 */
package app.cloud

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvonia.cloud.data.Mesh
import com.alvonia.cloud.utils.DeviceImageHelper
import com.alvonia.cloudapp.R

/**
 * Rows of the linked mesh nodes. While some nodes have not reported, one more row at the end
 * stands for them; a tap on it hands null to onClick.
 */
class MeshesAdapter(
    private var items: List<Mesh>,
    private var unreportedCount: Int,
    private val onClick: (Mesh?) -> Unit
) : RecyclerView.Adapter<MeshesAdapter.MeshHolder>() {

    class MeshHolder(val binding: MeshItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Neither setter notifies the adapter, so rows already on screen keep their old content until
     * the list is told to refresh.
     */
    fun setItems(items: List<Mesh>) {
        this.items = items
    }

    fun setUnreportedCount(count: Int) {
        unreportedCount = count
    }

    /**
     * Example: 3 nodes and 2 unreported give 4 rows, with positions 0 to 2 for the nodes and 3 for
     * the summary. With 0 unreported there are 3 rows.
     */
    override fun getItemCount(): Int = items.size + if (unreportedCount > 0) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeshHolder {
        val binding = MeshItemBinding.inflate(LayoutInflater.from(parent.context))
        binding.root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return MeshHolder(binding)
    }

    override fun onBindViewHolder(holder: MeshHolder, position: Int) {
        val mesh = items.getOrNull(position)
        val context = holder.itemView.context
        if (mesh != null) {
            DeviceImageHelper.loadDeviceImage(
                context, holder.binding.iconView,
                mesh.sysreport?.board, mesh.sysreport?.model, mesh.sysreport?.hardware
            )
            holder.binding.nameView.text = mesh.name
            // A node without a MAC address still shows the bare "MAC: " label.
            holder.binding.macView.text = "MAC: " + (mesh.macaddr ?: "")
        } else {
            // The row after the linked nodes: the nodes that have not reported.
            holder.binding.iconView.setImageResource(R.mipmap.upper_f0)
            holder.binding.nameView.text = context.getString(R.string.offlineMeshes, unreportedCount)
            holder.binding.macView.text = null
        }
        // Set on every bind because holders are reused; the lambda captures the node for this
        // position, or null for the summary row.
        holder.itemView.setOnClickListener { onClick(mesh) }
    }
}

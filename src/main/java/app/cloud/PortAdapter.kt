/*
 * Binds each EthPortInfo in the given list to an item_port_speed row: the text shows speedType,
 * the two view states follow status and reallyStatus, and a tap passes that row's port to onClick.
 * The list is read at bind time, so the owner must notify the adapter after changing it.
 */
package app.cloud

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.alvonia.cloud.data.EthPortInfo
import com.alvonia.cloudapp.R

/**
 * The ports of the port speed sheet: each shows its speed type, activated while the port is
 * active and selected while it is linked; a tap hands the port to onClick.
 */
class PortAdapter(
    private val mutable: MutableList<EthPortInfo>,
    private val onClick: (EthPortInfo) -> Unit
) : RecyclerView.Adapter<PortAdapter.PortHolder>() {

    class PortHolder(view: View) : RecyclerView.ViewHolder(view) {
        val speedText: AppCompatTextView = view.findViewById(R.id.speed_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortHolder =
        PortHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_port_speed, parent, false))

    override fun onBindViewHolder(holder: PortHolder, position: Int) {
        val port = mutable[position]
        holder.speedText.text = port.speedType
        // A null status or reallyStatus counts as false and leaves that state off.
        holder.itemView.isActivated = port.status == true
        holder.itemView.isSelected = port.reallyStatus == true
        holder.itemView.setOnClickListener { onClick(port) }
    }

    override fun getItemCount(): Int = mutable.size
}

/*
 * Shows a two-column grid of Ethernet ports built from a fixed in-memory list, with an action
 * button that dismisses the fragment. createContentView inflates the binding and sets up the
 * RecyclerView. onViewCreated runs afterwards and wires the button, so binding is already assigned
 * when it is used there.
 */
package app.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alvonia.cloud.data.EthPortInfo
import com.alvonia.cloud.ui.view.GridItemDecoration
import com.alvonia.cloudapp.R

class PortSpeedFragment : BaseBindingFragment2<PortSpeedBinding>() {

    companion object {
        private fun onPortClicked(info: EthPortInfo) {

        }

        private fun onActionClicked(fragment: PortSpeedFragment, view: View) {
            fragment.dismiss()
        }
    }

    /**
     * Covers each speed type with both reallyStatus values, plus two inactive ports. The inactive
     * ports' label comes from a string resource, or is empty text when the fragment has no
     * context.
     */
    private fun buildPortList(): MutableList<EthPortInfo> {
        val ports = mutableListOf<EthPortInfo>()
        ports.add(EthPortInfo(speedType = "10M/100M", speed = 100, status = true, reallyStatus = false))
        ports.add(EthPortInfo(speedType = "10M/100M", speed = 100, status = true, reallyStatus = true))
        ports.add(EthPortInfo(speedType = "1G/2.5G/10G", speed = 1000, status = true, reallyStatus = false))
        ports.add(EthPortInfo(speedType = "1G/2.5G/10G", speed = 1000, status = true, reallyStatus = true))
        ports.add(EthPortInfo(status = false, reallyStatus = false, speedType = context?.getString(R.string.inactivePortSpeed) ?: ""))
        ports.add(EthPortInfo(status = false, reallyStatus = true, speedType = context?.getString(R.string.inactivePortSpeed) ?: ""))
        return ports
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PortSpeedBinding.inflate(inflater)
        setupRecyclerView()
        return binding.root
    }

    private fun setupRecyclerView() {
        val adapter = PortAdapter(mutable = buildPortList(),::onPortClicked)

        // A span count of 2 puts two ports in each row, so the six entries fill three rows.
        binding.recyclerView.layoutManager= GridLayoutManager(context,2)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(GridItemDecoration(0f,12f,0f))
        binding.recyclerView.adapter=adapter
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener { onActionClicked(this,it)  }
    }
}

/*
 * Shows a switch's ports as a grid and the statistics of the selected port, sharing its view model
 * with the host activity. The port info stream builds the grid once, the port state LiveData later
 * refreshes it in place, and the statistic LiveData fills the detail fields. Selecting a port, by
 * tap or by default, records selectedPort, updates the label and requests statistics. Results and
 * failures are applied only while their port is still selected.
 */
package com.alvonia.cloud.ui.switches

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import com.alvonia.cloud.data.switches.PortItem
import com.alvonia.cloud.data.switches.PortStateRes
import com.alvonia.cloud.data.switches.PortStatisticInfo
import com.alvonia.cloudapp.R
import app.cloud.AppUtils
import app.cloud.BaseBindingFragment
import app.cloud.ConfirmFragment
import app.cloud.PasswordEncryptor
import app.cloud.SwitchViewBinding

@SuppressLint("SetTextI18n")
class SwitchViewFragment : BaseBindingFragment<SwitchViewModel, SwitchViewBinding>() {

    /**
     * activityViewModels returns the activity's instance, so data fetched there is visible here.
     */
    override fun createViewModel(): SwitchViewModel {
        val model: SwitchViewModel by activityViewModels()
        return model
    }

    override fun createBinding(inflater: LayoutInflater) = SwitchViewBinding.inflate(inflater)

    /**
     * Stays null until the grid is first built; a non-empty list marks the grid as built for both
     * state observers.
     */
    private var portList: List<PortItem>? = null
    /**
     * Statistics for any other port are ignored.
     */
    private var selectedPort: Int? = null

    override fun initViews() {
        observeViewModel()
    }

    private fun bindPortState(portState: PortStateRes) {
        binding.portGrid.setPortLayout(portState.getLayoutLines() == 1)
        binding.portGrid.setMode(true, false)
        portList = portState.getPortList()

        // The first selected item's label is parsed as the port number; a non-numeric label gives
        // null, so no statistics are requested and later results are dropped.
        binding.portGrid.setPortData(portList ?: emptyList()) { _, _, items ->
            val port = items?.getOrNull(0)?.label?.toIntOrNull()
            selectedPort = port
            binding.selectedPortText.text = getString(R.string.port) + " " + SwitchPortAdapter.formatSelectedLabels(items)
            loadPortStatistics(port)
        }

        // default select
        selectedPort = 1
        // Port 1 is selected whatever the list holds, which also starts its statistics fetch.
        selectPort(1)
        // Fake items are not counted, e.g. 24 real and 2 fake items show "(24)".
        binding.portCountText.text = getStringSafe(R.string.ports) + "(" + portList?.count { !it.fake } + ")"

        binding.sampleButton.setOnClickListener {

            val sampleFrag = ConfirmFragment()

            sampleFrag.show(childFragmentManager, "sample_dialog")
        }
    }

    private fun observeViewModel() {
        viewModel.getPortInfoFlow().observe(this) { (portState, systemInfo) ->
            if (portState == null || systemInfo == null) {
                return@observe
            }
            if (portList == null || portList.isNullOrEmpty()) {
                // The layout from system info is copied onto the port state before the grid is
                // built from it.
                portState.layout = systemInfo.layout
                bindPortState(portState)
            }
        }

        viewModel.getPortStateLiveData().observe(this) { portState ->
            if (portState == null) {
                return@observe
            }
            // The grid is built from portInfoFlow; here it is only refreshed
            if (!portList.isNullOrEmpty()) {
                // Replacing the list keeps the isUp and isPoe values read by bindStatistics
                // current.
                portList = portState.getPortList()
                binding.portGrid.notifyUpdatePortData(portList)
                // Reselecting restores the highlight after the data update and fetches statistics
                // again.
                selectedPort?.let { selectPort(it) }
            }
        }

        viewModel.getPortStatisticLiveData().observe(this) { stat ->
            if (stat == null || selectedPort != stat.port) {
                return@observe
            }
            bindStatistics(stat)
        }
        viewModel.loadLocales(requireContext())
    }

    fun formatBytes(data: Long?): String {
        // Zero is shown as "--", the same as missing data.
        return if (data == null || data == 0L) "--" else AppUtils.formatBinarySize(data, "")
    }

    fun formatVlanIds(vlanIds: List<Int>?): String? {
        if (vlanIds.isNullOrEmpty()) return null
        // For example, [10, 20] becomes "10, 20".
        return vlanIds.joinToString(", ") { "$it" }.trim()
    }

    fun findPortItem(list: List<PortItem>?, portLabel: String?): PortItem? =
        list?.firstOrNull { !it.fake && it.label == portLabel }

    fun loadPortStatistics(port: Int?) {
        if (port == null) return
        // The success callback is empty; displayed values come from the statistic LiveData
        // observer.
        viewModel.fetchPortStatistic(port, { }, { _, _ ->
            if (selectedPort == port) clearStatistics()
        })
    }

    private fun clearStatistics() {
        binding.typeText.text = "--"
        binding.speedText.text = "--"
        binding.rxBytesText.text = "--"
        binding.txBytesText.text = "--"
        binding.rxPktText.text = "--"
        binding.txPktText.text = "--"
        binding.poeLayout.visibility = View.GONE
        binding.taggedVlanText.text = "--"
        binding.untaggedVlanText.text = "--"
        binding.pvidText.text = "--"
    }

    fun selectPort(portName: Int) {
        binding.portGrid.selectItems(listOf(portName))
        binding.selectedPortText.text = getString(R.string.port) + " " + portName
        loadPortStatistics(portName)
    }

    fun bindStatistics(info: PortStatisticInfo) {
        // Type code 1 is SFP and 0 is RJ45; any other code shows "--".
        binding.typeText.text = when (info.type) {
            1 -> "SFP"
            0 -> "RJ45"
            else -> "--"
        }
        val portItem = findPortItem(portList, info.port?.toString())
        // Speed is shown only when the port is up; a down or unknown port shows "--".
        if (portItem?.isUp == true) {
            binding.speedText.text = speedLabel(info.speed) ?: "--"
        } else {
            binding.speedText.text = "--"
        }

        binding.rxBytesText.text = formatBytes(info.rxbyte)
        binding.txBytesText.text = formatBytes(info.txbyte)
        binding.rxPktText.text = formatBytes(info.rxpkt)
        binding.txPktText.text = formatBytes(info.txpkt)

        val portItemPoe = findPortItem(portList, info.port?.toString())
        // The PoE section appears only for ports flagged isPoe; a powerstatus of 1 means on, any
        // other value off.
        if (portItemPoe?.isPoe == true) {
            binding.poeLayout.visibility = View.VISIBLE
            binding.poeStatusText.text = if (info.powerstatus == 1) getString(R.string.power_status_on) else getString(R.string.power_status_off)
            if (info.power != null) {
                binding.poePowerText.text = PasswordEncryptor.formatDecimal(info.power ?: 0f, 1) + "W"
            } else {
                binding.poePowerText.text = "--"
            }
        } else {
            binding.poeLayout.visibility = View.GONE
        }

        // Null or empty VLAN lists show "--".
        binding.taggedVlanText.text = formatVlanIds(info.tag_vlanids)?.takeIf { it.isNotEmpty() } ?: "--"
        binding.untaggedVlanText.text = formatVlanIds(info.untag_vlanids)?.takeIf { it.isNotEmpty() } ?: "--"
        // A PVID of zero or below counts as unset.
        binding.pvidText.text = if (info.pvid != null && info.pvid!! > 0) "${info.pvid}" else "--"
    }

    fun speedLabel(speed: Int?): String? {
        // Codes 1 to 6 map to fixed speeds and 0 to a localized string; unknown codes return null,
        // which the caller shows as "--".
        return when (speed) {
            1 -> "10M"
            2 -> "100M"
            3 -> "1000M"
            4 -> "2.5G"
            5 -> "5G"
            6 -> "10G"
            0 -> getString(R.string.port_speed_zero)
            else -> null
        }
    }

}

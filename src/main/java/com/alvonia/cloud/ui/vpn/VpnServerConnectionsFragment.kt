/*
 * Builds a static list of VPN server types once, in initViews, from a VpnStatus passed in the
 * arguments. Rows and the types list are filled side by side in a fixed order, so a row's position
 * is also its index in types. A tap reports that type to the host activity through
 * OnServerListener.
 */
package com.alvonia.cloud.ui.vpn

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import app.cloud.ActivityConnectionListBinding
import app.cloud.BaseBindingFragment
import app.cloud.ConnectionAdapter
import app.cloud.VpnConfigViewModel
import com.alvonia.cloud.data.StatusInfo
import com.alvonia.cloud.data.VpnStatus
import com.alvonia.cloud.ui.view.CommonConfigViewData
import com.alvonia.cloud.ui.view.ConfigItem
import com.alvonia.cloudapp.R

/**
 * The connections tab of the VPN server page: one row per server type the VPN status reports,
 * with its status. Tapping a row opens that type's connection list through the host.
 */
class VpnServerConnectionsFragment : BaseBindingFragment<VpnConfigViewModel, ActivityConnectionListBinding>() {
    private var listener: OnServerListener? = null
    private val types = mutableListOf<String>()

    override fun createViewModel(): VpnConfigViewModel {
        val model: VpnConfigViewModel by activityViewModels()
        return model
    }

    override fun createBinding(inflater: LayoutInflater): ActivityConnectionListBinding = ActivityConnectionListBinding.inflate(inflater)

    override fun initViews() {
        // The data is already in the arguments, so the loading view is never shown.
        binding.layoutLoading.root.visibility = View.GONE
        val status = arguments?.let { BundleCompat.getParcelable(it, "vpn_status", VpnStatus::class.java) }
        val rows = mutableListOf<CommonConfigViewData>()
        // Rows follow the fixed order pptp, l2tp, openvpn, wireguard, skipping absent types: with
        // only l2tp and wireguard present, position 1 maps to "wireguard".
        addRow(rows, "pptp", R.string.vpn_pptp, status?.pptps)
        addRow(rows, "l2tp", R.string.vpn_l2tp, status?.l2tps)
        addRow(rows, "openvpn", R.string.vpn_openvpn, status?.openvpns)
        addRow(rows, "wireguard", R.string.vpn_wireguard, status?.wireguards)
        // No status at all, or none of the four types, shows the empty view.
        binding.layoutEmpty.root.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        // Positions outside types are ignored, and nothing happens when the host is not a
        // listener.
        val adapter = ConnectionAdapter { position -> if (position in types.indices) listener?.clickConnections(types[position]) }
        binding.recyclerView.adapter = adapter
        adapter.submitList(rows)
    }

    // A type without a status has no server running and gets no row.
    private fun addRow(rows: MutableList<CommonConfigViewData>, type: String, labelRes: Int, info: StatusInfo?) {
        info ?: return
        types.add(type)
        // A missing status text is shown as "-".
        rows.add(CommonConfigViewData(getString(labelRes), listOf(ConfigItem(getString(R.string.vpn_status), info.status ?: "-"))))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement OnServerListener is still accepted; taps then do nothing.
        if (context is OnServerListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach, so the fragment keeps no reference to its former activity.
        listener = null
    }

    companion object Factory {
        fun create(bundle: Bundle?): VpnServerConnectionsFragment =
            VpnServerConnectionsFragment().apply {
                arguments = bundle
            }
    }
}

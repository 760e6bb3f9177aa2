/*
 * Shows the VPN connections of one type as a list that is filled page by page. The type string
 * from the intent sets the title. Once MQTT is ready, the view model is asked for the first page.
 * Each page callback maps the entries to row data, adds them to the shared connections list and
 * resubmits that list to the adapter. A page with 100 or more entries triggers a request for the
 * next page, so pages arrive one after another until a short or empty page ends the chain.
 */
package com.alvonia.cloud.ui.vpn

import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.cloud.ActivityConnectionListBinding
import app.cloud.ConfigViewMapper
import app.cloud.ConnectionAdapter
import app.cloud.VpnConfigViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.ConnectionInfo
import com.alvonia.cloud.data.ConnectionList
import com.alvonia.cloud.ui.view.CommonConfigViewData
import com.alvonia.cloudapp.R

class ConnectionListActivity : BaseActivity<VpnConfigViewModel, ActivityConnectionListBinding>() {

    private lateinit var mAdapter: ConnectionAdapter

    /**
     * Null when the extra is missing. The title is then empty and onMqttReady requests nothing.
     */
    private var vpnType: String? = null
    /**
     * Holds the rows from every page loaded so far. Each page appends to it, and the whole list is
     * submitted again.
     */
    private val connections = mutableListOf<CommonConfigViewData>()

    override fun getTitleBarBackground(): Drawable? {
        return defaultTitleBarBackground
    }

    override fun createViewModel(): VpnConfigViewModel {
        val model: VpnConfigViewModel by viewModels()
        return model
    }

    override fun createBinding() = ActivityConnectionListBinding.inflate(layoutInflater)

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        vpnType = intent.getStringExtra("vpn_type")
    }

    override fun initDeviceControl() {
        super.initDeviceControl()

        setTitle(getTypeLabel(vpnType))
        setupRecyclerView()
    }

    override fun onMqttReady() {
        super.onMqttReady()

        // Without a type, no request is made and the list stays hidden.
        val type = vpnType ?: return

        viewModel.loadConnections(type + "s") { connectionList, sysuptime ->
            onFirstPageLoaded(this, type, connectionList, sysuptime)
        }

        // The list stays hidden until onFirstPageLoaded shows it, or shows the empty layout
        // instead.
        binding.recyclerView.visibility = View.GONE
    }

    private fun setupRecyclerView() {
        val dividerDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val dividerDrawable = getDrawable(R.drawable.list_divider)!!
        dividerDecoration.setDrawable(dividerDrawable)
        binding.recyclerView.addItemDecoration(dividerDecoration)
        // Adapter updates do not change the RecyclerView's own size, so it skips relayout on
        // content changes.
        binding.recyclerView.setHasFixedSize(true)

        mAdapter = ConnectionAdapter()
        binding.recyclerView.adapter = mAdapter
    }

    private fun getTypeLabel(type: String?): String {
        return when (type) {
            "openvpn" -> getString(R.string.vpn_openvpn)
            "wireguard" -> getString(R.string.vpn_wireguard)
            "l2tp" -> getString(R.string.vpn_l2tp)
            "pptp" -> getString(R.string.vpn_pptp)
            else -> ""
        }
    }

    private fun onFirstPageLoaded(activity: ConnectionListActivity, type: String, list: ConnectionList?, sysuptime: Long?) {
        activity.binding.layoutLoading.root.visibility = View.GONE

        // A null response or a null connection_list is treated the same as an empty page.
        val connections = list?.connection_list
        if (connections != null && connections.isNotEmpty()) {
            // WireGuard rows are built with handshake information relative to sysuptime. Other
            // types ignore sysuptime.
            val rows = if (activity.vpnType == "wireguard") {
                ConfigViewMapper.INSTANCE.buildConnectionRowsWithHandshake(activity, connections, sysuptime)
            } else {
                ConfigViewMapper.INSTANCE.buildConnectionRows(activity, connections)
            }
            activity.connections.addAll(rows)
            activity.mAdapter.submitList(activity.connections)

            activity.binding.recyclerView.visibility = View.VISIBLE

            // A page of 100 or more entries means more may follow, so page 2 is requested. For
            // example, 100 entries chains on and 42 entries stops here.
            if (connections.size >= 100) {
                activity.loadPage(type, 2)
            }
        } else {
            // The empty state appears only when the first page has no entries.
            activity.mAdapter.submitList(emptyList())
            activity.binding.layoutEmpty.root.visibility = View.VISIBLE
        }
    }

    private fun loadPage(type: String, page: Int) {
        // A new request is sent only from the previous page's callback, so pages never load in
        // parallel.
        viewModel.loadConnections(type, page) { connectionList, sysuptime ->
            appendPage(type, this, page, connectionList, sysuptime)
        }
    }

    private fun appendPage(type: String, activity: ConnectionListActivity, page: Int, list: ConnectionList?, sysuptime: Long?) {
        val connections = list?.connection_list
        // An empty or null later page ends paging without touching the UI.
        if (connections != null && connections.isNotEmpty()) {
            // This checks the type argument, while onFirstPageLoaded checks vpnType. Both hold the
            // same value, because the chain starts from vpnType.
            val rows = if (type == "wireguard") {
                ConfigViewMapper.INSTANCE.buildConnectionRowsWithHandshake(activity, connections, sysuptime)
            } else {
                ConfigViewMapper.INSTANCE.buildConnectionRows(activity, connections)
            }
            activity.connections.addAll(rows)
            activity.mAdapter.submitList(activity.connections)

            // Same 100-entry threshold as the first page. The chain passes page + 1 forward, for
            // example 2 to 3.
            if (connections.size >= 100) {
                activity.loadPage(type, page + 1)
            }
        }
    }
}

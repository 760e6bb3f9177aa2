/*
 * Shows the clients of one parental-control group and lets the user rename or remove them. The
 * group name and MAC list come from the launching intent. Once MQTT is ready, the view model loads
 * the group's rules, and its deviceRulesState feeds the adapter through an observer. A
 * GroupChangeEvent from EventBus reloads the rules with the event's MAC list. The adapter's second
 * callback opens GroupClientManagerDialog, whose rename callback edits one row and whose delete
 * callback empties the list.
 */
package com.alvonia.cloud.ui.parent

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.cloud.BaseListAdapter
import app.cloud.ClientItem
import app.cloud.ClientsHeaderBinding
import app.cloud.EmptyStateController
import app.cloud.GroupChangeEvent
import app.cloud.ParentalControlViewModel
import com.alvonia.cloud.data.GroupDev
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClientsManagementActivity : CommonListActivity<ClientItem, ParentalControlViewModel>() {
    private var groupName: String? = null

    private var macList: List<String>? = null

    init {
        setEventBusEnabled(true)
    }

    override fun createViewModel(): ParentalControlViewModel {
        val model by viewModels<ParentalControlViewModel>()
        return model
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        groupName = intent.getStringExtra("group_name")
        macList = intent.getStringArrayListExtra("group_mac_list")
        // The add button later re-targets and forwards this same intent, so removing the list here
        // keeps it from travelling on to AddClientsActivity.
        intent.removeExtra("group_mac_list")
    }

    override fun createAdapter(): BaseListAdapter {
        // Seeds the adapter with whatever the view model already holds; later updates arrive
        // through the observer set in initDeviceControl.
        val initialClients = viewModel.deviceRulesState.value
        val listAdapter = ParentListAdapter(
            initialClients,
            ParentListAdapter.TYPE_ITEM,
            ::ignoreClientClick,
            ::showClientDialog
        )
        listAdapter.registerAdapterDataObserver(
            EmptyStateController(
                binding.recyclerView,
                binding.emptyState.root
            )
        )
        binding.emptyState.emptyIcon.visibility = View.GONE
        binding.emptyState.emptyText.text = getString(R.string.empty_clients)
        binding.recyclerView.adapter = listAdapter
        return listAdapter
    }

    override fun createHeaderView(): View {
        val headerBinding = ClientsHeaderBinding.inflate(layoutInflater)
        headerBinding.addButton.text = getString(R.string.add_clients)
        headerBinding.addButton.setOnClickListener {
            intent.setClass(this@ClientsManagementActivity, AddClientsActivity::class.java)
            goTo(intent)
        }
        return headerBinding.root
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        getMenuIconView()?.isEnabled = false
        // This is registered after super.initDeviceControl(), which builds the adapter, so the
        // adapter exists when the first value arrives; a null list is ignored rather than clearing
        // the rows.
        viewModel.deviceRulesState.observe(this, Observer { clients ->
            clients?.let {
                adapter?.setItems(it)
                adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // Without a group name nothing is loaded; macList may still be null at this point.
        groupName?.let { name ->
            viewModel.loadDeviceRules(name, macList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupChangeEvent(event: GroupChangeEvent) {
        // A null config or an empty MAC list is ignored and the current rows stay; otherwise the
        // rules reload for this group with the event's list.
        groupName?.let { name ->
            if (!event.config?.maclist.isNullOrEmpty()) {
                viewModel.loadDeviceRules(name, event.config?.maclist)
            }
        }
    }

    // Item clicks are not handled on this screen.
    private fun ignoreClientClick(item: ClientItem) {
    }

    private fun showClientDialog(clientItem: ClientItem, position: Int) {
        groupName?.let { name ->
            val clientDev = GroupDev(clientItem.mac, clientItem.name)
            // The item count falls back to 1 when no adapter exists.
            val groupDialog = GroupClientManagerDialog.newInstance(
                name,
                clientDev,
                adapter?.itemCount ?: 1,
                onModifyNameAction = {
                    renameClient(clientItem, position, it)
                },
                onDeleteAction = ::resetClients
            )
            groupDialog.show(supportFragmentManager, "device_m")
        }
    }

    /**
     * Edits the item in place and redraws only its row, using the position captured when the
     * dialog opened.
     */
    private fun renameClient(item: ClientItem, position: Int, newName: String) {
        item.name = newName
        adapter?.notifyItemChanged(position)
    }

    /**
     * Drops every row after a delete instead of reloading from the view model.
     */
    private fun resetClients() {
        adapter?.setItems(emptyList<ClientItem>())
        adapter?.notifyDataSetChanged()
    }
}

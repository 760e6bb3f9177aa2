/*
 * Lets the user pick unassigned clients and put them into a group. Clients are requested once MQTT
 * is ready, and the unassigned-devices state feeds showClients, which fills the adapter and sets
 * the bottom bar. Tapping a row flips its selected flag and recomputes allSelected, which enables
 * the header's confirm button. Confirm sends the selected clients to setGroupMembers with either
 * the group name or, failing that, the description. The name path ends in onGroupCreated, and the
 * description path ends in onGroupUpdated, which also opens ParentControlActivity.
 */
package com.alvonia.cloud.ui.parent

import android.view.View
import androidx.activity.viewModels
import app.cloud.BaseListAdapter
import app.cloud.BooleanObservableValue
import app.cloud.ClientItem
import app.cloud.CreateProfileHeaderBinding
import app.cloud.EmptyStateController
import app.cloud.GroupAddEvent
import app.cloud.GroupChangeEvent
import app.cloud.ParentalControlViewModel
import app.cloud.ToastUtil
import com.alvonia.cloud.data.GroupConfig
import com.alvonia.cloud.data.GroupDev
import com.alvonia.cloud.ui.app.RandomMacHelpActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class AddClientsActivity : CommonListActivity<ClientItem, ParentalControlViewModel>() {

    /**
     * When non-empty, confirm passes it to setGroupMembers and the button reads add_to_group.
     */
    private var groupName: String? = null

    /**
     * Used only when groupName is null or empty. If both are empty, confirm does nothing.
     */
    private var groupDesc: String? = null
    /**
     * True while at least one client is selected, not only when all are. It controls whether the
     * confirm button is enabled.
     */
    private val allSelected = BooleanObservableValue(false)
    override fun createViewModel(): ParentalControlViewModel {
        return viewModels<ParentalControlViewModel>().value
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // Results arrive through getUnassignedDevicesState, which initDeviceControl observes.
        viewModel.loadClients()
    }

    override fun createAdapter(): BaseListAdapter {
        // Takes the state's current value, which may be null. Later values reach the adapter
        // through showClients.
        val clients = viewModel.getUnassignedDevicesState().getValue()
        // The row-tap lambda casts its arguments to ClientItem and Int, so arguments of any other
        // type would throw ClassCastException.
        val adapter = ParentListAdapter(
            clients,
            ParentListAdapter.TYPE_ACTION,
            ::ignoreClient,
            { clientItem, position -> onClientToggled(this, clientItem as ClientItem, position as Int) }
        )
        // Every visibility change reported by the controller is passed to setBottomBarVisible.
        // showClients also sets the bar directly.
        val control = EmptyStateController(binding.recyclerView, binding.emptyState.root) { visible ->
            setBottomBarVisible(
                this,
                visible
            )
        }
        binding.emptyState.emptyIcon.setVisibility(View.GONE)
        binding.emptyState.emptyText.setText(getString(R.string.no_clients))
        adapter.registerAdapterDataObserver(control)
        binding.recyclerView.setAdapter(adapter)
        return adapter
    }

    override fun createHeaderView(): View {
        val headerBinding = CreateProfileHeaderBinding.inflate(layoutInflater)
        // A group name present means the screen targets that group, and the button text says so.
        if (!groupName.isNullOrEmpty()) {
            headerBinding.confirmButton.setText(getString(R.string.add_to_group))
        } else {
            headerBinding.confirmButton.setText(getString(R.string.create_group))
        }
        headerBinding.confirmButton.setOnClickListener { onConfirmClick(this, it) }
        // Only a value of true enables the button. false or null disables it.
        allSelected.observe(this, FunctionObserver<Boolean?>(
            function = {
                headerBinding.confirmButton.isEnabled = it == true
            }
        ))
        return headerBinding.root
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        groupName = intent.getStringExtra("group_name")
        groupDesc = intent.getStringExtra("group_desc")
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // Pull-to-refresh is off, so the list changes only through the observed state.
        binding.refreshLayout.setEnabled(false)
        viewModel.getUnassignedDevicesState().observe(this, FunctionObserver<List<ClientItem>?>(
            function = {
                showClients(this, it)
            }
        ))
        binding.bottomBar.setOnClickListener {
            onRandomMacHelpClick(this, it)
        }
    }

    private fun hasSelection(): Boolean {
        // True if any item has selected == true. A null or empty list gives false. Example:
        // selections [false, true] find the second item and return true.
        return ((adapter as ParentListAdapter?)?.getItems() as List<ClientItem>?)
            ?.firstOrNull { it.selected == true }?.selected == true
    }

    companion object {
        private fun onConfirmClick(
            activity:AddClientsActivity,
            it: View
        ) {
            // Without an adapter there is nothing to read, so the click is ignored.
            val listAdapter = activity.adapter ?: return
            // Selected clients become GroupDev pairs of MAC and name. A null list yields an empty
            // selection.
            val clients = (listAdapter as ParentListAdapter).getItems() as List<ClientItem>?
            val selected = clients?.filter { it.selected == true }
                ?.map { GroupDev(it.mac, it.name) } ?: mutableListOf()
            // groupName takes priority over groupDesc. Each path passes null for the other value.
            if (!activity.groupName.isNullOrEmpty()) {
                activity.viewModel.setGroupMembers(activity.groupName, null, selected ){
                    onGroupCreated(activity, it)
                }
            } else if (!activity.groupDesc.isNullOrEmpty()) {
                activity.viewModel.setGroupMembers(null, activity.groupDesc, selected) {
                    onGroupUpdated(activity, it)
                }
            }
        }

        /**
         * Posts GroupAddEvent, then finishes. Afterwards it reuses this activity's own intent,
         * rewriting group_name, group_mac_list and group_desc from the returned config, and
         * retargets it to ParentControlActivity.
         */
        private fun onGroupUpdated(activity:AddClientsActivity, it: GroupConfig?) {
            EventBus.getDefault().post(GroupAddEvent())
            ToastUtil.showLongToastCentered(activity, activity.getString(R.string.create_group_success))
            activity.finish()
            if (it !== null) {
                activity.intent.putExtra(
                    "group_name",
                    it.name
                )
                // A null maclist removes any group_mac_list carried over from this activity's own
                // launch intent.
                if (it.maclist != null) {
                    activity.intent.putStringArrayListExtra(
                        "group_mac_list",
                        it.maclist as ArrayList<String>
                    )
                } else {
                    activity.intent.removeExtra("group_mac_list")
                }
                activity.intent.putExtra(
                    "group_desc",
                    it.desc
                )
            }
            // Pointing the same intent at ParentControlActivity keeps every other extra that
            // launched this screen.
            activity.intent.setClass(
                activity,
                ParentControlActivity::class.java
            )
            activity.launchIntent(activity.intent)
        }

        /**
         * Posts GroupChangeEvent carrying the returned config (possibly null), shows a toast and
         * closes without opening another screen.
         */
        private fun onGroupCreated(activity:AddClientsActivity, it: GroupConfig?) {
            EventBus.getDefault().post(GroupChangeEvent(it))
            ToastUtil.showLongToastCentered(activity, activity.getString(R.string.add_to_group_success))
            activity.finish()
        }

        private fun setBottomBarVisible(activity:AddClientsActivity, visible: Boolean) {
            activity.binding.bottomBar.setVisibility(if (visible) View.VISIBLE else View.GONE)
        }

        private fun ignoreClient(it: ClientItem) {
        }

        private fun onClientToggled(
            activity:AddClientsActivity,
            clientItem: ClientItem,
            position:Int
        ) {
            // null counts as unselected, so the first tap sets true and the next sets false.
            clientItem.selected = clientItem.selected != true
            // Redraws only the tapped row, then rescans all items for any selection.
            activity.adapter?.notifyItemChanged(position)
            activity.allSelected.setValue(activity.hasSelection())
        }

        private fun onRandomMacHelpClick(
            activity:AddClientsActivity,
            it: View
        ) {
            activity.launchActivity(RandomMacHelpActivity::class.java)
        }

        private fun showClients(activity:AddClientsActivity, it: List<ClientItem>?) {
            // A null or empty value leaves the adapter's previous items in place and only hides
            // the bottom bar.
            if (it != null && it.isNotEmpty()) {
                activity.binding.bottomBar.setVisibility(View.VISIBLE)
                activity.adapter?.setItems(it)
                activity.adapter?.notifyDataSetChanged()
            } else {
                activity.binding.bottomBar.setVisibility(View.GONE)
            }
        }
    }
}

/*
 * Lists the parental-control groups held in ParentalControlViewModel.groupListState and opens the
 * detail and creation screens. The first load runs in onMqttReady, and each later emission of
 * groupListState replaces the adapter items. GroupAddEvent and GroupChangeEvent only set
 * needsRefresh, and onResume then runs a single loadGroupConfig and clears the flag. The activity
 * reuses its own intent to launch other screens, so each launch adds or removes extras to avoid
 * carrying values over from an earlier launch.
 */
package com.alvonia.cloud.ui.parent

import android.view.View
import androidx.activity.viewModels
import app.cloud.BaseListAdapter
import app.cloud.ClientsHeaderBinding
import app.cloud.EmptyStateController
import app.cloud.GroupAddEvent
import app.cloud.GroupChangeEvent
import app.cloud.GroupConfigAdapter
import app.cloud.MessageDialogFragment
import app.cloud.ParentalControlViewModel
import com.alvonia.cloud.data.GroupConfig
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 策略组列表页面，展示所有已创建的策略组。
 * 支持创建新组、点击进入组详情和 EventBus 事件驱动的数据更新。
 */
class GroupListActivity : CommonListActivity<GroupConfig, ParentalControlViewModel>() {

    // 标记是否需要刷新数据
    private var needsRefresh = false

    init {
        setEventBusEnabled(true)
    }

    override fun createViewModel(): ParentalControlViewModel {
        val groupViewModel: ParentalControlViewModel by viewModels()
        return groupViewModel
    }

    override fun createAdapter(): BaseListAdapter {
        // Seeded with whatever groupListState holds at this point; onGroupsLoaded replaces the
        // items on later emissions.
        val adapter = GroupConfigAdapter(viewModel.groupListState.value) { config ->
            openGroupDetail(config)
        }.also { it.setEmptyStateController(EmptyStateController(binding.recyclerView, binding.emptyState.root)) }
        binding.recyclerView.adapter = adapter
        return adapter
    }

    override fun createHeaderView(): View =
        ClientsHeaderBinding.inflate(layoutInflater).apply {
            addButton.setOnClickListener { onAddGroupClick(it) }
        }.root

    override fun initDeviceControl() {
        super.initDeviceControl()
        // Pull-to-refresh is off; reloads come only from onMqttReady and onResume.
        binding.refreshLayout.isEnabled = false
        viewModel.groupListState.observe(this) { onGroupsLoaded(it) }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        viewModel.loadGroupConfig()
    }

    private fun onGroupsLoaded(groups: List<GroupConfig>?) {
        // Null emissions are ignored, so the list on screen stays as it was.
        if (groups == null) return
        adapter?.setItems(groups)
        adapter?.notifyDataSetChanged()
    }

    private fun openGroupDetail(item: GroupConfig) {
        intent.putExtra("group_name", item.name)
        intent.putExtra("group_desc", item.desc)
        // Removing the extra keeps a MAC list left from an earlier group off a group that has
        // none.
        if (!item.maclist.isNullOrEmpty()) {
            intent.putStringArrayListExtra("group_mac_list", item.maclist as ArrayList<String>)
        } else {
            intent.removeExtra("group_mac_list")
        }
        intent.setClass(this, ParentControlActivity::class.java)
        openActivity(intent)
    }

    private fun onAddGroupClick(button: View) {
        if (viewModel.canAddGroup()) {
            // Clears the group name so the creation screen does not receive a name left over from
            // opening a group.
            intent.removeExtra("group_name")
            intent.setClass(this, CreateProfileActivity::class.java)
            openActivity(intent)
        } else {
            // Limit reached: the dialog shows group_max from the view model's parentalCtrl.
            val maxCount = viewModel.parentalCtrl!!.group_max
            val dialog = MessageDialogFragment.FACTORY.create(
                message = getString(R.string.stringUpperGc, maxCount.toString()),
                singleLabelRes = R.string.stringLowerT8,
                stacked = true
            )
            dialog.show(supportFragmentManager, "out_of_limit")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupAddDeleteEvent(event: GroupAddEvent) {
        // 标记需要刷新，在 onResume 中执行
        needsRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupChangeEvent(event: GroupChangeEvent) {
        // 标记需要刷新，在 onResume 中执行
        needsRefresh = true
    }

    override fun onResume() {
        super.onResume()
        // Several events received while another screen is on top still cause only one reload here.
        if (needsRefresh) {
            viewModel.loadGroupConfig()
            needsRefresh = false
        }
    }
}

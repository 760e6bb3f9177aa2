/*
 * Shows a VLAN switch page backed by the SwitchViewModel it shares with its host activity: a
 * toggle enables or disables VLAN after a confirmation dialog, and a three-column grid lists the
 * configured VLANs one page at a time. loadPage asks the view model for a page, and onVlansLoaded
 * merges the result into vlanList, which the adapter displays. A load-more button requests the
 * next page until the list reaches the reported total. Tapping add or an item opens
 * EditVlanActivity, and every VlanChangedEvent from EventBus reloads the list from page 0.
 */
package com.alvonia.cloud.ui.switches

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.BaseBindingFragment
import app.cloud.ConfirmDialogFragment
import app.cloud.EmptyStateController
import app.cloud.FragmentVlanSettingBinding
import app.cloud.ToastUtil
import app.cloud.VlanChangedEvent
import app.cloud.VlanListAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.alvonia.cloud.data.switches.VlanConfigRes
import com.alvonia.cloud.data.switches.VlanInfo
import com.alvonia.cloud.network.SwitchMethod
import com.alvonia.cloud.ui.view.GridItemDecoration
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VlanSettingFragment : BaseBindingFragment<SwitchViewModel, FragmentVlanSettingBinding>() {

    /**
     * Number of VLANs requested per page; page indexes start at 0.
     */
    private val pageSize = 12
    /**
     * Stays null until the first page arrives, and hasMorePages treats null as 0, so load-more
     * reports no more data before then.
     */
    private var totalCount: Int? = null
    private var currentPage = 0

    private val vlanList = mutableListOf<VlanInfo>()
    private var vlanAdapter: VlanListAdapter? = null

    private var activity: VlanSettingActivity? = null

    init {
        // Registration happens when the object is constructed, before any view exists, and lasts
        // until onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun createViewModel(): SwitchViewModel {
        // Scoped to the host activity, so the enabled flag and the fetched data are shared with
        // that activity's other users of the view model.
        val sharedViewModel: SwitchViewModel by activityViewModels()
        return sharedViewModel
    }

    override fun createBinding(
        inflater: LayoutInflater
    ): FragmentVlanSettingBinding {
        return FragmentVlanSettingBinding.inflate(inflater)
    }

    /**
     * Called with no argument, this reloads from page 0, which replaces the list rather than
     * appending to it.
     */
    fun loadPage(pageIndex: Int = 0) {
        mViewModel.fetchVlanConfig(
            page = pageIndex,
            size = pageSize,
            success = { onVlansLoaded(pageIndex, it) },
            failed = { code, msg -> onPageLoadError(code, msg) }
        )
    }

    private fun onVlansLoaded(page: Int, res: VlanConfigRes) {
        currentPage = page
        totalCount = res.total

        binding.vlanSwitchLayout.switchButton.setChecked(mViewModel.isVlanEnabled())
        binding.vlanContentLayout.visibility = if (mViewModel.isVlanEnabled()) View.VISIBLE else View.GONE

        // Page 0 replaces the list and later pages append to it. With a total of 30, pages 0, 1
        // and 2 bring 12, 12 and 6 items, so hasMorePages is true after page 1 (24 < 30) and false
        // after page 2 (30).
        if (currentPage == 0) vlanList.clear()

        if (res.getVlanConfigList().isNotEmpty()) {
            vlanList.addAll(res.getVlanConfigList())
            // The same list instance is passed every time, so notifyDataSetChanged forces the grid
            // to rebind.
            vlanAdapter?.submitList(vlanList)
            vlanAdapter?.notifyDataSetChanged()
        } else {
            // An empty later page leaves the grid unchanged, while an empty page 0 still submits
            // the cleared list so the empty view can appear.
            if (currentPage == 0) {
                vlanAdapter?.submitList(vlanList)
                vlanAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun onPageLoadError(code: Int?, msg: String?) {
    }

    fun hasMorePages(): Boolean {
        return vlanList.size < (totalCount ?: 0)
    }

    override fun initViews() {
        bindClickListeners()
        initRecyclerView()
        loadPage()
        showProgressDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VlanSettingActivity) this.activity = context
    }

    private fun bindClickListeners() {
        binding.vlanSwitchLayout.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            onToggleChanged(buttonView, isChecked)
        }
        binding.addButton.setOnClickListener { v -> onAddVlanClick(v) }
        binding.loadMoreButton.setOnClickListener { v ->
            onLoadMoreClick(v)
        }
    }

    private fun onToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The setChecked calls in this class also fire this listener, but the button is not
        // pressed then, so no dialog opens.
        if (!buttonView.isPressed) return

        ConfirmDialogFragment.FACTORY.create(
            message = if (isChecked) getString(R.string.vlan_enable_confirm)
                          else getString(R.string.vlan_disable_confirm),
            centeredText = true,
            subtitle = getString(R.string.tips),
            positiveLabelRes = R.string.cancel,
            negativeLabelRes = R.string.confirm,
            onPrimaryClick = {
                sendVlanEnabled(isChecked)
            }
        ).show(childFragmentManager, "switch_tips")
        // The switch flips back at once and only takes the new state in onVlanEnabledSuccess, so a
        // cancelled or failed request leaves it unchanged.
        binding.vlanSwitchLayout.switchButton.setChecked(!isChecked)
    }

    private fun sendVlanEnabled(enabled: Boolean) {
        mViewModel.sendRequest(
            SwitchMethod.SET_VLAN,
            mapOf("action" to "mod", "enabled" to if (enabled) 1 else 0),
            { onVlanEnabledSuccess(enabled) },
            { code, msg -> onSetVlanError(code, msg) }
        )
    }

    private fun onVlanEnabledSuccess(enabled: Boolean) {
        ToastUtil.showToastByLength(
            requireContext(),
            getString(R.string.setting_success)
        )
        mViewModel.setVlanEnabled(enabled)
        binding.vlanSwitchLayout.switchButton.setChecked(enabled)
        binding.vlanContentLayout.visibility = if (enabled) View.VISIBLE else View.GONE
        // The list and ports are reloaded only when enabling; disabling just hides the content.
        if (enabled) {
            loadPage()
            mViewModel.fetchVlanPorts(failed = { code, msg -> onEnableConfigError(code, msg) })
        }
    }

    private fun onEnableConfigError(integer: Int?, s: String?) {
    }

    private fun onSetVlanError(code: Int?, msg: String?) {
        ToastUtil.showToastByLength(
            requireContext().applicationContext,
            msg?.takeIf { it.isNotEmpty() } ?: getString(R.string.request_failed)
        )
    }

    private fun onAddVlanClick(v: View) {
        activity?.navigateTo(
            EditVlanActivity::class.java,
            fromBottom = true
        )
    }

    private fun onLoadMoreClick(it: View) {
        // Requests the page after the last one loaded, which appends to the list.
        if (hasMorePages()) {
            loadPage(currentPage + 1)
        } else {
            ToastUtil.showToastByLength(
                requireContext(),
                getStringSafe(R.string.no_more_data)
            )
        }
    }

    /** VLAN item clicks */
    private fun onVlanItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // If the adapter has no item at that position, the click is ignored.
        val item: VlanInfo = vlanAdapter?.getItem(position) ?: return
        activity?.navigateTo(
            EditVlanActivity::class.java,
            mapOf("vlan_item" to item),
            fromBottom = true
        )
    }

    fun initRecyclerView() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(GridItemDecoration(6f, 6f, 0f))
            // The grid has three columns and scrolls vertically.
            layoutManager = GridLayoutManager(this@VlanSettingFragment.context, 3, RecyclerView.VERTICAL, false)

            vlanAdapter = VlanListAdapter().apply {
                setOnItemClickListener { adapter, view, position -> onVlanItemClick(adapter, view, position) }
            }
            adapter = vlanAdapter
        }

        // The controller is registered as a data observer, so it is told of every list change,
        // including notifyDataSetChanged.
        vlanAdapter?.registerAdapterDataObserver(EmptyStateController(binding.recyclerView, binding.emptyView))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Once this is null, the add and item navigation calls do nothing through their safe
        // calls.
        activity = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVlanEvent(event: VlanChangedEvent) {
        // Every event reloads page 0 on the main thread, so edits made in EditVlanActivity show up
        // here.
        loadPage()
    }
}

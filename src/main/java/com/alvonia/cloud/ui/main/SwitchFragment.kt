/*
 * Shows the cloud switch devices from a DeviceViewModel shared with the host activity as a paged
 * list, under a header that reflects login state and offers add and refresh actions. Most user
 * actions go out through the host's OnDeviceListener, which loads the data. New lists come back
 * through the view model's switchDevices LiveData and are mapped to CommonDeviceInfo for
 * DeviceListAdapter. EventBus events for bind, unbind, login and logout trigger reloads or header
 * updates; after a switch bind, the new device id is held until the next list arrives, and that
 * device is then opened.
 */
package com.alvonia.cloud.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.Analytics
import app.cloud.BaseBindingFragment
import app.cloud.BindEvent
import app.cloud.DeviceListAdapter
import app.cloud.DeviceViewModel
import app.cloud.EmptyStateController
import app.cloud.Logger2
import app.cloud.LogoutEvent
import app.cloud.NoOpHolder
import app.cloud.SwitchBinding
import app.cloud.UnbindEvent
import com.alvonia.cloud.App
import com.alvonia.cloud.data.DeviceType
import com.alvonia.cloud.data.cloud.CloudDevice
import com.alvonia.cloud.ui.switches.AddSwitchActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("UseCompatLoadingForDrawables")
class SwitchFragment : BaseBindingFragment<DeviceViewModel, SwitchBinding>(), OnDeviceHolder {
    private lateinit var mAdapter: DeviceListAdapter
    /**
     * Host callback, set in onAttach and again in initViews because onDestroyView clears it; it is
     * null between view destruction and the next view creation, so every use goes through ?.
     */
    private var listener: OnDeviceListener? = null
    /**
     * Devid from a switch BindEvent that is waiting for a refreshed list; onDeviceListChanged
     * consumes it.
     */
    private var pendingDevid: String? = null

    companion object {
        fun create(): SwitchFragment {
            return SwitchFragment()
        }
    }

    init {
        // Registered at construction, not at view creation, so events are received from then until
        // v0 unregisters; handlers that touch binding skip the event while no view exists.
        EventBus.getDefault().register(this)
    }

    override fun createViewModel(): DeviceViewModel {
        // Scoped to the host activity, so switchDevices and switchCount are the same LiveData the
        // activity and any sibling fragments using it observe.
        return activityViewModels<DeviceViewModel>().value
    }

    override fun createBinding(inflater: LayoutInflater): SwitchBinding {
        return SwitchBinding.inflate(inflater)
    }

    override fun initViews() {
        // Read again here because onDestroyView nulls listener while the fragment can stay
        // attached, and onAttach does not run when only the view is recreated.
        val host = context
        if (host is OnDeviceListener) {
            listener = host
        }
        setupViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDeviceListener) {
            listener = context
        }
    }

    private fun bindHeaderClicks() {
        binding.header.loginButton.setOnClickListener(this::onLoginClick)
        binding.header.scanAddButton.setOnClickListener(this::onScanAddClick)
        binding.header.snAddButton.setOnClickListener(this::onSnAddClick)
        binding.header.refreshButton.setOnClickListener(this::onRefreshClick)
        // Sets the initial header state from App.currentUser at view creation; later changes
        // arrive through the login and logout events.
        updateLoginState(App.currentUser != null)
    }

    private fun onLoginClick(v: View?) {
        listener?.gotoLogin()
    }

    private fun onScanAddClick(v: View?) {
        Analytics.logEvent("dash_switch_scan_add")
        listener?.gotoScanSn()
    }

    private fun onSnAddClick(v: View?) {
        Analytics.logEvent("dash_switch_sn_add")
        navigateTo(AddSwitchActivity::class.java)
    }

    private fun onRefreshClick(v: View?) {
        // The refresh indicator turned on here is turned off in onDeviceListChanged when the next
        // list is delivered.
        listener?.refreshSwitchDeviceList(false)
        listener?.showRefresh(true)
    }

    private fun setupViews() {
        // setupViews must run before resetLoadingStatus or any list delivery, since mAdapter is
        // lateinit and is only assigned here.
        mAdapter = DeviceListAdapter(this::onDeviceClick, this::onDeviceLongClick, 2)
        binding.recyclerView.adapter = mAdapter
        bindHeaderClicks()
        // Bind EmptyState
        mAdapter.registerAdapterDataObserver(EmptyStateController(binding.recyclerView, binding.header.root))
        // Set RecyclerView properties
        val dividerDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // getDrawable returns a nullable value, so the !! throws if the divider drawable cannot be
        // loaded.
        dividerDecoration.setDrawable(requireContext().getDrawable(R.drawable.divider)!!)
        binding.recyclerView.addItemDecoration(dividerDecoration)
        binding.recyclerView.setHasFixedSize(true)
        // Set Load more listener
        addLoadMoreListener()
        // Listen to data change
        mViewModel.switchDevices.observe(
            this
        ) { devices: MutableList<CloudDevice>? -> this.onDeviceListChanged(devices) }
    }

    /**
     * A null or empty list submits an empty adapter list; for example, a logout sets the value to
     * null, which clears the screen here.
     */
    private fun onDeviceListChanged(devices: MutableList<CloudDevice>?) {
        listener?.showRefresh(false)
        mAdapter.submitList(toDeviceInfoList(devices))
        // A non-empty pending id is consumed by the first list that arrives after the bind,
        // whether or not that device is in it; an empty id is left in place.
        pendingDevid?.let { devid ->
            if (devid.isNotEmpty()) {
                val device = devices?.find { it.devid == devid }
                if (device != null) {
                    listener?.onDeviceClick(CommonDeviceInfo(device.nickname, true, cloudDevice = device))
                }
                pendingDevid = null
            }
        }
    }

    private fun addLoadMoreListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The as cast throws if the layout manager is missing or is not a
                // LinearLayoutManager.
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                linearLayoutManager.let {
                    val visibleItemCount = it.childCount
                    val totalItemCount = it.itemCount
                    val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
                    // Only downward scrolls can request another page.
                    if (dy > 0) {
                        // Example: with 20 items, the first visible at 14 and 6 visible, 6 + 14 >=
                        // 20 requests the next page. findFirstVisibleItemPosition gives -1 when no
                        // item is shown, which the second test excludes. This fires on every
                        // downward scroll event while the end is visible.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                            Logger2.log("Reached end of the list!")
                            listener?.requestSwitchListMorePage()
                        }
                    }
                }
            }
        })
    }

    private fun onDeviceClick(device: CommonDeviceInfo) {
        listener?.onDeviceClick(device)
    }

    private fun onDeviceLongClick(device: CommonDeviceInfo) {
        listener?.onDeviceLongClick(device)
    }

    private fun updateLoginState(isLogin: Boolean) {
        if (isLogin) {
            binding.header.loginButton.visibility = View.GONE
            binding.header.accountView.visibility = View.VISIBLE
            binding.header.logoutView.visibility = View.VISIBLE
            binding.header.promptText.setText(getString(R.string.prompt_logged_in))
        } else {
            binding.header.loginButton.visibility = View.VISIBLE
            binding.header.accountView.visibility = View.GONE
            binding.header.logoutView.visibility = View.GONE
            binding.header.promptText.setText(getString(R.string.prompt_logged_out))
        }
    }

    override fun resetLoadingStatus() {
        mAdapter.hideFooter()
    }

    override fun updateAdapterLoadingStatus(currentPage: Int, hasMore: Boolean) {
    }

    /**
     * Each CloudDevice becomes a CommonDeviceInfo labelled with its nickname and the flag true;
     * null and empty input both give an empty list.
     */
    fun toDeviceInfoList(cloudList: List<CloudDevice>?): List<CommonDeviceInfo> {
        if (cloudList != null && cloudList.isNotEmpty()) {
            val list = mutableListOf<CommonDeviceInfo>()
            for (cloudDevice in cloudList) {
                list.add(CommonDeviceInfo(cloudDevice.nickname, true, cloudDevice = cloudDevice))
            }
            return list
        }
        return emptyList()
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    fun onBindEvent(event: BindEvent) {
        if (event.deviceType == DeviceType.SWITCH) {
            pendingDevid = event.devid
            listener?.refreshSwitchDeviceList(false)
        }
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    fun onLoginEvent(event: NoOpHolder) {
        if (view == null) return
        updateLoginState(true)
        listener?.refreshSwitchDeviceList(false)
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        if (view == null) return
        updateLoginState(false)
        // Clear list
        mViewModel.switchDevices.value = null
        // Setting switchDevices to null makes the observer submit an empty list, and the count is
        // reset alongside it.
        mViewModel.switchCount.value = 0
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    fun onUnbindEvent(event: UnbindEvent) {
        if (event.deviceType == DeviceType.SWITCH) {
            listener?.refreshSwitchDeviceList(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in init; because it unregisters only here, the subscriptions
        // outlive any single view.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }
}

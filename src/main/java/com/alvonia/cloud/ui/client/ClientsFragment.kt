/*
 * Shows either a paged list of devices or a list of blocked devices, depending on mode, and keeps
 * the device list fresh while its view exists. In device mode, each list the view model emits is
 * stored under its page number, and all pages are merged in page order. The merged list then goes
 * through the view model's prepareDeviceItems, together with any mDNS data, before it reaches the
 * adapter. Each finished load calls startRefreshTimer, which waits ten seconds and calls
 * refreshPageData, which reloads the pages on screen and so closes the loop. onDestroyView ends
 * the loop by setting destroyed and cancelling the pending job.
 */
package com.alvonia.cloud.ui.client

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.cloud.BaseBindingFragment
import app.cloud.BooleanState
import app.cloud.ClientTopEvent
import app.cloud.ClientViewModel
import app.cloud.EmptyStateController
import app.cloud.MeshesBinding
import com.alvonia.cloud.App
import com.alvonia.cloud.data.DeviceItem
import com.alvonia.cloud.data.DeviceMdnsInfo
import com.alvonia.cloud.data.DeviceTypeBrandInfo
import com.alvonia.cloud.ui.main.ModeMenu
import com.alvonia.cloud.ui.view.ContrastObserver
import com.alvonia.cloudapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClientsFragment :
    BaseBindingFragment<ClientViewModel, MeshesBinding>() {
    private var listener: OnClientListener? = null
    /**
     * MODE_DEVICES selects the device list; any other value, including null, selects the blocked
     * list in initViews.
     */
    private var mode: Int? = null
    private var category: String? = null
    private var filterKeyword: String? = null
    /**
     * Device lists keyed by their page number, counted from 1; mergeDeviceLists reads them back in
     * that order.
     */
    private val pageDevices = mutableMapOf<Int, List<DeviceItem>>()
    private var sortKey: String? = null
    private var destroyed = false
    private var refreshJob: Job? = null
    /**
     * Set while a delayed refresh is pending and guarded by lock, so several load callbacks
     * schedule only one refresh.
     */
    private var refreshing = false
    private val lock = Any()
    /**
     * Result of merging mDNS data into the adapter items, passed to prepareDeviceItems on every
     * later list change.
     */
    private var mdnsInfos: MutableList<DeviceTypeBrandInfo>? = null
    /**
     * Limits the mDNS grouping in onMdnsLoaded to once per fragment instance, since initViews
     * never resets it.
     */
    private var mdnsLoaded = false

    private lateinit var mAdapter: DeviceListAdapter

    private lateinit var mBlockedAdapter: AllowDeviceAdapter

    /**
     * The fragment registers for events when it is constructed and again whenever its view is
     * created, and unregisters in onDestroyView.
     */
    init {
        EventBus.getDefault().register(this)
    }

    companion object {
        val MODE_DEVICES: Int = 1
        val MODE_BLOCKED: Int = 2

        /**
         * The values go into plain fields of the new instance, not an arguments bundle; a null
         * category leaves the field at its default null.
         */
        fun newInstance(mode: Int, filterKeyword: String?, category: String?, sortKey: String?): ClientsFragment {
            return ClientsFragment().apply {
                this.mode = mode
                this.filterKeyword = filterKeyword
                this.sortKey = sortKey
                if (category != null) this.category = category
            }
        }
    }

    override fun createViewModel(): ClientViewModel {
        return activityViewModels<ClientViewModel>().value
    }

    override fun createBinding(inflater: LayoutInflater): MeshesBinding {
        return MeshesBinding.inflate(inflater)
    }

    /**
     * An empty list has no pageInList, so it clears the entry for the view model's current page;
     * otherwise it replaces the entry for its first item's page. Pages are then joined from 1 up
     * to the number of stored entries, so with pages 1 and 2 stored the result is page 1 followed
     * by page 2.
     */
    private fun mergeDeviceLists(items: MutableList<DeviceItem>): List<DeviceItem> {
        if (items.isEmpty()) {
            val old = this.pageDevices[viewModel.page]
            if (!old.isNullOrEmpty()) {
                this.pageDevices[viewModel.page] = emptyList()
            }
        } else {
            this.pageDevices[items[0].pageInList] = items
        }
        val merged: MutableList<DeviceItem> = mutableListOf()
        val size = this.pageDevices.size
        for (page in 1..size) {
            val subList = this.pageDevices[page]
            if (!subList.isNullOrEmpty()) {
                merged.addAll(subList)
            }
        }
        return merged
    }

    fun refreshPageData() {
        if (destroyed) return
        // Clearing the flag first lets the load callbacks schedule the next refresh through
        // startRefreshTimer.
        synchronized(lock) { refreshing = false }

        // Without paging, the whole list is fetched again with the filter keyword.
        if (viewModel.paged) {
            val first = getFirstVisiblePosition()
            val pagesToRefresh = mutableListOf<Int>()
            // With the first visible row at 10 and rows 10 to 16 on pages 2, 2, 3, 3, 3, 3, 3,
            // pages 2 and 3 are reloaded. If no row is visible, nothing is requested and no
            // callback restarts the timer.
            if (first >= 0) {
                // Collect the pages of the items at the top of the visible list
                for (i in 0..<7) {
                    val pos = first + i
                    if (pos >= mAdapter.itemCount) break
                    val item = mAdapter.getItem(pos) as DeviceItem?
                    if (item != null && !pagesToRefresh.contains(item.pageInList)) pagesToRefresh.add(
                        item.pageInList
                    )
                }
                if (pagesToRefresh.isEmpty()) pagesToRefresh.add(1)
            }
            // Each callback calls startRefreshTimer; after the first one schedules a refresh, the
            // active job makes the others return.
            if (pagesToRefresh.size == 1) viewModel.loadDevicePage(
                this.filterKeyword, pagesToRefresh[0], this.sortKey, App.config.supportOptimize()
            ) { onSingleRefreshDone(it as Boolean) }
            else for (pg in pagesToRefresh) viewModel.loadDevicePage(
                this.filterKeyword, pg, this.sortKey, App.config.supportOptimize()
            ) { onMultiRefreshDone(it as Boolean) }
        } else viewModel.fetchDeviceList(this.filterKeyword) { onFallbackRefreshDone(it as Boolean) }

    }

    private fun getFirstVisiblePosition(): Int {
        val lm = binding.recyclerView.layoutManager
        // Returns -1 when there is no linear layout manager, which callers treat as no visible
        // row.
        return if (lm != null && lm is LinearLayoutManager) lm.findFirstVisibleItemPosition()
        else -1
    }

    override fun initViews() {
        destroyed = false
        // Registration is repeated because onDestroyView unregisters while this instance can still
        // get a new view.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val ctx = context
        val itemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        // The !! throws if the fragment has no context when its views are set up.
        itemDecoration.setDrawable(ctx?.getDrawable(R.drawable.divider_line)!!)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = null
        val emptyController = EmptyStateController(binding.recyclerView, binding.emptyView.root)
        // Only the adapter for the chosen mode is created, so any use of the other lateinit
        // adapter throws.
        if (this.mode != MODE_DEVICES) {
            val rawBlocked = viewModel.blockedDevices.value
            val reqNotice = ModeMenu.isClientMode(this.category)
            // A long click on a blocked device goes to onDeviceLongClick.
            mBlockedAdapter = AllowDeviceAdapter(rawBlocked as List<*>?, reqNotice) { device: Any? -> this.onDeviceLongClick(device as DeviceItem) }
            viewModel.blockedDevices.observe(this) { items -> this.onBlockedListChanged(items as MutableList<DeviceItem>?) }
            mBlockedAdapter.registerAdapterDataObserver(emptyController)
            binding.recyclerView.adapter = mBlockedAdapter
            mBlockedAdapter.registerAdapterDataObserver(ContrastObserver(binding.recyclerView))
        } else {
            val reqNotice = ModeMenu.isClientMode(this.category)
            mAdapter = DeviceListAdapter(null, reqNotice) { device: Any? -> this.onDeviceClicked(device as DeviceItem) }
            viewModel.internetDevices.observe(this) { items ->
                this.onDeviceListChanged(items as MutableList<DeviceItem>?)
            }
            // A true loading value starts the one-time mDNS grouping.
            viewModel.loading.observe(this) { isLoading ->
                this.onMdnsLoaded(isLoading as Boolean)
            }
            mAdapter.registerAdapterDataObserver(emptyController)
            binding.recyclerView.adapter = mAdapter
            viewModel.vpnEnabled.observe(this) { isEnable ->
                this.onEditModeChanged(isEnable as Boolean?)
            }
        }
    }

    fun startRefreshTimer() {
        if (destroyed) return
        // No refresh is scheduled until at least one page has been stored.
        if (pageDevices.isNotEmpty()) {
            if (refreshJob?.isActive == true) return
            synchronized(lock) {
                if (refreshing) return
                refreshing = true
                // The job runs in the view lifecycle scope, so it is cancelled along with the
                // view.
                this.refreshJob = this.viewLifecycleOwner.lifecycleScope.launch {
                    delay(10000)
                    this@ClientsFragment.refreshPageData()
                }
            }
        }
    }

    fun stopRefreshTimer() {
        this.refreshJob?.cancel()
        // This clears the flag without taking lock.
        this.refreshing = false
    }

    private fun onDeviceClicked(device: DeviceItem) {
        // Clicks reach the host only in client mode and only if the host implements
        // OnClientListener.
        if (ModeMenu.isClientMode(this.category)) listener?.clickItem(device)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onDeviceListChanged(rawData: MutableList<DeviceItem>?) {
        if (rawData != null) {
            val merged = viewModel.prepareDeviceItems(this.filterKeyword, mergeDeviceLists(rawData), this.mdnsInfos)
            // The old list is read before the swap so its size can be compared with the new one;
            // on the first delivery, with nothing shown, everything is redrawn.
            val current = mAdapter.items
            if (current.isNullOrEmpty()) {
                mAdapter.items = merged
                mAdapter.notifyDataSetChanged()
            } else {
                val first = getFirstVisiblePosition()
                mAdapter.items = merged
                // Only six rows from the first visible one are redrawn. An empty page, no
                // visible row or a changed item count forces a full redraw.
                if (first >= 0 && !rawData.isEmpty() && mAdapter.items?.size == current.size) mAdapter.notifyItemRangeChanged(
                    first, 6
                )
                else mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun onMdnsLoaded(isLoading: Boolean) {
        if (isLoading && !mdnsLoaded) {
            // The grouping and merge run on the IO dispatcher; the redraw afterwards runs back on
            // main.
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    val rawMdns = mutableMapOf<String?, MutableList<DeviceMdnsInfo>?>()
                    val mdnsList = viewModel.mdnsList as MutableList<DeviceMdnsInfo>?
                    if (mdnsList != null && mdnsList.isNotEmpty()) for (item in mdnsList) {
                        val ipv4 = item.ipv4
                        if (!ipv4.isNullOrEmpty()) for (ip in ipv4) {
                            if (rawMdns.containsKey(ip)) rawMdns[ip]?.add(item)
                            else rawMdns[ip] = mutableListOf(item)
                        }
                    }
                    val currentList = mAdapter.items
                    if (currentList != null) mdnsInfos =
                        DeviceCatalog.merger.merge(currentList, rawMdns)
                    // This is set even when the adapter has no items yet; mdnsInfos then stays
                    // unset and the grouping is not tried again.
                    mdnsLoaded = true
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun onEditModeChanged(isEnable: Boolean?) {
        // The VPN flag from the view model is passed straight to the adapter on every change.
        mAdapter.setVpnEnabled(isEnable)
    }

    private fun onDeviceLongClick(device: DeviceItem) {
        // In client mode, blocks the device's internet access by its MAC address and mesh id.
        if (ModeMenu.isClientMode(this.category)) viewModel.setInternetBlocked(
            true, device.macaddr, device.mesh?.id, { this.postRefreshEvent() }, { this.postDismissEvent() })
    }

    /**
     * The success and failure callbacks of the block request both post the same
     * BooleanState(false) event.
     */
    private fun postRefreshEvent() {
        EventBus.getDefault().post(BooleanState(false))
    }

    private fun postDismissEvent() {
        EventBus.getDefault().post(BooleanState(false))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onBlockedListChanged(items: MutableList<DeviceItem>?) {
        if (items != null) {
            // The blocked list is replaced whole and fully redrawn, with no paging or merging.
            mBlockedAdapter.items = items
            mBlockedAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The three load callbacks ignore the success flag and restart the timer in every case.
     */
    private fun onSingleRefreshDone(success: Boolean) {
        startRefreshTimer()
    }

    private fun onMultiRefreshDone(success: Boolean) {
        startRefreshTimer()
    }

    private fun onFallbackRefreshDone(success: Boolean) {
        startRefreshTimer()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host context implements OnClientListener, and is
        // cleared in onDetach.
        if (context is OnClientListener) listener = context
    }

    /**
     * Delivered on the main thread, this re-sorts the items already shown without a reload. The
     * mode check keeps it away from mAdapter, which is never created in blocked mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientTopEvent(event: ClientTopEvent) {
        if (this.mode == MODE_DEVICES) {
            val sorted = viewModel.prepareDevices(this.filterKeyword, mAdapter.items ?: emptyList<Any?>())
            mAdapter.items = sorted
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        // After destroyed is set, refreshPageData and startRefreshTimer return at once if a load
        // callback arrives after the view is gone.
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        stopRefreshTimer()
        destroyed = true
        refreshJob = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}

/*
 * Runs a Wi-Fi selection step. It asks the shared view model to scan, fills the 5G and 2.4G
 * access-point lists from its LiveData, and lets the user pick a network per band through a
 * password dialog. After a key is entered, the view model's device list decides whether the choice
 * is simply recorded or a trial join is started. A trial join is polled every three seconds on a
 * Timer until the WDS status reports success, the 30-second window ends or the state leaves
 * "trying". Choices are held in selected5gItem and selected2gItem and copied into the view model
 * on onStepEnter; when supportMlo is set or the current mode is not capable, only the 5G section
 * is used and scans pass a null interface.
 */
package com.alvonia.cloud.ui.quick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import app.cloud.ApItemAdapter
import app.cloud.ConfirmDialogFragment
import app.cloud.DismissableDialog
import app.cloud.ProgressDialogFragment
import app.cloud.QuickSetupViewModel
import app.cloud.ToastUtil
import app.cloud.WifiJoinBinding
import app.cloud.WifiPasswordFragment
import com.alvonia.cloud.data.APItem
import com.alvonia.cloud.data.DeviceItem
import com.alvonia.cloud.utils.WlanType
import com.alvonia.cloudapp.R
import java.util.Timer
import java.util.TimerTask

class WifiJoinFragment : BaseStepFragment<WifiJoinBinding>() {


    /**
     * Progress dialog shown while a trial join is polled; its cancel action calls cancelJoin for
     * the pending interface.
     */
    private var joinProgressDialog: ProgressDialogFragment? = null

    private var wlan5gAdapter: ApItemAdapter? = null
    private var wlan2gAdapter: ApItemAdapter? = null

    private var selected5gItem: APItem? = null
    private var selected2gItem: APItem? = null
    /**
     * Join state: null before an attempt or after a failure, "trying" while polling, and "done"
     * once the WDS status reports success. pollConnectResult gives up as soon as the value is not
     * "trying".
     */
    private var connectState: String? = null
    /**
     * Network name given to the last trial join; onStepLeave forgets it only after that join
     * succeeded.
     */
    private var pendingIface: String? = null
    /**
     * One Timer shared by every poll; cancelling it in onDestroy discards any poll still waiting.
     */
    private var timer: Timer = Timer()
    /**
     * Start of the current trial join in wall-clock milliseconds. cancelJoin sets it to 0, so the
     * elapsed time then always exceeds the 30 s limit.
     */
    private var tryStartTime = 0L
    private val timeoutMillis = 30_000L; // 30s 超时

    /**
     * Set only by WifiJoinFactory from "support_mlo"; when true the fragment takes the same
     * single-list paths as a non-capable mode.
     */
    private var supportMlo = false
    companion object {
        val factory = WifiJoinFactory()
    }


    private fun dismissJoinDialog() {
        if (joinProgressDialog?.isAdded == true) {
            joinProgressDialog?.dismiss()
        }
    }

    /**
     * Replaces every row of the 5G adapter and redraws the whole list; driven by the apList5g
     * observer.
     */
    private fun updateWlan5gList(list: List<APItem>?) {
        wlan5gAdapter?.setItems(list!!)
        wlan5gAdapter?.notifyDataSetChanged()
    }

    private fun updateWlan2gList(list: List<APItem>?) {
        wlan2gAdapter?.setItems(list!!)
        wlan2gAdapter?.notifyDataSetChanged()
    }

    /**
     * In dual-band mode this rescans only the 5G interface; otherwise it requests a null-interface
     * scan, matching how initViews scans in single-list mode.
     */
    private fun onWlan5gSwitchClick(view: View) {
        if(viewModel.isCurrentModeCapable && !isSupportMlo()) {
            viewModel.triggerWifiScan(WlanType.WLAN5G.iface)
        } else {
            viewModel.triggerWifiScan(null)
        }
    }

    private fun onWlan2gSwitchClick(view: View) {
        viewModel.triggerWifiScan(WlanType.WLAN2G.iface)

    }



    /**
     * Hides the selection summary, shows the list again and drops the 5G choice; with no choice
     * left on either band, isDirtyCheckEnabled shows its prompt.
     */
    private fun clearSelected5g(view: View) {
        binding.wlan5g.selected.visibility = View.GONE
        binding.wlan5g.collapsed.root.visibility = View.VISIBLE
        selected5gItem = null
    }

    private fun clearSelected2g(view: View) {
        binding.wlan2g.selected.visibility = View.GONE
        binding.wlan2g.collapsed.root.visibility = View.VISIBLE
        selected2gItem = null
    }

    private fun onWlan5gTitleClick(view: View) {
        toggleWlanVisibility(WlanType.WLAN5G.iface)
    }

    private fun onWlan5gArrowClick(view: View) {
        toggleWlanVisibility(WlanType.WLAN5G.iface)
    }

    private fun onWlan2gTitleClick(view: View) {
        toggleWlanVisibility(WlanType.WLAN2G.iface)
    }

    private fun onWlan2gArrowClick(view: View) {
        toggleWlanVisibility(WlanType.WLAN2G.iface)
    }


    /**
     * The 5G adapter's second flag is true in single-list mode (supportMlo or a non-capable mode),
     * while the 2.4G adapter always gets false. Both lists share one divider decoration, and a row
     * tap in either list opens the password dialog.
     */
    private fun setupAdapters() {
        binding.wlan5g.collapsed.title.text = "5G ${getStringSafe(R.string.wlan_list_title)}"
        wlan5gAdapter = ApItemAdapter(null, isSupportMlo() || !viewModel.isCurrentModeCapable, { item ->
            onSelect5g(item as APItem)
        })

        binding.wlan5g.collapsed.list.adapter = wlan5gAdapter

        // 가져온 Drawable로 간격 객체 만들기
        val e = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
            it.setDrawable(context?.getDrawable(R.drawable.divider)!!)
        }
        binding.wlan5g.collapsed.list.addItemDecoration(e);

        binding.wlan2g.collapsed.title.text = "2.4G ${getStringSafe(R.string.wlan_list_title)}"
        wlan2gAdapter = ApItemAdapter(null, false) { item ->
            onSelect2g(item as APItem)
        }
        binding.wlan2g.collapsed.list.adapter = wlan2gAdapter
        binding.wlan2g.collapsed.list.addItemDecoration(e);
    }

    private fun onSelect5g(item: APItem) {
        showPasswordDialog(
            item
        )
    }

    private fun onSelect2g(item: APItem) {
        showPasswordDialog(
            item
        )
    }


    /**
     * Example: in a capable mode without supportMlo and with "is_single_wlan" true, the 5G section
     * and the 2.4G arrow are hidden, leaving one 2.4G list. In single-list mode the 2.4G section
     * is hidden instead, and the 5G list loses its band prefix and arrow.
     */
    private fun updateTitles() {
        if(viewModel.isCurrentModeCapable && !isSupportMlo()) {
            if(arguments != null && arguments?.getBoolean("is_single_wlan") == true) {
                binding.wlan2g.collapsed.arrow.visibility = View.GONE
                binding.wlan5g.root.visibility = View.GONE
                binding.statusText.text = getString(R.string.join_tips_single)
            } else {
                binding.statusText.text = getString(R.string.join_tips_dual)
            }
        } else {
            binding.wlan5g.collapsed.title.text = getStringSafe(R.string.wlan_list_title)
            binding.wlan5g.collapsed.arrow.visibility = View.GONE
            binding.wlan2g.root.visibility = View.GONE
            binding.statusText.text = getString(R.string.join_tips_single)
        }
    }

    /**
     * Stores the chosen item with its key and swaps that band's list for a summary line. In
     * dual-band mode the item's band picks the slot, so any band other than 5G, 6G included, goes
     * to the 2.4G slot; in single-list mode every choice is stored as the 5G selection.
     */
    private fun showSelectedItem(item: APItem?, key: String?) {
        if(viewModel.isCurrentModeCapable && !isSupportMlo()) {
            if (item!!.band == WlanType.WLAN5G.band) {
                binding.wlan5g.selected.visibility = View.VISIBLE
                binding.wlan5g.collapsed.root.visibility = View.GONE
                selected5gItem = item
                selected5gItem!!.key = key
                binding.wlan5g.selectedText.text = "5G ${getStringSafe(R.string.wifi_selection)}: ${selected5gItem?.ssid}"
            } else {
                binding.wlan2g.selected.visibility = View.VISIBLE
                binding.wlan2g.collapsed.root.visibility = View.GONE
                selected2gItem = item
                selected2gItem!!.key = key
                binding.wlan2g.selectedText.text = "2.4G ${getStringSafe(R.string.wifi_selection)}: ${selected2gItem?.ssid}"
            }
        } else {
            binding.wlan5g.selected.visibility = View.VISIBLE
            binding.wlan5g.collapsed.root.visibility = View.GONE
            selected5gItem = item
            selected5gItem?.key = key
            binding.wlan5g.selectedText.text = "${getStringSafe(R.string.selected_wifi)}: ${selected5gItem?.ssid}"
        }


    }


    /**
     * Runs when the progress dialog is cancelled. It forgets the trial network and zeroes
     * tryStartTime, so the next poll without a success reply takes the timeout path and reopens
     * the password dialog.
     */
    private fun cancelJoin(iface: String) {
        viewModel.forgetWifi(iface)
        tryStartTime = 0
        dismissJoinDialog()
    }

    private fun isSupportMlo(): Boolean {
        return supportMlo
    }

    /**
     * Returns true only when no device reports the interface or the network name of the item's
     * band. 6G and 5G are matched exactly, and any other band falls back to the 2.4G names.
     * Example: a 5G item plus a device whose iface equals WLAN5G.networkName gives false.
     */
    fun isBandAvailable(connectTo: APItem, devList: List<DeviceItem>) : Boolean {
        var excludeIfaceList: List<String>
        if (connectTo.band == WlanType.WLAN6G.band) {
            excludeIfaceList = listOf(WlanType.WLAN6G.iface, WlanType.WLAN6G.networkName)
        } else if (connectTo.band == WlanType.WLAN5G.band) {
            excludeIfaceList = listOf(WlanType.WLAN5G.iface, WlanType.WLAN5G.networkName)
        } else {
            excludeIfaceList = listOf(WlanType.WLAN2G.iface, WlanType.WLAN2G.networkName)
        }
        val dev = devList.firstOrNull {
            excludeIfaceList.contains(it.iface)
        }
        return dev == null
    }

    /**
     * Each call first checks the 30-second window and the "trying" state; if either fails, it
     * forgets the network, reopens the password dialog and shows a failure toast. Otherwise it
     * schedules one WDS status check 3000 ms later, and each reply that is not a success re-enters
     * this method, allowing about ten checks before the timeout.
     */
    fun pollConnectResult(item: APItem, key: String) {
        val b = getBandNetworkName(item.band)
        if (System.currentTimeMillis() - tryStartTime > timeoutMillis || connectState != "trying") {
            viewModel.forgetWifi(b)
            connectState = null

            dismissJoinDialog()
            showPasswordDialog(item)
            ToastUtil.showToastByLength(context, getStringSafe(R.string.join_failed))
            return
        }

        timer.schedule(object : TimerTask() {
            override fun run() {
                viewModel.loadWdsStatus(b) { res ->
                    if (res?.wds == "success") {
                        dismissJoinDialog()
                        connectState = "done"
                        ToastUtil.showToastByLength(context, getStringSafe(R.string.join_success))
                        viewModel.forgetWifi(b)
                        showSelectedItem(item, key)
                    } else if (isAdded) {
                        pollConnectResult(item, key)
                    }
                }
            }
        }, 3000)
    }



    /**
     * In a capable mode the device list is fetched first, so onDevicesChecked can decide on a
     * trial join; otherwise the choice is recorded with no join attempt.
     */
    fun checkWifiAndJoin(item: APItem, key: String, dialog: DismissableDialog) {
        if (viewModel.isCurrentModeCapable) {
            viewModel.loadDeviceList { list ->
                onDevicesChecked(item, key, dialog, list)
            }
        } else {
            showSelectedItem(item, key)
            dialog?.dismiss()
        }

    }





    private fun onDevicesChecked(
        item: APItem,
        key: String,
        dialog: DismissableDialog,
        list: List<DeviceItem>?,
    ) {
        // A null or empty device list, or a device already on the item's band, records the
        // selection without a trial join.
        if(list == null || list.isEmpty() || !isBandAvailable(item, list)) {
            showSelectedItem(item, key)
            dialog?.dismiss()
            return
        }
        val argument = arguments
        // "need_try_join" defaults to true, but a missing argument bundle also skips the trial.
        if(argument == null || !argument.getBoolean("need_try_join", true)) {
            showSelectedItem(item, key)
            dialog?.dismiss()
            return
        }
        val bandNetworkName = getBandNetworkName(item.band)
        // tryJoinWifi receives network name, SSID, key and auth in that order, with an empty
        // string when auth is null.
        val ssList = listOf(bandNetworkName, item.ssid!!, key, item.auth ?: "")
        viewModel.tryJoinWifi(ssList) {
            startTrying(dialog, bandNetworkName, item, key);
        }
    }

    /**
     * tryStartTime and "trying" must be set before the first poll, because pollConnectResult fails
     * at once while connectState holds any other value.
     */
    private fun startTrying(dialog: DismissableDialog, iface: String, item: APItem, key: String) {

        dialog.dismiss()
        tryStartTime = System.currentTimeMillis()
        connectState = "trying"
        pendingIface = iface
        pollConnectResult(item, key)
        showJoinProgress(iface, "${getString(R.string.connecting_to)} ${item.ssid}")
    }

    /**
     * Lists expand and collapse only in dual-band mode, and the arrow icon follows the list's new
     * state.
     */
    private fun toggleWlanVisibility(iface: String) {
        if(!viewModel.isCurrentModeCapable) {
            return
        }
        if(isSupportMlo()) {
            return
        }
        if (iface == WlanType.WLAN5G.iface) {
            if (binding.wlan5g.collapsed.list.visibility == View.GONE) {
                binding.wlan5g.collapsed.list.visibility = View.VISIBLE
                binding.wlan5g.collapsed.arrow.setImageResource(R.mipmap.arrow_up)
            } else {
                binding.wlan5g.collapsed.list.visibility = View.GONE
                binding.wlan5g.collapsed.arrow.setImageResource(R.mipmap.arrow_down)
            }
        } else {
            if (binding.wlan2g.collapsed.list.visibility == View.GONE) {
                binding.wlan2g.collapsed.list.visibility = View.VISIBLE
                binding.wlan2g.collapsed.arrow.setImageResource(R.mipmap.arrow_up)
            } else {
                binding.wlan2g.collapsed.list.visibility = View.GONE
                binding.wlan2g.collapsed.arrow.setImageResource(R.mipmap.arrow_down)
            }
        }
    }

    /**
     * Example: a band equal to WLAN6G.band yields WLAN6G.networkName; a null or unknown band
     * yields the 2.4G name.
     */
    private fun getBandNetworkName(band: String?): String {
        return if (band == WlanType.WLAN6G.band) {
            WlanType.WLAN6G.networkName
        } else if (band == WlanType.WLAN5G.band) {
            WlanType.WLAN5G.networkName
        } else {
            WlanType.WLAN2G.networkName
        }
    }

    /**
     * Returns quietly when detached. The context is cast to FragmentActivity to reach its fragment
     * manager, and the entered key goes through onPasswordEntered into checkWifiAndJoin.
     */
    private fun showPasswordDialog(item: APItem) {
        val context = context ?: return
        val dialog = WifiPasswordFragment.newInstance(item, { key, dialog ->
            onPasswordEntered(item, key, dialog)
        })

        val fm = (context as FragmentActivity).supportFragmentManager
        dialog.show(fm, "connect_ssid")
    }

    private fun onPasswordEntered(item: APItem, key: String, dialog: DismissableDialog) {
        checkWifiAndJoin(item, key, dialog)
    }

    /**
     * Each call replaces the stored dialog reference, so dismissJoinDialog acts only on the newest
     * one.
     */
    private fun showJoinProgress(iface: String, tips: String?) {
        joinProgressDialog = ProgressDialogFragment(
            false,
            tips,
            {
                cancelJoin(iface)
            }
        )
        val fm = (activity as FragmentActivity).supportFragmentManager
        joinProgressDialog?.show(fm, "join_progress")
    }

    /**
     * Scans are requested before the adapters, titles, observers and listeners are set up. In
     * dual-band mode the 2.4G interface is always scanned, and the 5G scan is skipped only when
     * "is_single_wlan" is true.
     */
    override fun initViews() {
        if(viewModel.isCurrentModeCapable && !isSupportMlo()) {
            if(arguments == null || arguments?.getBoolean("is_single_wlan") == false) {
                viewModel.triggerWifiScan(WlanType.WLAN5G.iface)
            }
            viewModel.triggerWifiScan(WlanType.WLAN2G.iface)

        } else {
            viewModel.triggerWifiScan(null)
        }
        // 1. 设置适配器
        setupAdapters()

        // 2. 初始化显示状态
        updateTitles()
        viewModel.apList5g.observe(this@WifiJoinFragment) { list ->
            updateWlan5gList(list)
        }

        viewModel.apList2g.observe(this@WifiJoinFragment) { list ->
            updateWlan2gList(list)
        }

        // 3. 绑定点击事件
        binding.wlan5g.collapsed.switch.setOnClickListener { view: View ->
            onWlan5gSwitchClick(view)
        }

        binding.wlan2g.collapsed.switch.setOnClickListener { view: View ->
            onWlan2gSwitchClick(view)
        }

        binding.wlan5g.clearButton.setOnClickListener { view: View ->
            clearSelected5g(view)
        }

        binding.wlan2g.clearButton.setOnClickListener { view: View ->
            clearSelected2g(view)
        }


        binding.wlan5g.collapsed.title.setOnClickListener { view: View ->
            onWlan5gTitleClick(view)
        }
        binding.wlan5g.collapsed.arrow.setOnClickListener { view: View ->
            onWlan5gArrowClick(view)
        }
        binding.wlan2g.collapsed.title.setOnClickListener { view: View ->
            onWlan2gTitleClick(view)
        }
        binding.wlan2g.collapsed.arrow.setOnClickListener { view: View ->
            onWlan2gArrowClick(view)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }


    /**
     * With neither band chosen, this shows a confirmation prompt (only while added) and returns
     * false; any choice makes it return true.
     */
    override fun isDirtyCheckEnabled(): Boolean {
        if(selected5gItem == null && selected2gItem == null) {
            if(isAdded()) {
                val tipsDialog = ConfirmDialogFragment.FACTORY.create(
                    getStringSafe(R.string.no_wifi_selected),
                    singleButton = false,
                    negativeLabelRes = R.string.none_tips_button
                )
                tipsDialog.show(childFragmentManager, "none_tips")
            }
            return false
        }
        return true
    }

    /**
     * Forgets the trial network only after a successful join in a capable mode; hasViewModel is
     * checked before the view model is touched.
     */
    override fun onStepLeave() {
        super.onStepLeave()

        if(hasViewModel() && viewModel.isCurrentModeCapable && connectState == "done" && pendingIface != null) {
            viewModel.forgetWifi(pendingIface!!)
        }

    }


    class WifiJoinFactory {
        fun newInstance(data: Bundle?): WifiJoinFragment {
            val fragment = WifiJoinFragment()
            fragment.arguments = data;
            // supportMlo is read only here, so a fragment built without this factory keeps the
            // false default.
            fragment.supportMlo = data?.getBoolean("support_mlo") ?: false
            return fragment
        }
    }

    override fun getTitleResId(): Int? =
        R.string.wifi_selection

    /**
     * Publishes both choices to the view model; in single-list mode selectedAp holds the only
     * choice and secondAp stays null.
     */
    override fun onStepEnter() {
        viewModel.selectedAp = selected5gItem
        viewModel.secondAp = selected2gItem
    }

    override fun createBinding(inflater: LayoutInflater): WifiJoinBinding {
        return WifiJoinBinding.inflate(inflater)
    }


}

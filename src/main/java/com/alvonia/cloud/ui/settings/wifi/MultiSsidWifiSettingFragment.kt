/*
 * Shows the SSID list for one Wi-Fi band type, given by the typeKey argument, and forwards user
 * actions to the host. The type decides which LiveData of the activity-scoped view model is
 * observed. Each emission goes to the adapter and, for every type except modeOne, also updates the
 * add-button limit. Row taps, QR icon taps, add clicks and advanced clicks all reach an
 * OnActionListener, each carrying an interface index that resolveIface derives from the type. The
 * listener is taken from the context on attach and cleared on detach.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.cloud.BaseBindingFragment
import app.cloud.FragmentMultiSsidWifiSettingBinding
import app.cloud.RouterSettingsViewModel
import app.cloud.WirelessItemAdapter
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloudapp.R

/**
 * WLAN 设置界面 根据 [wifiType] 差异性加载不同的 [WirelessItem] 数据
 */
class MultiSsidWifiSettingFragment:
    BaseBindingFragment<RouterSettingsViewModel, FragmentMultiSsidWifiSettingBinding>() {

    companion object FACTORY {
        fun newInstance(args: Bundle): MultiSsidWifiSettingFragment {
            return MultiSsidWifiSettingFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Null only when the fragment has no arguments. Otherwise it holds typeKey's value, or 0 from
     * getInt's default when the key is absent.
     */
    var wifiType: Int? = null
    var adapter: WirelessItemAdapter? = null
    var listener: OnActionListener? = null

    override fun createViewModel(): RouterSettingsViewModel {
        // Scoped to the host activity, so this list sees the same data instance the activity
        // loads.
        return this.activityViewModels<RouterSettingsViewModel>().value
    }

    override fun createBinding(inflater: LayoutInflater): FragmentMultiSsidWifiSettingBinding {
        return FragmentMultiSsidWifiSettingBinding.inflate(inflater)
    }

    override fun initViews() {
        wifiType = arguments?.getInt(WifiAdvancedBaseFragment.typeKey)
        setupRecyclerView()
        bindClicks()
    }

    /**
     * 设置WiFi新增按钮的状态
     * @param itemCount 当前已有WiFi数量
     * @param maxCount 最大允许WiFi数量，默认为10
     */
    fun setAddButtonEnabled(itemCount: Int, maxCount: Int = 10) {
        // At or above the limit, for example 10 items with the default maxCount of 10, the button
        // is disabled and dimmed to 40% opacity. With 9 items it stays enabled at full opacity.
        if (itemCount >= maxCount) {
            // 已达到最大数量，按钮变灰并禁用
            binding.btnAdd.isEnabled = false
            binding.btnAdd.alpha = 0.4f
        } else {
            // 未达到最大数量，按钮启用
            binding.btnAdd.isEnabled = true
            binding.btnAdd.alpha = 1.0f
        }
    }

    fun setupRecyclerView() {
        // Does nothing without a context, which leaves the adapter null and registers no observer.
        context?.let {
            val divider = DividerItemDecoration(
                it,
                RecyclerView.VERTICAL
            )
            divider.setDrawable(
                requireContext()
                    .getDrawable(
                        R.drawable.v
                    )!!
            )
            binding.rvWifiList.addItemDecoration(divider)
            binding.rvWifiList.setHasFixedSize(true)

            adapter = WirelessItemAdapter().apply {
                // The row is looked up by adapter position at click time, and a null item is
                // ignored.
                setOnItemClickListener { _, _, position ->
                    val wirelessItem = this@MultiSsidWifiSettingFragment.adapter?.getItem(position) as WirelessItem?
                    wirelessItem?.let { item ->
                        listener?.onEdit(item, resolveIface(wifiType))
                    }
                }
                // Only taps on child view R.id.U0 open the QR code, separately from the whole-row
                // edit tap.
                this.addOnItemChildClickListener(R.id.U0) { _, _, position ->
                    val wirelessItem = this@MultiSsidWifiSettingFragment.adapter?.getItem(position) as WirelessItem?
                    wirelessItem?.let { item ->
                        listener?.showQRCode(item)
                    }
                }
            }
            binding.rvWifiList.adapter = adapter

            // Observe 2.4G data
            if (wifiType == WifiAdvancedBaseFragment.modeSecond) {
                // Each band observes a different LiveData with the fragment itself as lifecycle
                // owner. A type matching none of the four branches leaves the list empty.
                viewModel.loadingState.observe(
                    this
                ) { wireless: List<WirelessItem> ->
                    adapter?.submitList(wireless)
                    setAddButtonEnabled(wireless.size)
                }
            } else if (wifiType == WifiAdvancedBaseFragment.modeFive) {
                viewModel.firmwareInfo.observe(
                    this
                ) { wireless: List<WirelessItem> ->
                    adapter?.submitList(wireless)
                    setAddButtonEnabled(wireless.size)
                }
            } else if (wifiType == WifiAdvancedBaseFragment.modeSix) {
                viewModel.resetStatus.observe(
                    this
                ) { wireless: List<WirelessItem> ->
                    adapter?.submitList(wireless)
                    setAddButtonEnabled(wireless.size)
                }
            } else if (wifiType == WifiAdvancedBaseFragment.modeOne) {
                // For modeOne the list is shown but the add button state is not updated from its
                // size.
                viewModel.upgradeStatus.observe(
                    this
                ) { wireless: List<WirelessItem> ->
                    adapter?.submitList(wireless)
                }
            }
        }
    }

    private fun bindClicks() {
        binding.btnAdd.setOnClickListener {
            // Sends the interface index resolved from the current band type.
            listener?.onAdd(resolveIface(wifiType))
        }

        // 隐藏高级设置按钮
        if (wifiType == WifiAdvancedBaseFragment.modeOne) {
            // modeOne hides the advanced button entirely, so advancedSetting is never sent for
            // that type.
            binding.btnAdvanced.visibility = View.GONE
        } else {
            binding.btnAdvanced.setOnClickListener {
                listener?.advancedSetting(resolveIface(wifiType))
            }
        }
    }

    /**
     * Maps band type to interface index: modeSecond to modeZero, modeFive to modeDefault, modeSix
     * to modeTwo, and modeOne to modeFiveAlt. Null or any other value falls back to modeZero, the
     * same as modeSecond.
     */
    fun resolveIface(type: Int?): Int {
        return when (type) {
            WifiAdvancedBaseFragment.modeSecond -> WifiAdvancedBaseFragment.modeZero
            WifiAdvancedBaseFragment.modeFive -> WifiAdvancedBaseFragment.modeDefault
            WifiAdvancedBaseFragment.modeSix -> WifiAdvancedBaseFragment.modeTwo
            WifiAdvancedBaseFragment.modeOne -> WifiAdvancedBaseFragment.modeFiveAlt
            else -> WifiAdvancedBaseFragment.modeZero
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the host reference. The listener?. calls then do nothing until the fragment is
        // attached again.
        listener = null
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement OnActionListener leaves listener null, so every click is
        // silently ignored.
        if (context is OnActionListener) {
            listener = context
        }
    }
}

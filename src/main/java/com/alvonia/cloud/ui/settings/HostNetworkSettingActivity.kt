/*
 * Lists upstream Wi-Fi networks for the device to join as its host and saves the chosen one. In
 * repeater mode without MLO it shows separate 5G and 2.4G lists; otherwise it shows one list in
 * the 5G row and hides the 2.4G row. The view model feeds scan lists and current link status
 * through LiveData observers. Tapping a network stores it in pendingItem and opens
 * TranslucentActivity for the key. The returned key goes to saveConfig, and the callback records
 * the item per band, refreshes the labels and posts a SettingsSavedEvent.
 */
package com.alvonia.cloud.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.cloud.ApItemAdapter
import app.cloud.DensityHelper
import app.cloud.HomeFrameBinding
import app.cloud.HostNetworkBinding
import app.cloud.HostNetworkViewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.cloud.SettingsSavedEvent
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseBottomActivity
import com.alvonia.cloud.data.APItem
import com.alvonia.cloud.ui.main.ModeMenu
import com.alvonia.cloud.utils.WlanType
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class HostNetworkSettingActivity : BaseBottomActivity<HostNetworkViewModel>() {

    private lateinit var hostNetworkBinding: HostNetworkBinding
    private var adapter5g: ApItemAdapter? = null
    private var adapter2g: ApItemAdapter? = null
    /**
     * Last known host per band. In single-list mode only item5g is used, whatever the item's band.
     */
    private var item5g: APItem? = null
    private var item2g: APItem? = null
    /**
     * Set by openTranslucent just before launching, and read back when the result arrives, so the
     * key is paired with the tapped item.
     */
    private var pendingItem: APItem? = null
    /**
     * Read from the intent extra with false as the default. It decides isWlan5gMode, and through
     * it the layout and the adapter flag.
     */
    private var supportMlo = false

    // Receives the key entered for the picked network
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Activity.RESULT_OK == result.resultCode) {
                // A result without the extra is submitted with an empty key rather than dropped.
                val password = result.data?.getStringExtra(
                    TranslucentActivity.resultKey
                )
                submitWdsConfig(pendingItem!!, password ?: "")
            }
        }

    override fun createViewModel(): HostNetworkViewModel {
        return ViewModelProvider(this).get(HostNetworkViewModel::class.java)
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // Two-list mode makes one request per band, each for the 5G and the 2.4G name or iface.
        // Single-list mode passes null to each call instead.
        if (isWlan5gMode()) {
            viewModel.setBandEnabled(WlanType.WLAN5G.networkName)
            viewModel.setBandEnabled(WlanType.WLAN2G.networkName)
            viewModel.selectBand(WlanType.WLAN5G.iface)
            viewModel.selectBand(WlanType.WLAN2G.iface)
        } else {
            viewModel.setBandEnabled(null)
            viewModel.selectBand(null)
        }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // Read before the content is built, because setupAdapters and refreshViews depend on this
        // flag through isWlan5gMode.
        supportMlo = intent.getBooleanExtra("support_mlo", false)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        setDialogTitle(getString(R.string.host_network))
    }

    override fun attachContentFragment() {
        hostNetworkBinding = HostNetworkBinding.inflate(layoutInflater)
        // The content height is the screen height minus 49 dp. If 49 dp comes to 147 px on a 2000
        // px screen, the height is 1853 px.
        val contentArea = (binding as HomeFrameBinding).toolbar.container
        contentArea.addView(
            hostNetworkBinding.root,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityHelper.getScreenHeight(this) - DensityHelper.dp2px(this, 49)
            )
        )
        onContentReady()
    }

    override fun onContentReady() {
        super.onContentReady()
        // The adapters are created before the observers are attached. Otherwise the safe calls
        // would silently skip the lists delivered at once on observe.
        setupAdapters()
        refreshViews()

        viewModel.band5gList.observe(this) {
            adapter5g?.setItems(it!!)
            adapter5g?.notifyDataSetChanged()
        }
        viewModel.band2gList.observe(this) {
            adapter2g?.setItems(it!!)
            adapter2g?.notifyDataSetChanged()
        }

        // Status updates replace the stored item with a new APItem holding only the SSID, so the
        // band and key from a saved selection are not kept.
        viewModel.wds5gStatus.observe(this) {
            item5g = APItem(ssid = it.ssid)
            refreshSsidLabels()
        }
        viewModel.wds2gStatus.observe(this) {
            item2g = APItem(ssid = it.ssid)
            refreshSsidLabels()
        }

        // In single-list mode the 5G switch selects null. The 2.4G switch always selects its own
        // iface, though refreshViews hides that row in single-list mode.
        hostNetworkBinding.band5g.switchButton.setOnClickListener {
            if (isWlan5gMode()) {
                viewModel.selectBand(WlanType.WLAN5G.iface)
            } else {
                viewModel.selectBand(null)
            }
        }
        hostNetworkBinding.band2g.switchButton.setOnClickListener {
            viewModel.selectBand(WlanType.WLAN2G.iface)
        }
        hostNetworkBinding.band5g.title.setOnClickListener { togglePanel(WlanType.WLAN5G.iface) }
        hostNetworkBinding.band5g.icon.setOnClickListener { togglePanel(WlanType.WLAN5G.iface) }
        hostNetworkBinding.band2g.title.setOnClickListener { togglePanel(WlanType.WLAN2G.iface) }
        hostNetworkBinding.band2g.icon.setOnClickListener { togglePanel(WlanType.WLAN2G.iface) }
    }

    // Separate 5G and 2.4G lists only in repeater mode without MLO
    private fun isWlan5gMode(): Boolean {
        return workMode == ModeMenu.RE_MODE && !supportMlo
    }

    private fun togglePanel(iface: String) {
        // Panels fold only in two-list mode. In single-list mode refreshViews hides the icon and
        // the list stays as laid out.
        if (!isWlan5gMode()) return
        if (iface == WlanType.WLAN5G.iface) {
            if (hostNetworkBinding.band5g.list.visibility == View.GONE) {
                hostNetworkBinding.band5g.list.visibility = View.VISIBLE
                hostNetworkBinding.band5g.icon.setImageResource(R.mipmap.ic_expanded)
            } else {
                hostNetworkBinding.band5g.list.visibility = View.GONE
                hostNetworkBinding.band5g.icon.setImageResource(R.mipmap.ic_collapsed)
            }
        } else {
            if (hostNetworkBinding.band2g.list.visibility == View.GONE) {
                hostNetworkBinding.band2g.list.visibility = View.VISIBLE
                hostNetworkBinding.band2g.icon.setImageResource(R.mipmap.ic_expanded)
            } else {
                hostNetworkBinding.band2g.list.visibility = View.GONE
                hostNetworkBinding.band2g.icon.setImageResource(R.mipmap.ic_collapsed)
            }
        }
    }

    private fun buildTitle(): String {
        // Both branches return the same string, so every work mode gets the same label.
        val suffix = when (workMode) {
            ModeMenu.WISP_MODE, ModeMenu.ROUTER_MODE -> this.getString(R.string.host_network)
            else -> this.getString(R.string.host_network)
        }
        return suffix
    }

    private fun setupAdapters() {
        hostNetworkBinding.band5g.title.text = "5G ${getString(R.string.network_list)}"
        // The second argument is true when MLO is supported or only one list is shown. The 2.4G
        // adapter relies on the constructor's default.
        adapter5g = ApItemAdapter(null, supportMlo || !isWlan5gMode()) {
            openTranslucent(it)
        }
        hostNetworkBinding.band5g.list.setAdapter(adapter5g)
        // Orientation 1 is DividerItemDecoration.VERTICAL. The same decoration instance is added
        // to both lists.
        val decoration = DividerItemDecoration(this, 1)
        decoration.setDrawable(getDrawable(R.drawable.list_divider)!!)
        hostNetworkBinding.band5g.list.addItemDecoration(decoration)

        hostNetworkBinding.band2g.title.text = "2.4G ${getString(R.string.network_list)}"
        adapter2g = ApItemAdapter(null) {
            openTranslucent(it)
        }
        hostNetworkBinding.band2g.list.setAdapter(adapter2g)
        hostNetworkBinding.band2g.list.addItemDecoration(decoration)
    }

    private fun refreshViews() {
        val showAll = isWlan5gMode()
        // Single-list mode retitles the 5G row as the only list, hides its fold icon and hides the
        // whole 2.4G row.
        if (!showAll) {
            hostNetworkBinding.band5g.title.text = getString(R.string.network_list)
            hostNetworkBinding.band5g.icon.visibility = View.GONE
            hostNetworkBinding.band2g.root.visibility = View.GONE
        }
        hostNetworkBinding.ssid2gText.visibility = View.GONE
        // The MLO tip appears only on API 35 and up and is never hidden here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            hostNetworkBinding.mloTip.visibility = View.VISIBLE
        }
    }

    private fun openTranslucent(item: APItem) {
        pendingItem = item
        val intent = Intent(this, TranslucentActivity::class.java)
        intent.putExtra(TranslucentActivity.paramKey, item)
        resultLauncher.launch(intent)
    }

    private fun submitWdsConfig(item: APItem, key: String) {
        // Repeater mode maps the item's band to a network name: an item whose band equals
        // WLAN5G.band sends the 5G name. Any band other than 6G or 5G falls back to the 2.4G name.
        // Every other work mode sends "wds".
        val mode = if (workMode == ModeMenu.RE_MODE) {
            when (item.band) {
                WlanType.WLAN6G.band -> WlanType.WLAN6G.networkName
                WlanType.WLAN5G.band -> WlanType.WLAN5G.networkName
                else -> WlanType.WLAN2G.networkName
            }
        } else {
            "wds"
        }
        // Parameter order is mode, SSID, key, auth, with a missing auth sent as an empty string.
        // The SSID must be non-null here.
        val params = listOf(mode, item.ssid!!, key, item.auth ?: "")
        viewModel.saveConfig(params) {
            ToastUtil.showToastByLength(this, getString(R.string.save_success))
            // Runs inside the saveConfig callback, so labels and the saved event change only when
            // the view model invokes it.
            saveSelectedItem(item, key)
        }
    }

    private fun saveSelectedItem(item: APItem, key: String) {
        // In two-list mode only 5G items go to item5g; 6G and 2.4G items both land in item2g.
        if (isWlan5gMode()) {
            if (item.band == WlanType.WLAN5G.band) {
                item5g = item
                item.key = key
            } else {
                item2g = item
                item.key = key
            }
        } else {
            item5g = item
            item.key = key
        }
        refreshSsidLabels()
        // Posted after the labels are refreshed, on each save that reaches this callback.
        EventBus.getDefault().post(SettingsSavedEvent())
    }

    private fun refreshSsidLabels() {
        // With both bands known, 5G uses the first label and 2.4G the second. With only 2.4G
        // known, its SSID takes the first label and the second stays hidden.
        if (isWlan5gMode()) {
            item5g?.let {
                hostNetworkBinding.ssid5gText.text = "5G ${getString(R.string.host_network)}: ${it.ssid}"
            }
            if (item2g != null) {
                if (item5g != null) {
                    hostNetworkBinding.ssid2gText.visibility = View.VISIBLE
                    hostNetworkBinding.ssid2gText.text =
                        "2.4G ${getString(R.string.host_network)}: ${item2g?.ssid}"
                } else {
                    hostNetworkBinding.ssid5gText.text =
                        "2.4G ${getString(R.string.host_network)}: ${item2g?.ssid}"
                }
            }
        } else {
            hostNetworkBinding.ssid5gText.text = "${buildTitle()}: ${item5g?.ssid}"
        }
    }
}

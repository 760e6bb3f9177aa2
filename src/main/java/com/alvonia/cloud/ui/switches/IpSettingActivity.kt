/*
 * Edits a switch's IP settings: DHCP or static addressing, automatic or manual DNS, and the IP
 * address, subnet mask, gateway and DNS values. The config is fetched once MQTT is ready, kept in
 * one mutable IPConfig and bound into the layout. The two switches and the subnet picker write
 * straight into that config. Three input validators, stored in a fixed order, decide on exit
 * whether the visible manual fields are valid. Saving sends a copy holding only the fields that
 * the current modes use.
 */
package com.alvonia.cloud.ui.switches

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.IpSettingBinding
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.data.switches.IPConfig
import com.alvonia.cloud.ui.vpn.SubnetMaskActivity
import com.alvonia.cloudapp.R

class IpSettingActivity : BaseFormActivity<SwitchViewModel, IpSettingBinding>() {
    /**
     * Shared state for every handler here; it stays null until the fetch returns a config, and the
     * writes through config? are then skipped.
     */
    private var config: IPConfig? = null
    private val b: IpSettingBinding get() = binding
    // 顺序：IP、网关、DNS，校验时按下标区分
    private val textWatchers = mutableSetOf<Any>()

    /**
     * The result is applied only for RESULT_OK with a non-empty extra; a cancel or an empty pick
     * leaves the subnet unchanged.
     */
    private val subnetLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val inputted = result.data?.getStringExtra("input_select_or_custom")
            if (!inputted.isNullOrEmpty()) {
                applySubnet(inputted)
            }
        }
    }

    /**
     * The row text is updated and the form marked changed even when config is null, in which case
     * the subnet itself is not stored.
     */
    fun applySubnet(inputted: String) {
        config?.subnet = inputted
        b.subnetRow.setValue(inputted)
        onFormChanged()
    }

    /**
     * Insertion order gives IP index 0, gateway 1 and DNS 2, because mutableSetOf keeps insertion
     * order; shouldSaveOnExit casts each entry to FieldValidator and selects fields by these
     * indexes.
     */
    override fun attachListeners() {
        super.attachListeners()
        val ipAddressWatcher = InputValidator(b.ipAddressRow.inputValue, true)
        b.ipAddressRow.inputValue.addTextChangedListener(ipAddressWatcher)
        textWatchers.add(ipAddressWatcher)

        val gatewayWatcher = InputValidator(b.gatewayRow.inputValue, true)
        b.gatewayRow.inputValue.addTextChangedListener(gatewayWatcher)
        textWatchers.add(gatewayWatcher)

        val dnsWatcher = InputValidator(b.dnsRow.inputValue, true)
        b.dnsRow.inputValue.addTextChangedListener(dnsWatcher)
        textWatchers.add(dnsWatcher)
    }

    /**
     * The enabled state of the save icon is the dirty flag, so a missing icon means no
     * confirmation.
     */
    override fun shouldConfirmExit(): Boolean = menuIconView?.isEnabled ?: false

    override fun setDirty(enable: Boolean) {
        menuIconView?.isEnabled = enable
    }

    /**
     * Starts clean before the switch listeners exist, so that no change is recorded before the
     * first load.
     */
    override fun initDeviceControl() {
        super.initDeviceControl()
        setDirty(false)
        bindListeners()
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // A null result keeps the previous config, but the binding is still refreshed and the
        // baseline still captured.
        viewModel.fetchIpConfig(
            { ipConfig ->
                if (ipConfig != null) {
                    config = ipConfig
                }

                b.setVariable(56, config)
                b.executePendingBindings()
                captureInitialValue()
            },
            { _, _ -> }
        )
    }

    override fun shouldSaveOnExit(): Boolean {
        val dhcpenable = config?.dhcpenable
        if (config == null || dhcpenable == null || dhcpenable != 1) { // 只要不是动态而是静态，IP和网关就要判断
            // In static mode (dhcpenable not 1, including a null config) indexes 0 and 1 (IP and
            // gateway) are checked; the first invalid one takes focus and blocks the save.
            textWatchers.forEachIndexed { index, watcher ->
                val validator = watcher as FieldValidator
                if (index < 2 && !validator.isValid()) {
                    validator.getInputView().requestFocus()
                    return false
                }
            }
        }
        // Example: with dhcpenable 1 and autodns 0, only the DNS field at index 2 is checked.
        val autodns = config?.autodns
        if (autodns == null || autodns != 1) { // 只要不是自动DNS就要判断
            textWatchers.forEachIndexed { index, watcher ->
                val validator = watcher as FieldValidator
                if (index == 2 && !validator.isValid()) {
                    validator.getInputView().requestFocus()
                    return false
                }
            }
        }
        return true
    }

    override fun createBinding(): IpSettingBinding = IpSettingBinding.inflate(layoutInflater)

    override fun getMenuItem(): BaseActivity.AppMenuItem =
        BaseActivity.AppMenuItem(2, R.drawable.ic_menu_save)

    override fun onMenuSelected(view: View) {
        runAfterSave() { viewModel.setIpConfig(readCurrentValue()) { setDirty(false) } }
    }

    override fun createViewModel(): SwitchViewModel = viewModels<SwitchViewModel>().value

    /**
     * Values come from config, not from the edit fields; the mode flags are always copied.
     */
    override fun readCurrentValue(): IPConfig {
        return IPConfig(config?.dhcpenable, config?.autodns).apply {
            // Example: dhcpenable 0 and autodns 1 carry the IP, subnet (or its default) and
            // gateway but leave dns unset.
            if (dhcpenable == null || dhcpenable != 1) {// 静态时才带上IP、子网掩码和网关
                ipaddr = config?.ipaddr
                subnet = config?.getSubnetMaskOrDefault()
                gateway = config?.gateway
            }
            if (autodns == null || autodns != 1) { // 不是自动DNS时才带上DNS
                dns = config?.dns
            }
        }
    }

    private fun bindListeners() {
        b.dhcpRow.switchButton.setOnCheckedChangeListener { _, curChecked ->
            val dhcpenable = config?.dhcpenable
            // A null config or flag counts as off, so a switch event that matches the stored state
            // is ignored and only a real toggle edits the config.
            val lastChecked = if (config == null || dhcpenable == null || dhcpenable != 1) false else true
            if (lastChecked != curChecked) {
                // true表示动态，false表示静态
                config?.dhcpenable = if (curChecked) 1 else 0
                // The edited config is pushed back into the binding and flushed at once, before
                // onFormChanged runs.
                b.setVariable(56, config)
                b.executePendingBindings()
                onFormChanged()
            }
        }
        b.autoDnsRow.switchButton.setOnCheckedChangeListener { _, curChecked ->
            val autodns = config?.autodns
            val lastChecked = if (config == null || autodns == null || autodns != 1) false else true
            if (lastChecked != curChecked) {
                //true表示自动，false表示手动
                config?.autodns = if (curChecked) 1 else 0
                b.setVariable(56, config)
                b.executePendingBindings()
                onFormChanged()
            }
        }
        
        b.subnetRow.selectionView.setOnClickListener {
            val intent = Intent(this@IpSettingActivity, SubnetMaskActivity::class.java).apply {
                // The current mask (or its default) is sent under the same key that subnetLauncher
                // reads back.
                putExtra("input_select_or_custom", config?.getSubnetMaskOrDefault())
            }
            subnetLauncher.launch(intent)
            overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
        }
    }
}

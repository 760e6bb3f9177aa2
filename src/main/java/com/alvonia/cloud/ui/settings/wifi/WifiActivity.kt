/*
 * Edits a router's Wi-Fi settings for the 2.4G, 5G and 6G interfaces, an MLO group and a smart
 * connect mode, then submits them through RouterSettingsViewModel. loadDeviceInfo takes a
 * WifiConfig from the intent and keeps two objects: currentConfig, which most controls edit, and
 * initialConfig, a copy of the 2.4G and 5G interfaces and radios that the smart connect section
 * edits. Switches, the band list and results from WifiAdvancedActivity change these objects in
 * place, then push them back into the data binding. On save, shouldSaveOnExit checks the fields,
 * readCurrentValue turns the objects into a WifiSetConfig, and submitConfig sends it. The save
 * button's enabled state serves as the dirty flag.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import app.cloud.ActivityWifiBinding
import app.cloud.BandAdapter
import app.cloud.FieldValidator
import app.cloud.MaxLengthInputFilter
import app.cloud.MessageDialogFragment
import app.cloud.PasswordTextWatcher
import app.cloud.RouterSettingsViewModel
import app.cloud.SelectItem
import app.cloud.SettingsSavedEvent
import app.cloud.SsidTextWatcher
import app.cloud.WifiBandItem
import app.cloud.AppUtils
import com.alvonia.cloud.data.Iface
import com.alvonia.cloud.data.Mld
import com.alvonia.cloud.data.Radio
import com.alvonia.cloud.data.RadioItem
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloud.data.WifiSetConfig
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloud.ui.settings.BaseSettingActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class WifiActivity : BaseSettingActivity<ActivityWifiBinding>() {

    /**
     * The object that the per-band switches, advanced-screen results and the band list read and
     * change in place; most of the submitted WifiSetConfig is built from it.
     */
    private var currentConfig: WifiConfig? = null
    /**
     * Holds copies of wlan00, wlan10, radio0 and radio1, taken before the -5G rename in
     * loadDeviceInfo. The smart connect section edits its wlan00. While smart connect is on,
     * readCurrentValue and shouldSaveOnExit use it instead of currentConfig for 2.4G and for the
     * first two radios.
     */
    private var initialConfig: WifiConfig? = null

    // 密码可见性状态
    private var pwdVisibleSmartConnect = false
    private var pwdVisibleWlan24g = false
    private var pwdVisibleWlan5g = false
    private var pwdVisibleWlan6g = false
    private var pwdVisibleMlo = false

    /**
     * Stays null unless MLO was open when setupBandList ran; readCurrentValue, shouldSaveOnExit
     * and checkMloBands then read its items and selectedIface.
     */
    private var bandAdapter: BandAdapter? = null
    /**
     * Read from the "is_single_wlan" extra; when true, wlan10 is neither validated in
     * shouldSaveOnExit nor copied into the submitted Iface.
     */
    private var singleWlan: Boolean = false
    /**
     * Read from the intent and passed on to every advanced screen by createAdvancedIntent.
     */
    private var wispEnabled: Boolean = false
    /**
     * Index order is set by setupInputFilters: 0 and 1 are the 5G SSID and password, 2 and 3 are
     * 2.4G, 4 and 5 are MLO, 6 and 7 are 6G. shouldSaveOnExit picks validators by these indexes
     * and treats odd ones as passwords, so reordering the adds breaks validation.
     */
    private val fieldValidators = mutableListOf<FieldValidator>()
    /**
     * Index 0 is the smart connect SSID and index 1 is its password; shouldSaveOnExit uses these
     * only while smart connect is on.
     */
    private val secondaryFieldValidators = mutableListOf<FieldValidator>()

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity is started; every advanced screen reports back through onConfigResult.
     */
    private val configLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onConfigResult(result)
    }

    /**
     * The order of the add calls fixes the validator indexes that shouldSaveOnExit relies on. Each
     * watcher is both attached to its field and kept in a list, so it can be asked isValid on
     * save.
     */
    private fun setupInputFilters() {
        SsidTextWatcher(binding.layoutWlan5g.inputSsid).also { fieldValidators.add(it); binding.layoutWlan5g.inputSsid.addTextChangedListener(it) }
        PasswordTextWatcher(binding.layoutWlan5g.inputSsidPwd).also { fieldValidators.add(it); binding.layoutWlan5g.inputSsidPwd.addTextChangedListener(it) }

        SsidTextWatcher(binding.layoutWlan24g.inputSsid).also { fieldValidators.add(it); binding.layoutWlan24g.inputSsid.addTextChangedListener(it) }
        PasswordTextWatcher(binding.layoutWlan24g.inputSsidPwd).also { fieldValidators.add(it); binding.layoutWlan24g.inputSsidPwd.addTextChangedListener(it) }

        SsidTextWatcher(binding.layoutMlo.inputSsid).also { fieldValidators.add(it); binding.layoutMlo.inputSsid.addTextChangedListener(it) }
        PasswordTextWatcher(binding.layoutMlo.inputSsidPwd).also { fieldValidators.add(it); binding.layoutMlo.inputSsidPwd.addTextChangedListener(it) }

        SsidTextWatcher(binding.layoutWlan6g.inputSsid).also { fieldValidators.add(it); binding.layoutWlan6g.inputSsid.addTextChangedListener(it) }
        PasswordTextWatcher(binding.layoutWlan6g.inputSsidPwd).also { fieldValidators.add(it); binding.layoutWlan6g.inputSsidPwd.addTextChangedListener(it) }

        SsidTextWatcher(binding.layoutSmartConnect.inputSsid).also { binding.layoutSmartConnect.inputSsid.addTextChangedListener(it); secondaryFieldValidators.add(it) }
        PasswordTextWatcher(binding.layoutSmartConnect.inputSsidPwd).also { binding.layoutSmartConnect.inputSsidPwd.addTextChangedListener(it); secondaryFieldValidators.add(it) }

        // Assigning filters replaces the whole array, so any filters set in the layout are
        // dropped. SSIDs are capped at 32 and passwords at 63.
        binding.layoutSmartConnect.inputSsid.filters = arrayOf(MaxLengthInputFilter(32))
        binding.layoutWlan6g.inputSsid.filters = arrayOf(MaxLengthInputFilter(32))
        binding.layoutWlan5g.inputSsid.filters = arrayOf(MaxLengthInputFilter(32))
        binding.layoutWlan24g.inputSsid.filters = arrayOf(MaxLengthInputFilter(32))
        binding.layoutMlo.inputSsid.filters = arrayOf(MaxLengthInputFilter(32))

        binding.layoutSmartConnect.inputSsidPwd.filters = arrayOf(MaxLengthInputFilter(63))
        binding.layoutWlan6g.inputSsidPwd.filters = arrayOf(MaxLengthInputFilter(63))
        binding.layoutWlan5g.inputSsidPwd.filters = arrayOf(MaxLengthInputFilter(63))
        binding.layoutWlan24g.inputSsidPwd.filters = arrayOf(MaxLengthInputFilter(63))
        binding.layoutMlo.inputSsidPwd.filters = arrayOf(MaxLengthInputFilter(63))
    }

    /**
     * Applies an edited config returned by WifiAdvancedActivity; a cancelled screen or a result
     * without a config changes nothing.
     */
    private fun onConfigResult(result: ActivityResult) {
        if (Activity.RESULT_OK != result.resultCode) return
        val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.data?.getSerializableExtra("wifi_config_info", WifiConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            result.data?.getSerializableExtra("wifi_config_info") as WifiConfig?
        }
        // This is null when the result has no data; only an explicit true sends the 2.4G and 5G
        // pairs to initialConfig, the object the smart connect section edits.
        val change2Normal = result.data?.getBooleanExtra("wifi_smart_connect", false)
        config?.let {
            if(change2Normal == true){
                // A radio and its interface are replaced only as a pair; if either is missing from
                // the result, both old values stay.
                if(null != it.radio0 && null != it.wlan00) {
                    initialConfig?.radio0 = it.radio0
                    initialConfig?.wlan00 = it.wlan00
                }

                if(null != it.radio1 && null != it.wlan10) {
                    initialConfig?.radio1 = it.radio1
                    initialConfig?.wlan10 = it.wlan10
                }
            }else{
                if(null != it.radio0 && null != it.wlan00) {
                    currentConfig?.radio0 = it.radio0
                    currentConfig?.wlan00 = it.wlan00
                }

                if(null != it.radio1 && null != it.wlan10) {
                    currentConfig?.radio1 = it.radio1
                    currentConfig?.wlan10 = it.wlan10
                }
            }

            // The 6G pair and the MLO item always go to currentConfig, whatever the smart connect
            // flag is.
            if(null != it.radio2 && null != it.wlan20) {
                currentConfig?.radio2 = it.radio2
                currentConfig?.wlan20 = it.wlan20
            }

            if(null != it.mlo) {
                currentConfig?.mlo = it.mlo
            }
            // Guarded by isBindingInitialized so the binding is only touched after createBinding
            // has run. Rebinding both objects makes the views show the values applied above.
            if (isBindingInitialized()) {
                binding.setVariable(61, currentConfig)
                binding.setVariable(51, initialConfig)
                binding.executePendingBindings()
            }
            onFormChanged()
        }
    }

    /**
     * Pushes both configs and singleWlan into the new binding and flushes at once, so the first
     * layout shows whatever values these fields hold at this moment.
     */
    override fun createBinding(): ActivityWifiBinding {
        val binding = ActivityWifiBinding.inflate(layoutInflater)
        binding.setVariable(61, currentConfig)
        binding.setVariable(51, initialConfig)
        binding.setVariable(30, singleWlan)
        binding.executePendingBindings()
        return binding
    }

    /**
     * Only builds the list when MLO is open at setup time; otherwise bandAdapter stays null and
     * every band read through it counts as none selected.
     */
    private fun setupBandList() {
        if (currentConfig?.mlo?.isMloOpen() != true) return

        binding.layoutMlo.rvBands.apply {
            setHasFixedSize(true)
            val decoration = DividerItemDecoration(this@WifiActivity, DividerItemDecoration.HORIZONTAL)
            val drawable: Drawable? = getDrawable(R.drawable.divider)
            // The !! throws if the divider drawable cannot be loaded.
            decoration.setDrawable(drawable!!)
            addItemDecoration(decoration)

            val iface = currentConfig?.mlo?.iface
            val wifiItems = buildBandItems(iface)
            // Each row tap goes to toggleBand, which changes the item the adapter holds.
            bandAdapter = BandAdapter(wifiItems) {
                toggleBand(it)
            }
            adapter = bandAdapter
        }
    }

    /**
     * Adds one row for each interface that exists, in the order 2.4G, 5G, 6G, with the label
     * falling back to a fixed name. A row is preselected by a substring test on iface. For
     * example, iface "wlan04 wlan14" with all three interfaces gives 2.4G and 5G selected and 6G
     * not selected.
     */
    private fun buildBandItems(iface: String?): List<WifiBandItem> {
        val items = mutableListOf<WifiBandItem>()
        if (null != currentConfig?.wlan00) {
            val band = SelectItem("wlan04", currentConfig?.wlan00?.i18name ?: "2.4G")
            val selected = iface?.contains("wlan04") == true
            items.add(WifiBandItem(band, selected))
        }
        if (null != currentConfig?.wlan10) {
            val band = SelectItem("wlan14", currentConfig?.wlan10?.i18name ?: "5G")
            val selected = iface?.contains("wlan14") == true
            items.add(WifiBandItem(band, selected))
        }
        if (null != currentConfig?.wlan20) {
            val band = SelectItem("wlan24", currentConfig?.wlan20?.i18name ?: "6G")
            val selected = iface?.contains("wlan24") == true
            items.add(WifiBandItem(band, selected))
        }
        return items
    }

    /**
     * Flips the flag on the shared item, redraws every row, then rechecks the form so the save
     * button follows the change.
     */
    private fun toggleBand(it: WifiBandItem) {
        it.isSelected = !it.isSelected
        bandAdapter?.notifyDataSetChanged()
        onFormChanged()
    }

    /**
     * 判断某个频段当前 Wi-Fi 模式是否包含 "be"（Wi-Fi 7）。
     */
    private fun isBeModeBand(key: String): Boolean {
        // For a band that is disabled in currentConfig, hwmode comes from the last saved
        // WifiSetConfig (initialValue) instead of the edited radio. For example, with wlan10
        // disabled, "wlan14" reads radio.radio1.hwmode from initialValue. A null at any step gives
        // false.
        val currentSettings = initialValue as? WifiSetConfig
        return when (key) {
            "wlan04" -> (if (currentConfig?.wlan00?.disabled == 1) currentSettings?.radio?.radio0?.hwmode else currentConfig?.radio0?.hwmode)?.contains("be") == true
            "wlan14" -> (if (currentConfig?.wlan10?.disabled == 1) currentSettings?.radio?.radio1?.hwmode else currentConfig?.radio1?.hwmode)?.contains("be") == true
            "wlan24" -> (if (currentConfig?.wlan20?.disabled == 1) currentSettings?.radio?.radio2?.hwmode else currentConfig?.radio2?.hwmode)?.contains("be") == true
            else -> false
        }
    }

    /**
     * The 6G fields are cleared only when 6G exists, and the smart connect fields only while smart
     * connect is on; the 5G, 2.4G and MLO fields are always cleared.
     */
    override fun clearFocusOnRoot() {
        if (hasWlan6g()) {
            binding.layoutWlan6g.inputSsid.clearFocus()
            binding.layoutWlan6g.inputSsidPwd.clearFocus()
        }
        if (currentConfig?.smartConnect == true) {
            binding.layoutSmartConnect.inputSsid.clearFocus()
            binding.layoutSmartConnect.inputSsidPwd.clearFocus()
        }
        binding.layoutWlan5g.inputSsid.clearFocus()
        binding.layoutWlan5g.inputSsidPwd.clearFocus()
        binding.layoutWlan24g.inputSsid.clearFocus()
        binding.layoutWlan24g.inputSsidPwd.clearFocus()
        binding.layoutMlo.inputSsid.clearFocus()
        binding.layoutMlo.inputSsidPwd.clearFocus()
    }

    /**
     * Builds the submission once and sends that same object. In the success callback it is passed
     * to setInitialValue, and setDirty(false) disables the save button, so shouldConfirmExit then
     * reports nothing to confirm.
     */
    private fun submitConfig() {
        val config = readCurrentValue()
        (viewModel as RouterSettingsViewModel).setWifiConfig(config) {
            EventBus.getDefault().post(SettingsSavedEvent())
            setInitialValue(config)
            setDirty(false)
            MessageDialogFragment.create(
                subtitle = getString(R.string.saveSuccess),
                singleButton = true,
                singleLabelRes = R.string.ok,
                onPrimaryClick = ::noopCallback
            ).show(supportFragmentManager, "success_tips")
        }
    }

    /**
     * Builds the settings to submit from the edited Wi-Fi config.
     */
    override fun readCurrentValue(): WifiSetConfig {
        val localWifiSetConfig = WifiSetConfig()
        val iface = Iface()
        // The same variable is reused for each interface in turn. In smart connect mode the 2.4G
        // interface comes from initialConfig, the object the smart connect section edits.
        var wlanX0 = if (currentConfig?.smartConnect == true) initialConfig?.wlan00 else currentConfig?.wlan00
        // A disabled interface is sent as an item with only disabled = 1. An enabled one is sent
        // as a copy with disabled forced to 0, and its key is dropped when encryption is none, so
        // the edited object keeps its key.
        if(wlanX0?.disabled == 1) {
            iface.wlan00 = WirelessItem(disabled = 1)
        }else {
            iface.wlan00 = wlanX0?.copy()
            iface.wlan00?.disabled = 0
            if(iface.wlan00?.encryptionIsNone() == true) iface.wlan00?.key = null
        }
        // In single-WLAN or smart connect mode, 5G is left as Iface() creates it and no copy of
        // wlan10 is made.
        if(!singleWlan && currentConfig?.smartConnect != true) {
            wlanX0 = currentConfig?.wlan10
            if(wlanX0?.disabled == 1) {
                iface.wlan10 = WirelessItem(disabled = 1)
            }else {
                iface.wlan10 = currentConfig?.wlan10?.copy()
                iface.wlan10?.disabled = 0
                if(iface.wlan10?.encryptionIsNone() == true) iface.wlan10?.key = null
            }
        }
        wlanX0 = currentConfig?.wlan20
        if(wlanX0?.disabled == 1) {
            iface.wlan20 = WirelessItem(disabled = 1)
        }else {
            iface.wlan20 = currentConfig?.wlan20?.copy()
            iface.wlan20?.disabled = 0
            if(iface.wlan20?.encryptionIsNone() == true) iface.wlan20?.key = null
        }
        // With smart connect on, radio0 and radio1 come from initialConfig unchanged. radio2 is
        // added unless 6G is disabled; a missing wlan20 also counts as not disabled.
        if(currentConfig?.smartConnect == true) {
            val radio = Radio(
                radio0 = initialConfig?.radio0,
                radio1 = initialConfig?.radio1,
            )
            if(iface.wlan20?.disabled != 1) {
                radio.radio2 = currentConfig?.radio2
            }
            localWifiSetConfig.radio = radio
        }else {
            // Outside smart connect, each radio is included only when its interface is not
            // disabled. For example, with wlan00.disabled = 1, iface.wlan00 holds only disabled =
            // 1 and radio0 stays unset.
            val radio = Radio()
            if(iface.wlan00?.disabled != 1) {
                radio.radio0 = currentConfig?.radio0
            }
            if(iface.wlan10?.disabled != 1) {
                radio.radio1 = currentConfig?.radio1
            }
            if(iface.wlan20?.disabled != 1) {
                radio.radio2 = currentConfig?.radio2
            }
            localWifiSetConfig.radio = radio
        }
        localWifiSetConfig.iface = iface

        // The MLO block is only sent when MLO is open. A disabled MLO is sent as disabled = 1
        // alone; an enabled one takes its iface from the bands selected in the list.
        if(currentConfig?.mlo != null && currentConfig?.mlo?.isMloOpen() == true) {
            val mld = Mld()
            if(currentConfig?.mlo?.disabled == 1) {
                mld.mld0 = WirelessItem(disabled = 1)
            }else {
                mld.mld0 = currentConfig?.mlo?.copy()
                mld.mld0?.disabled = 0
                mld.mld0?.iface = bandAdapter?.selectedIface()
                if(mld.mld0?.encryptionIsNone() == true) mld.mld0?.key = null
            }
            localWifiSetConfig.mld = mld
        }

        return localWifiSetConfig
    }

    /**
     * Reads the starting config from the intent, using the typed getSerializableExtra from API 33
     * (TIRAMISU) and the deprecated untyped form below it. The result becomes currentConfig and is
     * the source of the copies in initialConfig.
     */
    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("wifi_config_info", WifiConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("wifi_config_info") as WifiConfig?
        }
        currentConfig = config
        // Copies are taken before the -5G rename below, so initialConfig keeps the original 5G
        // SSID while currentConfig holds the derived one.
        val organKey = if (config?.wlan00 != null) config.wlan00?.copy() else null
        val organKey5 = if (config?.wlan10 != null) config.wlan10?.copy() else null
        val radioKey = if (config?.radio0 != null) config.radio0?.copy() else null
        val radioKey5 = if (config?.radio1 != null) config.radio1?.copy() else null
        initialConfig = WifiConfig(
            wlan00 = organKey,
            wlan10 = organKey5,
            radio0 = radioKey,
            radio1 = radioKey5,
            smartConnect = config?.smartConnect
        )
        // When smart connect is on and the 2.4G SSID is non-empty, the 5G SSID is derived from it.
        // For example, "Home" gives "Home-5G".
        if(currentConfig?.smartConnect == true && currentConfig?.wlan00?.ssid?.isNotEmpty() == true) currentConfig?.wlan10?.ssid = "${currentConfig?.wlan00?.ssid}-5G"
        singleWlan = intent.getBooleanExtra("is_single_wlan", false)
        wispEnabled = intent.getBooleanExtra("device_wisp_enable", false)
        // The extra is removed only after a config was read from it.
        if (null != currentConfig) {
            intent.removeExtra("wifi_config_info")
        }
    }

    /**
     * The band list, switch listeners and validators are all set up before captureInitialValue,
     * which runs last.
     */
    override fun initDeviceControl() {
        super.initDeviceControl()
        setTitle("Wi-Fi ${getString(R.string.settings)}")
        setupBandList()
        bindListeners()
        setupInputFilters()
        captureInitialValue()
    }

    override fun getTitleBarBackground(): Drawable? = defaultTitleBarBackground

    /**
     * Each of the ten SSID and password fields calls onFormChanged after every edit, whichever
     * band or mode it belongs to.
     */
    override fun attachListeners() {
        binding.layoutSmartConnect.inputSsid.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })
        binding.layoutSmartConnect.inputSsidPwd.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })
        binding.layoutWlan6g.inputSsid.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })
        binding.layoutWlan6g.inputSsidPwd.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })
        binding.layoutWlan5g.inputSsid.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })
        binding.layoutWlan5g.inputSsidPwd.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })
        binding.layoutWlan24g.inputSsid.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })
        binding.layoutWlan24g.inputSsidPwd.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })
        binding.layoutMlo.inputSsid.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })
        binding.layoutMlo.inputSsidPwd.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })
    }

    /**
     * A save button that is still enabled means unsaved edits, so leaving asks for confirmation.
     */
    override fun shouldConfirmExit(): Boolean = binding.btnSave.isEnabled

    /**
     * The save button's enabled state is the only dirty flag; shouldConfirmExit and showSaveDialog
     * both read it back.
     */
    override fun setDirty(enable: Boolean) {
        binding.btnSave.isEnabled = enable
    }

    // Validates the edited fields; returns false when saving has to stop.
    override fun shouldSaveOnExit(): Boolean {
        // The 6G SSID and password (indexes 6 and 7) are checked only when 6G exists and is not
        // disabled.
        if (hasWlan6g()) {
            if (currentConfig?.wlan20?.disabled != 1) {
                fieldValidators.forEachIndexed { index, validator ->
                    if (index in 6..7) {
                        // A password (odd index) is skipped when the band's encryption is none, or
                        // when its item is missing, because encryptionIsNone() then is not false.
                        // The first failing field gets focus and saving stops.
                        if(index % 2 != 0 && currentConfig?.wlan20?.encryptionIsNone() != false) return@forEachIndexed
                        if (!validator.isValid()) {
                            validator.getInputView().requestFocus()
                            return false
                        }
                    }
                }
            }
        }
        // The 5G fields (indexes 0 and 1) are checked only on multi-WLAN devices, with smart
        // connect off and 5G not disabled.
        if (!singleWlan) {
            // wlan10 校验：wlan10 启用,且 smart connect disabled时才校验
            if (currentConfig?.smartConnect != true && currentConfig?.wlan10?.disabled != 1) {
                fieldValidators.forEachIndexed { index, validator ->
                    if (index in 0..1) {
                        if(index % 2 != 0 && currentConfig?.wlan10?.encryptionIsNone() != false) return@forEachIndexed
                        if (!validator.isValid()) {
                            validator.getInputView().requestFocus()
                            return false
                        }
                    }
                }
            }
        }
        // wlan00 校验：wlan00 启用
        if (currentConfig?.wlan00?.disabled != 1) {
            // In smart connect mode the 2.4G check uses the smart connect fields and the
            // encryption of initialConfig.wlan00; otherwise it uses indexes 2 and 3 with
            // currentConfig.wlan00.
            if (currentConfig?.smartConnect == true) {
                secondaryFieldValidators.forEachIndexed { index, validator ->
                    if (index in 0..1) {
                        if(index % 2 != 0 && initialConfig?.wlan00?.encryptionIsNone() != false) return@forEachIndexed
                        if (!validator.isValid()) {
                            validator.getInputView().requestFocus()
                            return false
                        }
                    }
                }
            } else {
                fieldValidators.forEachIndexed { index, validator ->
                    if (index in 2..3) {
                        if(index % 2 != 0 && currentConfig?.wlan00?.encryptionIsNone() != false) return@forEachIndexed
                        if (!validator.isValid()) {
                            validator.getInputView().requestFocus()
                            return false
                        }
                    }
                }
            }
        }

        // mlo 校验：mlo 启用,且至少选两个频段
        if (currentConfig?.mlo?.isMloOpen() == true && currentConfig?.mlo?.disabled != 1) {
            // When no band list exists the count is 0, so an open, enabled MLO always stops here
            // with the select-band dialog.
            val selectedCount = bandAdapter?.items?.count { it.isSelected } ?: 0
            if (selectedCount < 2) {
                MessageDialogFragment.create(
                    subtitle = getString(R.string.mloSelectBandTip),
                    singleButton = true,
                    singleLabelRes = R.string.ok
                ).show(supportFragmentManager, "select_band")
                return false
            }
            fieldValidators.forEachIndexed { index, validator ->
                if (index in 4..5) {
                    if(index % 2 != 0 && currentConfig?.mlo?.encryptionIsNone() != false) return@forEachIndexed
                    if (!validator.isValid()) {
                        validator.getInputView().requestFocus()
                        return false
                    }
                }
            }
            // Runs only after at least two bands are selected and the MLO fields are valid; it may
            // stop the save and continue it later through a dialog.
            if (!checkMloBands()) return false
        }
        return true
    }

    /**
     * The smart connect section's enable and hidden switches change initialConfig.wlan00, while
     * the 2.4G section's switches change currentConfig.wlan00.
     */
    private fun bindListeners() {
        binding.switchSmartConnect.setOnCheckedChangeListener(::onSmartConnectChecked)
        binding.layoutSmartConnect.switchEnable.setOnCheckedChangeListener(::onOriginal24gEnabledChanged)
        binding.layoutSmartConnect.switchHidden.setOnCheckedChangeListener(::onOriginal24gHiddenChanged)
        binding.layoutWlan24g.switchEnable.setOnCheckedChangeListener(::onWlan24gEnabledChanged)
        binding.layoutWlan24g.switchHidden.setOnCheckedChangeListener(::onWlan24gHiddenChanged)
        binding.layoutWlan5g.switchEnable.setOnCheckedChangeListener(::onWlan5gEnabledChanged)
        binding.layoutWlan5g.switchHidden.setOnCheckedChangeListener(::onHidden5gChecked)
        binding.layoutWlan6g.switchEnable.setOnCheckedChangeListener(::onEnable6gChecked)
        binding.layoutWlan6g.switchHidden.setOnCheckedChangeListener(::onHidden6gChecked)
        binding.layoutMlo.switchEnable.setOnCheckedChangeListener(::onMloEnableChecked)
        binding.layoutMlo.switchHidden.setOnCheckedChangeListener(::onMloHiddenChecked)
        binding.layoutSmartConnect.btnPwd.setOnClickListener(::togglePwdSmartConnect)
        binding.layoutWlan24g.btnPwd.setOnClickListener(::togglePwdWlan24g)
        binding.layoutWlan5g.btnPwd.setOnClickListener(::togglePwdWlan5g)
        binding.layoutWlan6g.btnPwd.setOnClickListener(::togglePwdWlan6g)
        binding.layoutMlo.btnPwd.setOnClickListener(::togglePwdMlo)
        binding.layoutSmartConnect.btnAdvanced.setOnClickListener(::openBasicSettings)
        binding.layoutWlan6g.btnAdvanced.setOnClickListener(::openWlan6gAdvanced)
        binding.layoutWlan5g.btnAdvanced.setOnClickListener(::openWlan5gAdvanced)
        binding.layoutWlan24g.btnAdvanced.setOnClickListener(::openWlan24gAdvanced)
        binding.layoutMlo.btnAdvanced.setOnClickListener(::openMloAdvanced)
        binding.btnSave.setOnClickListener(::onSaveButtonClick)
    }

    private fun onMloEnableChecked(button: CompoundButton, isChecked: Boolean) {
        setBandEnabled(currentConfig?.mlo, isChecked)
    }

    private fun onMloHiddenChecked(button: CompoundButton, isChecked: Boolean) {
        setBandHidden(currentConfig?.mlo, isChecked)
    }

    private fun onHidden5gChecked(button: CompoundButton, isChecked: Boolean) {
        setBandHidden(currentConfig?.wlan10, isChecked)
    }

    private fun onEnable6gChecked(button: CompoundButton, isChecked: Boolean) {
        setBandEnabled(currentConfig?.wlan20, isChecked)
    }

    private fun onHidden6gChecked(button: CompoundButton, isChecked: Boolean) {
        setBandHidden(currentConfig?.wlan20, isChecked)
    }

    private fun togglePwdSmartConnect(view: View) {
        pwdVisibleSmartConnect = !pwdVisibleSmartConnect
        AppUtils.togglePasswordVisibility(pwdVisibleSmartConnect, binding.layoutSmartConnect.inputSsidPwd, binding.layoutSmartConnect.btnPwd)
    }

    private fun togglePwdWlan24g(view: View) {
        pwdVisibleWlan24g = !pwdVisibleWlan24g
        AppUtils.togglePasswordVisibility(pwdVisibleWlan24g, binding.layoutWlan24g.inputSsidPwd, binding.layoutWlan24g.btnPwd)
    }

    private fun togglePwdWlan5g(view: View) {
        pwdVisibleWlan5g = !pwdVisibleWlan5g
        AppUtils.togglePasswordVisibility(pwdVisibleWlan5g, binding.layoutWlan5g.inputSsidPwd, binding.layoutWlan5g.btnPwd)
    }

    private fun togglePwdWlan6g(view: View) {
        pwdVisibleWlan6g = !pwdVisibleWlan6g
        AppUtils.togglePasswordVisibility(pwdVisibleWlan6g, binding.layoutWlan6g.inputSsidPwd, binding.layoutWlan6g.btnPwd)
    }

    private fun togglePwdMlo(view: View) {
        pwdVisibleMlo = !pwdVisibleMlo
        AppUtils.togglePasswordVisibility(pwdVisibleMlo, binding.layoutMlo.inputSsidPwd, binding.layoutMlo.btnPwd)
    }

    /**
     * The smart connect section's button sends initialConfig under "wifi_config_info", the
     * whole-config extra, instead of the per-interface extras the other buttons use.
     */
    private fun openBasicSettings(view: View) {
        val intent = createAdvancedIntent().apply {
            putExtra("wifi_config_info", initialConfig)
        }
        configLauncher.launch(intent)
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
    }

    private fun openWlan6gAdvanced(view: View) {
        val intent = createAdvancedIntent().apply {
            putExtra(WifiAdvancedBaseFragment.ifaceKey, WifiAdvancedBaseFragment.modeTwo)
            putExtra(WifiAdvancedBaseFragment.wirelessItemKey, currentConfig?.wlan20)
            putExtra(WifiAdvancedBaseFragment.radioItemKey, currentConfig?.radio2)
        }
        configLauncher.launch(intent)
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
    }

    private fun openWlan5gAdvanced(view: View) {
        val intent = createAdvancedIntent().apply {
            putExtra(WifiAdvancedBaseFragment.ifaceKey, WifiAdvancedBaseFragment.modeDefault)
            putExtra(WifiAdvancedBaseFragment.wirelessItemKey, currentConfig?.wlan10)
            putExtra(WifiAdvancedBaseFragment.radioItemKey, currentConfig?.radio1)
        }
        configLauncher.launch(intent)
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
    }

    /**
     * With smart connect on, the 2.4G button sends the whole currentConfig instead of the 2.4G
     * interface and radio.
     */
    private fun openWlan24gAdvanced(view: View) {
        val intent = createAdvancedIntent().apply {
            if(currentConfig?.smartConnect == true){
                putExtra("wifi_config_info", currentConfig)
            }else{
                putExtra(WifiAdvancedBaseFragment.ifaceKey, WifiAdvancedBaseFragment.modeZero)
                putExtra(WifiAdvancedBaseFragment.wirelessItemKey, currentConfig?.wlan00)
                putExtra(WifiAdvancedBaseFragment.radioItemKey, currentConfig?.radio0)
            }
        }
        configLauncher.launch(intent)
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
    }

    /**
     * Besides the MLO item, the screen gets the iface of the bands selected in the list at this
     * moment.
     */
    private fun openMloAdvanced(view: View) {
        val intent = createAdvancedIntent().apply {
            putExtra(WifiAdvancedBaseFragment.ifaceKey, WifiAdvancedBaseFragment.modeFiveAlt)
            putExtra(WifiAdvancedBaseFragment.wirelessItemKey, currentConfig?.mlo)
            putExtra(WifiAdvancedBaseFragment.mloIfaceKey, bandAdapter?.selectedIface())
        }
        configLauncher.launch(intent)
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
    }

    private fun onSaveButtonClick(view: View) {
        // The save dialog is shown through runAfterSave, not directly.
        runAfterSave { saveSettings() }
    }

    private fun saveSettings() {
        showSaveDialog()
    }

    /**
     * With needCheckDataChange, the form is rechecked first, and nothing is shown if the save
     * button ends up disabled. submitConfig is passed as the primary-click callback.
     */
    fun showSaveDialog(needCheckDataChange: Boolean = false) {
        if (needCheckDataChange) {
            onFormChanged()
            if (!binding.btnSave.isEnabled) return
        }
        MessageDialogFragment.create(
            subtitle = getString(R.string.wifiSetupTip),
            positiveLabelRes = R.string.cancel,
            negativeLabelRes = R.string.confirm,
            onPrimaryClick = ::submitConfig
        ).show(supportFragmentManager, "setup_dialog")
    }

    /**
     * Nothing happens when the flag already matches; a null flag counts as off. The combine value
     * on radio0 is set to 1 or 0 in both objects, so either one can be submitted later with a
     * matching value.
     */
    private fun onSmartConnectChecked(button: CompoundButton, isChecked: Boolean) {
        if ((currentConfig?.smartConnect == true) == isChecked) return
        currentConfig?.smartConnect = isChecked
        currentConfig?.radio0?.combine = if (isChecked) 1 else 0
        initialConfig?.radio0?.combine = if (isChecked) 1 else 0
        binding.setVariable(61, currentConfig)
        binding.setVariable(51, initialConfig)
        binding.executePendingBindings()
        onFormChanged()
    }

    private fun onOriginal24gEnabledChanged(button: CompoundButton, isChecked: Boolean) {
        setBandEnabled(initialConfig?.wlan00, isChecked)
    }

    private fun onOriginal24gHiddenChanged(button: CompoundButton, isChecked: Boolean) {
        setBandHidden(initialConfig?.wlan00, isChecked)
    }

    private fun onWlan24gEnabledChanged(button: CompoundButton, isChecked: Boolean) {
        setBandEnabled(currentConfig?.wlan00, isChecked)
    }

    private fun onWlan24gHiddenChanged(button: CompoundButton, isChecked: Boolean) {
        setBandHidden(currentConfig?.wlan00, isChecked)
    }

    private fun onWlan5gEnabledChanged(button: CompoundButton, isChecked: Boolean) {
        setBandEnabled(currentConfig?.wlan10, isChecked)
    }

    /**
     * @return `true` 可继续保存；`false` 已拦截，需停留当前页。
     */
    private fun checkMloBands(): Boolean {
        // Counts the selected bands that are in "be" mode and collects the selected ones that are
        // not. With at most three bands, reaching the else branch means exactly one such band. For
        // example, 2.4G and 5G in be mode and 6G not gives count 2 and a prompt to drop 6G, while
        // only 2.4G in be mode gives count 1 and a prompt to disable MLO.
        val unselectedBands = ArrayList<String>()
        var count = 0
        bandAdapter?.items?.forEach { item ->
            if (item.isSelected) {
                if (isBeModeBand(item.band.value)) {
                    count++
                } else {
                    unselectedBands.add(item.band.value)
                }
            }
        }
        // When every selected band is in be mode, saving continues right away.
        if(unselectedBands.size == 0) return true

        if (count < 2) {
            MessageDialogFragment.create(
                subtitle = getString(R.string.mloDisableTip),
                singleButton = false,
                message = getString(R.string.mloDisableTitle),
                positiveLabelRes = R.string.cancel,
                negativeLabelRes = R.string.confirm,
                onPrimaryClick = { disableMloAndSave() },
            ).show(supportFragmentManager, "disable_mlo")
        } else {
            val removedName = when (unselectedBands[0]) {
                "wlan04" -> currentConfig?.wlan00?.i18name
                "wlan14" -> currentConfig?.wlan10?.i18name
                "wlan24" -> currentConfig?.wlan20?.i18name
                else -> ""
            }
            MessageDialogFragment.create(
                subtitle = getString(R.string.mloUnselectBandTip, removedName),
                singleButton = false,
                positiveLabelRes = R.string.cancel,
                negativeLabelRes = R.string.confirm,
                onPrimaryClick = { unselectBandAndSave(unselectedBands) },
            ).show(supportFragmentManager, "unselect_band")
        }
        // After either dialog the current save stops here; if the user confirms, the dialog
        // callback starts a new save through showSaveDialog(true).
        return false
    }

    /**
     * Marks MLO disabled, rebinds so the views show it, then asks for the save again with a change
     * check.
     */
    private fun disableMloAndSave() {
        currentConfig?.mlo?.disabled = 1
        binding.setVariable(61, currentConfig)
        binding.setVariable(51, initialConfig)
        binding.executePendingBindings()
        showSaveDialog(true)
    }

    /**
     * Clears the selection of the first collected band, which is the only one in the case that
     * leads here, and then asks for the save again.
     */
    private fun unselectBandAndSave(unselectedBands: List<String>) {
        bandAdapter?.items?.forEach {
            if(it.band.value == unselectedBands[0]) it.isSelected = false
        }
        bandAdapter?.notifyDataSetChanged()
        showSaveDialog(true)
    }

    /**
     * Does nothing when the item already matches; a null disabled value counts as enabled. For
     * example, disabled = 1 with enabled = true sets it to 0. For a null item the assignment is
     * skipped, but the rebind and the form check still run.
     */
    fun setBandEnabled(wlan: WirelessItem?, enabled: Boolean) {
        val wifiDisabled = wlan != null && null != wlan.disabled && wlan.disabled == 1
        if (wifiDisabled != enabled) return
        wlan?.disabled = if (enabled) 0 else 1
        binding.setVariable(61, currentConfig)
        binding.setVariable(51, initialConfig)
        binding.executePendingBindings()
        onFormChanged()
    }

    /**
     * A null hidden value counts as visible. Unlike setBandEnabled, this only rechecks the form
     * and does not rebind.
     */
    fun setBandHidden(wlan: WirelessItem?, hidden: Boolean) {
        val wifiHidden = wlan != null && null != wlan.hidden && wlan.hidden == 1
        if (wifiHidden == hidden) return
        wlan?.hidden = if (hidden) 1 else 0
        onFormChanged()
    }

    /**
     * Every advanced screen opens WifiAdvancedActivity with the WISP flag taken from this
     * activity's intent.
     */
    fun createAdvancedIntent(): Intent {
        return createIntent().apply {
            setClass(this@WifiActivity, WifiAdvancedActivity::class.java)
            putExtra("device_wisp_enable", wispEnabled)
        }
    }

    /**
     * A device counts as having 6G exactly when the config has a wlan20 entry.
     */
    fun hasWlan6g(): Boolean = currentConfig?.wlan20 != null

    /**
     * Passed as the success dialog's click callback, so that button does nothing more.
     */
    private fun noopCallback() = Unit
}

/*
 * Lets the user edit guest Wi-Fi settings for up to three interfaces, wlan02, wlan12 and wlan22,
 * plus an optional access-filter switch. loadDeviceInfo fills the WifiConfig and flag fields from
 * the intent and the current device, and createBinding hands them to the layout. The enable and
 * hidden switches change the wifiConfig items in place, and text edits and switch flips call
 * onFormChanged. On save, readCurrentValue builds a WifiSetConfig from wifiConfig, and
 * RouterSettingsViewModel.setGuestWifi sends it; success resets the baseline and disables the save
 * button. Exit validation finds each field's validator by its position in inputWatchers, so
 * setupInputWatchers must add them in a fixed order.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import app.cloud.ActivityGuestWifiBinding
import app.cloud.AppUtils
import app.cloud.BaseDialogFragment
import app.cloud.ConfirmDialogFragment
import app.cloud.FieldValidator
import app.cloud.MaxLengthInputFilter
import app.cloud.DismissableDialog
import app.cloud.PasswordTextWatcher
import app.cloud.RouterSettingsViewModel
import app.cloud.SettingsSavedEvent
import app.cloud.SsidTextWatcher
import app.cloud.StatusBarUtils
import com.alvonia.cloud.App
import com.alvonia.cloud.data.FeatureSupport
import com.alvonia.cloud.data.Iface
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloud.data.WifiSetConfig
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloud.ui.settings.BaseSettingActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class GuestWifiActivity : BaseSettingActivity<ActivityGuestWifiBinding>() {

    /**
     * Edited in place by setWlanDisabled and setWlanHidden, and read by readCurrentValue, so it
     * holds the form's working state rather than an untouched copy of the intent extra.
     */
    var wifiConfig: WifiConfig? = null
    var singleWlan = false
    var hasWlan22 = false
    var accessFilterSupported = false

    /**
     * Each flag starts false and is flipped by its interface's password button before being passed
     * to AppUtils.togglePasswordVisibility.
     */
    var pwdVisibleWlan02 = false
    var pwdVisibleWlan12 = false
    var pwdVisibleWlan22 = false

    // Validators in order: wlan12 ssid/pwd, wlan02 ssid/pwd, wlan22 ssid/pwd
    var inputWatchers: MutableList<Any> = ArrayList<Any>()

    init {
        setTitleBarHidden(true)
    }

    override fun createBinding(): ActivityGuestWifiBinding {
        // Data binding variable ids: wifi config, single wlan, wlan22 present, access filter supported
        return ActivityGuestWifiBinding.inflate(getLayoutInflater()).apply {
            // The values bound are whatever the four fields hold when createBinding runs, so they
            // reflect loadDeviceInfo only if it has already filled them.
            setVariable(61, wifiConfig)
            setVariable(30, singleWlan)
            setVariable(17, hasWlan22)
            setVariable(54, accessFilterSupported)
            executePendingBindings()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupHeader does nothing unless the binding is already initialized.
        setupHeader()
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // From TIRAMISU on, the typed getSerializableExtra overload is used; older releases use
        // the untyped call and cast. A missing extra leaves wifiConfig null either way.
        wifiConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getIntent().getSerializableExtra("wifi_config_info", WifiConfig::class.java)
        } else {
            @Suppress("DEPRECATION") getIntent().getSerializableExtra("wifi_config_info") as WifiConfig?
        }
        singleWlan = getIntent().getBooleanExtra("is_single_wlan", false)
        // False when wifiConfig itself is null, which also hides wlan22 from validation, focus
        // clearing and readCurrentValue.
        hasWlan22 = wifiConfig?.wlan22 != null

        val feature: FeatureSupport? = App.getCurrentDevice().support
        // True only when access_filter is exactly true; a null support object or a null flag both
        // give false.
        accessFilterSupported = if (feature?.access_filter == true) true else false
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        bindListeners()
        setupInputWatchers()
    }

    override fun attachListeners() {
        binding!!.layoutWlan22.inputSsid.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }

        })

        binding!!.layoutWlan22.inputSsidPwd.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }

        })

        binding!!.layoutWlan12.inputSsid.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }

        })

        binding!!.layoutWlan12.inputSsidPwd.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }

        })
        binding!!.layoutWlan02.inputSsid.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }

        })

        binding!!.layoutWlan02.inputSsidPwd.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }

        })
        // The switch only gets a listener when the feature is supported, so when it is not, its
        // state never marks the form as changed.
        if (accessFilterSupported) {
            binding!!.layoutAccessFilter.toggleSwitch.setOnCheckedChangeListener({ buttonView: CompoundButton?, isChecked: Boolean ->
                onFormChanged()
            })
        }
    }

    /**
     * Each SSID and password field gets its own validating watcher, on top of any change listeners
     * attachListeners adds. shouldSaveOnExit relies on the add order: indices 0–1, 2–3 and 4–5
     * belong to wlan12, wlan02 and wlan22.
     */
    fun setupInputWatchers() {
        val ssidWatcher = SsidTextWatcher(binding!!.layoutWlan12.inputSsid)
        binding!!.layoutWlan12.inputSsid.addTextChangedListener(ssidWatcher)
        inputWatchers.add(ssidWatcher)
        val pwdWatcher = PasswordTextWatcher(binding!!.layoutWlan12.inputSsidPwd, true)
        binding!!.layoutWlan12.inputSsidPwd.addTextChangedListener(pwdWatcher)
        inputWatchers.add(pwdWatcher)

        val ssidWatcher2 = SsidTextWatcher(binding!!.layoutWlan02.inputSsid)
        binding!!.layoutWlan02.inputSsid.addTextChangedListener(ssidWatcher2)
        inputWatchers.add(ssidWatcher2)
        val pwdWatcher2 = PasswordTextWatcher(binding!!.layoutWlan02.inputSsidPwd, true)
        binding!!.layoutWlan02.inputSsidPwd.addTextChangedListener(pwdWatcher2)
        inputWatchers.add(pwdWatcher2)

        val ssidWatcher3 = SsidTextWatcher(binding!!.layoutWlan22.inputSsid)
        binding!!.layoutWlan22.inputSsid.addTextChangedListener(ssidWatcher3)
        inputWatchers.add(ssidWatcher3)
        val pwdWatcher3 = PasswordTextWatcher(binding!!.layoutWlan22.inputSsidPwd, true)
        binding!!.layoutWlan22.inputSsidPwd.addTextChangedListener(pwdWatcher3)
        inputWatchers.add(pwdWatcher3)
        // setFilters replaces any earlier filters on each field with a single length cap: 32
        // characters for SSIDs and 63 for passwords.
        binding!!.layoutWlan22.inputSsid.setFilters(arrayOf(MaxLengthInputFilter(32)))
        binding!!.layoutWlan22.inputSsidPwd.setFilters(arrayOf(MaxLengthInputFilter(63)))
        binding!!.layoutWlan12.inputSsid.setFilters(arrayOf(MaxLengthInputFilter(32)))
        binding!!.layoutWlan12.inputSsidPwd.setFilters(arrayOf(MaxLengthInputFilter(63)))
        binding!!.layoutWlan02.inputSsid.setFilters(arrayOf(MaxLengthInputFilter(32)))
        binding!!.layoutWlan02.inputSsidPwd.setFilters(arrayOf(MaxLengthInputFilter(63)))
    }

    private fun bindListeners() {
        // For each interface, the enable switch means "enabled", so a checked switch stores
        // disabled = 0. The hidden switch stores hidden = 1 when checked.
        binding!!.layoutWlan02.switchEnable.setOnCheckedChangeListener { _, c -> setWlanDisabled(wifiConfig?.wlan02, c) }
        binding!!.layoutWlan02.switchHidden.setOnCheckedChangeListener { _, c -> setWlanHidden(wifiConfig?.wlan02, c) }
        binding!!.layoutWlan12.switchEnable.setOnCheckedChangeListener { _, c -> setWlanDisabled(wifiConfig?.wlan12, c) }
        binding!!.layoutWlan12.switchHidden.setOnCheckedChangeListener { _, c -> setWlanHidden(wifiConfig?.wlan12, c) }
        binding!!.layoutWlan22.switchEnable.setOnCheckedChangeListener { _, c -> setWlanDisabled(wifiConfig?.wlan22, c) }
        binding!!.layoutWlan22.switchHidden.setOnCheckedChangeListener { _, c -> setWlanHidden(wifiConfig?.wlan22, c) }

        binding!!.layoutWlan02.btnPwd.setOnClickListener {
            pwdVisibleWlan02 = !pwdVisibleWlan02
            AppUtils.togglePasswordVisibility(
                pwdVisibleWlan02, binding!!.layoutWlan02.inputSsidPwd, binding!!.layoutWlan02.btnPwd
            )
        }
        binding!!.layoutWlan12.btnPwd.setOnClickListener {
            pwdVisibleWlan12 = !pwdVisibleWlan12
            AppUtils.togglePasswordVisibility(
                pwdVisibleWlan12, binding!!.layoutWlan12.inputSsidPwd, binding!!.layoutWlan12.btnPwd
            )
        }
        binding!!.layoutWlan22.btnPwd.setOnClickListener {
            pwdVisibleWlan22 = !pwdVisibleWlan22
            AppUtils.togglePasswordVisibility(
                pwdVisibleWlan22, binding!!.layoutWlan22.inputSsidPwd, binding!!.layoutWlan22.btnPwd
            )
        }
        binding!!.btnSave.setOnClickListener {
            // When radio0's type is "mac80211", submitConfig runs only from the confirm dialog's
            // primary click; any other type, or a null radio0, submits straight away.
            runAfterSave {
                val radio0 = wifiConfig?.radio0
                if (radio0?.type == "mac80211") {
                    val dialog: DismissableDialog = ConfirmDialogFragment.create(
                        subtitle = getString(R.string.setup_dialog_title),
                        positiveLabelRes = R.string.setup_dialog_cancel,
                        negativeLabelRes = R.string.setup_dialog_confirm,
                        onPrimaryClick = {
                            submitConfig()
                        }
                    )
                    dialog.show(supportFragmentManager, "setup_dialog")
                } else {
                    submitConfig()
                }
            }
        }
        binding!!.layoutAccessFilter.labelView.setTypeface(null, Typeface.BOLD)
    }

    /**
     * The config is built once, and that same object is passed on to onSaveSuccess, so the new
     * baseline matches exactly what was sent.
     */
    fun submitConfig() {
        val config = readCurrentValue()
        (viewModel as RouterSettingsViewModel).setGuestWifi(config) { onSaveSuccess(config) }
    }

    private fun onSaveSuccess(config: WifiSetConfig) {
        // Notifies subscribers, makes the saved config the new unchanged state, and turns off the
        // save button before showing a one-button notice whose click handler is empty.
        EventBus.getDefault().post(SettingsSavedEvent())
        setInitialValue(config)
        setDirty(false)

        val dialog: DismissableDialog = ConfirmDialogFragment.create(
            subtitle = getString(R.string.save_success_title),
            singleButton = true,
            singleLabelRes = R.string.save_success_button,
            onPrimaryClick = {}
        )
        dialog.show(supportFragmentManager, "success_dialog")
    }

    // Chooses the encryption mode from whether a password is set
    fun normalizeEncryption(wlan: WirelessItem?, is6G: Boolean = false) {
        if (wlan == null) return
        if (is6G) {
            val pass = wlan.key.orEmpty()
            wlan.encryption = if (pass.isEmpty()) "owe" else "psk3"
        } else {
            val hasPass = !wlan.key.isNullOrEmpty()
            if (!hasPass && wlan.encryption != "none") wlan.encryption = "none"
            if (hasPass && wlan.encryption == "none") wlan.encryption = "psk-mixed"
        }
    }

    override fun readCurrentValue(): WifiSetConfig {
        // Only the access-filter switch is read from the views; every interface value comes from
        // the wifiConfig items.
        val iface = Iface()

        // wlan02
        if (wifiConfig?.wlan02?.disabled == 1) {
            // A disabled interface is sent as a bare WirelessItem carrying only disabled = 1, so
            // its SSID, key and other fields are left out of the request.
            iface.wlan02 = WirelessItem(disabled = 1)
        } else {
            iface.wlan02 = (wifiConfig?.wlan02)?.copy()
            normalizeEncryption(iface.wlan02, is6G = false)
        }

        // wlan12（双频）
        if (!singleWlan) {
            if ((wifiConfig?.wlan12)?.disabled == 1) {
                iface.wlan12 = WirelessItem(disabled = 1)
            } else {
                iface.wlan12 = (wifiConfig?.wlan12)?.copy()
                normalizeEncryption(iface.wlan12, is6G = false)
            }
        }

        // wlan22（三频）
        if (hasWlan22) {
            if ((wifiConfig?.wlan22)?.disabled == 1) {
                iface.wlan22 = WirelessItem(disabled = 1)
            } else {
                iface.wlan22 = (wifiConfig?.wlan22)?.copy()
                normalizeEncryption(iface.wlan22, is6G = true)
            }
        }

        val config = WifiSetConfig()
        // access_filter is set to 1 or 0 only when supported; otherwise it is left at the
        // WifiSetConfig default.
        if (accessFilterSupported) {
            config.access_filter = if (binding!!.layoutAccessFilter.toggleSwitch.isChecked) 1 else 0
        }
        config.iface = iface
        return config
    }

    override fun setDirty(enable: Boolean) {
        // The save button's enabled state serves as the dirty flag, and shouldConfirmExit reads it
        // back.
        binding!!.btnSave.setEnabled(enable)
    }

    override fun shouldConfirmExit(): Boolean {
        return binding!!.btnSave.isEnabled()
    }

    override fun shouldSaveOnExit(): Boolean {
        // Checks run wlan22, then wlan12, then wlan02, and each is skipped when that interface is
        // disabled. Because forEachIndexed is inline, return false leaves shouldSaveOnExit at the
        // first invalid field after focusing it. For example, an invalid wlan12 password (index 1)
        // focuses that field even if the wlan02 fields are also invalid.
        if (hasWlan22 && wifiConfig?.wlan22?.disabled != 1) {
            inputWatchers.forEachIndexed { idx, w ->
                if (idx >= 4) {// wlan22
                    val ok = (w as FieldValidator).isValid()
                    if (!ok) {
                        w.getInputView().requestFocus()
                        return false
                    }
                }
            }
        }

        if (!singleWlan && wifiConfig?.wlan12?.disabled != 1) {
            inputWatchers.forEachIndexed { idx, w ->
                if (idx < 2) {
                    val ok = (w as FieldValidator).isValid()
                    if (!ok) {
                        w.getInputView().requestFocus()
                        return false
                    }
                }
            }
        }

        // A disabled wlan02 skips its own checks, but the wlan22 and wlan12 checks above still
        // apply.
        if (wifiConfig?.wlan02?.disabled == 1) return true

        inputWatchers.forEachIndexed { idx, w ->
            if (idx in 2..3) {  // wlan02
                val ok = ((w as FieldValidator)).isValid()
                if (!ok) {
                    w.getInputView().requestFocus()
                    return false
                }
            }
        }
        return true
    }

    override fun clearFocusOnRoot() {
        // The wlan12 fields are cleared even in single-WLAN mode; only wlan22 depends on a flag.
        if (hasWlan22) {
            binding!!.layoutWlan22.inputSsid.clearFocus()
            binding!!.layoutWlan22.inputSsidPwd.clearFocus()
        }

        binding!!.layoutWlan12.inputSsid.clearFocus()
        binding!!.layoutWlan12.inputSsidPwd.clearFocus()

        binding!!.layoutWlan02.inputSsid.clearFocus()
        binding!!.layoutWlan02.inputSsidPwd.clearFocus()
    }

    override fun onMqttReady() {
        super.onMqttReady()
        if (accessFilterSupported) {
            (viewModel as RouterSettingsViewModel).loadGuestNetwork { status ->
                binding!!.layoutAccessFilter.setEnabledState("1" == status)
                // captureInitialValue runs on the main thread about 100 ms later,
                // after the access-filter switch has been set from the loaded status, so that
                // state is part of the baseline.
                binding!!.root.postDelayed({ captureInitialValue() }, 100)
            }
        } else {
            // Without the access filter, no status is loaded first, so the baseline is captured
            // after the same delay.
            binding!!.root.postDelayed({ captureInitialValue() }, 100)
        }
    }

    /**
     * A null disabled value counts as enabled. The guard means that if rebinding fires this
     * listener again with the same state, nothing repeats. Rebinding wifiConfig lets the layout
     * show or hide the interface's fields at once. Example: disabled = 1 and the switch is turned
     * on, so disabled becomes 0, the layout rebinds and the form is marked changed.
     */
    fun setWlanDisabled(iface: WirelessItem?, isChecked: Boolean) {
        val currentEnabled = iface?.disabled != 1
        if (currentEnabled != isChecked) {
            iface?.disabled = if (isChecked) 0 else 1
            binding!!.setVariable(61, wifiConfig)
            binding!!.executePendingBindings()
            onFormChanged()
        }
    }

    fun setWlanHidden(iface: WirelessItem?, isChecked: Boolean) {
        // A null item or a null hidden value counts as not hidden. Unlike setWlanDisabled, this
        // does not rebind the layout.
        val currentHidden = iface != null && iface.hidden == 1
        if (currentHidden != isChecked) {
            iface?.hidden = if (isChecked) 1 else 0
            onFormChanged()
        }
    }

    private fun setupHeader() {
        if (isBindingInitialized()) {
            StatusBarUtils.fitStatusBar(this, binding!!.layoutTitleBar.statusBar)
            // The back arrow goes through closeActivity.
            binding!!.layoutTitleBar.back.setOnClickListener { v: View? -> closeActivity() }
            binding!!.layoutTitleBar.title.setText(getString(R.string.guest_wifi_title))
        }
    }
}

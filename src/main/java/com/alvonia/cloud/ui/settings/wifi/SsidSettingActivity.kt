/*
 * Edits one wireless network entry passed in through the launching intent, then saves or deletes
 * it through RouterSettingsViewModel. loadDeviceInfo reads the extras and derives ifaceKey, isMld
 * and mldIface. initDeviceControl relies on those fields to build the encryption choices, switch
 * listeners and text validators. onMqttReady may reload the entry from the device and record the
 * initial value. Every edit mutates wirelessItem and calls onFormChanged, and readCurrentValue
 * turns the switches and fields into a WifiSetConfigMulti keyed by ifaceKey. Entries whose key
 * starts with "mld" get a band list that must pass validateBandSelection before saving, and save
 * failures report band counts gathered by refreshBandCounts.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloud.data.WifiSetConfigMulti
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloud.ui.settings.BaseSettingActivity
import com.alvonia.cloud.ui.view.bindValue
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R
import app.cloud.ActivitySsidSettingBinding
import app.cloud.BandAdapter
import app.cloud.WifiBandItem
import app.cloud.ConfirmDialog
import app.cloud.ConfirmDialogFragment
import app.cloud.FieldValidator
import app.cloud.IntentExtractor
import app.cloud.MaxLengthInputFilter
import app.cloud.PasswordTextWatcher
import app.cloud.AppUtils
import app.cloud.RangeTextWatcher
import app.cloud.SelectItem
import app.cloud.SsidTextWatcher
import app.cloud.ToastUtil
import app.cloud.SettingsSavedEvent
import app.cloud.RouterSettingsViewModel
import org.greenrobot.eventbus.EventBus

class SsidSettingActivity : BaseSettingActivity<ActivitySsidSettingBinding>() {
    /**
     * Radio capabilities read by bandSupportsMlo; it stays null when the intent carries no config
     * extra, and every band then counts as unsupported.
     */
    private var wifiConfig: WifiConfig? = null
    private var wirelessItem: WirelessItem? = null
    /**
     * Key of the entry being edited. Its prefix ("wlan0", "wlan1", "wlan2" or "mld") picks the
     * encryption options, the peer counting and the reload rule, and it keys both the save and
     * delete payloads.
     */
    private var ifaceKey: String? = null
    /**
     * True only for keys starting with "mld"; such entries get the band list and the band checks
     * in shouldSaveOnExit.
     */
    private var isMld: Boolean = false
    /**
     * Searched with contains for "wlan0", "wlan1" and "wlan2" to decide which bands are offered,
     * and tested for emptiness when an add fails.
     */
    private var allIfaces: String? = null
    /**
     * Number of non-deleted entries on the other band of the wlan0/wlan1 pair, filled
     * asynchronously by refreshBandCounts and compared against 4 when smart connect is switched
     * on.
     */
    private var peerCount: Int = 0
    /**
     * Set only for mld-prefixed keys other than exactly "mld"; describeBusyBands leaves out any
     * band name this string contains.
     */
    private var mldIface: String? = null

    private var bandAdapter: BandAdapter? = null
    private var passwordVisible: Boolean = false
    private var ssidValidator: FieldValidator? = null
    private var pskValidator: FieldValidator? = null
    private var rangeValidator: FieldValidator? = null
    /**
     * Non-deleted entry count per band name, filled only when ifaceKey starts with "mld"; a
     * missing band reads as 0 in describeBusyBands.
     */
    private var bandCounts: MutableMap<String, Int> = mutableMapOf()

    override fun getTitleBarBackground(): Drawable? =
        defaultTitleBarBackground

    /**
     * Binds the current wirelessItem immediately. The same setVariable and executePendingBindings
     * pair is repeated after every replacement or change of wirelessItem that the layout must
     * show.
     */
    override fun createBinding(): ActivitySsidSettingBinding = ActivitySsidSettingBinding.inflate(layoutInflater).also { binding ->
        // 61 is the binding variable id of the wireless item
        binding.setVariable(61, wirelessItem)
        binding.executePendingBindings()
    }

    override fun clearFocusOnRoot() {
        binding.layoutSsid.inputSsid.clearFocus()
        binding.layoutSsid.inputSsidPwd.clearFocus()
    }

    /**
     * A disabled entry skips every check, because readCurrentValue then sends only the disabled
     * flag. Otherwise the checks run in order: band selection, SSID, password and VLAN range. The
     * first failure focuses its field and blocks the save.
     */
    override fun shouldSaveOnExit(): Boolean {
        if (wirelessItem?.disabled == 1) return true
        if (isMld && !validateBandSelection()) return false
        if (ssidValidator?.isValid() == false) {
            ssidValidator?.getInputView()?.requestFocus()
            return false
        }
        // The password is checked only when encryption is not none, since that field is hidden
        // otherwise.
        if (wirelessItem?.encryptionIsNone() == false && pskValidator?.isValid() == false) {
            pskValidator?.getInputView()?.requestFocus()
            return false
        }
        if (rangeValidator?.isValid() == false) {
            rangeValidator?.getInputView()?.requestFocus()
            return false
        }
        return true
    }

    override fun setDirty(dirty: Boolean) {
        binding.btnSave.isEnabled = dirty
    }

    override fun shouldConfirmExit(): Boolean = false

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // The config is read before the item, but its extra is removed only when the item extra
        // exists; the config is already held in the field by then.
        wifiConfig = IntentExtractor.getExtra(intent, "wifi_config_info", WifiConfig::class.java)
        wirelessItem = IntentExtractor.getExtra(intent, "wifi_wireless_item", WirelessItem::class.java)
        allIfaces = intent.getStringExtra("wifi_all_iface")

        wirelessItem?.let {
            // Example: key "mld" gives isMld true and leaves mldIface null, while any other key
            // starting with "mld" also copies the item's iface into mldIface.
            isMld = it.ifaceKey?.startsWith("mld") == true
            if (isMld && it.ifaceKey != "mld") {
                mldIface = it.iface
            }
            ifaceKey = it.ifaceKey
            intent.removeExtra("wifi_config_info")
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // Falls back to a fixed string resource when no item came with the intent.
        setPageTitle(wirelessItem?.ssid ?: getString(R.string.u))
        updateEncryptionViews()
        bindListeners()
        setupInputs()
    }

    /**
     * Each band is offered only if allIfaces contains its name, and it is preselected if iface
     * contains it. Example: allIfaces naming all three bands and iface naming wlan0 and wlan2 give
     * three items, with 2.4G and 6G selected. If allIfaces names only wlan0 and wlan1, both items
     * come back selected whatever iface holds.
     */
    fun createBandItems(iface: String?): List<WifiBandItem> {
        val items = mutableListOf<WifiBandItem>()
        if (allIfaces?.contains("wlan0") == true) {
            items.add(WifiBandItem(SelectItem("wlan0", "2.4G"), iface?.contains("wlan0") == true))
        }
        if (allIfaces?.contains("wlan1") == true) {
            items.add(WifiBandItem(SelectItem("wlan1", "5G"), iface?.contains("wlan1") == true))
        }
        if (allIfaces?.contains("wlan2") == true) {
            items.add(WifiBandItem(SelectItem("wlan2", "6G"), iface?.contains("wlan2") == true))
        }
        // With two bands or fewer, all of them are selected
        if (items.size <= 2) {
            items.forEach { it.isSelected = true }
        }
        return items
    }

    /**
     * True for the key exactly "mld", or for a five-character key that does not start with "mld",
     * such as "wlan1"; the result is passed to saveWifi.
     */
    fun isMldAllowed(): Boolean =
        ifaceKey == "mld" || (ifaceKey?.length == 5 && !isMld)

    /**
     * Maps a band name to its radio; an unknown name or a missing radio gives false.
     */
    fun bandSupportsMlo(iface: String): Boolean = when (iface) {
        "wlan0" -> wifiConfig?.radio0?.isSupportMlo() == true
        "wlan1" -> wifiConfig?.radio1?.isSupportMlo() == true
        "wlan2" -> wifiConfig?.radio2?.isSupportMlo() == true
        else -> false
    }

    /**
     * A selection containing wlan2 gets wifi6Options; null or any other selection gets
     * defaultOptions.
     */
    fun bandItemsFor(selectedIface: String?): List<SelectItem> =
        if (selectedIface?.contains("wlan2") == true) Constant.Encryption.wifi6Options(this)
        else Constant.Encryption.defaultOptions()

    /**
     * Results arrive in the loadWirelessList callback, so counts are stale until it runs. A wlan0
     * key counts wlan1 entries and a wlan1 key counts wlan0 entries; an entry is skipped only when
     * its value has deleted == "1". Keys starting with wlan2 change neither peerCount nor
     * bandCounts.
     */
    fun refreshBandCounts() {
        val data = viewModel as RouterSettingsViewModel
        data.loadWirelessList { devices ->
            if (ifaceKey?.startsWith("wlan0") == true) peerCount = devices.count { it.key.startsWith("wlan1") && it.value?.deleted != "1" }
            else if (ifaceKey?.startsWith("wlan1") == true) peerCount = devices.count { it.key.startsWith("wlan0") && it.value?.deleted != "1" }
            else if (ifaceKey?.startsWith("mld") == true) {
                bandCounts["wlan0"] = devices.count { it.key.startsWith("wlan0") && it.value?.deleted != "1" }
                bandCounts["wlan1"] = devices.count { it.key.startsWith("wlan1") && it.value?.deleted != "1" }
                bandCounts["wlan2"] = devices.count { it.key.startsWith("wlan2") && it.value?.deleted != "1" }
            }
            println(bandCounts)
        }
    }

    /**
     * Called only from updateEncryptionViews when isMld is true.
     */
    fun setupBandList() {
        binding.layoutSsid.layoutBand.visibility = View.VISIBLE
        binding.layoutSsid.bandList.setHasFixedSize(true)
        binding.layoutSsid.bandList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL).apply {
            setDrawable(getDrawable(R.drawable.x)!!)
        })
        val selected = wirelessItem?.iface
        // The click handler toggles the tapped band, then rebuilds the encryption options, since
        // adding or removing 6G switches between the two option lists. When encryption is not none
        // and the new list has exactly two entries, index 1 is selected.
        bandAdapter = BandAdapter(createBandItems(selected)) {
            it.isSelected = !it.isSelected
            bandAdapter?.notifyDataSetChanged()
            val isNone = wirelessItem?.encryptionIsNone()
            val items = bandItemsFor(bandAdapter?.selectedBand)
            binding.layoutSsid.selectEncryption.setSelectItems(items)
            if (isNone != true && items.size == 2) {
                binding.layoutSsid.selectEncryption.setSelection(1)
            }
            onFormChanged()
        }
        binding.layoutSsid.bandList.adapter = bandAdapter
        // Sets the initial options from the preselected bands, before updateEncryptionViews binds
        // the stored encryption.
        binding.layoutSsid.selectEncryption.setSelectItems(bandItemsFor(bandAdapter?.selectedBand))
    }

    private fun updateEncryptionViews() {
        if (isMld) {
            setupBandList()
        } else if (ifaceKey?.startsWith("wlan2") == true) {
            // The item list is set before bindValue below, so the stored encryption is bound
            // against the right options.
            binding.layoutSsid.selectEncryption.setSelectItems(Constant.Encryption.wifi6Options(this))
        } else {
            binding.layoutSsid.selectEncryption.setSelectItems(Constant.Encryption.defaultOptions())
        }
        bindValue(binding.layoutSsid.selectEncryption, wirelessItem?.encryption)
        // Tips appear only for non-mld keys that do not start with wlan2. A null ifaceKey yields
        // null, not false, so it shows no tips either.
        if (!isMld && ifaceKey?.startsWith("wlan2") == false) {
            showEncryptionTips(wirelessItem?.encryption ?: "", binding.layoutSsid.tipsPsk3)
        }
        // The SSID-isolate group is hidden whenever isolate is on; the isolate listener keeps it
        // in step afterwards.
        binding.groupSsidIsolate.visibility = if (wirelessItem?.isolate == "1") View.GONE else View.VISIBLE
    }

    private fun bindListeners() {
        // The isPressed guard ignores changes not made by the user's touch, including the reset to
        // unchecked below, so that reset does not re-enter this handler.
        binding.layoutSmartConnect.switchButton.setOnCheckedChangeListener { button, isChecked ->
            if (!button.isPressed) return@setOnCheckedChangeListener
            if (wirelessItem?.smart_connect == "1" != isChecked) {
                // A band that already carries four SSIDs cannot take smart connect
                if (isChecked && peerCount >= 4) {
                    // Only wlan0 and wlan1 keys show a dialog; any other key at the limit just has
                    // its switch turned back off.
                    if (ifaceKey?.startsWith("wlan0") == true) {
                        ConfirmDialog(this).show(getString(R.string.hb), 1) {}
                    } else if (ifaceKey?.startsWith("wlan1") == true) {
                        ConfirmDialog(this).show(getString(R.string.gb), 1) {}
                    }
                    button.isChecked = false
                    return@setOnCheckedChangeListener
                }
                wirelessItem?.smart_connect = if (isChecked) "1" else "0"
                // Rebinds so the layout reflects the new smart_connect value.
                binding.setVariable(61, wirelessItem)
                binding.executePendingBindings()
                onFormChanged()
            }
        }
        binding.layoutEnable.switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (wirelessItem?.disabled == 1 != !isChecked) {
                wirelessItem?.disabled = if (isChecked) 0 else 1
                binding.setVariable(61, wirelessItem)
                binding.executePendingBindings()
                onFormChanged()
            }
        }
        binding.layoutHidden.switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (wirelessItem?.hidden == 1 == isChecked) return@setOnCheckedChangeListener
            wirelessItem?.hidden = if (isChecked) 1 else 0
            onFormChanged()
        }
        binding.layoutIsolate.switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (wirelessItem?.isolate == "1" != isChecked) {
                wirelessItem?.isolate = if (isChecked) "1" else "0"
                onFormChanged()
            }
            // Visibility is updated even when the value did not change, keeping the group in step
            // with the switch.
            binding.groupSsidIsolate.visibility = if (isChecked) View.GONE else View.VISIBLE
        }
        binding.layoutSsidIsolate.switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (wirelessItem?.ssid_isolate == "1" != isChecked) {
                wirelessItem?.ssid_isolate = if (isChecked) "1" else "0"
                onFormChanged()
            }
        }
        binding.layoutSsid.btnPwd.setOnClickListener {
            passwordVisible = !passwordVisible
            AppUtils
                .togglePasswordVisibility(passwordVisible, binding.layoutSsid.inputSsidPwd, binding.layoutSsid.btnPwd)
        }
        binding.btnSave.setOnClickListener {
            runAfterSave {
                saveSettings()
            }
        }
        binding.btnDelete.setOnClickListener {
            onDeleteClick()
        }
    }

    private fun setupInputs() {
        // The validators are TextWatchers attached to their fields, and separate watchers below
        // report every edit through onFormChanged.
        ssidValidator = SsidTextWatcher(binding.layoutSsid.inputSsid).also { binding.layoutSsid.inputSsid.addTextChangedListener(it) }
        if (wirelessItem?.encryptionIsNone() == true) {
            // With no encryption, no password validator is created and the password rows are
            // hidden.
            setAdvancedVisible(false)
        } else {
            pskValidator = PasswordTextWatcher(binding.layoutSsid.inputSsidPwd)
                .also { binding.layoutSsid.inputSsidPwd.addTextChangedListener(it) }
        }
        // Caps the SSID at 32 characters and the password at 63.
        binding.layoutSsid.inputSsid.filters = arrayOf<InputFilter>(MaxLengthInputFilter(32))
        binding.layoutSsid.inputSsidPwd.filters = arrayOf<InputFilter>(MaxLengthInputFilter(63))
        binding.layoutVlan.inputValue.hint = getString(R.string.F8) + "(10-4094)"
        binding.layoutVlan.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        // Validates the VLAN field against 10..4094, matching the hint set above.
        rangeValidator = RangeTextWatcher(
            binding.layoutVlan.inputValue, 10f, 4094f, false,
            String.format(getString(R.string.Wb), 10, 4094)
        ).also { binding.layoutVlan.inputValue.addTextChangedListener(it) }
        binding.layoutSsid.inputSsid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })
        binding.layoutSsid.inputSsidPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })
        // isNone is captured before the new choice is stored, so it tells whether the previous
        // encryption was none.
        binding.layoutSsid.selectEncryption.setOnSelectionListener { index ->
            val isNone = wirelessItem?.encryptionIsNone() == true
            // A null item leaves the stored encryption unchanged.
            val item = binding.layoutSsid.selectEncryption.items?.get(index) as SelectItem?
            if (item != null) {
                wirelessItem?.encryption = item.value
            }
            if (wirelessItem?.encryptionIsNone() == true) {
                binding.layoutSsid.inputSsidPwd.error = null
                // Detaching the validator stops it from flagging the hidden password. The field
                // still holds the validator, but shouldSaveOnExit ignores it while encryption is
                // none.
                binding.layoutSsid.inputSsidPwd.removeTextChangedListener(pskValidator)
                setAdvancedVisible(false)
            } else {
                // Switching away from "none" needs a fresh password validator
                if (isNone) {
                    // A validator is attached only on the switch from none, so moving between two
                    // encrypted options does not stack watchers.
                    pskValidator = PasswordTextWatcher(binding.layoutSsid.inputSsidPwd)
                        .also { binding.layoutSsid.inputSsidPwd.addTextChangedListener(it) }
                }
                setAdvancedVisible(true)
            }
            if (!isMld && ifaceKey?.startsWith("wlan2") == false) {
                (wirelessItem?.encryption ?: "").let {
                    showEncryptionTips(it, binding.layoutSsid.tipsPsk3)
                }
            }
            onFormChanged()
        }
    }

    /**
     * Shows or hides the three password rows together.
     */
    fun setAdvancedVisible(visible: Boolean) {
        if (visible) {
            binding.layoutSsid.layoutPwdTips.visibility = View.VISIBLE
            binding.layoutSsid.layoutPwdInput.visibility = View.VISIBLE
            binding.layoutSsid.layoutPwd.visibility = View.VISIBLE
        } else {
            binding.layoutSsid.layoutPwdTips.visibility = View.GONE
            binding.layoutSsid.layoutPwdInput.visibility = View.GONE
            binding.layoutSsid.layoutPwd.visibility = View.GONE
        }
    }

    /**
     * When tips exist, tipsView must be an AppCompatTextView for the cast to succeed; a null
     * result hides the view.
     */
    fun showEncryptionTips(encryption: String, tipsView: View) {
        val tips = Constant.Encryption.tips(this, encryption)
        if (tips == null) {
            tipsView.visibility = View.GONE
        } else {
            tipsView.visibility = View.VISIBLE
            (tipsView as AppCompatTextView).text = tips
        }
    }

    /**
     * Two checks, both ending in a dialog and false. First, fewer than two selected bands (or no
     * adapter, which counts as 0) fail. Second, any selected band without radio support fails.
     * Example: 2.4G and 6G selected with radio2 lacking support lists "6G". Confirming deselects
     * wlan2, which leaves one band, so the next save stops at the first check.
     */
    fun validateBandSelection(): Boolean {
        val selectCount = bandAdapter?.items?.count { it.isSelected } ?: 0
        if (selectCount < 2) {
            ConfirmDialogFragment.create(
                message = getString(R.string.cc),
                singleButton = true,
                singleLabelRes = R.string.t8,
            ).show(supportFragmentManager, "save_mlo")
            return false
        }
        val incompatibleBands = bandAdapter?.items
            ?.filter { it.isSelected && !bandSupportsMlo(it.band.value) }
            ?.map { it.band.value }
            .orEmpty()
        if (incompatibleBands.isEmpty()) return true
        val bands = incompatibleBands.joinToString("/") { bandShortLabel(it) }
        ConfirmDialogFragment
            .create(
                message = getString(R.string.ec, bands),
                positiveLabelRes = R.string.i1,
                negativeLabelRes = R.string.K1,
                onPrimaryClick = { deselectBands(incompatibleBands) },
            )
            .show(supportFragmentManager, "unselect_band")
        return false
    }

    /**
     * Clears the selection of every listed band and redraws the list; the encryption options are
     * not rebuilt here.
     */
    private fun deselectBands(bands: List<String>) {
        bandAdapter?.items?.forEach {
            if (bands.contains(it.band.value)) it.isSelected = false
        }
        bandAdapter?.notifyDataSetChanged()
    }

    /**
     * A disabled entry is sent as a bare WirelessItem(disabled = 1). Otherwise the four switch
     * states are written back into wirelessItem itself before combineParams builds the payload.
     * band is null when no band list exists.
     */
    override fun readCurrentValue(): WifiSetConfigMulti = WifiSetConfigMulti().apply {
        wirelessItem?.let {
            val disabled = it.disabled == 1
            val postItem = if (disabled) {
                WirelessItem(disabled = 1)
            } else {
                it.smart_connect = if (binding.layoutSmartConnect.switchButton.isChecked) "1" else "0"
                it.hidden = if (binding.layoutHidden.switchButton.isChecked) 1 else 0
                it.isolate = if (binding.layoutIsolate.switchButton.isChecked) "1" else "0"
                it.ssid_isolate = if (binding.layoutSsidIsolate.switchButton.isChecked) "1" else "0"
                it.combineParams().apply {
                    band = bandAdapter?.selectedBand
                }
            }

            // When ifaceKey is null or empty, the payload's iface is left as the fresh
            // WifiSetConfigMulti has it.
            if (!this@SsidSettingActivity.ifaceKey.isNullOrEmpty()) {
                iface = mutableMapOf(this@SsidSettingActivity.ifaceKey!! to postItem)
            }
        }
    }

    // Lists the bands of [band] that already carry four or more SSIDs
    fun describeBusyBands(band: String?): String {
        // Splits the band string on spaces, drops names that mldIface contains and keeps those
        // with four or more entries. Example: "wlan0 wlan2", with mldIface containing wlan0 and
        // bandCounts[wlan2] = 4, gives "6GHz". Null or empty input gives "".
        if (band.isNullOrEmpty()) return ""
        return band.split(" ")
            .filterNot { mldIface?.contains(it) == true }
            .filter { (bandCounts[it] ?: 0) >= 4 }
            .joinToString("/") { bandLongLabel(it) }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // Reloads from the device for six-character keys, or for mld keys of four characters; the
        // length check makes the !! below non-null. Other keys, such as "wlan0", skip the reload
        // and enable saving at once.
        if (ifaceKey?.length == 6 || (isMld && ifaceKey?.length == 4)) {
            (viewModel as RouterSettingsViewModel).loadWirelessItems(arrayOf(ifaceKey!!)) {
                wirelessItem = it
                // Copies ifaceKey onto the loaded item before rebinding, and captures the baseline
                // only after the load.
                it.ifaceKey = ifaceKey
                binding.setVariable(61, wirelessItem)
                binding.executePendingBindings()
                captureInitialValue()
            }
        } else {
            setDirty(true)
            binding.setVariable(61, wirelessItem)
            binding.executePendingBindings()
        }
        // Runs on both paths, so peerCount and bandCounts fill in asynchronously after the reload
        // is requested.
        refreshBandCounts()
    }

    private fun saveSettings() {
        // The same payload object goes to saveWifi and, on success, becomes the new initial value.
        val multi = readCurrentValue()
        (viewModel as RouterSettingsViewModel).saveWifi(
            isMldAllowed(),
            multi,
            { onSaveSuccess(multi) },
            { code: Int?, msg: String? -> onSaveFailed(code, msg) },
        )
    }

    /**
     * Posts the event, refreshes the counts, stores the saved data as the new baseline and
     * disables the save button.
     */
    private fun onSaveSuccess(data: WifiSetConfigMulti) {
        EventBus.getDefault().post(SettingsSavedEvent())
        refreshBandCounts()
        setInitialValue(data)
        setDirty(false)
        ConfirmDialog(this).show(getString(R.string.pa), 0) {
        }
    }

    private fun onSaveFailed(code: Int?, msg: String?) {
        // Only this error code gets a dialog. For mld entries the message names the busy bands of
        // the current selection, and for others an extra string is appended when allIfaces is
        // non-empty. Any other code shows msg as a toast.
        if (code == com.alvonia.cloud.network.Error.INVALID_METHOD.code) {
            if (isMld) {
                ConfirmDialogFragment.create(
                    message = getString(R.string.w, describeBusyBands(bandAdapter?.selectedBand ?: "")),
                    singleButton = true,
                    singleLabelRes = R.string.t8,
                ).apply { dialogCancelable = true }.show(supportFragmentManager, "save_mlo_failed")
            } else {
                ConfirmDialogFragment.create(
                    message = if (allIfaces.isNullOrEmpty()) getString(R.string.v)
                    else getString(R.string.v) + getString(R.string.x),
                    singleButton = true,
                    singleLabelRes = R.string.t8,
                ).apply { dialogCancelable = true }.show(supportFragmentManager, "add_failed")
            }
        } else {
            ToastUtil.show(this, msg.toString())
        }
    }

    /**
     * Deletion runs only from the dialog's primary button.
     */
    private fun onDeleteClick() {
        ConfirmDialogFragment
            .create(
                message = getString(R.string.vc),
                positiveLabelRes = R.string.i1,
                negativeLabelRes = R.string.n2,
                destructive = true,
                onPrimaryClick = { deleteConfig() },
            ).show(supportFragmentManager, "delete_dialog")
    }

    /**
     * Sends ifaceKey mapped to an empty WirelessItem and does nothing when ifaceKey is null. On
     * success it posts the event, shows a toast and closes the screen.
     */
    private fun deleteConfig() {
        ifaceKey?.let { iface ->
            (viewModel as RouterSettingsViewModel).deleteWifi(
                WifiSetConfigMulti().apply {
                    this.iface = mutableMapOf(iface to WirelessItem())
                }
            ) {
                EventBus.getDefault().post(SettingsSavedEvent())
                ToastUtil.show(this@SsidSettingActivity, getString(R.string.s2))
                finish()
            }
        }
    }

    /**
     * Short band label used in the incompatible-band dialog; an unknown name gives an empty label.
     */
    private fun bandShortLabel(it: String): CharSequence = when (it) {
        "wlan0" -> "2.4G"
        "wlan1" -> "5G"
        "wlan2" -> "6G"
        else -> ""
    }

    /**
     * Long band label used by describeBusyBands; an unknown name gives an empty label.
     */
    private fun bandLongLabel(it: String): CharSequence = when (it) {
        "wlan0" -> "2.4GHz"
        "wlan1" -> "5GHz"
        "wlan2" -> "6GHz"
        else -> ""
    }
}

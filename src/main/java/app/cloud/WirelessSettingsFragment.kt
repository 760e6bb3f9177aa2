/*
 * Lets the user edit the SSID, password and encryption of each wireless band as one step of a
 * setup flow. initViews asks the view model to load the wireless config and, on each emitted
 * config, fills the band sections, settles which bands exist through hasWlan5G and hasWlan6G, and
 * attaches validators, length filters and encryption listeners. isDirtyCheckEnabled then checks
 * the bands in order with those validators, and onStepEnter reads the fields back into a DevInfo
 * stored on the view model. The two band flags are shared state read by setupInputs, validation
 * and saving, so the config observer must settle them before those run.
 */
package app.cloud

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alvonia.cloud.data.DevInfo
import com.alvonia.cloud.data.WirelessInfo
import com.alvonia.cloud.ui.quick.BaseStepFragment
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloud.utils.WlanType
import com.alvonia.cloudapp.R

class WirelessSettingsFragment : BaseStepFragment<QuickWirelessBinding>() {
    /**
     * Visibility flags are flipped on each tap of the matching eye button, and each new value is
     * passed straight to togglePasswordVisibility.
     */
    private var pwdVisible2G = false
    private var pwdVisible5G = false
    private var pwdVisible6G: Boolean = false
    /**
     * Validators stay null until setupInputs runs, and validateBand treats a null validator as
     * passing, so a check made before any config arrives succeeds.
     */
    private var ssidWatcher2G: FieldValidator? = null
    private var ssidWatcher5G: FieldValidator? = null
    private var ssidWatcher6G: FieldValidator? = null
    private var pwdWatcher2G: FieldValidator? = null
    private var pwdWatcher5G: FieldValidator? = null
    private var pwdWatcher6G: FieldValidator? = null
    /**
     * Assumed present until a config arrives without wlan10; nothing here sets it back to true.
     */
    private var hasWlan5G = true
    /**
     * Turns true once any config carries wlan20 and is never reset; it gates the 6 GHz section,
     * its validators, its validation and its saving.
     */
    private var hasWlan6G = false

    override fun createBinding(inflater: LayoutInflater): QuickWirelessBinding =
        QuickWirelessBinding.inflate(inflater)

    override fun initViews() {
        // Loading starts before observing; the observer reruns on every config emission, repeating
        // the whole fill and setupInputs.
        viewModel.loadWirelessConfig()
        viewModel.wirelessConfig.observe(this) { config ->
            if (config.wlan20 != null) {
                hasWlan6G = true
            }
            // In combined mode one section stands for both bands: the 2.4 GHz title shows only the
            // suffix and the 5 GHz section is hidden.
            if (viewModel.wdsCombined) {
                binding.layout2g.tvTitle.text = getString(R.string.band_name_suffix)
                binding.layout5g.root.visibility = View.GONE
            } else {
                binding.layout2g.tvTitle.text = config.wlan00?.i18name + " " + getString(R.string.band_name_suffix)
                binding.layout5g.tvTitle.text = config.wlan10?.i18name + " " + getString(R.string.band_name_suffix)
            }
            binding.layout2g.inputSsid.setText(config.wlan00?.ssid)
            binding.layout2g.layoutPwd.inputEditPwd.setText(config.wlan00?.key)
            // The selected encryption comes from the radio settings, looked up with the band's
            // interface id, not from the wlan entry.
            binding.layout2g.layoutEncryption.setValue(
                Constant.BandOption.getSelectedEncryption(WlanType.WLAN2G.iface, config.radio0)
            )
            binding.layout5g.inputSsid.setText(config.wlan10?.ssid)
            binding.layout5g.layoutPwd.inputEditPwd.setText(config.wlan10?.key)
            binding.layout5g.layoutEncryption.setValue(
                Constant.BandOption.getSelectedEncryption(WlanType.WLAN5G.iface, config.radio1)
            )
            // A missing wlan10 hides the 5 GHz section and also drops it from validation and
            // saving.
            if (config.wlan10 == null) {
                binding.layout5g.root.visibility = View.GONE
                hasWlan5G = false
            }
            if (hasWlan6G) {
                binding.layout6g.root.visibility = View.VISIBLE
                binding.layout6g.tvTitle.text = config.wlan20?.i18name + " " + getString(R.string.band_name_suffix)
                binding.layout6g.inputSsid.setText(config.wlan20?.ssid)
                binding.layout6g.layoutPwd.inputEditPwd.setText(config.wlan20?.key)
                // The 6 GHz selector gets its own option list before its value is set; its eye
                // button is wired here because the section is only shown when wlan20 exists.
                binding.layout6g.layoutEncryption.setOptions(Constant.BandOption.getEncryptionList6G(requireContext()))
                binding.layout6g.layoutEncryption.setValue(
                    Constant.BandOption.getSelectedEncryption(WlanType.WLAN6G.iface, config.radio2)
                )
                binding.layout6g.layoutPwd.btnPwd.setOnClickListener {
                    pwdVisible6G = !pwdVisible6G
                    AppUtils.togglePasswordVisibility(
                        pwdVisible6G,
                        binding.layout6g.layoutPwd.inputEditPwd,
                        binding.layout6g.layoutPwd.btnPwd
                    )
                }
            }
            // Runs after the setText calls above, so the watchers are attached only after the
            // fields are filled.
            setupInputs()
        }
        // The 2.4 and 5 GHz eye buttons are wired once, outside the observer, independent of any
        // config.
        binding.layout2g.layoutPwd.btnPwd.setOnClickListener {
            pwdVisible2G = !pwdVisible2G
            AppUtils.togglePasswordVisibility(
                pwdVisible2G,
                binding.layout2g.layoutPwd.inputEditPwd,
                binding.layout2g.layoutPwd.btnPwd
            )
        }

        binding.layout5g.layoutPwd.btnPwd.setOnClickListener {
            pwdVisible5G = !pwdVisible5G
            AppUtils.togglePasswordVisibility(
                pwdVisible5G,
                binding.layout5g.layoutPwd.inputEditPwd,
                binding.layout5g.layoutPwd.btnPwd
            )
        }
    }

    /**
     * Attaches a validator to each SSID and password field and keeps it in the matching property,
     * so isDirtyCheckEnabled can later ask whether a field is valid and which view to focus.
     * Passwords are validated with allowEmpty = false.
     */
    private fun setupInputs() {
        ssidWatcher2G = SsidTextWatcher(binding.layout2g.inputSsid).also {
            binding.layout2g.inputSsid.addTextChangedListener(it)
        }
        pwdWatcher2G = PasswordTextWatcher(binding.layout2g.layoutPwd.inputEditPwd, allowEmpty = false).also {
            binding.layout2g.layoutPwd.inputEditPwd.addTextChangedListener(it)
        }
        ssidWatcher5G = SsidTextWatcher(binding.layout5g.inputSsid).also {
            binding.layout5g.inputSsid.addTextChangedListener(it)
        }
        pwdWatcher5G = PasswordTextWatcher(binding.layout5g.layoutPwd.inputEditPwd, allowEmpty = false).also {
            binding.layout5g.layoutPwd.inputEditPwd.addTextChangedListener(it)
        }
        // Assigning filters replaces any earlier filter array, capping SSIDs at 32 and passwords
        // at 63.
        binding.layout5g.inputSsid.filters = arrayOf(MaxLengthInputFilter(32))
        binding.layout5g.layoutPwd.inputEditPwd.filters = arrayOf(MaxLengthInputFilter(63))
        binding.layout2g.inputSsid.filters = arrayOf(MaxLengthInputFilter(32))
        binding.layout2g.layoutPwd.inputEditPwd.filters = arrayOf(MaxLengthInputFilter(63))

        // A negative index means nothing is selected and is ignored. Otherwise the index is looked
        // up in getEncryptionList(): the no-encryption value hides the password row, any other
        // value shows it, and the hint for that value is shown under the band.
        binding.layout2g.layoutEncryption.selectedName.setOnSelectionListener { selectedItem ->
            if (selectedItem >= 0) {
                val selectedValue = Constant.BandOption.getEncryptionList()[selectedItem].value
                if (selectedValue == Constant.BandOption.getEncryptionNone()) {
                    binding.layout2g.layoutPwd.root.visibility = View.GONE
                } else {
                    binding.layout2g.layoutPwd.root.visibility = View.VISIBLE
                }
                showEncryptionTips(selectedValue, binding.layout2g.tipsPsk3)
            }
        }

        binding.layout5g.layoutEncryption.selectedName.setOnSelectionListener { selectedItem ->
            if (selectedItem >= 0) {
                val selectedValue = Constant.BandOption.getEncryptionList()[selectedItem].value
                if (selectedValue == Constant.BandOption.getEncryptionNone()) {
                    binding.layout5g.layoutPwd.root.visibility = View.GONE
                } else {
                    binding.layout5g.layoutPwd.root.visibility = View.VISIBLE
                }
                showEncryptionTips(selectedValue, binding.layout5g.tipsPsk3)
            }
        }

        if (hasWlan6G) {
            ssidWatcher6G = SsidTextWatcher(binding.layout6g.inputSsid).also {
                binding.layout6g.inputSsid.addTextChangedListener(it)
            }
            pwdWatcher6G = PasswordTextWatcher(binding.layout6g.layoutPwd.inputEditPwd, allowEmpty = false).also {
                binding.layout6g.layoutPwd.inputEditPwd.addTextChangedListener(it)
            }
            binding.layout6g.inputSsid.filters = arrayOf(MaxLengthInputFilter(32))
            binding.layout6g.layoutPwd.inputEditPwd.filters = arrayOf(MaxLengthInputFilter(63))
            // The 6 GHz selector decides by index alone: index 0 hides the password row, any other
            // index shows it, and no encryption hint is shown.
            binding.layout6g.layoutEncryption.selectedName.setOnSelectionListener { selectedItem ->
                if (selectedItem == 0) {
                    binding.layout6g.layoutPwd.root.visibility = View.GONE
                } else {
                    binding.layout6g.layoutPwd.root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns false at the first band that fails, checking 2.4, then 5 if present, then 6 if
     * present. For example, an invalid 2.4 GHz SSID focuses that field, and the 5 and 6 GHz checks
     * are skipped.
     */
    override fun isDirtyCheckEnabled(): Boolean {
        // The password fields lose focus first; a failing check then moves focus onto the field
        // that failed.
        binding.layout2g.layoutPwd.inputEditPwd.clearFocus()
        binding.layout5g.layoutPwd.inputEditPwd.clearFocus()

        if (hasWlan6G) {
            binding.layout6g.layoutPwd.inputEditPwd.clearFocus()
        }

        if (!validateBand(
                ssidWatcher2G,
                pwdWatcher2G,
                AppUtils.getSelectionText(binding.layout2g.layoutEncryption.selectedName)
            )
        ) return false
        if (hasWlan5G) {
            if (!validateBand(
                    ssidWatcher5G,
                    pwdWatcher5G,
                    AppUtils.getSelectionText(binding.layout5g.layoutEncryption.selectedName)
                )
            ) return false
        }
        if (hasWlan6G && !validateBand(
                ssidWatcher6G,
                pwdWatcher6G,
                AppUtils.getSelectionText(binding.layout6g.layoutEncryption.selectedName)
            )
        ) return false
        return true
    }

    // 校验 SSID 与密码，失败时聚焦到出错的输入框
    fun validateBand(
        ssidTextWatcher: FieldValidator?,
        pwdTextWatcher: FieldValidator?,
        encryption: String?
    ): Boolean {
        // The SSID is checked first and takes priority: an invalid SSID gets focus even when the
        // password is also invalid.
        if (ssidTextWatcher != null) {
            if (!ssidTextWatcher.isValid()) {
                ssidTextWatcher.getInputView().requestFocus()
                return false
            }
        }
        // A password is only required for encryptions other than the no-encryption value and
        // "owe". With "owe", an invalid password still passes.
        if (encryption != Constant.BandOption.getEncryptionNone() && encryption != "owe") {
            if (pwdTextWatcher != null && !pwdTextWatcher.isValid()) {
                pwdTextWatcher.getInputView().requestFocus()
                return false
            }
        }
        return true
    }

    override fun getTitleResId(): Int? = R.string.wireless_settings_title

    /**
     * Rebuilds the band settings from the current field contents each time the step is entered and
     * replaces viewModel.devInfo with them.
     */
    override fun onStepEnter() {
        val ssid2g = binding.layout2g.inputSsid.text.toString()
        val key2g = binding.layout2g.layoutPwd.inputEditPwd.text.toString()
        val encryption2g = AppUtils.getSelectionText(binding.layout2g.layoutEncryption.selectedName)
        // The key is sent as an empty string when no encryption is selected, so text left in the
        // hidden password field is dropped.
        val wlan2g = WirelessInfo(
            ssid = ssid2g,
            key = if (encryption2g == Constant.BandOption.getEncryptionNone()) "" else key2g,
            encryption = encryption2g
        )
        val devInfo = DevInfo(wlan00 = wlan2g)

        if (viewModel.wdsCombined) {
            // Combined mode reuses the same WirelessInfo object for wlan10, so the 5 GHz fields
            // are never read.
            devInfo.wlan10 = devInfo.wlan00
        } else {
            if (hasWlan5G) {
                val ssid5g = binding.layout5g.inputSsid.text.toString()
                val key5g = binding.layout5g.layoutPwd.inputEditPwd.text.toString()
                val encryption5g = AppUtils.getSelectionText(binding.layout5g.layoutEncryption.selectedName)
                val wlan5g = WirelessInfo(
                    ssid = ssid5g,
                    key = if (encryption5g == Constant.BandOption.getEncryptionNone()) "" else key5g,
                    encryption = encryption5g
                )
                devInfo.wlan10 = wlan5g
            }
        }

        if (hasWlan6G) {
            val ssid6g = binding.layout6g.inputSsid.text.toString()
            val key6g = binding.layout6g.layoutPwd.inputEditPwd.text.toString()
            val encryption6g = AppUtils.getSelectionText(binding.layout6g.layoutEncryption.selectedName)
            // For 6 GHz the key is blanked when the encryption is "owe", not when it equals the
            // no-encryption value.
            val wlan6g = WirelessInfo(
                ssid = ssid6g,
                key = if (encryption6g == "owe") "" else key6g,
                encryption = encryption6g
            )
            devInfo.wlan20 = wlan6g
        }

        viewModel.devInfo = devInfo
    }

    /**
     * Tips are looked up from the encryption value, and null tips hide the view. When tips exist,
     * tipsView must be an AppCompatTextView, or the cast throws.
     */
    private fun showEncryptionTips(encryption: String?, tipsView: View) {
        val tips = Constant.BandOption.getEncryptionTips(requireContext(), encryption)
        if (tips == null) {
            tipsView.visibility = View.GONE
        } else {
            tipsView.visibility = View.VISIBLE
            (tipsView as AppCompatTextView).text = tips
        }
    }

    companion object
}

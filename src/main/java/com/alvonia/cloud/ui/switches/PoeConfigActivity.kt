/*
 * Edits PoE settings for the ports selected in the port grid and shows the switch's current and
 * maximum power draw. In onMqttReady it fetches one PoeConfig per port plus the AT/AF power
 * maxima. updateConfig then fills the form from a selected port's entry. On save, readCurrentValue
 * builds one PoeConfig with a bitmap of the selected ports and checks the delay and power limit.
 * SET_POE_CONF sends it, and on success the same values are copied into the cached list. The power
 * limit is kept as a string in inputLimit, where empty or "-1" means no limit.
 */
package com.alvonia.cloud.ui.switches

import android.content.Intent
import android.text.Html
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import app.cloud.FieldValidator
import app.cloud.PasswordEncryptor
import app.cloud.PoeConfigBinding
import app.cloud.RangeTextWatcher
import app.cloud.AppUtils
import app.cloud.ToastUtil
import com.alvonia.cloud.data.switches.PoeConfig
import com.alvonia.cloud.data.switches.PortBitmapUtil
import com.alvonia.cloud.data.switches.PortStateRes
import com.alvonia.cloud.network.SwitchMethod
import com.alvonia.cloudapp.R

class PoeConfigActivity : PortBaseActivity<PoeConfigBinding>() {
    private var poeConfigList: List<PoeConfig>? = null
    private var currentPower: Float? = null
    private var maxPower: Float? = null
    private var inputValidator: FieldValidator? = null
    private var inputLimit: String? = null
    private var maxAtPower: Float? = null
    private var maxAfPower: Float? = null

    /**
     * Only a RESULT_OK result with a non-empty string replaces the limit, so a cancel or an empty
     * reply keeps the previous value and label.
     */
    private val limitInputLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (RESULT_OK == result.resultCode) {
            val data = result.data
            val value = data?.getStringExtra("input_select_or_custom")
            if (!value.isNullOrEmpty()) {
                inputLimit = value
                setLimitLabel(value)
            }
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // Null emissions are ignored, and both power values are replaced together before the text
        // and progress bar are redrawn.
        viewModel.getPortStateLiveData().observe(this) { poeRes ->
            if (poeRes != null) {
                currentPower = poeRes.currentpower
                maxPower = poeRes.maxpower
                updatePowerDisplay()
            }
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()

        // On success this caches the list and the maxima that limit checks use, then fills the
        // form. Failure is ignored, so poeConfigList stays null and updateConfig returns early.
        viewModel.fetchPoeConfig(isLogin = true,
            success = { poeConfigRes ->
                poeConfigList = poeConfigRes.getPoeConfigList()
                maxAtPower = poeConfigRes.max_at_power
                maxAfPower = poeConfigRes.max_af_power
                updateConfig()
            },
            failed = { _, _ ->

            })
    }


    override fun createViewModel(): SwitchViewModel {
        return super.createViewModel().apply {
            loadTabs(this@PoeConfigActivity)
        }
    }

    override fun createBinding(): PoeConfigBinding = PoeConfigBinding.inflate(layoutInflater)

    override fun getPortGridView(): PortGridView = binding.portGrid
    override fun onMenuSelected(v: View) {
        runAfterSave {
            submitPoeConfig()
        }
    }

    override fun getCountView(): AppCompatTextView = binding.titlePortInfo

    override fun getSelectAllView(): AppCompatTextView = binding.linkSelectAll

    override fun getDeselectAllView(): AppCompatTextView = binding.linkClearSelect

    override fun getSelectedCountView(): AppCompatTextView = binding.textSelected

    private fun submitPoeConfig() {
        // Returns null when no port is selected, in which case nothing is sent.
        val config = readCurrentValue() ?: return

        viewModel.sendRequest(SwitchMethod.SET_POE_CONF, config,
            success = {
                ToastUtil.showToastByLength(
                    this,
                    getString(R.string.setSuccess)
                )
                applyConfigToPorts(config)
            },
            failed = { code, msg ->
                ToastUtil.showToastByLength(
                    applicationContext,
                    msg?.takeIf { it.isNotEmpty() } ?: getString(R.string.requestFailed) )
            }
        )
    }


    override fun setupViews() {
        refreshSelectionText()
        binding.portGrid.setIsPoeSetting(true)
        // The delay field is required and must lie in 0..10. shouldSaveOnExit asks this validator
        // before anything else.
        inputValidator = RangeTextWatcher(
            view = binding.delayRow.inputValue,
            min = 0f,
            max = 10f,
            required = true,
            tip = getString(R.string.inputRangeHint).format(0, 10)
        ).also {
            binding.delayRow.inputValue.addTextChangedListener(it)
        }
        binding.priorityRow.setOptions(viewModel.getLocaleList())
        binding.limitRow.selectedName.setOnClickListener { openLimitInput(it) }
        binding.portInfoRow.labelText.setOnClickListener { openPortInfoTable(it) }
        binding.portInfoRow.arrowIcon.setOnClickListener { openPortInfoTableAlt(it) }
    }

    override fun onSelectionUpdated() {
        // The dirty flag and the selection bar follow whether any port is selected.
        if (getSelectedItems2().isNullOrEmpty()) {
            setDirty(false)
            binding.selectionBar.visibility = View.GONE
        } else {
            setDirty(true)
            binding.selectionBar.visibility = View.VISIBLE
        }

    }

    override fun shouldSaveOnExit(): Boolean {
        // An invalid delay blocks saving and moves focus to the delay field.
        if (inputValidator?.isValid() == false) {
            inputValidator?.getInputView()?.requestFocus()
            return false
        }
        val currentValue = inputLimit
        // Empty or "-1" means no limit, so the range check is skipped.
        if (currentValue.isNullOrEmpty() || currentValue=="-1") {
            return true
        }
        // Mode "0" is checked against the AF maximum and any other mode against the AT maximum.
        // Either one falls back to 30.0 if it was never fetched.
        val maxLimit: Float = if (AppUtils.getSelectionText(binding.modeRow.selectedName) == "0") {
            maxAfPower ?: 30.0f
        } else {
            maxAtPower ?: 30.0f
        }

        val value = currentValue.toFloatOrNull()
        // 校验范围
        val inRange = value != null && value in 0f..maxLimit
        return if (inRange) {
            true
        } else {
            ToastUtil.showToastByLength(
                this,
                getString(R.string.powerLimitRange, 0, PasswordEncryptor.formatDecimal(maxLimit, 1))
            )
            false
        }
    }

    override fun updateConfig(position: Int?) {
        if (getSelectedItems2().isNullOrEmpty() || poeConfigList.isNullOrEmpty()) return
        // A given position that lies outside the port list falls back to the first selected port.
        // The chosen item's indexInList picks its entry in poeConfigList, and the method returns
        // if that entry is missing.
        val selectedItem = if (position != null) {
            getPortList()?.getOrElse(position) { getSelectedItems2()?.firstOrNull() }
        } else {
            getSelectedItems2()?.firstOrNull()
        }

        val config = selectedItem
            ?.let { poeConfigList?.getOrNull(it.indexInList) } ?: return

        binding.enabledRow.setEnabledState(config.enabled == 1)
        binding.priorityRow.setValue(config.priority.toString())
        binding.modeRow.setValue(config.mode.toString())
        binding.delayRow.setThirdValue(config.delaytime.toString())
        // The device's limit is shown only when powerlimitmode is 1, for example 15.5 becomes
        // "15.5". Any other mode becomes the "-1" sentinel.
        val limitValue = if (config.powerlimitmode == 1) {
            config.powerlimit.toString()
        } else {
            "-1"
        }
        inputLimit = limitValue
        setLimitLabel(limitValue)

    }


    override fun readCurrentValue(): PoeConfig? {
        if (getSelectedItems2().isNullOrEmpty()) return null

        return PoeConfig().apply {
            // Each selected port's label is parsed as a port number, and a label that is not
            // numeric contributes 0.
            portbitmap = PortBitmapUtil.fromPortList(
                getSelectedItems2()!!.map { it.label?.toIntOrNull() ?: 0 }
            )
            enabled = if (binding.enabledRow.toggleSwitch.isChecked) 1 else 0
            priority = AppUtils.getSelectionText(binding.priorityRow.selectedName)?.toIntOrNull()
            mode = AppUtils.getSelectionText(binding.modeRow.selectedName)?.toIntOrNull()
            // Delay text that is not an integer is sent as null.
            delaytime = binding.delayRow.inputValue.text.toString().toIntOrNull()

            // powerlimit is assigned only when a limit is set. Otherwise it keeps PoeConfig's
            // default.
            powerlimitmode = if (!inputLimit.isNullOrEmpty() && inputLimit != "-1") 1 else 0
            if (powerlimitmode == 1) {
                powerlimit = inputLimit?.toFloatOrNull()
            }
        }
    }

    private fun applyConfigToPorts(data: PoeConfig) {
        if (poeConfigList.isNullOrEmpty()) return
        // Port numbers in the bitmap start at 1, while list indexes start at 0. Ports 2 and 3
        // therefore update indexes 1 and 2, and a null bitmap is read as 0L.
        val existPorts= PortBitmapUtil.getEnabledPorts(data.portbitmap?:0L)
        poeConfigList?.forEachIndexed { index, it ->
            if(existPorts.contains(index + 1)) {
                it.enabled = data.enabled
                it.priority = data.priority
                it.mode = data.mode
                it.delaytime = data.delaytime
                it.powerlimitmode = data.powerlimitmode
                it.powerlimit = data.powerlimit
            }
        }
    }


    private fun openLimitInput(view: View) {
        val intent = Intent(this, LimitValueInputActivity::class.java).apply {
            putExtra("input_select_or_custom", inputLimit)
            // The maximum follows the same mode rule as shouldSaveOnExit but is passed as stored,
            // so it is null if the fetch has not succeeded.
            putExtra("max_limit", if (AppUtils.getSelectionText(binding.modeRow.selectedName) == "0")  maxAfPower else maxAtPower)
        }
        limitInputLauncher.launch(intent)
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
    }

    private fun openPortInfoTable(view: View) {
        // Both click targets in the port info row open the same PoE detail table.
        openPortDetail(PortInfoTableActivity.poeType)
    }

    private fun openPortInfoTableAlt(view: View) {
        openPortDetail(PortInfoTableActivity.poeType)
    }

    private fun setLimitLabel(input: String?) {
        // A numeric limit is shown as entered. Empty or "-1" shows the no-limit text.
        val labelRes = if (!input.isNullOrEmpty() && input != "-1") input else getString(R.string.noLimit)
        binding.limitRow.selectedName.text = labelRes
    }

    private fun updatePowerDisplay(){
        // The current power is bold and colored while the maximum is plain. A null value prints as
        // 0.
        binding.powerText.text = Html.fromHtml(
            "<strong><b><font color=\"#232731\">" +
                    "${PasswordEncryptor.formatDecimal(currentPower ?: 0F, 1)}W</font></b></strong>" +
                    "/" + "${PasswordEncryptor.formatDecimal(maxPower ?: 0F, 1)}W"
        )
        // The progress comes from the same possibly null current and maximum values.
        val progress = PortStateRes.getPowerProgress(currentPower,maxPower)
        binding.powerProgress.setProgress(progress)
    }
}

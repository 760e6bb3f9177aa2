package com.alvonia.cloud.ui.switches

import android.content.Intent
import android.text.Html
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import app.cloud.FieldValidator
import app.cloud.FormatHelper
import app.cloud.PoeConfigBinding
import app.cloud.RangeTextWatcher
import app.cloud.SelectionValues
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

    private val limitInputLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (RESULT_OK == result.resultCode) {
            val data = result.data
            val value = data?.getStringExtra("input_select_or_custom")
            // A cancelled or empty result keeps the previous limit.
            if (!value.isNullOrEmpty()) {
                inputLimit = value
                setLimitLabel(value)
            }
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        viewModel.portStateLiveData.observe(this) { poeRes ->
            if (poeRes != null) {
                currentPower = poeRes.currentpower
                maxPower = poeRes.maxpower
                updatePowerDisplay()
            }
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()

        viewModel.fetchPoeConfig(showLoadingBar = true,
            onSuccess = { poeConfigRes ->
                poeConfigList = poeConfigRes.poeConfigList
                maxAtPower = poeConfigRes.max_at_power
                maxAfPower = poeConfigRes.max_af_power
                updateConfig()
            },
            onError = { _, _ ->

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
        val config = readCurrentValue() ?: return

        viewModel.sendRequest(SwitchMethod.SET_POE_CONF, config,
            onSuccess = {
                ToastUtil.showToastByLength(
                    this,
                    getString(R.string.setSuccess)
                )
                applyConfigToPorts(config)
            },
            onError = { code, msg ->
                ToastUtil.showToastByLength(
                    applicationContext,
                    msg?.takeIf { it.isNotEmpty() } ?: getString(R.string.requestFailed) )
            }
        )
    }


    override fun setupViews() {
        refreshSelectionText()
        binding.portGrid.setIsPoeSetting(true)
        // The delay accepts only whole numbers from 0 to 10.
        inputValidator = RangeTextWatcher(
            input = binding.delayRow.inputValue,
            min = 0f,
            max = 10f,
            isInteger = true,
            errorTemplate = getString(R.string.inputRangeHint).format(0, 10)
        ).also {
            binding.delayRow.inputValue.addTextChangedListener(it)
        }
        binding.priorityRow.setOptions(viewModel.getLocaleList())
        binding.limitRow.selectedName.setOnClickListener { openLimitInput(it) }
        binding.portInfoRow.primaryLink.setOnClickListener { openPortInfoTable(it) }
        binding.portInfoRow.secondaryLink.setOnClickListener { openPortInfoTableAlt(it) }
    }

    override fun onSelectionUpdated() {
        // Unsaved changes are tracked by selection alone, so clearing the selection also hides the
        // edit bar.
        if (selectedItems2.isNullOrEmpty()) {
            isDirty = false
            binding.selectionBar.visibility = View.GONE
        } else {
            isDirty = true
            binding.selectionBar.visibility = View.VISIBLE
        }

    }

    override fun shouldSaveOnExit(): Boolean {
        // An invalid delay blocks the save and moves focus to the delay field so the error is
        // visible.
        if (inputValidator?.isValid() == false) {
            inputValidator?.inputView?.requestFocus()
            return false
        }
        val currentValue = inputLimit
        // An empty limit or the "-1" sentinel means no power limit, so there is no range to check
        // and saving may go ahead.
        if (currentValue.isNullOrEmpty() || currentValue=="-1") {
            return true
        }
        // Mode "0" is checked against maxAfPower and any other mode against maxAtPower. If the
        // device has not reported the relevant maximum, 30 W is used.
        val maxLimit: Float = if (SelectionValues.getSelectionText(binding.modeRow.selectedName) == "0") {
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
                getString(R.string.powerLimitRange, 0, FormatHelper.formatFloat(maxLimit, 1))
            )
            false
        }
    }

    override fun updateConfig(position: Int?) {
        if (selectedItems2.isNullOrEmpty() || poeConfigList.isNullOrEmpty()) return
        val selectedItem = if (position != null) {
            // An out-of-range position falls back to the first selected port. If portList is null,
            // the lookup yields null and the method returns without updating the form.
            portList?.getOrElse(position) { selectedItems2?.firstOrNull() }
        } else {
            selectedItems2?.firstOrNull()
        }

        val config = selectedItem
            ?.let { poeConfigList?.getOrNull(it.indexInList) } ?: return

        binding.enabledRow.setEnabledState(config.enabled == 1)
        binding.priorityRow.setSecondaryText(config.priority.toString())
        binding.modeRow.setSecondaryText(config.mode.toString())
        binding.delayRow.setValueText(config.delaytime.toString())
        // Limit mode 0 is stored as the "-1" sentinel so that setLimitLabel shows "no limit" and
        // readCurrentValue sends limit mode 0.
        val limitValue = if (config.powerlimitmode == 1) {
            config.powerlimit.toString()
        } else {
            "-1"
        }
        inputLimit = limitValue
        setLimitLabel(limitValue)

    }


    override fun readCurrentValue(): PoeConfig? {
        if (selectedItems2.isNullOrEmpty()) return null

        return PoeConfig().apply {
            portbitmap = PortBitmapUtil.fromPortList(
                selectedItems2!!.map { it.label?.toIntOrNull() ?: 0 }
            )
            enabled = if (binding.enabledRow.toggleSwitch.isChecked) 1 else 0
            priority = SelectionValues.getSelectionText(binding.priorityRow.selectedName)?.toIntOrNull()
            mode = SelectionValues.getSelectionText(binding.modeRow.selectedName)?.toIntOrNull()
            delaytime = binding.delayRow.inputValue.text.toString().toIntOrNull()

            // Any limit other than empty or "-1" turns limit mode on. When the mode is off,
            // powerlimit keeps its default from PoeConfig().
            powerlimitmode = if (!inputLimit.isNullOrEmpty() && inputLimit != "-1") 1 else 0
            if (powerlimitmode == 1) {
                powerlimit = inputLimit?.toFloatOrNull()
            }
        }
    }

    private fun applyConfigToPorts(data: PoeConfig) {
        if (poeConfigList.isNullOrEmpty()) return
        // Bitmap ports are 1-based while poeConfigList is 0-based, so list index 0 matches port 1.
        val existPorts= PortBitmapUtil.getEnabledPorts(data.portbitmap?:0L)
        // The cached configs are patched only after the device accepts the request. Later calls to
        // updateConfig then show the sent values without another fetch.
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
            // The picker receives the cap for the current mode, using the same mode "0" rule as
            // shouldSaveOnExit.
            putExtra("max_limit", if (SelectionValues.getSelectionText(binding.modeRow.selectedName) == "0")  maxAfPower else maxAtPower)
        }
        limitInputLauncher.launch(intent)
        overridePendingTransition(R.anim.enterAnim, R.anim.exitAnim)
    }

    private fun openPortInfoTable(view: View) {
        openPortDetail(PortInfoTableActivity.defaultPortKey())
    }

    private fun openPortInfoTableAlt(view: View) {
        openPortDetail(PortInfoTableActivity.defaultPortKey())
    }

    private fun setLimitLabel(input: String?) {
        val labelRes = if (!input.isNullOrEmpty() && input != "-1") input else getString(R.string.noLimit)
        binding.limitRow.setPrimaryText(labelRes)
    }

    private fun updatePowerDisplay(){
        // Power that has not been reported yet is shown as 0.0W rather than left blank.
        binding.powerText.text = Html.fromHtml(
            "<strong><b><font color=\"#232731\">" +
                    "${FormatHelper.formatFloat(currentPower ?: 0F, 1)}W</font></b></strong>" +
                    "/" + "${FormatHelper.formatFloat(maxPower ?: 0F, 1)}W"
        )
        val progress = PortStateRes.getPowerProgress(currentPower,maxPower)
        binding.powerProgress.setProgress(progress)
    }
}

/*
 * Lets the user set a PoE watchdog for the selected switch ports: an enable flag, a query period
 * and a power-off threshold. Once MQTT is ready the current config is fetched. applyConfig then
 * caches the per-port list, fills both inputs and refreshes the enable toggle. The menu action
 * saves through runAfterSave: saveWatchdogConfig builds a WatchdogConfig from the selection and
 * inputs, sends it, and on success copies the enable flag into the cached list. Range validators
 * on both inputs make shouldSaveOnExit refuse and focus the bad field.
 */
package com.alvonia.cloud.ui.switches

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import app.cloud.FieldValidator
import app.cloud.RangeTextWatcher
import app.cloud.ToastUtil
import app.cloud.WatchdogSettingBinding

import com.alvonia.cloud.data.switches.PoeWatchdogConfigRes
import com.alvonia.cloud.data.switches.PortBitmapUtil
import com.alvonia.cloud.data.switches.WatchdogConfig
import com.alvonia.cloud.network.SwitchMethod
import com.alvonia.cloudapp.R

/**
 * 开关—看门狗配置
 */
class WatchDogSettingActivity : PortBaseActivity<WatchdogSettingBinding>() {
    override fun onSelectionUpdated() {
        // With no ports selected the config layout is hidden, so nothing can be edited for an
        // empty selection.
        if (getSelectedItems2().isNullOrEmpty()) {
            binding.layoutConfig.visibility = View.GONE
        } else {
            binding.layoutConfig.visibility = View.VISIBLE
        }
    }

    override fun updateConfig(position: Int?) {
        // Does nothing until applyConfig has filled watchdogList, so calls made before the fetch
        // succeeds leave the toggle untouched.
        if (!getSelectedItems2().isNullOrEmpty() && !watchdogList.isNullOrEmpty()) {
            // 位置越界时退回到已选端口
            val selectedPort = if (position == null) {
                // A null position picks the first selected port.
                getSelectedItems2()?.let { it.firstOrNull() }
            } else if (getPortList() == null) {
                // Without a port list no port is chosen and the toggle is left as it is.
                null
            } else if (position < 0 || position >= getPortList()!!.size) {
                getSelectedItems2()?.let { it.firstOrNull() }
            } else {
                getPortList()!![position]
            }
            val currentConfig = selectedPort?.let {
                // The port's indexInList selects its entry; an index outside the list gives null
                // and no update.
                watchdogList?.let { it1 -> it1.getOrNull(it.indexInList) }
            }
            currentConfig?.let {
                // Only enabled == 1 turns the toggle on; any other value turns it off.
                binding.itemEnable.setEnabledState(it.enabled == 1)
            }
        }
    }

    override fun getPortGridView(): PortGridView {
        return binding.portGrid
    }

    override fun onMenuSelected(view: View) {
        runAfterSave {
            saveWatchdogConfig()
        }
    }

    override fun getCountView(): AppCompatTextView {
        return binding.titlePortInfo
    }

    override fun getSelectAllView(): AppCompatTextView {
        return binding.linkSelectAll
    }

    override fun getDeselectAllView(): AppCompatTextView {
        return binding.linkClearSelect
    }

    override fun getSelectedCountView(): AppCompatTextView {
        return binding.textSelected
    }

    override fun readCurrentValue(): WatchdogConfig? {
        val data = WatchdogConfig()
        if (getSelectedItems2().isNullOrEmpty()) {
            // With no selection an empty bitmap and enabled = 0 are sent, while period and
            // threshold are still read below.
            data.portbitmap = 0L
            data.enabled = 0
        } else {
            // Labels are taken as port numbers, and a non-numeric or null label becomes 0; labels
            // "1" and "3" give [1, 3].
            val selectedPorts = getSelectedItems2()!!.map { it.label?.toIntOrNull() ?: 0 }
            //转为位图
            data.portbitmap = PortBitmapUtil.fromPortList(selectedPorts)
            //启用
            data.enabled = if (binding.itemEnable.toggleSwitch.isChecked) 1 else 0
        }
        //查询间隔
        data.period = binding.inputPeriod.inputValue.text.toString().toIntOrNull()
        //断电时间
        data.threshold = binding.inputThreshold.inputValue.text.toString().toIntOrNull()
        // Period and threshold are null when their field is empty or not numeric.
        return data
    }

    override fun createBinding(): WatchdogSettingBinding {
        return WatchdogSettingBinding.inflate(layoutInflater)
    }

    /**
     * Null until the first successful fetch; entries are addressed by each port's indexInList.
     */
    private var watchdogList: List<WatchdogConfig>? = null

    override fun onMqttReady() {
        // Success goes to applyConfig; errors are dropped by ignoreError.
        super.onMqttReady()
        (viewModel as SwitchViewModel).fetchPoeWatchdog(::applyConfig, ::ignoreError)
    }

    /**
     * 配置请求成功后，更新控件状态
     */
    private fun applyConfig(it: PoeWatchdogConfigRes) {
        watchdogList = it.getPoeWatchdogList()
        // setText fires the text watchers added in setupViews, so filling both fields also updates
        // the dirty flag.
        binding.inputPeriod.inputValue.setText(it.period?.toString() ?: "")
        binding.inputThreshold.inputValue.setText(it.threshold?.toString() ?: "")
        updateConfig()
    }

    /**
     * 忽略接口错误
     */
    private fun ignoreError(code: Int?, message: String?) {

    }

    /**
     * 查询间隔和断电时间是否填写完成
     */
    private fun isFormFilled(): Boolean {
        // Checks only that both fields are non-empty, not that they are in range.
        return binding.inputPeriod.inputValue.text.toString().length > 0 && binding.inputThreshold.inputValue.text.toString().length > 0
    }

    /**
     * 当校验标记有错时阻止保存并聚焦到错误项
     */
    private var periodValidator: FieldValidator? = null
    private var thresholdValidator: FieldValidator? = null
    override fun shouldSaveOnExit(): Boolean {
        // Period is checked first, so when both are invalid focus goes to the period field.
        if (periodValidator != null && !periodValidator!!.isValid()) {
            periodValidator?.getInputView()?.requestFocus()
            return false
        }
        if (thresholdValidator != null && !thresholdValidator!!.isValid()) {
            thresholdValidator?.getInputView()?.requestFocus()
            return false
        }
        return true
    }

    override fun setupViews() {
        refreshSelectionText()
        binding.portGrid.setIsPoeSetting(true)
        binding.inputPeriod.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        // The same RangeTextWatcher serves as the validator and as the listener; period must be
        // 1–60 and threshold 0–60000.
        periodValidator = RangeTextWatcher(binding.inputPeriod.inputValue, 1F, 60F, true, String.format(getString(R.string.input_range_tip), 1, 60)).apply {
            binding.inputPeriod.inputValue.addTextChangedListener(this)
        }
        binding.inputThreshold.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        thresholdValidator = RangeTextWatcher(binding.inputThreshold.inputValue, 0F, 60000F, true, String.format(getString(R.string.input_range_tip), 0, 60000)).apply {
            binding.inputThreshold.inputValue.addTextChangedListener(this)
        }
        binding.inputPeriod.inputValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Dirty only while both fields are filled; clearing either field clears the flag.
                setDirty(isFormFilled())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.inputThreshold.inputValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setDirty(isFormFilled())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The icon and the title open the same watchdog port detail.
        binding.layoutPortInfo.ivCheck.setOnClickListener {
            openPortDetail(PortInfoTableActivity.watchdogType)
        }
        binding.layoutPortInfo.tvTitle.setOnClickListener {
            openPortDetail(PortInfoTableActivity.watchdogType)
        }
    }

    private fun saveWatchdogConfig() {
        readCurrentValue()?.let { data ->
            val switchVm = viewModel as SwitchViewModel
            switchVm.sendRequest(SwitchMethod.SET_POEWDT_CONF, data,
                success = {
                    ToastUtil.show(this@WatchDogSettingActivity, getString(R.string.save_success))
                    applyEnabledPorts(data)
                },
                failed = { _, message ->
                    ToastUtil.show(applicationContext, message?.takeIf { it.isNotEmpty() } ?: getString(R.string.save_failed))
                })
        }
    }

    /**
     * 把当前端口启用状态应用到本地缓存
     */
    private fun applyEnabledPorts(data: WatchdogConfig) {
        if (!watchdogList.isNullOrEmpty()) {
            // A null bitmap is treated as 0, which enables no ports.
            val enabledPorts = PortBitmapUtil.getEnabledPorts(data.portbitmap ?: 0)
            // Port numbers start at 1 and list indexes at 0, so index 2 matches port 3; ports
            // missing from the bitmap keep their cached flag.
            watchdogList?.forEachIndexed { index, watchdogConfig ->
                if (enabledPorts.contains(index + 1)) {
                    watchdogConfig.enabled = data.enabled
                }
            }
        }
    }

}

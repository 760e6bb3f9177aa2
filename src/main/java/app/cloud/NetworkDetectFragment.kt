/*
 * Edits the online detection settings. It asks the view model to load the config, and pushes each
 * config it emits into the data binding along with the enable, manual-target and TCP flags kept
 * here. It then captures that loaded state as the initial value. The selectors, the enable toggle
 * and, after onInitialValueSet, the text fields call notifyDirtyState as the user edits. Before
 * saving, isDirtyCheckEnabled validates only the fields the chosen modes use; onDataReceived sends
 * the data through setPingCheck, and onSaveSuccess makes the saved config the new initial value
 * and clears the dirty flag.
 */
package app.cloud

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alvonia.cloud.data.OnlineDetectConfig
import com.alvonia.cloud.ui.settings.BaseSettingFragment
import com.alvonia.cloudapp.R

class NetworkDetectFragment : BaseSettingFragment<DetectSettingsBinding>() {

    /**
     * Option lists for the two selectors; a selected position is looked up here, so the list order
     * must match the order the selector shows.
     */
    private var modeItems: List<SelectItem>? = null
    private var protocolItems: List<SelectItem>? = null
    /**
     * Host and port validators are kept apart from validators because they are checked only in
     * manual or TCP mode.
     */
    private var hostValidator: FieldValidator? = null
    private var portValidator: FieldValidator? = null

    private val enabled = ObservableValue(false)
    private val manualMode = ObservableValue(false)
    private val tcpMode = ObservableValue(false)
    /**
     * tcp_port from the last loaded or saved config; computeInitialValue uses it when TCP is not
     * chosen.
     */
    private var tcpPort: String? = null


    /**
     * Holds the timeout and interval validators, which are checked whatever modes are chosen.
     */
    private val validators = mutableSetOf<FieldValidator>()


    override fun initViews() {
        viewModel.loadOnlineDetect()
        setupSelectors()

        viewModel.getOnlineDetectConfig().observe(this) { config ->
            config?.let {
                tcpPort = it.tcp_port
                // Only the exact string "1" turns the flag on; "0", any other text or null leaves
                // it off.
                enabled.value = it.enable == "1"

                // 给数据绑定器赋值
                binding.setVariable(40, it)

                binding.setVariable(37, this@NetworkDetectFragment.manualMode.value)
                binding.setVariable(38, this@NetworkDetectFragment.tcpMode.value)
                binding.setVariable(11, enabled.value)

                // Applies the variables at once so the views show this config before
                // captureInitialValue runs.
                binding.executePendingBindings()

                captureInitialValue()
            }
        }

        // The equality guard means a check state that already matches enabled neither marks the
        // page dirty nor rebinds.
        binding.enableRow.toggle.setOnCheckedChangeListener { _, isChecked ->
            if (enabled.value != isChecked) {
                enabled.value = isChecked
                notifyDirtyState()

                binding.setVariable(11, enabled.value)
                binding.executePendingBindings()
            }
        }

        setupValidators()
    }

    private fun setupSelectors() {
        // 检测目标
        modeItems = listOf(
            SelectItem("default", getString(R.string.target_default)),
            SelectItem("manual", getString(R.string.target_manual))
        )
        binding.targetRow.selectedName.apply {
            setSelectItems(modeItems, getString(R.string.target_title))
            setOnSelectionListener { pos -> onTargetSelected(pos.toInt()) }
        }

        // 检测协议
        protocolItems = listOf(
            SelectItem("icmp", "ICMP"),
            SelectItem("tcp", "TCP")
        )
        binding.protocolRow.selectedName.apply {
            setSelectItems(protocolItems, getString(R.string.protocol_title))
            setOnSelectionListener { pos -> onProtocolSelected(pos.toInt()) }
        }
    }


    private fun onTargetSelected(position: Int) {
        // Position 0 maps to "default" and 1 to "manual"; a position past the list throws, and a
        // null list leaves manualMode false.
        val mode = modeItems?.get(position)?.value
        manualMode.value = (mode == "manual")
        
        notifyDirtyState()
        binding.setVariable(37, this@NetworkDetectFragment.manualMode.value)
        binding.executePendingBindings()
    }


    private fun onProtocolSelected(position: Int) {
        val protocol = protocolItems?.get(position)?.value
        // Same lookup as the target selector: position 1 ("tcp") turns TCP mode on, position 0
        // ("icmp") turns it off.
        tcpMode.value = (protocol == "tcp")
        
        notifyDirtyState()
        binding.setVariable(38, this@NetworkDetectFragment.tcpMode.value)
        binding.executePendingBindings()
    }


    private fun setupValidators() {
        // 主机地址
        hostValidator = InputValidator(binding.hostRow.inputValue)
        binding.hostRow.inputValue.addTextChangedListener(hostValidator)
        // 检测超时
        validators.add(InputValidator(binding.timeoutRow.inputValue).also {
            binding.timeoutRow.inputValue.addTextChangedListener(it)
            // TYPE_CLASS_NUMBER asks for a numeric keyboard on the timeout and interval fields.
            binding.timeoutRow.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        })
        // 检测间隔
        validators.add(InputValidator(binding.intervalRow.inputValue).also {
            binding.intervalRow.inputValue.addTextChangedListener(it)
            binding.intervalRow.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        })
        // TCP检测 TCP 端口
        portValidator = RangeTextWatcher(
            binding.tcpPortRow.inputValue, 0f, 65535f, true,
            String.format(getString(R.string.port_range_format), 0, 65535)
        )
        // The port watcher was built with the bounds 0 and 65535 and a message formatted from
        // those same bounds.
        binding.tcpPortRow.inputValue.addTextChangedListener(portValidator)
        binding.tcpPortRow.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
    }

    override fun onDataReceived(data: Any?) {
        // A null data throws here before anything is sent; onSaveSuccess runs only from the
        // setPingCheck callback.
        viewModel.setPingCheck(data!!) {
            onSaveSuccess(data)
        }
    }

    override fun isDirtyCheckEnabled(): Boolean {
        // Checks host, then timeout and interval, then port, focusing the first invalid field and
        // returning false; a null validator compares unequal to false and so passes.
        if (manualMode.value == true && hostValidator?.isValid() == false) {
            hostValidator?.getInputView()?.requestFocus()
            return false
        }
        validators.forEach {
            if (!it.isValid()) {
                it.getInputView().requestFocus()
                return false
            }
        }
        if (tcpMode.value == true && portValidator?.isValid() == false) {
            portValidator?.getInputView()?.requestFocus()
            return false
        }
        return true
    }

    override fun isAlwaysDirty(): Boolean {
        // True when the toggle differs from the stored flag: on with stored "0" gives true, off
        // with stored "1" gives true; with no stored config, on gives true and off gives false.
        return if (enabled.value == true) {
            viewModel.getOnlineDetectConfig().value?.enable != "1"
        } else {
            viewModel.getOnlineDetectConfig().value?.enable == "1"
        }
    }

    /**
     * The saved data becomes the new baseline and tcpPort is refreshed before listeners hear that
     * nothing is dirty; data that is not an OnlineDetectConfig throws at the cast.
     */
    private fun onSaveSuccess(data: Any?) {
        onDoneSuccess(false)
        setInitialValue(data)
        tcpPort = (data as OnlineDetectConfig).tcp_port
        onDirtyChanged?.invoke(false)
    }


    override fun computeInitialValue(): OnlineDetectConfig {
        // When disabled the snapshot holds only enable "0", so other fields are left out; when
        // enabled, target and protocol come from the selector text and the rest from the view
        // model's config.
        return OnlineDetectConfig().also { result ->
            result.enable = if (enabled.value == true) "1" else "0"
            if (enabled.value == true) {
                result.target = AppUtils.getSelectionText(binding.targetRow.selectedName)

                if (manualMode.value == true) {
                    result.host = viewModel.getOnlineDetectConfig().value?.host
                }

                result.timeout = viewModel.getOnlineDetectConfig().value?.timeout
                result.interval = viewModel.getOnlineDetectConfig().value?.interval

                result.protocol = AppUtils.getSelectionText(binding.protocolRow.selectedName)
                // The port is kept in ICMP mode too, taken from tcpPort instead of the loaded
                // config.
                if (tcpMode.value == true) {
                    result.tcp_port = viewModel.getOnlineDetectConfig().value?.tcp_port
                } else {
                    result.tcp_port = tcpPort
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): DetectSettingsBinding {
        return DetectSettingsBinding.inflate(inflater).apply {
            // 数据绑定变量: 40 配置, 37 手动目标, 38 TCP 协议, 11 启用开关
            val config = viewModel.getOnlineDetectConfig().value
            // The config may still be null here if loading has not finished; the observer in
            // initViews sets it again once a config arrives.
            setVariable(40, config)
            setVariable(37, this@NetworkDetectFragment.manualMode.value)
            setVariable(38, this@NetworkDetectFragment.tcpMode.value)
            setVariable(11, this@NetworkDetectFragment.enabled.value)
        }
    }

    override fun onInitialValueSet() {
        // An edit in the host, timeout, interval or port field re-runs notifyDirtyState through
        // one of these four watchers.
        binding.hostRow.inputValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.timeoutRow.inputValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.intervalRow.inputValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.tcpPortRow.inputValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onCloseRequested() {
        super.onCloseRequested()
        // Clears focus under the root view; the cast throws if the root is not a ViewGroup.
        clearAllFocus(binding.root as ViewGroup)
    }
}

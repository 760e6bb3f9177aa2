/*
 * Edits a router's DDNS settings: an enable switch, a service picker, and domain, username,
 * password and two interval fields. initViews asks RouterSettingsViewModel to load the config and
 * observes it; each emission runs onConfigLoaded, which refreshes the service list and binding
 * variables and then takes the initial-value snapshot. Edits to the switch, the selected service
 * or any field call notifyDirtyState. Before saving, isDirtyCheckEnabled runs the validators,
 * checking only the fields that the selected service's `required` letters ask for. onDataReceived
 * sends the config to the view model, and onSaveResult then resets the snapshot and clears the
 * dirty flag.
 */
package app.cloud

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import com.alvonia.cloud.data.DdnsConfig
import com.alvonia.cloud.data.DdnsServiceInfo
import com.alvonia.cloud.ui.settings.BaseSettingFragment
import com.alvonia.cloudapp.R

class DdnsSettingsFragment : BaseSettingFragment<DdnsSettingsBinding>() {

    /**
     * Kept so onServiceSelected can turn the picker's index back into a service entry.
     */
    private var services: List<DdnsServiceInfo>? = null
    /**
     * Mirrors the switch; isAlwaysDirty compares it with the loaded config's `enabled` string.
     */
    private var enabledState = ObservableValue(false)
    /**
     * Holds the selected service's `required` letters and is pushed to the binding; it is empty
     * when nothing is known.
     */
    private val requiredInput = ObservableValue("")
    var isPasswordVisible = false

    /**
     * The order is fixed by setupValidators and read by index in isDirtyCheckEnabled: 0 domain, 1
     * username, 2 password, 3 check interval, 4 force interval.
     */
    private var validators = ArrayList<FieldValidator>()

    override fun initViews() {
        val viewModel = viewModel as RouterSettingsViewModel
        viewModel.loadDdnsConfig()
        val ddnsConfig = viewModel.getDdnsConfig()
        // Fires on every emission of the config, not only the first load.
        ddnsConfig.observe(this, Observer { config -> onConfigLoaded(config) })
        // 监听置入开关
        binding.switchEnable.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            onEnabledChanged(buttonView, isChecked)
        }
        // 隐藏、显示密码
        binding.btnPwd.setOnClickListener { view -> onPasswordToggle(view) }
        // Needs the binding to exist, because each validator wraps one of its input views.
        setupValidators()
    }

    override fun createBinding(inflater: LayoutInflater): DdnsSettingsBinding {
        val binding = DdnsSettingsBinding.inflate(inflater)
        // The config may still be null here; onConfigLoaded pushes all three variables again once
        // data arrives.
        binding.setVariable(5, (viewModel as RouterSettingsViewModel).getDdnsConfig().value)
        binding.setVariable(45, requiredInput.value)
        binding.setVariable(6, enabledState.value)
        return binding
    }

    // 设置输入框校验逻辑
    private fun setupValidators() {
        val domainWatcher = InputValidator(binding.inputDomain.inputValue)
        binding.inputDomain.inputValue.addTextChangedListener(domainWatcher)
        validators.add(domainWatcher)

        val usernameWatcher = InputValidator(binding.inputUsername.inputValue)
        binding.inputUsername.inputValue.addTextChangedListener(usernameWatcher)
        validators.add(usernameWatcher)

        val passwordWatcher = InputValidator(binding.inputPwd)
        binding.inputPwd.addTextChangedListener(passwordWatcher)
        validators.add(passwordWatcher)


        // Accepts 1 to 300; for example, "0" or "301" fails, and the message is formatted with
        // these same two bounds.
        val checkIntervalWatcher = RangeTextWatcher(binding.inputCheckInterval.inputValue, 1f, 300f, true, String.format(getString(R.string.Wb), 1, 300))
        binding.inputCheckInterval.inputValue.addTextChangedListener(checkIntervalWatcher)
        // Shows a digits-only keyboard, but the range check above still decides validity.
        binding.inputCheckInterval.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        validators.add(checkIntervalWatcher)

        // Same as the check interval, but the range is 1 to 365.
        val forceIntervalWatcher = RangeTextWatcher(binding.inputForceInterval.inputValue, 1f, 365f, true, String.format(getString(R.string.Wb), 1, 365))
        binding.inputForceInterval.inputValue.addTextChangedListener(forceIntervalWatcher)
        binding.inputForceInterval.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        validators.add(forceIntervalWatcher)
    }

    // 设置服务列表
    private fun setServices(services: List<DdnsServiceInfo>?) {
        this.services = services
        binding.selectService.selectedName.setSelectItems(this.services, getString(R.string.Ja))
        binding.selectService.selectedName.setOnSelectionListener { selectedIndex -> onServiceSelected(selectedIndex) }
    }

    // 配置加载回调
    private fun onConfigLoaded(ddnsConfig: DdnsConfig?) {
        ddnsConfig?.let {
            setServices(it.services4)
            // Only the exact string "1" turns the switch on; "0", any other value or null leaves
            // it off.
            enabledState.value = it.enabled == "1"
            binding.setVariable(5, (viewModel as RouterSettingsViewModel).getDdnsConfig().value)
            binding.setVariable(45, requiredInput.value)
            binding.setVariable(6, enabledState.value)
            // Applies the bindings before the snapshot, so captureInitialValue sees the views
            // already filled from this config.
            binding.executePendingBindings()
            captureInitialValue()  // 数据加载完成，设置初始值快照

        }
    }

    // 置入开关变更回调
    private fun onEnabledChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Skips the update when the switch reports the value already held, so no dirty
        // notification is sent without a real change.
        if (enabledState.value != isChecked) {
            enabledState.value = isChecked
            // enabledState is set before notifying, so any check that reads it sees the new value.
            notifyDirtyState()  // 通知脏状态（启用状态已改变）
            binding.setVariable(6, enabledState.value)
            binding.executePendingBindings()
        }
    }

    // 显示/隐藏密码
    private fun onPasswordToggle(view: View) {
        // The flag alone tracks visibility; AppUtils applies it to the password field and its
        // button.
        isPasswordVisible = !isPasswordVisible
        AppUtils.togglePasswordVisibility(isPasswordVisible, binding.inputPwd, binding.btnPwd)
    }

    // 初始化输入监听器
    override fun onInitialValueSet() {
        // These watchers only report dirty state and are separate from the validators added in
        // setupValidators; each call to this method registers another set.
        binding.inputDomain.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })
        binding.inputUsername.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })
        binding.inputPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })
        binding.inputCheckInterval.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })
        binding.inputForceInterval.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })
    }

    override fun onCloseRequested() {
        super.onCloseRequested()
        // Clears focus across the whole view tree after the base class handles the close.
        clearAllFocus(binding.getRoot() as ViewGroup)
    }

    // 校验输入项：不合法时聚焦到对应输入框并返回 false
    override fun isDirtyCheckEnabled(): Boolean {
        // Returns false at the first invalid field after focusing it; for example, with required
        // "du" an empty password is never checked, and with no service selected only the two
        // intervals are checked.
        val value = getSelectedService()
        //校验域名
        if (value != null && value.required?.contains("d") == true) {
            if (!validators[0].isValid()) {
                validators[0].getInputView().requestFocus()
                return false
            }
        }

        //校验用户名
        if (value != null && value.required?.contains("u") == true) {
            if (!validators[1].isValid()) {
                validators[1].getInputView().requestFocus()
                return false
            }
        }

        //校验密码
        if (value != null && value.required?.contains("p") == true) {
            if (!validators[2].isValid()) {
                validators[2].getInputView().requestFocus()
                return false
            }
        }
        // Indexes 0 to 2 were handled above, only when required, so this loop checks just the two
        // interval fields, which are always checked.
        for ((index, v) in validators.withIndex()) {
            //排除 域名、用户名、密码；校验其它（检查间隔、强制间隔）
            if (index > 2 && !v.isValid()) {
                v.getInputView().requestFocus()
                return false
            }
        }

        return true
    }

    // 当前启用状态与已加载配置的 enabled 不一致时返回 true
    override fun isAlwaysDirty(): Boolean {
        // Dirty whenever the switch differs from the loaded config; if the config is null, "on"
        // counts as dirty (null != "1") and "off" does not.
        return if(enabledState.value == true) {
            val oly =(viewModel as RouterSettingsViewModel).getDdnsConfig().value
            oly?.enabled != "1"
        }else{
            val oly =(viewModel as RouterSettingsViewModel).getDdnsConfig().value
            oly?.enabled == "1"
        }
    }

    // 计算初始值快照（返回初始值对象）
    override fun computeInitialValue(): Any {
        // Builds the snapshot from the loaded config, not from the text fields; when disabled,
        // only the enabled flag "0" is set.
        val config =  DdnsConfig( if(enabledState.value == true) "1" else "0")
        if(enabledState.value == true) {
            val value = getSelectedService()
            config.service_name = value?.service
            if (value != null && value.required?.contains("d") == true) {
                config.domain =
                    (viewModel as RouterSettingsViewModel).getDdnsConfig().value?.domain
            }

            if (value != null && value.required?.contains("u") == true) {
                config.username =
                    (viewModel as RouterSettingsViewModel).getDdnsConfig().value?.username
            }
            if (value != null && value.required?.contains("p") == true) {
                config.password =
                    (viewModel as RouterSettingsViewModel).getDdnsConfig().value?.password
            }
            // The intervals are copied whatever the service's `required` letters are.
            config.check_interval =
                (viewModel as RouterSettingsViewModel).getDdnsConfig().value?.check_interval
            config.force_interval =
                (viewModel as RouterSettingsViewModel).getDdnsConfig().value?.force_interval
        }
        return config
    }

    // 获取当前选中的服务
    private fun getSelectedService(): DdnsServiceInfo? {
        // Null when the selector has no selection, and the required-field checks then all skip.
        return binding.selectService.selectedName.getSelection() as DdnsServiceInfo?
    }

    // 服务选择回调
    private fun onServiceSelected(selectedIndex: Int) {
        notifyDirtyState()
        val ddnsServiceInfo = services?.get(selectedIndex)
        // If the service list is null, this falls back to an empty string, so no fields are marked
        // required.
        requiredInput.value = ddnsServiceInfo?.required ?: ""
        binding.setVariable(45, requiredInput.value)
        binding.executePendingBindings()
    }

    override fun onDataReceived(data: Any?) {
        val viewModel = viewModel as RouterSettingsViewModel
        // `data` must be non-null, because `!!` throws otherwise; the lambda runs when the view
        // model reports the save result.
        viewModel.setDdnsConfig(data!!) { onSaveResult(data) }
    }

    // 保存结果处理
    private fun onSaveResult(data1: Any?) {
        onDoneSuccess(false)
        // Makes the saved data the new baseline, so later comparisons start from what was just
        // stored.
        setInitialValue(data1)  // 更新初始值
        onDirtyChanged?.invoke(false)
    }
}

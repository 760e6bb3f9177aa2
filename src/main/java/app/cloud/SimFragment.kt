/*
 * Form fragment for editing a SIMConfig: APN, username, password with a visibility toggle, MTU
 * checked against 576–1500, and an auth type picked from a list. A config passed to bindSimConfig
 * is kept and written into the views at once if the binding exists, or otherwise later in
 * initViews. readSimConfig builds a new SIMConfig from the current view contents. Changing the
 * auth selection calls notifyDirtyState, which invokes the callback set through
 * setDismissCallback.
 */
package app.cloud

import android.text.InputType.TYPE_CLASS_NUMBER
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvonia.cloud.data.SIMConfig
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

class SimFragment : BaseBindingFragment<PhoneBoundViewModel, SimConfigBinding>() {
    override fun createViewModel(): PhoneBoundViewModel {
        return obtainViewModel()
    }

    override fun createBinding(inflater: LayoutInflater): SimConfigBinding {
        val binding = SimConfigBinding.inflate(layoutInflater)
        binding.setVariable(BR.viewModel, this.viewModel)
        return binding
    }

    private var passwordVisible = false
    private var authTypes: List<SelectItem>? = Constant.TimezoneProvider.getAuthTypes()
    private var simConfig: SIMConfig? = null
    private var focusHelper: FieldValidator? = null
    private var dismissCallback: (() -> Unit)? = null

    override fun initViews() {
        binding.content.authTypeSelection.setSelectItems(authTypes)
        // Starts with no auth type selected; fillForm selects one only if it finds a match.
        binding.content.authTypeSelection.setSelection(-1)
        binding.content.btnPwd.setOnClickListener { v: View? ->
            this.passwordVisible = !this.passwordVisible
            AppUtils.togglePasswordVisibility(this.passwordVisible, binding.content.inputPwd, binding.content.btnPwd)
        }
        // Applies a config that was bound before the views existed.
        if (simConfig != null) {
            fillForm(simConfig!!)
        }
        // Runs after fillForm, so the values it wrote are already in place when the listeners are
        // attached.
        onInitialValueSet()
    }

    override fun onInitialValueSet() {
        super.onInitialValueSet()
        addTextChangeListeners(binding.content.root as ViewGroup)
        binding.content.authTypeSelection.setOnSelectionListener { position: Int? -> notifyDirtyState() }
    }

    override fun notifyDirtyState() {
        // Does nothing until setDismissCallback has supplied a callback.
        dismissCallback?.invoke()
    }

    fun setDismissCallback(j0: (() -> Unit)?) {
        this.dismissCallback = j0
    }

    // An invalid MTU value keeps the form open and moves focus back to the field
    override fun isDirtyCheckEnabled() = if (focusHelper != null && !focusHelper!!.isValid()) {
        focusHelper?.getInputView()?.requestFocus()
        false
    } else true

    override fun onCloseRequested() {
        super.onCloseRequested()
        focusHelper?.getInputView()?.clearFocus()
    }

    fun bindSimConfig(simConfig: SIMConfig) {
        this.simConfig = simConfig
        if (hasBinding()) {
            this.fillForm(simConfig)
        }
    }

    fun fillForm(simConfig: SIMConfig) {
        binding.content.apnItem.setValue(simConfig.apn)
        binding.content.usernameItem.setValue(simConfig.username)
        binding.content.inputPwd.setText(simConfig.password)
        // A missing MTU is shown as 1500, the top of the allowed range.
        binding.content.mtuItem.setValue((if (simConfig.mtu != null) simConfig.mtu.toString() else "1500"))
        binding.content.mtuItem.inputView.setInputType(TYPE_CLASS_NUMBER)
        // Accepts 576 to 1500; the hint is range_hint formatted with those two numbers.
        focusHelper = RangeTextWatcher(
            binding.content.mtuItem.inputView,
            576f, 1500f,
            false, getString(R.string.range_hint).format(576, 1500)
        )
        binding.content.mtuItem.inputView.addTextChangedListener(focusHelper)

        if (authTypes != null) {
            // Compares each item's display string with the stored auth and selects the first
            // match; with no match the earlier selection stays.
            for ((index, item) in authTypes!!.withIndex()) {
                if (simConfig.auth == AppUtils.toDisplayString(item)) {
                    binding.content.authTypeSelection.setSelection(index)
                    break
                }
            }
        }
    }

    fun clearValueFocus() {
        if (hasBinding()) {
            binding.content.mtuItem.inputView.clearFocus()
        }
    }

    /**
     * Without a binding this returns a fresh SIMConfig with none of its fields set here.
     */
    fun readSimConfig(): SIMConfig {
        val simConfig = SIMConfig()
        if (hasBinding()) {
            simConfig.apn = binding.content.apnItem.inputView.getText().toString()
            simConfig.username = binding.content.usernameItem.inputView.getText().toString()
            simConfig.password = binding.content.inputPwd.getText().toString()
            // Empty or non-numeric text gives a null MTU, which fillForm later shows as 1500.
            simConfig.mtu = binding.content.mtuItem.inputView.getText().toString().toIntOrNull()
            simConfig.auth = AppUtils.getSelectionText(binding.content.authTypeSelection)
        }
        return simConfig
    }
}

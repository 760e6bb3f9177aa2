/*
 * Shows a device's WAN settings as either DHCP or a static setup, and sends the user's choice back
 * through RouterSettingsViewModel. initViews asks the view model for the network config if none is
 * loaded yet, then fills the toggle and input fields whenever wan1Status emits, and calls
 * captureInitialValue after each fill. The listeners added in onInitialValueSet and on the toggle
 * call notifyDirtyState after every edit. computeInitialValue builds a WanInfo from what is on
 * screen, and onDataReceived passes the given data to setWanConfig. Before that,
 * isDirtyCheckEnabled can block on an invalid address field.
 */
package app.cloud

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.alvonia.cloud.data.WanInfo
import com.alvonia.cloud.ui.settings.BaseSettingFragment
import com.alvonia.cloudapp.R

class WanSettingFragment : BaseSettingFragment<WanSettingBinding>() {

   /**
    * The InputValidators from addWatchers, checked in insertion order by isDirtyCheckEnabled.
    */
   private val watchers = mutableSetOf<FieldValidator>()

    override fun createBinding(inflater: LayoutInflater): WanSettingBinding {
        return WanSettingBinding.inflate(inflater)
    }

    /**
     * Each static-address field and the MTU field gets its own watcher, so any change to any of
     * the six inputs calls notifyDirtyState.
     */
    override fun onInitialValueSet() {
        binding.staticIpInputs.inputIp.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })

        binding.staticIpInputs.inputNetmask.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })


        binding.staticIpInputs.inputGateway.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })

        binding.staticIpInputs.inputDns1.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })

        binding.staticIpInputs.inputDns2.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })

        binding.mtuRow.inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })
    }

    override fun computeInitialValue(): Any? {
        return WanInfo().also {
            // Only the static branch reads the inputs, so values typed while the toggle is off are
            // not part of the result, which then holds just proto "dhcp".
            if(binding.staticIpRow.toggle.isChecked){
                it.proto = "static"
                it.ipaddr = binding.staticIpInputs.inputIp.inputValue.text.toString()
                it.netmask = binding.staticIpInputs.inputNetmask.inputValue.text.toString()
                it.gateway = binding.staticIpInputs.inputGateway.inputValue.text.toString()
                it.dns1 = binding.staticIpInputs.inputDns1.inputValue.text.toString()
                it.dns2 = binding.staticIpInputs.inputDns2.inputValue.text.toString()
                // A blank MTU leaves mtu as WanInfo() constructs it. Text that is not a number,
                // such as "15a0", sets mtu to null through toIntOrNull, while "1400" sets 1400.
                if(binding.mtuRow.inputView.text.toString().length > 0)
                    it.mtu = binding.mtuRow.inputView.text.toString().toIntOrNull()
            }else{
                it.proto = "dhcp"
            }
        }
    }

    override fun initViews() {
        // Asks for the network config only when wan1Status has no value yet, so a status that is
        // already loaded is not fetched again.
        if((viewModel as RouterSettingsViewModel).wan1Status.value == null) (viewModel as RouterSettingsViewModel).loadNetworkConfig()
        binding.mtuRow.setTitle(getStringSafe(R.string.mtu_title))

        // GONE takes the static inputs out of the layout when DHCP is chosen. The toggle change
        // also counts as an edit for the dirty state.
        binding.staticIpRow.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) binding.staticIpContainer.visibility = View.VISIBLE else binding.staticIpContainer.visibility = View.GONE
            notifyDirtyState()
        }

        (viewModel as RouterSettingsViewModel).wan1Status.observe(this) { it ->
            binding.staticIpRow.setChecked((viewModel as RouterSettingsViewModel).isStaticWan())
            // it!! throws if wan1Status ever emits null.
            binding.staticIpInputs.inputIp.inputValue.setText(it!!.ipaddr)
            binding.staticIpInputs.inputNetmask.inputValue.setText(it.netmask)
            binding.staticIpInputs.inputGateway.inputValue.setText(it.gateway)
            binding.staticIpInputs.inputDns1.inputValue.setText(it.dns1)
            binding.staticIpInputs.inputDns2.inputValue.setText(it.dns2)
            // Shows "1500" when the loaded mtu is null or empty.
            binding.mtuRow.inputView.setText(if(it.mtu.isNullOrEmpty()) "1500" else it.mtu.toString())
            // Runs last, after the toggle and every field have been set from the loaded status.
            captureInitialValue()
        }
        addWatchers()
    }

    /**
     * DNS2 and MTU get no validator here, so only these four fields can block isDirtyCheckEnabled.
     */
    private fun addWatchers(){
        watchers.add(InputValidator(binding.staticIpInputs.inputIp.inputValue).also { binding.staticIpInputs.inputIp.inputValue.addTextChangedListener(it) })
        watchers.add(InputValidator(binding.staticIpInputs.inputNetmask.inputValue).also { binding.staticIpInputs.inputNetmask.inputValue.addTextChangedListener(it) })
        watchers.add(InputValidator(binding.staticIpInputs.inputGateway.inputValue).also { binding.staticIpInputs.inputGateway.inputValue.addTextChangedListener(it) })
        watchers.add(InputValidator(binding.staticIpInputs.inputDns1.inputValue).also { binding.staticIpInputs.inputDns1.inputValue.addTextChangedListener(it) })
    }

    override fun isDirtyCheckEnabled(): Boolean {
        // Stops at the first invalid field and focuses it. With a bad netmask and a bad gateway,
        // the netmask gets focus because it was added first.
        watchers.forEach { if(!it.isValid()){ it.getInputView().requestFocus(); return false}}
        return true
    }

    /**
     * True when an enabled toggle differs from the loaded mode. For example, loaded static
     * (isStaticWan true) with the toggle switched off gives true, even if no text changed.
     */
    override fun isAlwaysDirty(): Boolean {
        return binding.staticIpRow.toggle.isEnabled && binding.staticIpRow.toggle.isChecked !=
                (viewModel as RouterSettingsViewModel).isStaticWan()
    }

    /**
     * data!! throws on null, and onDoneSuccess runs only from setWanConfig's callback.
     */
    override fun onDataReceived(data: Any?) {
        (viewModel as RouterSettingsViewModel).setWanConfig(data!!){ onDoneSuccess() }
    }

}

/*
 * Edits the IPTV setting through a toggle switch and a config view, backed by a view model.
 * initViews loads the config and links the switch and mode selection to notifyDirtyState. It also
 * observes the mode list: when modes arrive, it restores the saved enabled state and mode, then
 * captures the initial value after a one-second delay. computeInitialValue returns the config
 * view's value when the switch is on, otherwise SetIPTVConfig(0). onDataReceived passes that value
 * to the view model and calls onDoneSuccess when the view model's callback runs.
 */
package app.cloud

import android.view.LayoutInflater
import android.view.View
import com.alvonia.cloud.data.SetIPTVConfig
import com.alvonia.cloud.ui.settings.BaseSettingFragment

class IptvSettingsFragment: BaseSettingFragment<IptvSettingsBinding2>() {
    override  fun createBinding(inflater: LayoutInflater): IptvSettingsBinding2 {
        return IptvSettingsBinding2.inflate(inflater)
    }

    // Intentionally empty
    fun initData() {}

    override fun computeInitialValue(): Any? {
        return if(binding.toggleRow.toggleSwitch.isChecked) {
            binding.iptvConfigView.getIptvConfig()
        }else{
            SetIPTVConfig(0)
        }
    }
    override fun initViews() {
        // The load callback ignores both of its arguments. Whenever it runs, it disables the
        // switch, which makes isAlwaysDirty return false from then on.
        viewModel.loadIptvConfig{ _, _ ->
            binding.toggleRow.toggleSwitch.isEnabled = false
        }
        binding.toggleRow.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                // A null mode list means the config is not loaded yet, so loading is retried. If
                // that callback fires, it hides the config view that the next line shows.
                if(viewModel.getIptvModes().value == null){
                    viewModel.loadIptvConfig{ _, _ ->
                        binding.toggleRow.toggleSwitch.isEnabled = false
                        binding.iptvConfigView.visibility = View.GONE
                    }
                }
                binding.iptvConfigView.visibility = View.VISIBLE
            }else{
                binding.iptvConfigView.visibility = View.GONE
            }
            notifyDirtyState()
        }

        binding.iptvConfigView.modeSelectionListener = {
            notifyDirtyState()
        }

        val iptvModes = viewModel.getIptvModes()
        iptvModes.observe(this) {
            if(it != null) {
                binding.iptvConfigView.iptvModes = it
                if(viewModel.isIptvEnabled()){
                    binding.toggleRow.setEnabledState(true)
                    binding.toggleRow.toggleSwitch.isChecked = true
                    binding.iptvConfigView.setMode(viewModel.getIptvMode())
                }
                binding.root.postDelayed({
                    // The fragment's view may be gone by the end of the 1000 ms delay, so the
                    // capture only happens while a view exists.
                    if(view != null) {
                        captureInitialValue()
                    }
                }, 1000)
            }
        }

    }

    override fun onDataReceived(data: Any?) {
        viewModel.setIptvConfig(data!!) {
            onDoneSuccess()
        }
    }

    override fun isDirtyCheckEnabled(): Boolean {
        // With the switch off the check always passes; with it on, the result comes from the
        // config view's checkInput.
        return if(binding.toggleRow.toggleSwitch.isChecked) binding.iptvConfigView.checkInput() else true
    }

    override fun isAlwaysDirty(): Boolean {
        // True only while the switch is usable and its checked state differs from the view model's
        // enabled flag.
        return binding.toggleRow.toggleSwitch.isEnabled && (binding.toggleRow.toggleSwitch.isChecked != viewModel.isIptvEnabled())
    }

    override fun isFullScreen(): Boolean = true
}

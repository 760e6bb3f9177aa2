/*
 * Settings page that shows whether the router is in LAN or WAN mode and lets the user switch.
 * initViews starts loadWanMode and observes wanMode, so each emitted value updates the labels. The
 * switch button opens a confirm dialog, and confirming calls switchLanWan. Its callback posts a
 * SwitchEvent on the default EventBus and then finishes the activity.
 */
package app.cloud

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import com.alvonia.cloud.ui.settings.BaseSettingFragment
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class LanWanSettingFragment : BaseSettingFragment<LanWanSettingBinding>() {
    override fun createBinding(inflater: LayoutInflater): LanWanSettingBinding {
        // Binds the current viewModel into the layout, so the view model has to exist before
        // createBinding runs.
        val eventBinding: LanWanSettingBinding = LanWanSettingBinding.inflate(inflater)
        // 59 is the data binding variable that receives the view model
        eventBinding.setVariable(BR.viewModel, viewModel)
        return eventBinding
    }

    override fun computeInitialValue(): Any? {
        return null
    }

    override fun onDataReceived(`object`: Any?) {
    }

    override fun initViews() {
        val ddnsViewModel: RouterSettingsViewModel = viewModel as RouterSettingsViewModel
        ddnsViewModel.loadWanMode()
        binding.hintText.setText(getString(R.string.lanWanSwitchHint) + "\n" + getString(R.string.lanWanSwitchHintDetail))
        binding.switchButton.setOnClickListener() { v: View? -> onSwitchClick(v) }
        val wanModeLive: LiveData<String> = ddnsViewModel.wanMode
        // The fragment is the lifecycle owner, so LiveData drops this observer once the fragment
        // is destroyed.
        wanModeLive.observe(this) { mode: String? -> updateModeLabels(mode) }
    }

    private fun onSwitchClick(view: View?) {
        // The page title is the dialog's message.
        val messageDialog: DismissableDialog = MessageDialogFragment.FACTORY.create(
            this.getTitleText(),
            positiveLabelRes = R.string.dialogCancel,
            negativeLabelRes = R.string.dialogConfirm
        ) { this.confirmSwitch() }
        // Uses childFragmentManager, whereas the device info page shows its dialog through the
        // activity's manager.
        messageDialog.show(childFragmentManager, "switch_tips")
    }

    private fun confirmSwitch() {
        val ddnsViewModel: RouterSettingsViewModel = viewModel as RouterSettingsViewModel
        ddnsViewModel.switchLanWan({ this.switchAndDismiss() })
    }

    private fun switchAndDismiss() {
        EventBus.getDefault().post(SwitchEvent())
        finishActivity()
    }

    private fun updateModeLabels(mode: String?) {
        // Only "lan" and "wan" change the labels. Any other value, or null, leaves them as they
        // were.
        if (mode == "lan") {
            binding.modeValue.setText("LAN")
            binding.modeDescription.text = getString(R.string.lanModeDescription)
        } else if (mode == "wan") {
            binding.modeValue.setText("WAN")
            binding.modeDescription.text = getString(R.string.wanModeDescription)
        }
    }
}

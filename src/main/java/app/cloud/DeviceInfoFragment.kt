/*
 * Full-screen settings page that shows device details and offers a reset. initViews asks the view
 * model for defaults, and when DevInfo arrives it appends one row per field to infoContainer. The
 * reset button opens a confirm dialog whose callback passes null to onDataReceived. That asks the
 * view model to reset the device, and on completion it calls onDoneSuccess.
 */
package app.cloud

import android.view.LayoutInflater
import android.view.View
import com.alvonia.cloud.data.DevInfo
import com.alvonia.cloud.ui.settings.BaseSettingFragment
import com.alvonia.cloudapp.R

class DeviceInfoFragment : BaseSettingFragment<DeviceInfoBinding>() {
    override fun createBinding(inflater: LayoutInflater): DeviceInfoBinding {
        return DeviceInfoBinding.inflate(inflater)
    }

    override fun computeInitialValue(): Any? {
        return null
    }

    override fun onDataReceived(`object`: Any?) {
        val ddnsViewModel: RouterSettingsViewModel = this.viewModel as RouterSettingsViewModel
        // The received object is ignored. reloadDevice is passed to resetDevice as its completion
        // callback.
        ddnsViewModel.resetDevice({ this.reloadDevice() })
    }

    override fun initViews() {
        (viewModel as RouterSettingsViewModel)
            .loadDefaults() { devInfo: DevInfo ->
                this.populateDeviceInfo(
                    devInfo
                )
            }
        binding.backButton.setOnClickListener() { v: View? -> onBackClick(v) }
        binding.resetButton.setOnClickListener() { v: View? -> onResetClick(v) }
    }

    override fun isDirtyCheckEnabled(): Boolean {
        return true
    }

    private fun onResetClick(view: View?) {
        // The dialog's message is the page title. The cancel text goes in the positive label slot
        // and the confirm text in the negative one.
        val messageDialog: DismissableDialog = MessageDialogFragment.FACTORY.create(
            this.getTitleText(),
            positiveLabelRes = R.string.dialogCancel,
            negativeLabelRes = R.string.dialogConfirm
        ) { this.onResetConfirmed() }
        messageDialog.show(
            requireActivity().supportFragmentManager,
            "reset_tips"
        )
    }

    private fun onResetConfirmed() {
        onDataReceived(null)
    }

    private fun reloadDevice() {
        this.onDoneSuccess()
    }

    private fun onBackClick(view: View?) {
        this.sendBackKeyAsync()
    }

    override fun isFullScreen(): Boolean =
        true

    override fun getTitleText(): String =
        this.getStringSafe(R.string.deviceInfoTitle)

    private fun populateDeviceInfo(info: DevInfo) {
        // Visibility is set only here, once DevInfo has arrived.
        binding.infoContainer.setVisibility(View.VISIBLE)
        binding.infoContainer.addView(createInfoRow(getStringSafe(R.string.ipAddress), info.ipaddr))
        binding.infoContainer.addView(createInfoRow(getStringSafe(R.string.wlan00Ssid), info.wlan00?.ssid))
        // The band 10 and 20 SSID rows are added only when that SSID is non-empty. The IP and
        // wlan00 SSID rows are always added, even when their values are null.
        if (!info.wlan10?.ssid.isNullOrEmpty()) binding.infoContainer.addView(
            createInfoRow(
                getStringSafe(R.string.wlan10Ssid),
                info.wlan10?.ssid
            )
        )
        if (!info.wlan20?.ssid.isNullOrEmpty()) binding.infoContainer.addView(
            createInfoRow(
                getStringSafe(R.string.wlan20Ssid),
                info.wlan20?.ssid
            )
        )
        // Shows wlan00's key, or the no-password text when the key is null or empty.
        binding.infoContainer.addView(
            createInfoRow(
                getStringSafe(R.string.wifiPassword),
                if (!info.wlan00?.key.isNullOrEmpty()) info.wlan00?.key else getStringSafe(
                    R.string.noPassword
                )
            )
        )
    }

    private fun createInfoRow(title: String?, content: String?): View {
        // Each row is a fresh, unattached inflation of TitleLayoutBinding. The caller adds its
        // root to infoContainer.
        val itemView: TitleLayoutBinding = TitleLayoutBinding.inflate(
            layoutInflater
        )
        itemView.titleView.setText(title)
        itemView.subtitleView.setText(content)
        return itemView.getRoot()
    }
}

/*
 * Keeps a list of IPsec policies in step with the device. The view model's ipsecPolicies rebuilds
 * the rows on each change, and loadIpsecs2s is the one refresh path. It is called when MQTT is
 * ready, after a switch change, on an OK result from the editor, and on VpnConfigSavedEvent.
 * Status comes once from the intent and is not refreshed here.
 */
package com.alvonia.cloud.ui.vpn

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import app.cloud.ActivityVpnIpsecBinding
import app.cloud.ConfigViewMapper
import app.cloud.DensityHelper
import app.cloud.MessageDialogFragment
import app.cloud.ToastUtil
import app.cloud.VpnConfigSavedEvent
import app.cloud.VpnConfigViewModel
import app.cloud.VpnStatusEvent
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.IPsecConfig
import com.alvonia.cloud.data.StatusInfo
import com.alvonia.cloud.ui.view.CommonConfigView
import com.alvonia.cloud.ui.view.CommonConfigViewData
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lists the IPsec site-to-site policies with their connection status from the VPN overview. A
 * row's switch enables or disables the policy; tapping a row or the add button opens
 * EditIPsecActivity.
 */
class IPsecActivity : BaseActivity<VpnConfigViewModel, ActivityVpnIpsecBinding>() {
    /**
     * Null when the extra is absent; it is passed as is to the row builder.
     */
    private var statusList: List<StatusInfo>? = null

    // A deleted policy comes back as an OK result; a saved one posts VpnConfigSavedEvent.
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (Activity.RESULT_OK == result.resultCode) {
            // Only OK results reload; a cancelled editor leaves the list as it is.
            viewModel.loadIpsecs2s()
        }
    }

    init {
        // Enabled in the constructor, so it is already set before onCreate.
        setEventBusEnabled(true)
    }

    override fun getTitleBarBackground(): Drawable? = defaultTitleBarBackground

    override fun createViewModel(): VpnConfigViewModel {
        // The delegate is lazy and is first read on return, which creates the activity-scoped
        // model.
        val model: VpnConfigViewModel by viewModels()
        return model
    }

    override fun createBinding(): ActivityVpnIpsecBinding = ActivityVpnIpsecBinding.inflate(layoutInflater)

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // VpnHomeActivity leaves the extra out when no policy reports a status.
        statusList = IntentCompat.getParcelableArrayListExtra(intent, "vpn_status_list", StatusInfo::class.java)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        binding.addPolicyButton.setOnClickListener { openPolicy(null) }
        viewModel.ipsecPolicies.observe(this) { showPolicies(it ?: emptyList()) }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        showLoading()
        viewModel.loadIpsecs2s()
    }

    private fun showPolicies(policies: List<IPsecConfig>) {
        // All rows are dropped and rebuilt on each update, so no row state survives a refresh.
        binding.policyContainer.removeAllViews()
        val rows = ConfigViewMapper.INSTANCE.buildIPsecViews(this, policies, statusList)
        for (i in rows.indices) {
            val configView = CommonConfigView(this)
            // Row i is paired with policies[i] by index, so buildIPsecViews must return one row
            // per policy in the same order.
            configView.initUIAndAction(rows[i], { data, isChecked -> setPolicyEnabled(configView, data, isChecked) }) { _, _ ->
                openPolicy(policies[i])
            }
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.topMargin = DensityHelper.dp2px(this, 12)
            binding.policyContainer.addView(configView, params)
        }
    }

    private fun setPolicyEnabled(configView: CommonConfigView, data: CommonConfigViewData, isChecked: Boolean) {
        // Without a config id nothing is sent, and the switch keeps its new position.
        val configId = data.configId ?: return
        viewModel.changeIpsecConfig(configId, isChecked, {
            viewModel.loadIpsecs2s()
            // On success the list reloads, and VpnStatusEvent is posted for other pages.
            EventBus.getDefault().post(VpnStatusEvent())
        }) { code, msg ->
            configView.setSwitchChecked(!isChecked)
            // By this point the switch has been turned back; a configuration conflict then gets a
            // dialog, and any other failure gets a toast with the message.
            if (com.alvonia.cloud.network.Error.CONFIG_CONFLICT.code == code) {
                MessageDialogFragment.FACTORY.create(getString(R.string.config_conflict_tip), singleButton = true,
                    singleLabelRes = R.string.conflict_confirm).show(supportFragmentManager, "tips_conflict")
            } else {
                ToastUtil.showToastByLength(this, msg.toString())
            }
        }
    }

    // A null config opens the page for a new policy.
    private fun openPolicy(config: IPsecConfig?) {
        val intent: Intent = buildDeviceIntent()
        intent.setClass(this, EditIPsecActivity::class.java)
        if (config != null) {
            intent.putExtra("vpn_policy_config", config)
        }
        editLauncher.launch(intent)
        // The transition is applied right after launch, so the editor opens with the app's open
        // animation.
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfigSavedEvent(event: VpnConfigSavedEvent) {
        viewModel.loadIpsecs2s()
    }
}

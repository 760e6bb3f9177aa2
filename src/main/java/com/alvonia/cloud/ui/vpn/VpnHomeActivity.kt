/*
 * Shows the VPN home screen: one card each for server, client, ZeroTier, IPsec and backup, with a
 * card hidden when the matching feature check returns false. The view model's statusData LiveData
 * is observed, and each non-null value updates the enabled/disabled label on the four VPN cards.
 * Status is fetched when onMqttReady runs, again from the refresh icon, and on the next resume
 * after an EventBus VpnStatusEvent. Tapping a card builds an intent with buildDeviceIntent, adds
 * whatever status is cached at that moment and opens the matching activity.
 */
package com.alvonia.cloud.ui.vpn

import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import app.cloud.ItemLayoutBinding
import app.cloud.VpnConfigViewModel
import app.cloud.VpnStatusEvent
import com.alvonia.cloud.App
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.VpnStatus
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VpnHomeActivity : BaseActivity<VpnConfigViewModel, ItemLayoutBinding>() {

    // Set when a VPN status event arrives; the status is reloaded on the next resume.
    private var statusChanged = false

    init {
        // Turned on during construction, before any lifecycle callback runs, so this activity can
        // receive onVpnStatusEvent.
        setEventBusEnabled(true)
    }

    override fun getTitleBarBackground(): Drawable? = defaultTitleBarBackground

    override fun createViewModel(): VpnConfigViewModel {
        // The viewModels() delegate scopes the model to this activity, so it and its statusData
        // outlive configuration changes.
        val model: VpnConfigViewModel by viewModels()
        return model
    }

    override fun createBinding(): ItemLayoutBinding {
        return ItemLayoutBinding.inflate(layoutInflater)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        if (!App.featureSupport.supportVpnServer()) {
            binding.itemFour.root.visibility = View.GONE
        }
        if (!App.featureSupport.supportVpnClient()) {
            binding.itemTwo.root.visibility = View.GONE
        }
        if (!App.featureSupport.supportZeroTier()) {
            binding.itemFive.root.visibility = View.GONE
        }
        if (!App.featureSupport.supportIpsec()) {
            binding.itemThree.root.visibility = View.GONE
        }
        // Listeners are also set on hidden cards, but a GONE view cannot be tapped.
        bindCardClicks()
        viewModel.statusData.observe(this) { onStatusChanged(it) }
    }

    private fun bindCardClicks() {
        binding.itemFour.root.setOnClickListener {
            openServerPage(it)
        }
        binding.itemTwo.root.setOnClickListener {
            openClientPage(it)
        }
        binding.itemFive.root.setOnClickListener {
            openZeroTierPage(it)
        }
        binding.itemThree.root.setOnClickListener {
            openIpsecPage(it)
        }
        binding.itemOne.root.setOnClickListener {
            openBackupPage(it)
        }
    }

    private fun onStatusChanged(status: VpnStatus?) {
        status ?: return
        updateStatusLabels(status)
    }

    /**
     * The server card counts as enabled when hasConnections() is true, while the other three cards
     * each use their own enable check. Hidden cards are still updated.
     */
    fun updateStatusLabels(status: VpnStatus) {
        binding.itemFour.setStatus(if (status.hasConnections()) getString(R.string.status_enabled) else getString(R.string.status_disabled))
        binding.itemTwo.setStatus(if (status.clientEnable()) getString(R.string.status_enabled) else getString(R.string.status_disabled))
        binding.itemFive.setStatus(if (status.zeroTierEnable()) getString(R.string.status_enabled) else getString(R.string.status_disabled))
        binding.itemThree.setStatus(if (status.ipsecEnable()) getString(R.string.status_enabled) else getString(R.string.status_disabled))
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // The refresh icon is shown only after this first fetch starts, so a manual refresh cannot
        // run before onMqttReady.
        viewModel.fetchStatus { dismissProgressDialog() }
        showRefreshMenu()
    }

    /** Shows the title bar's menu icon as a refresh button that reloads the status. */
    private fun showRefreshMenu() {
        menuIconView?.apply {
            setImageResource(R.drawable.icon_loop)
            visibility = View.VISIBLE
            setOnClickListener {
                showProgressDialog()
                viewModel.fetchStatus { dismissProgressDialog() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (statusChanged) {
            // No progress dialog is shown for this background reload, so the callback is empty.
            // Clearing the flag means later resumes skip the fetch until another event arrives.
            viewModel.fetchStatus { }
            statusChanged = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVpnStatusEvent(event: VpnStatusEvent) {
        // The event only sets a flag and the fetch waits for onResume. If three events arrive
        // while a child page is open, returning causes just one fetch.
        statusChanged = true
    }

    private fun openServerPage(view: View) {
        val intent = buildDeviceIntent().apply {
            // This is the cached value, which is null if no fetch has finished yet.
            putExtra("vpn_status", viewModel.statusData.value)
            setClass(this@VpnHomeActivity, VpnServerActivity::class.java)
        }
        launchActivity(intent)
    }

    private fun openClientPage(view: View) {
        val intent = buildDeviceIntent().apply {
            val status = viewModel.statusData.value
            putExtra("vpn_client_status", status?.client)
            setClass(this@VpnHomeActivity, VpnClientListActivity::class.java)
        }
        launchActivity(intent)
    }

    private fun openZeroTierPage(view: View) {
        val intent = buildDeviceIntent().apply {
            val status = viewModel.statusData.value
            // The extra is null when there is no status yet or it has no zerotier entry.
            val deviceid = status?.zerotier?.deviceid
            putExtra("vpn_zerotier_deviceid", deviceid)
            setClass(this@VpnHomeActivity, ZeroTierActivity::class.java)
        }
        launchActivity(intent)
    }

    private fun openIpsecPage(view: View) {
        val intent = buildDeviceIntent().apply {
            // The list extra is added only when ipsecs2s is non-null and non-empty. Otherwise
            // IPsecActivity gets no "vpn_status_list" extra at all.
            val hasClient = viewModel.statusData.value?.ipsecs2s?.isNotEmpty() == true
            if (hasClient) {
                val statusList = viewModel.statusData.value?.ipsecs2s
                putParcelableArrayListExtra("vpn_status_list", statusList as ArrayList<out Parcelable>)
            }
            setClass(this@VpnHomeActivity, IPsecActivity::class.java)
        }
        launchActivity(intent)
    }

    private fun openBackupPage(view: View) {
        val intent = buildDeviceIntent().apply {
            // The backup page receives only the device intent, with no status data.
            setClass(this@VpnHomeActivity, VpnBackupActivity::class.java)
        }
        launchActivity(intent)
    }
}

/*
 * Shows a device's VPN client configurations as CommonConfigView rows inside clientContainer, and
 * lets the user add, edit, enable or disable them. Rows are rebuilt from the view model's
 * clientsData each time it emits. Loading starts in onMqttReady and runs again on every
 * VpnClientChangedEvent. Both the add button and a row's edit action open VpnClientActivity
 * through accountLauncher. accountView records which row is being edited, so the result callback
 * can decide whether to remove that row, refresh it in place, or append a new one.
 */
package com.alvonia.cloud.ui.vpn

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.cloud.ActivityVpnClientListBinding
import app.cloud.ConfigViewMapper
import app.cloud.DensityHelper
import app.cloud.IntentExtractor
import app.cloud.MessageDialogFragment
import app.cloud.ToastUtil
import app.cloud.VpnClientChangedEvent
import app.cloud.VpnConfigViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.ClientConfig
import com.alvonia.cloud.data.StatusInfo
import com.alvonia.cloud.data.VpnClientConfigWrapper
import com.alvonia.cloud.data.VpnLoginAccount
import com.alvonia.cloud.ui.view.CommonConfigView
import com.alvonia.cloud.ui.view.CommonConfigViewData
import com.alvonia.cloud.ui.view.ConfigItem
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VpnClientListActivity : BaseActivity<VpnConfigViewModel, ActivityVpnClientListBinding>() {
    /**
     * Read from the launching intent in loadDeviceInfo and may stay null; it is passed to the row
     * mapper and forwarded to VpnClientActivity when a row is edited.
     */
    private var status: StatusInfo? = null
    /**
     * Row whose edit screen is open. While this is null, the next successful result is treated as
     * a new client. The edit action sets it, and both the add button and a finished in-place
     * update clear it.
     */
    private var accountView: CommonConfigView? = null
    private val accountLauncher: ActivityResultLauncher<Intent>

    init {
        this.setEventBusEnabled(true)
        // Registered in init, before the activity starts, because a result launcher must exist
        // before the STARTED state.
        this.accountLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (-1 == result.resultCode) {
                // Only results with code -1 (RESULT_OK) are handled. When the extra vpn_delete is
                // true, the row opened for editing is removed, if there is one.
                val data = result.data
                if (data != null && data.getBooleanExtra("vpn_delete", false)) {
                    if (this.accountView != null) {
                        this.binding.clientContainer.removeView(this.accountView)
                        // Removing a row can bring back the add entry, for example when the count
                        // drops from 6 to 5.
                        this.updateAddButton()
                    }
                } else {
                    // Otherwise the result carries the saved account, which is ignored unless both
                    // its username and password are non-empty.
                    val account =
                        IntentExtractor.getExtra(
                            result.data,
                            "vpn_client",
                            VpnLoginAccount::class.java
                        ) as VpnLoginAccount?
                    if (account != null && !account.username
                            .isNullOrEmpty() && !account.password.isNullOrEmpty()
                    ) {
                        if (this.accountView != null) {
                            // An existing client was edited: refresh its view in place
                            val dataList =
                                this.accountView?.data?.dataList
                            if (dataList != null) {
                                // Item 0 is the password field, matching the single-item list
                                // built for new rows below.
                                val configItem: ConfigItem? = dataList.get(0)
                                if (configItem != null) {
                                    val value = account.password
                                    configItem.value = if (value != null) value else ""
                                }
                            }
                            val value = account.username
                            // Retitles the row with the username and hands back the same list, so
                            // the updated password is shown.
                            this.accountView?.updateData(
                                if (value != null) value else "",
                                this.accountView?.data?.dataList
                            )
                            // Cleared so that a later result is not applied to this row again.
                            this.accountView = null
                        } else {
                            val value = account.username
                            val title = if (value != null) value else ""
                            val anotherValue = account.password
                            val dataList =
                                listOf(
                                    ConfigItem(
                                        value = if (anotherValue != null) anotherValue else "",
                                        isPwd = true
                                    )
                                )
                            // Appended after the existing rows. The add entry is then
                            // re-evaluated, so going from 5 to 6 rows hides it.
                            this.addClientView(CommonConfigViewData(title, dataList))
                            this.updateAddButton()
                        }
                    }
                }
            }
        }
    }

    // The add entry is only shown while fewer than six clients are listed
    private fun updateAddButton() {
        // 0 is View.VISIBLE and 8 is View.GONE, so the hidden entry takes no space.
        if (this.binding.clientContainer.getChildCount() < 6) {
            this.binding.addClientLayout.setVisibility(0)
        } else {
            this.binding.addClientLayout.setVisibility(8)
        }
    }

    override fun getTitleBarBackground(): Drawable? {
        return getDefaultTitleBarBackground()
    }

    private fun bindAddButton() {
        this.binding.addClientButton.setOnClickListener(View.OnClickListener { view: View? ->
            this.accountView = null
            // accountView was just cleared, so the result is handled as a new client. The intent
            // from buildDeviceIntent is redirected to VpnClientActivity.
            val intent: Intent = this.buildDeviceIntent()
            intent.setClass(this, VpnClientActivity::class.java)
            this.accountLauncher.launch(intent)
            this.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
        })
    }

    /**
     * Builds one row with two callbacks, a switch toggle that enables or disables the config and
     * an edit action, then appends it with a 12dp top margin.
     */
    fun addClientView(item: CommonConfigViewData) {
        val configView = CommonConfigView(this)
        configView.initUIAndAction(item,
            { data: CommonConfigViewData, isChecked: Boolean ->
                val configId = data.configId
                // A row without a configId ignores toggles, and its switch stays in the new
                // position.
                if (configId != null) {
                    this.viewModel.setClientEnabled(
                        configId, isChecked,
                        {
                            // On success, reloading rebuilds every row through the observer. The
                            // posted event also reaches onRefreshEvent here while registered,
                            // which loads once more.
                            this.viewModel.loadClients()
                            EventBus.getDefault().post(VpnClientChangedEvent())
                        },
                        { integer: Int?, msg: String? ->
                            configView.setSwitchChecked(!isChecked)
                            // On failure the switch is first set back to its previous state. The
                            // CONFIG_CONFLICT code shows a dialog, and any other code shows the
                            // message as a toast.
                            val conflict: Boolean =
                                com.alvonia.cloud.network.Error.CONFIG_CONFLICT.code == integer
                            if (conflict) {
                                val tipsDialog = MessageDialogFragment.FACTORY.create(
                                    subtitle = this.getString(R.string.vpn_client_conflict),
                                    message = null,
                                    singleButton = true,
                                    singleLabelRes = R.string.i_know
                                )
                                val fragmentManager = this.supportFragmentManager
                                tipsDialog.show(fragmentManager, "tips_conflict")
                            } else {
                                ToastUtil.showToastByLength(this, msg.toString())
                            }
                        })
                }
            }, { data: CommonConfigViewData, view: CommonConfigView ->
                this.accountView = view
                // Remembers this row in accountView, then sends the screen status and the matching
                // config wrapper to the edit screen.
                val intent = this.buildDeviceIntent()
                intent.setClass(this, VpnClientActivity::class.java)
                intent.putExtra("vpn_client_status", this.status)
                // Null when clientsData holds no config whose name equals this row's configId.
                intent.putExtra("vpn_client_config", this.findConfigWrapper(data.configId))
                this.accountLauncher.launch(intent)
                this.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit)
            }
        )
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        val params: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(-1, -2)
        params.topMargin = DensityHelper.dp2px(this, 12)
        this.binding.clientContainer.addView(configView, params)
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        val intent: Intent? = this.getIntent()
        // API 33 and later use the typed getParcelableExtra; earlier versions use the untyped
        // overload.
        var parcelable: Parcelable? =
            if (Build.VERSION.SDK_INT >= 33) intent?.getParcelableExtra(
                "vpn_client_status",
                StatusInfo::class.java
            ) else intent?.getParcelableExtra<Parcelable>("vpn_client_status")
        // Any extra that is not a StatusInfo is dropped, leaving status null.
        if (parcelable !is StatusInfo) {
            parcelable = null
        }

        this.status = parcelable as StatusInfo?
    }

    override fun createViewModel(): VpnConfigViewModel {
        val viewModel: VpnConfigViewModel by viewModels()
        // Rule types are requested as soon as the view model is obtained.
        viewModel.loadRuleTypes(this)
        return viewModel
    }

    override fun createBinding(): ActivityVpnClientListBinding {
        return ActivityVpnClientListBinding.inflate(this.getLayoutInflater())
    }

    /**
     * Linear search of the loaded clients, taking the first config whose name equals configId.
     * Returns null before clients have loaded or when nothing matches.
     */
    fun findConfigWrapper(configId: String?): VpnClientConfigWrapper? {
        val clients = this.viewModel.clientsData.value
        var wrapper: VpnClientConfigWrapper? = null
        if (clients != null) {
            var target: ClientConfig? = null
            for (config in clients) {
                if (config.name == configId) {
                    target = config
                    break
                }
            }
            if (target != null) {
                wrapper = target.getVpnClientConfigWrapper()
            }
        }
        return wrapper
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        this.bindAddButton()
        val clientsData = this.viewModel.clientsData
        // Every emission clears the container before adding rows, so rows are never duplicated. A
        // null or empty list just leaves it empty, and the add entry is then updated either way.
        clientsData.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                this.binding.clientContainer.removeAllViews()
                // Row data is derived from the client list together with the status read from the
                // intent.
                val views = ConfigViewMapper.INSTANCE.buildClientViews(this, list, this.status)
                val iterator = views.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    this.addClientView(element)
                }
            } else {
                this.binding.clientContainer.removeAllViews()
            }

            this.updateAddButton()
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        this.viewModel.loadClients()
        this.showLoading()
    }

    /**
     * Delivered on the main thread, so the reload can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: VpnClientChangedEvent) {
        this.viewModel.loadClients()
    }
}

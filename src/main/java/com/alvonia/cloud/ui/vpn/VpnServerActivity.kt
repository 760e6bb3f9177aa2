/*
 * Hosts a tabbed VPN settings screen with one fragment for connections and one for each VPN
 * protocol the current device reports, all stacked in one container and switched by show/hide.
 * initDeviceControl disables the save icon and runs setupFragments, which builds each fragment
 * together with its radio tab. Checking a tab calls showProtocol, which picks the visible
 * fragment. Each fragment reports edits through onDirtyChanged, and that callback toggles the save
 * icon. The save icon then drives both saving in onMenuSelected and the unsaved-changes prompt in
 * closeActivity.
 */
package com.alvonia.cloud.ui.vpn

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.view.children
import app.cloud.Analytics
import app.cloud.BaseBindingFragment
import app.cloud.ConfirmDialogFragment
import app.cloud.VpnConfigSavedEvent
import app.cloud.DensityHelper
import app.cloud.IntentExtractor
import app.cloud.SelectItem
import app.cloud.ToastUtil
import app.cloud.VpnConfigViewModel
import app.cloud.VpnServerBinding
import app.cloud.VpnTabItemBinding
import com.alvonia.cloud.App
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.VpnSetConfig
import com.alvonia.cloud.data.VpnStatus
import com.alvonia.cloud.ui.settings.wifi.WifiAdvancedBaseFragment
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class VpnServerActivity : BaseActivity<VpnConfigViewModel, VpnServerBinding>(), OnServerListener {
    /**
     * Read from the intent in loadDeviceInfo and handed only to the connections fragment's
     * arguments.
     */
    private var vpnStatus: VpnStatus? = null
    /**
     * Type of the first tab added; that tab starts checked and is shown first.
     */
    private var initialType: String? = null
    /**
     * Type of the visible fragment; onMenuSelected saves only this fragment, and showProtocol
     * skips the transaction when it is unchanged.
     */
    private var currentType: String? = null
    private val fragmentsByType = mutableMapOf<String, BaseBindingFragment<*, *>>()
    /**
     * Maps each generated radio button id back to its type so the checked-change listener can find
     * the fragment.
     */
    private val typeByViewId = mutableMapOf<Int, String>()
    /**
     * Set after a config conflict on save, so closing afterwards skips the unsaved-changes prompt.
     */
    private var conflictShown: Boolean = false

    override fun getTitleBarBackground(): Drawable? {
        return defaultTitleBarBackground
    }

    /**
     * Passed to fragments as their dirty callback; an enabled save icon is what closeActivity
     * treats as unsaved changes.
     */
    private fun setDoneBtnEnable(enable: Boolean) {
        menuIconView?.isEnabled = enable
    }

    private fun addProtocolType(type: String, name: String? = null): BaseBindingFragment<*, *> {
        val fragment = createProtocolFragment(type)
        fragment.onDirtyChanged = this::setDoneBtnEnable
        fragmentsByType[type] = fragment
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // typeByViewId is still empty on the first call because createTabView fills it below, so
        // the first type becomes initialType with no margin. Example: connections goes first, and
        // PPTP then gets a 12dp start margin.
        if (typeByViewId.isNotEmpty()) {
            params.marginStart = DensityHelper.dp2px(this, 12)
        } else {
            initialType = type
        }
        // Compares against initialType, which is only set on the first call, so just the first tab
        // starts checked.
        binding.radioGroup.addView(createTabView(name ?: type, type, type == initialType), params)
        return fragment
    }

    private fun setupFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragmentContainer, addProtocolType("connections", getString(R.string.connections)))
        // A protocol fragment is added only when the device list contains a SelectItem equal to
        // the lowercase value; the tab label uses the mixed-case key.
        val types = App.getCurrentDevice().getVpnTypeList(true)
        if (types.contains(SelectItem("pptp", ""))) {
            transaction.add(R.id.fragmentContainer, addProtocolType("PPTP"))
        }
        if (types.contains(SelectItem("l2tp", ""))) {
            transaction.add(R.id.fragmentContainer, addProtocolType("L2TP"))
        }
        if (types.contains(SelectItem("openvpn", ""))) {
            transaction.add(R.id.fragmentContainer, addProtocolType("OpenVPN"))
        }
        if (types.contains(SelectItem("wireguard", ""))) {
            transaction.add(R.id.fragmentContainer, addProtocolType("WireGuard"))
        }
        // All fragments share one container, so showProtocol must hide every fragment except one.
        transaction.commit()
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            scrollToChecked(group)
            typeByViewId[checkedId]?.also(this::showProtocol)
        }
        // The first tab was checked before the listener existed, so its fragment is shown
        // explicitly here.
        initialType?.apply(this::showProtocol)
    }

    // Scrolls the tab bar so that the checked tab is fully visible
    private fun scrollToChecked(radioGroup: RadioGroup) {
        val screenWidth = binding.scrollView.width
        val scrollX = binding.scrollView.scrollX
        // Example: scrollX 100 and width 300 give a visible range of 100..400. A tab at left 50
        // scrolls to 50; a tab ending at 450 scrolls to 150.
        val scrollLimit = scrollX + screenWidth
        for (child in radioGroup.children) {
            if (child.id != radioGroup.checkedRadioButtonId) continue
            val start = child.left
            val end = child.right
            if (start < scrollX) {
                binding.scrollView.smoothScrollTo(start, 0)
            } else if (end > scrollLimit) {
                binding.scrollView.smoothScrollTo(end - binding.scrollView.width, 0)
            }
        }
    }

    private fun createTabView(name: String, type: String, checked: Boolean): View {
        val binding = VpnTabItemBinding.inflate(layoutInflater).also {
            it.radioButton.text = name
            it.radioButton.isChecked = checked
            // Each tab needs a unique id for RadioGroup's checked tracking and for the
            // typeByViewId lookup.
            it.radioButton.id = View.generateViewId()
        }
        typeByViewId[binding.radioButton.id] = type
        return binding.root
    }

    private fun createProtocolFragment(type: String): BaseBindingFragment<*, *> {
        // Each fragment receives its type under typeKey; an unknown type falls back to a PPTP
        // fragment.
        return when (type) {
            "PPTP" -> {
                VpnServerPPTPFragment.create(Bundle().apply { putString(WifiAdvancedBaseFragment.typeKey, type) })
            }
            "L2TP" ->
                VpnServerL2TPFragment.newInstance(Bundle().apply { putString(WifiAdvancedBaseFragment.typeKey, type) })
            "OpenVPN" ->
                VpnServerOpenVpnFragment.newInstance(Bundle().apply { putString(WifiAdvancedBaseFragment.typeKey, type) })
            "WireGuard" ->
                VpnServerWireGuardFragment.newInstance(Bundle().apply { putString(WifiAdvancedBaseFragment.typeKey, type) })
            "connections" ->
                VpnServerConnectionsFragment.Factory.create(Bundle().apply {
                    putString(WifiAdvancedBaseFragment.typeKey, type)
                    putParcelable("vpn_status", vpnStatus)
                })
            else -> VpnServerPPTPFragment.create(Bundle().apply { putString(WifiAdvancedBaseFragment.typeKey, type) })
        }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        vpnStatus = IntentExtractor.getParcelable(intent, "vpn_status", VpnStatus::class.java)
    }

    override fun createViewModel(): VpnConfigViewModel {
        val model: VpnConfigViewModel by viewModels()
        // Starts loading network data as soon as the view model is created.
        model.loadNetworks(this)
        return model
    }

    override fun createBinding(): VpnServerBinding {
        return VpnServerBinding.inflate(layoutInflater)
    }

    override fun clickConnections(type: String) {
        // Opens ConnectionListActivity with the device intent plus the chosen vpn_type.
        goTo(buildDeviceIntent().apply {
            setClass(this@VpnServerActivity, ConnectionListActivity::class.java)
            putExtra("vpn_type", type)
        })
    }

    override fun createNewIntent(): Intent {
        return buildDeviceIntent()
    }

    // Hides the soft keyboard when touching outside the focused input field
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focus = currentFocus
            if (focus is EditText) {
                val rect = Rect()
                // Screen coordinates are used so the bounds can be compared with the event's raw
                // coordinates.
                focus.getGlobalVisibleRect(rect)
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())){
                    focus.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focus.windowToken, 0)
                }
            }
        }
        // The touch is always passed on, so tapping another field still focuses that field.
        return super.dispatchTouchEvent(ev)
    }

    // Asks for confirmation before leaving while there are unsaved changes
    override fun closeActivity() {
        // A missing menu icon counts as having no unsaved changes.
        if (conflictShown || !(menuIconView?.isEnabled ?: false)) {
            finish()
            return
        }
        // Quit is the negative label and cancel the positive one; the activity finishes only
        // through the onPrimaryClick callback.
        val dialog = ConfirmDialogFragment.FACTORY.create(getString(R.string.unsavedChangesTips), negativeLabelRes = R.string.quit, positiveLabelRes = R.string.cancel, onPrimaryClick = {
            finish()
        })
        dialog.show(supportFragmentManager, "quit_tips")
    }

    private fun showProtocol(type: String) {
        // Selecting the same type again skips the fragment transaction but still refreshes the
        // menu icon below.
        if (type != currentType) {
            currentType = type
            val transaction = supportFragmentManager.beginTransaction()
            fragmentsByType.forEach { (protocol, fragment) ->
                if (protocol == type) {
                    transaction.show(fragment)
                } else {
                    transaction.hide(fragment)
                }
            }
            transaction.commit()
        }
        // The connections tab has nothing to save. Other tabs re-report their dirty state so the
        // save icon matches the fragment just shown.
        if (currentType != "connections") {
            menuIconView?.visibility = View.VISIBLE
            fragmentsByType[currentType]?.notifyDirtyState()
        } else {
            menuIconView?.visibility = View.GONE
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // Disabled before the fragments exist; it is enabled again only by a fragment's dirty
        // callback.
        menuIconView?.isEnabled = false
        setupFragments()
    }

    override fun onMqttReady() {
        super.onMqttReady()
        App.getCurrentDevice().getVpnTypeList(true).forEach {
            // Requests each protocol's parameters by its value plus "s", so "pptp" becomes
            // "pptps", matching plural fields such as openvpns and wireguards.
            viewModel.loadConfigParam("${it.value}s")
        }
    }

    override fun getMenuItem(): BaseActivity.AppMenuItem {
        return BaseActivity.AppMenuItem(2, R.drawable.ic_save)
    }

    override fun onMenuSelected(view: View) {
        // Does nothing if no fragment exists for currentType. Otherwise it saves only when the
        // dirty check is enabled and computeInitialValue yields a VpnSetConfig.
        fragmentsByType[currentType]?.apply {
            onCloseRequested()
            if (isDirtyCheckEnabled()) {
                val computeInitialValue = computeInitialValue()
                if (computeInitialValue is VpnSetConfig) {
                    // Sends an event such as "vpn_PPTP_save".
                    Analytics.track("vpn_" + currentType + "_save")
                    this@VpnServerActivity.viewModel.saveConfigChecked(computeInitialValue, {
                        // On success the saved values become the fragment's new baseline and the
                        // save icon is disabled; the fragment then refreshes its per-protocol
                        // views.
                        setInitialValue(computeInitialValue)
                        this@VpnServerActivity.setMenuIconEnabled(false)
                        ToastUtil.showToastByLength(this@VpnServerActivity, this@VpnServerActivity.getString(R.string.saveSuccess))
                        EventBus.getDefault().post(VpnConfigSavedEvent())
                        if (this is VpnServerOpenVpnFragment) {
                            // OpenVPN fields stay visible only when enabled is "1".
                            setFieldsVisible((computeInitialValue as VpnSetConfig).openvpns?.enabled == "1")
                        } else if (this is VpnServerWireGuardFragment) {
                            // The WireGuard client section is shown when disabled is "0".
                            setClientSectionVisible((computeInitialValue as VpnSetConfig).wireguards?.disabled == "0", updateData = true)
                        } else if (this is VpnServerPPTPFragment) {
                            updateIpPrefix()
                        } else if (this is VpnServerL2TPFragment) {
                            updateIpPrefix()
                        }
                    }) { code, msg ->
                        if (code != null && code == com.alvonia.cloud.network.Error.CONFIG_CONFLICT.code) {
                            conflictShown = true
                            val dialog = ConfirmDialogFragment.FACTORY.create(this@VpnServerActivity.getString(R.string.configConflictTips), singleButton = true, singleLabelRes = R.string.confirm)
                            dialog.show(supportFragmentManager, "tips_conflict")
                        } else {
                            ToastUtil.showToastByLength(this@VpnServerActivity, msg.toString())
                        }
                    }
                }
            }
        }
    }

}

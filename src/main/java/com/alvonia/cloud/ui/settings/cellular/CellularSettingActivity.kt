/*
 * Hosts the cellular settings screen: an APN page and, when the intent or app config allows it, a
 * data page. Both pages sit in one container and are toggled by showing one and hiding the other.
 * The view model starts loading device info when it is created. Cellular info, IPv6 and cellular
 * config are fetched once MQTT is ready. currentPage tracks the visible page and drives keyboard
 * forwarding and the unsaved-changes check that guards closing.
 */
package com.alvonia.cloud.ui.settings.cellular

import androidx.activity.viewModels
import app.cloud.CellularSettingBinding
import app.cloud.CellularViewModel
import app.cloud.ConfirmDialogFragment
import com.alvonia.cloud.App
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

class CellularSettingActivity : BaseActivity<CellularViewModel, CellularSettingBinding>() {

    private lateinit var fragmentApn: CellularApnFragment
    private var dataFragment: CellularDataFragment? = null
    private var supportDataSetting = false
    private val apnPage = 1
    private val dataPage = 2
    private var currentPage = apnPage

    override fun createViewModel(): CellularViewModel {
        val viewModel by viewModels<CellularViewModel>()
        // Starts loading device info on the view model before handing it back to the base class.
        viewModel.loadDeviceInfo(this@CellularSettingActivity)
        return viewModel
    }

    override fun createBinding(): CellularSettingBinding {
        return CellularSettingBinding.inflate(layoutInflater).apply {
            // 59 is the binding variable id of the view model
            setVariable(BR.viewModel, this@CellularSettingActivity.viewModel)
        }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // The intent extra wins when true; otherwise the app config decides, and a null config
        // value counts as false through the == true check.
        supportDataSetting = intent.getBooleanExtra("support_data_setting", false)
        if (!supportDataSetting) {
            supportDataSetting = App.appConfig().support_cellular_data == true
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        initTitleBar()
        setupFragments()
        binding.saveButton.isEnabled = false
    }

    private fun setupFragments() {
        fragmentApn = CellularApnFragment()
        
        // Both fragments go into the same container in one transaction, so they would overlap
        // unless one is hidden afterwards.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragmentContainer, fragmentApn)
            
            if (supportDataSetting) {
                dataFragment = CellularDataFragment()
                add(R.id.fragmentContainer, dataFragment!!)
            }
            
            commit()
        }

        // Called only when the data fragment exists, because switchFragment dereferences
        // dataFragment with !!; this hides the data page so APN shows first.
        if (supportDataSetting) {
            switchFragment(apnPage)
        }

        binding.modeGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Any checked id other than the APN button selects the data page.
                R.id.apnButton -> switchFragment(apnPage)
                else -> switchFragment(dataPage)
            }
        }
        
        // The mode toggle is hidden when only the APN page exists, so the user cannot select a
        // data page that was never added.
        binding.modeGroup.visibility = if (supportDataSetting) android.view.View.VISIBLE else android.view.View.GONE
    }

    private fun switchFragment(page: Int) {
        // Requires dataFragment to be non-null. currentPage is updated first so back handling and
        // keyboard forwarding see the new page.
        currentPage = page
        supportFragmentManager.beginTransaction().apply {
            if (page == apnPage) {
                show(fragmentApn)
                hide(dataFragment!!)
            } else {
                show(dataFragment!!)
                hide(fragmentApn)
            }
            commit()
        }
    }

    fun handleFragmentBack(): Boolean {
        // Returns true when either page has unsaved edits, checking APN first. Checking the other
        // radio button fires the listener, so the page with pending edits is brought into view
        // before the quit prompt. For example, if the data page is showing and APN has edits, the
        // screen switches back to APN.
        if (fragmentApn.isSaveButtonEnabled()) {
            if (currentPage != apnPage) {
                binding.modeGroup.check(R.id.apnButton)
            }
            return true
        }
        if (dataFragment?.isSaveEnabled() == true) {
            if (currentPage != dataPage) {
                binding.modeGroup.check(R.id.dataButton)
            }
            return true
        }
        return false
    }

    override fun closeActivity() {
        if (handleFragmentBack()) {
            // Only the primary button finishes the activity; the dialog is tagged quit_tips in the
            // activity's fragment manager.
            ConfirmDialogFragment.create(
                message = getString(R.string.quitTipsMessage),
                positiveLabelRes = R.string.dialogPositiveLabel,
                negativeLabelRes = R.string.quitNegativeLabel,
                onPrimaryClick = { finish() }
            ).show(supportFragmentManager, "quit_tips")
        } else {
            finish()
        }
    }

    override fun onSoftKeyboardShow(softKeyboardHeight: Int) {
        // Keyboard height is forwarded only while the APN page is showing.
        if (currentPage == apnPage) {
            fragmentApn.onSoftKeyboardChanged(softKeyboardHeight)
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // IPv6 and cellular config are requested inside the callback, so they start only after
        // cellular info has come back.
        viewModel.fetchCellularInfo {
            viewModel.fetchIpv6Config()
            viewModel.fetchCellularConfig()
        }
    }
}

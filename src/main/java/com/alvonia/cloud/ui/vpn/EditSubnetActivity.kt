/*
 * A form page for one subnet built on BaseFormActivity. The save icon's enabled state doubles as
 * the dirty flag, text validators guard saving, and captureInitialValue and readCurrentValue
 * supply the starting and current values to the base class. Saving returns the typed values, while
 * deleting returns only a flag.
 */
package com.alvonia.cloud.ui.vpn

import android.content.Intent
import android.view.View
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import app.cloud.ActivityVpnAddSubnetBinding
import app.cloud.DomainFilter
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.IpAddressUtils
import app.cloud.MessageDialogFragment
import app.cloud.TextFieldValidator
import app.cloud.VpnConfigViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.data.PolicyItem
import com.alvonia.cloudapp.R

/**
 * Adds or edits one remote subnet of a VPN client: address, mask and description. The result goes
 * back to RemoteSubnetActivity under "vpn_subnet", or "vpn_delete" when the subnet is deleted.
 */
class EditSubnetActivity : BaseFormActivity<VpnConfigViewModel, ActivityVpnAddSubnetBinding>() {

    private var policyItem: PolicyItem? = null
    private val validators = mutableSetOf<FieldValidator>()

    override fun createViewModel(): VpnConfigViewModel = ViewModelProvider(this).get(VpnConfigViewModel::class.java)

    override fun createBinding(): ActivityVpnAddSubnetBinding = ActivityVpnAddSubnetBinding.inflate(layoutInflater)

    override fun getMenuItem(): BaseActivity.AppMenuItem = BaseActivity.AppMenuItem(2, R.drawable.ic_save)

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // Without the extra the page adds a new subnet.
        policyItem = IntentCompat.getParcelableExtra(intent, "vpn_subnet", PolicyItem::class.java)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // The save icon starts disabled and is enabled only through setDirty, which in turn drives
        // shouldConfirmExit.
        menuIconView?.isEnabled = false
        // Only an existing subnet fills the fields and gets a delete button.
        policyItem?.let {
            binding.inputIp.setText(it.ipaddr)
            binding.inputMask.setText(it.netmask)
            binding.inputDesc.setText(it.desc)
            binding.deleteButton.visibility = View.VISIBLE
            binding.deleteButton.setOnClickListener { showDeleteDialog() }
        }
        binding.inputDesc.filters = arrayOf(DomainFilter())
        val ipValidator = InputValidator(binding.inputIp, required = true)
        binding.inputIp.addTextChangedListener(ipValidator)
        // validators keeps insertion order, so the address is checked before the mask when saving.
        validators.add(ipValidator)
        val maskValidator = object : TextFieldValidator(binding.inputMask) {
            override fun check(text: String): Boolean = IpAddressUtils.INSTANCE.isValidMask(text)
        }
        binding.inputMask.addTextChangedListener(maskValidator)
        validators.add(maskValidator)
        // Runs 100 ms later, after the prefilled values are in the fields, so those values form
        // the starting state.
        binding.root.postDelayed({ captureInitialValue() }, 100)
    }

    override fun setDirty(enable: Boolean) {
        menuIconView?.isEnabled = enable
    }

    override fun shouldConfirmExit(): Boolean = menuIconView?.isEnabled == true

    override fun shouldSaveOnExit(): Boolean {
        // Stops at the first invalid field, moves focus there and blocks the save.
        for (validator in validators) {
            if (!validator.isValid()) {
                validator.getInputView().requestFocus()
                return false
            }
        }
        return true
    }

    override fun onMenuSelected(view: View) {
        // The result is built from the fields at save time, inside runAfterSave's block.
        runAfterSave {
            setResult(RESULT_OK, Intent().putExtra("vpn_subnet", readCurrentValue()))
            finish()
        }
    }

    /**
     * Only the three text fields go into the result; nothing else from the opened item is copied.
     */
    override fun readCurrentValue(): PolicyItem = PolicyItem(
        ipaddr = binding.inputIp.text.toString(),
        netmask = binding.inputMask.text.toString(),
        desc = binding.inputDesc.text.toString()
    )

    /**
     * The delete result carries no subnet, so the caller has to know which row it opened.
     */
    private fun showDeleteDialog() {
        MessageDialogFragment.FACTORY.create(
            message = getString(R.string.delete_confirm_message),
            negativeLabelRes = R.string.delete,
            positiveLabelRes = R.string.cancel,
            destructive = true,
            onPrimaryClick = {
                setResult(RESULT_OK, Intent().putExtra("vpn_delete", true))
                finish()
            }
        ).show(supportFragmentManager, "delete_dialog")
    }
}

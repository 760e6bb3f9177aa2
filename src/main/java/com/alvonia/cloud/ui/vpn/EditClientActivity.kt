/*
 * Edits one VPN client entry, made of a hostname plus up to two allowed IPs, and returns the
 * result to the calling activity through setResult. loadDeviceInfo reads the incoming account from
 * the "vpn_client" extra. setupForm fills the fields from it and registers one validator per
 * field. The save icon starts disabled and follows setDirty; saving passes returnEditedAccount to
 * runAfterSave, but shouldSaveOnExit blocks it while any field is invalid. Delete instead returns
 * a "vpn_delete" flag, and export opens VpnExportActivity.
 */
package com.alvonia.cloud.ui.vpn

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.cloud.ConfirmDialogFragment
import app.cloud.EditClientBinding
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.IntentExtractor
import app.cloud.IpAddressValidator
import app.cloud.SsidTextWatcher
import app.cloud.VpnConfigViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.data.VpnAccount
import com.alvonia.cloudapp.R

class EditClientActivity : BaseFormActivity<VpnConfigViewModel, EditClientBinding>() {

    /**
     * Stays null when the intent carries no "vpn_client" extra; setupForm then leaves the fields
     * empty and does not show the delete controls.
     */
    var vpnAccount : VpnAccount? = null

    /**
     * mutableSetOf keeps insertion order, so shouldSaveOnExit checks the hostname, then the IP,
     * then the network field.
     */
    private val validators: MutableSet<FieldValidator> = mutableSetOf()

    override fun initDeviceControl() {
        this.menuIconView?.isEnabled = false
        // setupForm runs synchronously, so the delayed captureInitialValue sees the fields already
        // filled.
        setupForm()
        //construct the initial value
        binding.root.postDelayed({ captureInitialValue() }, 100)
    }

    override fun onMenuSelected(view: View) {
        this.runAfterSave { returnEditedAccount() }
    }

    private fun setupForm() {
        vpnAccount?.let {
            val name = it.hostname?:""
            setPageTitle(name)
            binding.inputHostname.setText(it.hostname)
            val ips = it.allowed_ips

            val count = ips?.size ?: 0
            val ip = if (count > 0) ips?.get(0) else null
            val network = if (count > 1) ips?.get(1) else null
            binding.ipField.setThirdValue(ip )
            binding.networkField.setThirdValue(network)
            binding.deleteButton.visibility = View.VISIBLE
            binding.deleteDivider.visibility = View.VISIBLE
            binding.deleteButton.setOnClickListener { v->
                showDeleteDialog()
            }
        }
        // Export sends the account as loaded, not the unsaved values on screen.
        binding.exportItem.root.setOnClickListener { view -> exportVpnAccount() }
        // Add filter on hostname
        val hostnameValidator: FieldValidator = SsidTextWatcher(binding.inputHostname)
        binding.inputHostname.addTextChangedListener(hostnameValidator)
        validators.add(hostnameValidator)

        val ipValidator = InputValidator(binding.ipField.inputValue,true)
        binding.ipField.inputValue.addTextChangedListener(ipValidator)
        validators.add(ipValidator)

        val networkValidator: FieldValidator = IpAddressValidator(binding.networkField.inputValue,true,true)
        binding.networkField.inputValue.addTextChangedListener(networkValidator)
        validators.add(networkValidator)
    }

    override fun shouldSaveOnExit(): Boolean {
        // The first invalid field takes focus and the save is refused; with no validators this
        // returns true.
        for (validator in validators){
            if(!validator.isValid()){
                validator.getInputView().requestFocus()
                return false
            }
        }
        return true
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
       vpnAccount =  IntentExtractor.getExtra(intent,"vpn_client",VpnAccount::class.java)
    }
    private fun returnEditedAccount() {
        val currentAccount = readCurrentValue()
        val intent = Intent()
        intent.putExtra("vpn_client", currentAccount)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }



    private fun deleteVpnAccount() {
        val intent = Intent()
        // No account is attached, so the caller must tell a delete from an edit by this flag.
        intent.putExtra("vpn_delete", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun exportVpnAccount() {
        val intent = buildDeviceIntent()
        intent.setClass(this, VpnExportActivity::class.java)
        intent.putExtra("vpn_client", vpnAccount)
        openActivity(intent)
    }

    override fun setDirty(dirty: Boolean) {
        this.menuIconView?.isEnabled = dirty
    }

    override fun getMenuItem(): BaseActivity.AppMenuItem {
        return BaseActivity.AppMenuItem(2,R.drawable.ic_save)
    }


    override fun createViewModel(): VpnConfigViewModel {
        return ViewModelProvider(this).get(VpnConfigViewModel::class.java)
    }


    override fun readCurrentValue(): VpnAccount {
        val ips = if (binding.networkField.inputValue.text.toString().isNotEmpty()){
            listOf(
                    binding.ipField.inputValue.text.toString(),binding.networkField.inputValue.text.toString())
        }else {
            listOf(binding.ipField.inputValue.text.toString())
        }
        // This builds a new object, so no other property of the loaded vpnAccount is carried over.
        return VpnAccount(hostname = binding.inputHostname.text.toString(), allowed_ips = ips)
    }
    override fun createBinding(): EditClientBinding {

        return EditClientBinding.inflate(layoutInflater)
    }

    private fun showDeleteDialog() {
        // The trailing lambda runs deleteVpnAccount, which ends this activity with RESULT_OK.
        val deleteDialog = ConfirmDialogFragment.create(
                message = getString(R.string.delete_client_tip),
                singleButton = false,
                negativeLabelRes = R.string.confirm,
                positiveLabelRes = R.string.cancel,
        ) {

            deleteVpnAccount()
        }
        deleteDialog.show(supportFragmentManager, "delete_dialog")
    }

}

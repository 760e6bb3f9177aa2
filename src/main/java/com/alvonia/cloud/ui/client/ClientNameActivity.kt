/*
 * Lets the user rename a client and hands the new name back to the caller. loadDeviceInfo collects
 * the MAC, current name and type and brand ids from the intent, the text watcher enables the menu
 * button only for a changed non-empty name, and onMenuSelected passes the name to the view model,
 * whose completion callback runs saveName to close the screen with the result.
 */
package com.alvonia.cloud.ui.client

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.cloud.BooleanState
import app.cloud.ClientNameBinding
import app.cloud.ClientViewModel
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class ClientNameActivity : BaseActivity<ClientViewModel, ClientNameBinding>() {

    private var macAddress: String? = null
    private var originalName: String? = null
    private var deviceType: String? = null
    private var deviceBrand: String? = null

    override fun createViewModel(): ClientViewModel = ViewModelProvider(this).get(ClientViewModel::class.java)

    override fun createBinding(): ClientNameBinding = ClientNameBinding.inflate(layoutInflater)

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        macAddress = intent.getStringExtra("client_mac")
        // Without a passed name the default label counts as the original, so the field starts with
        // it and typing it back keeps saving disabled.
        originalName = intent.getStringExtra("client_name") ?: getString(R.string.default_client_name)
        deviceType = intent.getStringExtra("client_device_type")
        deviceBrand = intent.getStringExtra("client_device_brand")
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // Saving starts disabled because the field is prefilled with the unchanged name.
        getMenuIconView()?.isEnabled = false
        setupNameWatcher()
    }

    private fun setupNameWatcher() {
        with(binding) {
            inputName.setText(originalName)
            inputName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
                override fun onTextChanged(s: CharSequence?, i: Int, i2: Int, i3: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    // For example, with original "Phone" the button is off for "" or "Phone" and
                    // on for "Phone2".
                    getMenuIconView()?.isEnabled = editable.toString().isNotEmpty() && editable.toString() != originalName
                }
            })
        }
    }

    override fun getMenuItem(): BaseActivity.AppMenuItem = BaseActivity.AppMenuItem(2, R.drawable.menu_icon)

    override fun onMenuSelected(view: View) {
        binding.inputName.clearFocus()
        // Without a MAC nothing is sent and the screen stays open.
        val macAddress = macAddress ?: return
        val newName = binding.inputName.text.toString()
        viewModel.renameDevice(newName, macAddress, deviceType, deviceBrand) { saveName(newName) }
    }

    private fun saveName(newName: String) {
        // Subscribers to BooleanState are notified first; the name then goes back under
        // "client_name" with RESULT_OK, the extra that ClientInfoActivity's name launcher reads.
        EventBus.getDefault().post(BooleanState(false))
        ToastUtil.showToastByLength(this@ClientNameActivity, this@ClientNameActivity.getString(R.string.client_name_saved))
        val intent = Intent()
        intent.putExtra("client_name", newName)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}

/*
 * Shows the bound phone number and opens PhoneVerifyActivity to change it, passing the current
 * number with the SCENE_FIXED_PHONE scene. The number comes from the "phone" extra and is replaced
 * from the login result whenever a PhoneChangedEvent arrives on the main thread.
 */
package com.alvonia.cloud.ui.login.phone

import android.content.Intent
import app.cloud.ClickUtils
import app.cloud.IntentExtras
import app.cloud.PhoneBoundBinding
import app.cloud.PhoneBoundViewModel
import app.cloud.PhoneChangedEvent
import com.alvonia.cloud.App
import com.alvonia.cloud.base.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhoneBoundActivity : BaseActivity<PhoneBoundViewModel, PhoneBoundBinding>() {

    /**
     * Null until loadDeviceInfo runs; afterwards it is empty rather than null when the extra is
     * missing.
     */
    private var phoneNumber: String? = null

    init {
        setEventBusEnabled(true)
    }

    override fun createViewModel(): PhoneBoundViewModel {
        return obtainActivityViewModel()
    }

    override fun createBinding(): PhoneBoundBinding {
        return PhoneBoundBinding.inflate(layoutInflater).apply {
            // 42 is the data binding variable id of the phone number
            setVariable(42, phoneNumber)
        }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        phoneNumber = IntentExtras.getString(this, "phone").orEmpty()
    }


    override fun initDeviceControl() {
        super.initDeviceControl()
        binding.changePhoneButton.setOnClickListener {
            // Rapid repeat taps are dropped so the verify screen is not opened twice.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent(this, PhoneVerifyActivity::class.java)
            intent.putExtra("phone", phoneNumber)
            intent.putExtra(
                PhoneVerifyActivity.SCENE_EXTRA_KEY,
                PhoneVerifyActivity.SCENE_FIXED_PHONE
            )
            launchIntent(intent)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangePhoneEvent(event: PhoneChangedEvent) {
        // A null login result or phone leaves the shown number unchanged.
        val phone = App.getLoginRes()?.phone
        if (phone != null) {
            phoneNumber = phone
            binding.setVariable(42, phoneNumber)
            binding.executePendingBindings()
        }
    }
}

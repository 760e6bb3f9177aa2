/*
 * Collects a name for a new profile and moves on to client selection. initDeviceControl adds a
 * header with a Next button and a text watcher that enables the button only while the name field
 * is non-empty. Pressing it stores the name as group_desc on this activity's own intent and
 * forwards that intent to AddClientsActivity. With EventBus enabled, a GroupAddEvent closes the
 * screen.
 */
package com.alvonia.cloud.ui.parent

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import app.cloud.CreateProfileBinding
import app.cloud.CreateProfileHeaderBinding
import app.cloud.GroupAddEvent
import app.cloud.ParentalControlViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateProfileActivity : BaseActivity<ParentalControlViewModel, CreateProfileBinding>() {
    private var saveButton: AppCompatTextView? = null

    init { setEventBusEnabled(true) }

    override fun createViewModel(): ParentalControlViewModel {
        val model by viewModels<ParentalControlViewModel>()
        return model
    }

    override fun createBinding() = CreateProfileBinding.inflate(layoutInflater)

    private fun setupSaveButton() {
        val headerBinding = CreateProfileHeaderBinding.inflate(layoutInflater)
        saveButton = headerBinding.confirmButton
        // Starts disabled because the field is empty; afterTextChanged turns it on.
        saveButton?.isEnabled = false
        saveButton?.text = getString(R.string.next)
        saveButton?.setOnClickListener {
            val name = binding.inputProfileName.text.toString()
            intent.putExtra("group_desc", name)
            intent.setClass(this@CreateProfileActivity, AddClientsActivity::class.java)
            goTo(intent)
        }
        binding.container.addView(headerBinding.root)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // This is called before the watcher is attached, so saveButton is already set by the first
        // text change.
        setupSaveButton()

        binding.inputProfileName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Any character counts as a name, including spaces.
                saveButton?.isEnabled = !editable?.toString().isNullOrEmpty()
            }
        })
    }

    override fun onMqttReady() {
        super.onMqttReady()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupAddEvent(event: GroupAddEvent) {
        // Any GroupAddEvent closes this screen, whatever group it carries.
        finish()
    }
}

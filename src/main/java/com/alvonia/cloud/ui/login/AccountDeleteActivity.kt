/*
 * Entry screen for deleting an account. Pressing delete asks the view model for the device count.
 * If any devices remain, an information dialog is shown; otherwise the flow forwards to the
 * confirmation screen. A RESULT_OK from that screen is passed back to this activity's caller
 * before this activity finishes, so the outcome travels up the chain.
 */
package com.alvonia.cloud.ui.login

import android.graphics.drawable.Drawable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.cloud.AccountDeleteBinding
import app.cloud.AccountViewModel
import app.cloud.MessageDialogFragment
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R

class AccountDeleteActivity : BaseActivity<AccountViewModel, AccountDeleteBinding>() {
    override fun createViewModel(): AccountViewModel {
        val viewModel: AccountViewModel by viewModels()
        return viewModel
    }

    override fun createBinding(): AccountDeleteBinding {
        return AccountDeleteBinding.inflate(layoutInflater)
    }

    override fun getTitleBarBackground(): Drawable? {
        return getDefaultTitleBarBackground();
    }
    override fun initDeviceControl() {
        super.initDeviceControl()

        binding.btnDelete.setOnClickListener {
            viewModel.fetchDevices {
                // Any positive count blocks deletion: a count of 2 shows the dialog and stops,
                // while a count of 0 continues.
                if (it > 0) {
                    val tipsDialog = MessageDialogFragment.FACTORY.create(
                        message = getString(R.string.has_devices_message),
                        subtitle = getString(R.string.has_devices_title),
                        singleButton = true,
                        htmlMessage = true,
                        singleLabelRes = R.string.has_devices_button
                    )
                    tipsDialog.show(supportFragmentManager, "has_devices_tips")
                } else {
                    // Reuses this activity's own intent, so extras such as email or phone reach
                    // the confirmation screen, which reads them.
                    intent.setClass(this, AccountDeleteConfirmActivity::class.java)
                    resultLauncher.launch(intent)
                    overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
                }
            }
        }
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Any result other than OK leaves this screen open.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (RESULT_OK == it.resultCode) {
                setResult(RESULT_OK)
                superFinish()
            }
        }
}

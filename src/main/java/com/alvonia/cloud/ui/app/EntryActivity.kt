/*
 * Acts as the launch screen: it gates entry on privacy consent, then routes either to the
 * dashboard or to phone login. A stored int under "privacy_version" decides whether consent is
 * needed. Exactly 100 skips the dialog, and any other value shows a non-cancelable HTML consent
 * dialog. Both entry clicks and the agree button go through acceptPrivacyThen, which stores 100
 * before continuing, so later launches skip the dialog.
 */
package com.alvonia.cloud.ui.app

import android.view.View
import app.cloud.ConfirmDialogFragment
import app.cloud.IntentExtras
import app.cloud.ItemShareUserBinding
import app.cloud.PhoneBoundViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.service.StartIntentService
import com.alvonia.cloud.ui.login.phone.PhoneLoginActivity
import com.alvonia.cloud.ui.main.DashboardActivity
import com.alvonia.cloudapp.R

class EntryActivity : BaseActivity<PhoneBoundViewModel, ItemShareUserBinding>() {
    /**
     * True when the stored value matches or agree is pressed, and false on disagree.
     */
    private var privacyAccepted = false

    init {
        // Runs in the constructor, before the base activity builds its window.
        setTitleBarHidden(true)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()

        if (100 == IntentExtras.getInt(this, "privacy_version")) {
            binding.checkBox.visibility = View.GONE
            privacyAccepted = true
        } else {
            // HTML built from string resources plus two anchor tags. htmlMessage = true makes the
            // dialog render the markup and links.
            val message = getString(R.string.privacy_tips_start) +
                    getString(R.string.privacy_tips_content) + "。<br>您" + getString(R.string.privacy_tips_read) +
                    " <font color=\"#008CFF\"><a href ='vendorapp://web?url=terms'>" + getString(R.string.user_agreement) + "</a></font>" +
                    getString(R.string.privacy_tips_and) + "<font color=\"#008CFF\"><a href ='vendorapp://web?url=privacy'>" + getString(R.string.privacy_policy) + "</a></font> "
            // Not cancelable (the dialog default), so the user must choose. Disagreeing finishes the
            // activity. The dialog labels its primary (agree) button with negativeLabelRes.
            ConfirmDialogFragment
                .create(
                    message = message,
                    htmlMessage = true,
                    subtitle = getString(R.string.privacy_tips_title),
                    negativeLabelRes = R.string.privacy_agree,
                    positiveLabelRes = R.string.privacy_disagree,
                    onSecondaryClick = { privacyAccepted = false; finish() },
                    onPrimaryClick = {
                        privacyAccepted = true
                        acceptPrivacyThen { startIntentService() }
                    }
                )
                .show(supportFragmentManager, "tips_privacy")
        }

        binding.nameText.setOnClickListener {
            // The analytics event is sent before the consent value is stored and navigation
            // starts.
            dispatcher.onEvent("start_local_m") {}
            acceptPrivacyThen { openDashboard() }
        }
        binding.rootLayout.setOnClickListener {
            dispatcher.onEvent("start_cloud_m") {}
            acceptPrivacyThen { openPhoneLogin() }
        }
    }

    override fun createViewModel(): PhoneBoundViewModel = obtainActivityViewModel()

    override fun createBinding(): ItemShareUserBinding {
        return ItemShareUserBinding.inflate(layoutInflater)
    }

    /**
     * Stores 100 unconditionally before running onNext, whichever entry path called it.
     */
    fun acceptPrivacyThen(onNext: () -> Unit) {
        IntentExtras.putInt(this, "privacy_version", 100)
        onNext()
    }

    private fun startIntentService() {
        StartIntentService.start(this)
    }

    private fun openDashboard() {
        goTo(DashboardActivity::class.java, true)
    }

    private fun openPhoneLogin() {
        goTo(PhoneLoginActivity::class.java)
    }
}

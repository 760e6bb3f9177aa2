/*
 * Lets the user edit a multi-line list of domains or IP addresses that the caller passed in, and
 * returns the edited text as an activity result. loadDeviceInfo reads the mode and the initial
 * text from the intent. initDeviceControl then fills the input, sets a hint for the mode and
 * captures the initial value. The enabled state of the done icon is the dirty flag, and
 * shouldConfirmExit reads it back. shouldSaveOnExit shows a dialog and refuses the save when there
 * are more than 256 non-blank lines or the text fails the domain or address check.
 */
package com.alvonia.cloud.ui.vpn

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.cloud.ActivityBatchEditBinding
import app.cloud.ConfirmDialog
import app.cloud.MessageDialogFragment
import app.cloud.PasswordEncryptor
import app.cloud.PhoneBoundViewModel
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.ui.view.bindPressedAlpha
import com.alvonia.cloudapp.R

/**
 * 批量编辑网址或IP地址页面
 */
class BatchEditActivity : BaseFormActivity<PhoneBoundViewModel, ActivityBatchEditBinding>() {

    override fun createViewModel(): PhoneBoundViewModel {
        return obtainActivityViewModel()
    }

    override fun createBinding(): ActivityBatchEditBinding {
        return ActivityBatchEditBinding.inflate(layoutInflater)
    }

    override fun getMenuItem() = BaseActivity.AppMenuItem(2, R.drawable.ic_menu_done)

    // ==================== 数据属性 ====================

    /** VPN 类型（1: 网址批量编辑，其他: IP地址批量编辑） */
    private var vpnType: Int = 1
    /** 批量编辑内容 */
    private var batchContent: String? = null

    // ==================== Intent 参数解析 ====================

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        
        // Defaults to 1, so a missing extra opens the domain editor. Any other value selects IP
        // mode.
        vpnType = intent.getIntExtra("vpn_type", 1)
        // This may be null, and setText(null) then leaves the input empty.
        batchContent = intent.getStringExtra("vpn_batch_content")
    }

    // ==================== UI 初始化 ====================

    override fun shouldConfirmExit() = menuIconView?.isEnabled == true

    /**
     * The done icon's enabled state is the only dirty flag here. Enabling it both offers saving
     * and makes shouldConfirmExit ask before leaving.
     */
    override fun setDirty(enable: Boolean) {
        menuIconView?.isEnabled = enable
    }

    override fun initDeviceControl() {
        super.initDeviceControl()

        // Starts disabled so that an unchanged screen neither offers saving nor asks for
        // confirmation on exit.
        menuIconView?.isEnabled = false
        
        binding.inputContent.setText(batchContent)
        // 根据类型设置不同的 hint
        binding.inputContent.hint = getHintForType(vpnType)
        
        // Runs after setText and the hint, so the captured value is the loaded content rather than
        // an empty field.
        captureInitialValue()
    }

    override fun layoutTitleTips(textTitle: AppCompatTextView, titleTips: AppCompatImageView) {
        titleTips.visibility = android.view.View.VISIBLE
        titleTips.bindPressedAlpha()
        titleTips.setOnClickListener { onTipsClick(this, it) }
    }

    companion object {
        /**
         * Tips 图标点击处理
         */
        private fun onTipsClick(activity: BatchEditActivity, view: android.view.View) {
            val tips = activity.getString(R.string.batch_edit_tips)

            // The title is the same multi-line hint shown in the input, and the general tips are
            // the subtitle. With isCancelable false, only the single OK button closes the dialog.
            val dialog = MessageDialogFragment.FACTORY.create(
                activity.getHintForType(activity.vpnType),
                singleButton = true,
                centeredText = false,
                subtitle = tips,
                singleLabelRes = R.string.ok
            )
            dialog.isCancelable = false
            dialog.show(activity.supportFragmentManager, "batch_edit_tips")
        }
    }

    override fun shouldSaveOnExit(): Boolean {
        val currentText = binding.inputContent.text.toString()
        // Blank lines are not counted. For example, "a.com\n\nb.com\n".lines() gives four entries,
        // two of which are blank, so the count is 2.
        val lines = currentText.lines().count { !it.isBlank() }
        
        // Exactly 256 entries pass and 257 are rejected.
        if (lines > 256) {
            val dialog = ConfirmDialog(this)
            dialog.show(getString(R.string.batch_edit_limit_exceeded), 0) { onLimitExceededDismiss() }
            return false
        }

        if (vpnType == 1) {
            val text = binding.inputContent.text.toString()
            // The whole text, newlines included, goes to the validator in one call rather than
            // line by line. Empty text skips the check, so clearing the list can be saved.
            if (text.isNotEmpty() && !PasswordEncryptor.isValidDomain(text)) {
                val dialog = ConfirmDialog(this)
                dialog.show(getString(R.string.invalid_domain), 0) { onInvalidDomainDismiss() }
                return false
            }
        } else {
            val text = binding.inputContent.text.toString()
            // IP mode covers every vpnType other than 1 and uses the address check in the same
            // all-at-once way.
            if (text.isNotEmpty() && !PasswordEncryptor.isValidAddress(text)) {
                val dialog = ConfirmDialog(this)
                dialog.show(getString(R.string.invalid_ip_address), 0) { onInvalidAddressDismiss() }
                return false
            }
        }

        return true
    }

    private fun onLimitExceededDismiss() {
    }

    private fun onInvalidDomainDismiss() {
    }

    private fun onInvalidAddressDismiss() {
    }

    override fun onMenuSelected(view: android.view.View) {
        runAfterSave {
            returnResult(this)
        }
    }

    private fun returnResult(activity: BatchEditActivity) {
        // Reads the input again instead of batchContent, so the caller receives the edited text.
        val content = activity.readCurrentValue()

        val intent = Intent()
        // Uses the same key as the incoming extra, so the caller reads the result back under the
        // name it sent.
        intent.putExtra("vpn_batch_content", content)
        activity.setResult(android.app.Activity.RESULT_OK, intent)
        activity.finish()
        ToastUtil.showToastByLength(activity, activity.getString(R.string.save_success))
    }

    override fun readCurrentValue(): String = binding.inputContent.text.toString()

    private fun getHintForType(type: Int): String {
        return when (type) {
            // The hint lines are joined with "\n" and end with sample entries in the
            // entry#description form. Type 1 shows domain samples, and any other value shows the
            // x.x.x.x/xx sample.
            1 -> getString(R.string.batch_domain_hint_1) + "\n" + getString(R.string.batch_domain_hint_2) + "\n" + getString(R.string.batch_hint_format) + "\nexample.com#description\nexample#description"
            else -> getString(R.string.batch_ip_hint_1) + "\n" + getString(R.string.batch_ip_hint_2) + "\n" + getString(R.string.batch_hint_format) + "\nx.x.x.x/xx#description"
        }
    }
}

/*
 * Creates or edits a VPN account's username and password and returns the result to the calling
 * screen. An existing account arrives as the "vpn_account" extra. When it is present, its fields
 * prefill the form and a delete button appears. Text watchers on both fields call onFormChanged.
 * Two SsidTextWatcher validators are kept so that shouldSaveOnExit can block the save and focus
 * the first invalid field. The caller receives either the edited VpnAccount under "vpn_account" or
 * a "vpn_delete" flag, both with RESULT_OK.
 */
package com.alvonia.cloud.ui.vpn

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.cloud.ActivityEditAccountBinding
import app.cloud.AppUtils
import app.cloud.FieldValidator
import app.cloud.IntentExtractor
import app.cloud.MessageDialogFragment
import app.cloud.PhoneBoundViewModel
import app.cloud.SsidTextWatcher
import app.cloud.ValidInputFilter
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.data.VpnAccount
import com.alvonia.cloudapp.R

class EditAccountActivity : BaseFormActivity<PhoneBoundViewModel, ActivityEditAccountBinding>() {

    /**
     * Null when creating a new account. In that case there is no prefill or delete button, and
     * readCurrentValue passes a null name.
     */
    private var account: VpnAccount? = null

    /**
     * mutableSetOf keeps insertion order, so the username validator is always checked before the
     * password validator.
     */
    private val validators = mutableSetOf<FieldValidator>()

    override fun createViewModel() = obtainActivityViewModel()

    override fun createBinding() = ActivityEditAccountBinding.inflate(layoutInflater)

    override fun getMenuItem() = BaseActivity.AppMenuItem(2, R.drawable.ic_menu_done)

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        account = IntentExtractor.getExtra(intent, "vpn_account", VpnAccount::class.java)
    }

    override fun shouldConfirmExit() = menuIconView?.isEnabled == true

    override fun setDirty(enable: Boolean) {
        menuIconView?.isEnabled = enable
    }

    override fun initDeviceControl() {
        super.initDeviceControl()

        // Starts disabled so that an untouched form neither offers saving nor asks for
        // confirmation.
        menuIconView?.isEnabled = false
        setupViews()
        
        // 延迟捕获初始值
        binding.root.postDelayed({ captureInitialValue() }, 100)
    }

    private fun setupViews() {
        // 初始化密码显示状态（默认隐藏）
        AppUtils.togglePasswordVisibility(false, binding.inputPwd, binding.btnPwdView)

        account?.let { acc ->
            setTitle(acc.username ?: "")
            // The fields are filled before any watcher or filter is attached below. Prefilling
            // therefore triggers neither onFormChanged nor the validators, and the prefilled text
            // is not filtered.
            binding.inputName.setText(acc.username)
            binding.inputPwd.setText(acc.password)

            binding.btnDelete.visibility = View.VISIBLE
            binding.btnDelete.setOnClickListener { onDeleteClick(this, it) }
        }

        binding.btnPwdView.setOnClickListener { onToggleShowMode(this, it) }

        binding.inputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })

        binding.inputPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })

        // Installed after the prefill, so the filters apply only to later edits.
        binding.inputName.filters = arrayOf(ValidInputFilter())
        binding.inputPwd.filters = arrayOf(ValidInputFilter())

        // Each field gets a second watcher that also serves as its validator. It is stored in
        // validators for shouldSaveOnExit.
        val usernameV = SsidTextWatcher(binding.inputName)
        binding.inputName.addTextChangedListener(usernameV)
        validators.add(usernameV)

        val passwordV = SsidTextWatcher(binding.inputPwd)
        binding.inputPwd.addTextChangedListener(passwordV)
        validators.add(passwordV)
    }

    override fun shouldSaveOnExit(): Boolean {
        for (v in validators) {
            if (!v.isValid()) {
                // Only the first invalid field, in insertion order, gets focus, and the save stops
                // there.
                v.getInputView().requestFocus()
                return false
            }
        }
        return true
    }

    override fun onMenuSelected(view: View) {
        runAfterSave {
            returnAccountResult(this)
        }
    }

    /**
     * Keeps the original account's name (null for a new account) and takes the username and
     * password exactly as typed.
     */
    override fun readCurrentValue(): VpnAccount = VpnAccount(
        account?.name,
        username = binding.inputName.text.toString(),
        password = binding.inputPwd.text.toString()
    )

    companion object {
        private fun onDeleteClick(activity: EditAccountActivity, view: View) {
            // Delete is the negative label and Cancel the positive one. The trailing lambda sends
            // back the delete result.
            val dialog = MessageDialogFragment.FACTORY.create(
                activity.getString(R.string.delete_account_confirm),
                singleButton = false,
                negativeLabelRes = R.string.delete,
                positiveLabelRes = R.string.cancel,
                destructive = true
            ) { returnDeleteResult(activity) }
            dialog.show(activity.supportFragmentManager, "delete_dialog")
        }

        private fun returnDeleteResult(activity: EditAccountActivity) {
            val intent = Intent()
            // The delete result carries only this flag and no account data.
            intent.putExtra("vpn_delete", true)
            activity.setResult(android.app.Activity.RESULT_OK, intent)
            activity.finish()
        }

        private fun onToggleShowMode(activity: EditAccountActivity, view: View) {
            // Toggles the tag between true and false. The tag starts null, which is not true, so
            // the first tap sets it to true and shows the password.
            view.tag = view.tag != true
            val visible = view.tag == true
            AppUtils.togglePasswordVisibility(visible, activity.binding.inputPwd, activity.binding.btnPwdView)
        }

        private fun returnAccountResult(activity: EditAccountActivity) {
            val data = activity.readCurrentValue()

            val intent = Intent()
            // The caller reads the edited account back under the same key used to pass it in.
            intent.putExtra("vpn_account", data)
            activity.setResult(android.app.Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}

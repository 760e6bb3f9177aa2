/*
 * Lets the user add or edit one VPN domain entry (a domain plus a description) and returns the
 * outcome to the calling screen as an activity result. loadDeviceInfo reads an optional PolicyItem
 * from the "vpn_domain" extra. initDeviceControl uses that item to pick add or edit mode, fills
 * the views and records the initial form values. Edits in either field call onFormChanged, and the
 * save icon's enabled state serves as the dirty flag. Saving returns the new item under
 * "vpn_domain", deleting returns "vpn_delete" = true, and both finish with RESULT_OK.
 */
package com.alvonia.cloud.ui.vpn

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.cloud.ActivityEditDomainBinding
import app.cloud.DomainFilter
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.MessageDialogFragment
import app.cloud.ToastUtil
import app.cloud.VpnConfigViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.data.PolicyItem
import com.alvonia.cloudapp.R

class EditDomainOneActivity : BaseFormActivity<VpnConfigViewModel, ActivityEditDomainBinding>() {

    /**
     * Null means a new domain is being added. Non-null means an existing one is being edited.
     */
    private var policyItem: PolicyItem? = null
    /**
     * Stays null until setupViews runs, and shouldSaveOnExit then lets the save through.
     */
    private var validator: FieldValidator? = null

    private fun setupViews() {

        // Prefilling and the delete button happen only in edit mode, so a new entry starts blank
        // and cannot be deleted.
        policyItem?.let {
            binding.credentials.setThirdValue(it.dns)
            binding.inputDomainDesc.setText(it.desc)
            binding.deleteButton.visibility = View.VISIBLE
        }

        // The validator is itself a TextWatcher on the domain input and marks that field as
        // required.
        validator = InputValidator(binding.credentials.inputValue, required = true)
        binding.credentials.inputValue.addTextChangedListener(validator)
        // Assigning the array replaces any filters already set on the description field, including
        // any from the layout.
        binding.inputDomainDesc.filters = arrayOf(DomainFilter())

        binding.deleteButton.setOnClickListener {
            showDeleteDialog(this, it)
        }
    }


    override fun attachListeners() {
        // Both watchers report every edit, so changing either field can update the dirty state.
        binding.credentials.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })
        binding.inputDomainDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onFormChanged()
            }
        })
    }

    /**
     * Blocks the save while the required domain is invalid and moves focus to the failing input.
     */
    override fun shouldSaveOnExit(): Boolean {
        validator?.let {
            if (!it.isValid()) {
                it.getInputView().requestFocus()
                return false
            }
        }
        return true
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()

        val intent = intent

        // API 33 and later use the typed overload. Older versions use the untyped call plus a safe
        // cast, so an extra of another type yields null and add mode.
        policyItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("vpn_domain", PolicyItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<Parcelable>("vpn_domain") as? PolicyItem
        }
    }

    override fun createViewModel(): VpnConfigViewModel {
        return ViewModelProvider(this).get(VpnConfigViewModel::class.java)
    }

    override fun createBinding(): ActivityEditDomainBinding {
        return ActivityEditDomainBinding.inflate(layoutInflater)
    }

    /**
     * shouldConfirmExit reads this enabled state back as the unsaved-changes flag.
     */
    override fun setDirty(enable: Boolean) {
        menuIconView?.isEnabled = enable
    }

    /**
     * In add mode, typing only a description gives no exit prompt because the domain is still
     * empty. In edit mode, any change triggers it.
     */
    override fun shouldConfirmExit(): Boolean {
        return if (policyItem == null) {
            menuIconView?.isEnabled == true && binding.credentials.inputValue.text.toString().isNotEmpty()
        } else {
            menuIconView?.isEnabled == true
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()

        // The save icon starts disabled and turns on only after the form changes.
        menuIconView?.isEnabled = false

        // policyItem is read here, so edit mode is seen only if loadDeviceInfo ran before this
        // method.
        if (policyItem == null) {
            setTitle(getString(R.string.add_domain))
        } else {
            setTitle(getString(R.string.edit_domain))
        }

        setupViews()
        // Capture the initial form state once the views have been filled
        binding.root.postDelayed({ captureInitialValue() }, 100)
    }

    override fun getMenuItem(): BaseActivity.AppMenuItem = BaseActivity.AppMenuItem(2, R.drawable.ic_save)

    override fun onMenuSelected(view: View) {

        runAfterSave {
            saveDomain(this)
        }
    }

    /**
     * Only dns and desc are copied. Any other PolicyItem properties take constructor defaults, not
     * the loaded item's values.
     */
    override fun readCurrentValue(): PolicyItem {
        val dns = binding.credentials.inputValue.text.toString()
        val desc = binding.inputDomainDesc.text.toString()
        return PolicyItem(dns = dns, desc = desc)
    }

    companion object {
        private fun showDeleteDialog(activity: EditDomainOneActivity, view: View) {
            // The deletion runs from onPrimaryClick.
            MessageDialogFragment.FACTORY.create(
                message = activity.getString(R.string.delete_domain_confirm),
                singleButton = false,           // 显示第二个按钮
                negativeLabelRes = R.string.delete,       // 第二个按钮文本
                positiveLabelRes = R.string.cancel,           // 第一个按钮文本
                customView = null,
                onPrimaryClick = {
                    deleteDomain(activity)
                }
            ).show(activity.supportFragmentManager, "delete_dialog")
        }

        /**
         * setResult is called before finish so the caller receives the saved item.
         */
        private fun saveDomain(activity: EditDomainOneActivity) {

            val domain = activity.readCurrentValue()

            val intent = Intent().apply {
                putExtra("vpn_domain", domain)
            }
            activity.setResult(RESULT_OK, intent)
            activity.finish()

            ToastUtil.showToastByLength(activity, activity.getString(R.string.save_success))
        }

        /**
         * Only a flag is returned, so the caller must know itself which entry it opened for
         * editing.
         */
        private fun deleteDomain(activity: EditDomainOneActivity) {

            ToastUtil.showToastByLength(activity, activity.getString(R.string.delete_success))

            val intent = Intent().apply {
                putExtra("vpn_delete", true)
            }
            activity.setResult(RESULT_OK, intent)
            activity.finish()
        }
    }
}

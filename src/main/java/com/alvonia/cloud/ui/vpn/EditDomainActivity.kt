/*
 * Edits a domain routing config made of a custom DNS switch, two DNS fields, a rule selector and a
 * list of domain rows kept as CommonConfigView children of binding.partDomain. loadDeviceInfo
 * reads the starting DomainItem and config id from the intent. onMqttReady then either loads the
 * policies through the view model, when the item has no domain list but an id exists, or shows the
 * list it was given. Single rows go to EditDomainOneActivity via editLauncher, with
 * pendingDomainView marking the row a result applies to, and BatchEditActivity can replace the
 * whole list as text. The confirm menu rebuilds a DomainItem from the screen and returns it as the
 * activity result.
 */
package com.alvonia.cloud.ui.vpn

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.cloud.ConfigViewMapper
import app.cloud.DensityHelper
import app.cloud.DomainListChangedEvent
import app.cloud.EditDomainBinding
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.AppUtils
import app.cloud.ToastUtil
import app.cloud.VpnConfigViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.data.DomainItem
import com.alvonia.cloud.data.PolicyItem
import com.alvonia.cloud.ui.view.CommonConfigView
import com.alvonia.cloud.ui.view.CommonConfigViewData
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class EditDomainActivity : BaseFormActivity<VpnConfigViewModel, EditDomainBinding>() {
    /**
     * Id used to fetch the domain policies when the intent carried no domain list; a null or empty
     * id skips the fetch.
     */
    private var configId: String? = null
    /**
     * Incoming item; the load and batch paths store rows in its domain_list, and readCurrentValue
     * copies dns1 and dns2 from it.
     */
    private var domainItem: DomainItem? = null
    /**
     * Row whose editor is open. Null means the next edit result appends a new row instead of
     * updating one.
     */
    private var pendingDomainView: CommonConfigView? = null
    /**
     * Filled in bindListeners and checked only while custom DNS is on.
     */
    private val validators = mutableSetOf<FieldValidator>()

    private val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditResult(result)
        }


    private val batchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onBatchResult(result)
        }





    /**
     * Handles BatchEditActivity's result. Any non-null content clears every row. An empty string
     * leaves no rows and keeps domainItem's old list, while non-empty text is parsed line by line
     * and redrawn. onFormChanged runs for every OK result, even one without content.
     */
    private fun onBatchResult(result: ActivityResult) {
        if (Activity.RESULT_OK == result.resultCode) {
            val batchResult =
                result.data?.getStringExtra("vpn_batch_content")

            if (batchResult != null) {
                binding.partDomain.removeAllViews()
                if (batchResult.isNotEmpty()) {
                    // If domainItem is null the parsed list is lost and no rows appear, because
                    // the next line reads the list back through domainItem.
                    domainItem?.domain_list = parsePolicyContent(batchResult)
                    domainItem?.domain_list?.takeIf { it.isNotEmpty() }?.let {
                        showDomainList(
                            it
                        )
                    }
                }
            }
            onFormChanged()
        }
    }

    /**
     * Handles EditDomainOneActivity's result. The delete flag removes the pending row; otherwise a
     * returned PolicyItem updates the pending row in place, or appends a new row when no row is
     * pending.
     */
    private fun onEditResult(result: ActivityResult) {
        if (Activity.RESULT_OK == result.resultCode) {
            val isDelete = result.data?.getBooleanExtra("vpn_delete", false)
            // isDelete is null when the result has no data, so it is compared with true.
            if (isDelete == true) {
                pendingDomainView?.let { view ->
                    binding.partDomain.removeView(view)
                    updateAddButtonVisibility()
                    ToastUtil.showToastByLength(
                        this,
                        getString(R.string.delete_success)
                    )
                }
            } else {
                // The typed getParcelableExtra needs API 33; older versions use the untyped call
                // with a safe cast, which yields null on a type mismatch.
                val addData = if (Build.VERSION.SDK_INT >= 33) {
                    result.data?.getParcelableExtra("vpn_domain", PolicyItem::class.java)
                } else {
                    result.data?.getParcelableExtra<Parcelable?>("vpn_domain") as? PolicyItem
                }
                if (addData != null) {
                    // Converts the policy into the title, rows and configId that a
                    // CommonConfigView displays.
                    val data = ConfigViewMapper.INSTANCE.buildSubnetView(this, addData)
                    pendingDomainView?.let { view ->
                        view.updateData(
                            data.title,
                            data.dataList,
                            data.configId
                        )
                        // Cleared so that the next result appends a row unless another row is
                        // tapped first.
                        pendingDomainView = null
                    } ?: run {
                        addDomainView(data)
                        // Appending may reach the 256-child cap, which hides the add button.
                        updateAddButtonVisibility()
                    }
                }
            }
            // Also runs after deletions and after results that carry no data.
            onFormChanged()
        }
    }

    /**
     * Called from initDeviceControl. The switch writes enabledData, which gates validation in
     * shouldSaveOnExit and custom_dns in readCurrentValue. DNS1 and DNS2 are both validated, and
     * DNS2 additionally passes allowEmpty.
     */
    private fun bindListeners() {
        binding.layoutCustomDns.switchButton.setOnCheckedChangeListener { _, isChecked ->
            viewModel.enabledData.value = isChecked
            onFormChanged()
        }


        var inputField: FieldValidator? = null
        inputField = InputValidator(
            binding.layoutDns1.inputValue,
            required = true
        )
        // The validator is also a TextWatcher, so it sees every edit to the field.
        binding.layoutDns1.inputValue.addTextChangedListener(inputField as InputValidator)
        validators.add(inputField)

        var inputField2: FieldValidator? = null
        inputField2 = InputValidator(
            binding.layoutDns2.inputValue,
            required = true,
            allowEmpty = true
        )
        binding.layoutDns2.inputValue.addTextChangedListener(inputField2 as InputValidator)
        validators.add(inputField2)
        binding.btnAdd.setOnClickListener { view ->
            onAddClick(view)
        }
        binding.btnBatch.setOnClickListener { view ->
            onBatchClick(view)
        }
    }


    /**
     * These watchers only mark the form as changed; validators are attached separately in
     * bindListeners.
     */
    override fun attachListeners() {
        binding.layoutRule.selectedName.setOnSelectionListener { index: Int -> onFormChanged() }
        binding.layoutDns1.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                onFormChanged()
            }
        })
        binding.layoutDns2.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                onFormChanged()
            }
        })
    }

    /**
     * With custom DNS off, the exit proceeds without checks. With it on, the first failing
     * validator takes focus and blocks the exit. DNS1 is checked before DNS2 because the set keeps
     * insertion order.
     */
    override fun shouldSaveOnExit(): Boolean {
        if (viewModel.enabledData.value == true) {
            for (validator in validators) {
                if (!validator.isValid()) {
                    validator.getInputView().requestFocus()
                    return false
                }
            }
        }

        return true
    }

    /**
     * Reads the config id and DomainItem from the intent; either may be null.
     */
    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        configId = intent.getStringExtra("vpn_config_id")
        domainItem = if (Build.VERSION.SDK_INT >= 33) {
            intent?.getParcelableExtra("vpn_domain_items", DomainItem::class.java)
        } else {
            intent?.getParcelableExtra<Parcelable?>("vpn_domain_items") as? DomainItem
        }
    }

    /**
     * The confirm icon's enabled state serves as the dirty flag: setDirty toggles it, and exit
     * confirmation is asked only while it is enabled.
     */
    override fun shouldConfirmExit(): Boolean {
        return menuIconView?.isEnabled == true
    }

    override fun setDirty(enable: Boolean) {
        menuIconView?.isEnabled = enable
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // Starts disabled so the form counts as unchanged until an edit.
        menuIconView?.isEnabled = false
        bindListeners()
    }

    override fun onMqttReady() {
        super.onMqttReady()

        // Only a null domain_list triggers loading; an empty list loads nothing and shows nothing.
        // In both branches the initial value is captured 100 ms later, after the rows are added.
        if (domainItem?.domain_list == null && !configId.isNullOrEmpty()) {
            viewModel.loadConfigByType(configId!!, "domain", ::onPolicyLoaded)
        } else {
            domainItem?.domain_list?.takeIf { it.isNotEmpty() }?.let {
                showDomainList(it)
            }
            binding.root.postDelayed({ captureInitialValue() }, 100)
        }
    }

    override fun getMenuItem(): BaseActivity.AppMenuItem {
        return BaseActivity.AppMenuItem(2, R.drawable.ic_menu_confirm)
    }

    /**
     * The result is returned only from runAfterSave's callback.
     */
    override fun onMenuSelected(view: View) {
        runAfterSave {
            returnResultAndFinish()
        }
    }

    /**
     * enabledData starts from the incoming item's custom_dns; a null item means off.
     */
    override fun createViewModel(): VpnConfigViewModel {
        val model: VpnConfigViewModel by viewModels()
        lifecycle.addObserver(model)
        model.enabledData.value = domainItem?.custom_dns == true
        return model
    }

    override fun createBinding(): EditDomainBinding {
        val binding = EditDomainBinding.inflate(layoutInflater)
        binding.setVariable(9, domainItem)
        binding.setVariable(BR.viewModel, viewModel)
        return binding
    }

    /**
     * Builds a new DomainItem from the screen. DNS values come from this.domainItem's fields
     * rather than the text views, and dns2 is copied only when non-empty. A null row read becomes
     * an empty list, so domain_list is never null in the result. The rule is the selector's
     * displayed text.
     */
    override fun readCurrentValue(): DomainItem {
        val domainItem = DomainItem()
        if (viewModel.enabledData.value == true) {
            domainItem.custom_dns = true
            domainItem.dns1 =
                this.domainItem?.dns1
            if (!this.domainItem?.dns2.isNullOrEmpty()) {
                domainItem.dns2 =
                    this.domainItem?.dns2
            }
        } else {
            domainItem.custom_dns = false
        }




        val policyItems = ConfigViewMapper.INSTANCE.readDomainPoliciesFromViews(binding.partDomain)
        if (policyItems != null) {
            domainItem.domain_list =
                policyItems
        } else {
            domainItem.domain_list = emptyList()
        }
        domainItem.rule =
            AppUtils.getSelectionText(binding.layoutRule.selectedName)

        return domainItem
    }

    /**
     * Callback for loadConfigByType. Null entries are dropped first, e.g. [a, null, b] becomes [a,
     * b], before the list is stored, DomainListChangedEvent is posted and the rows are shown.
     */
    private fun onPolicyLoaded(policy: List<PolicyItem?>) {
        domainItem?.domain_list = policy.filterNotNull()
        EventBus.getDefault().post(DomainListChangedEvent())
        domainItem?.domain_list?.takeIf { it.isNotEmpty() }?.let {
            showDomainList(it)
        }
        binding.root.postDelayed({ captureInitialValue() }, 100)
    }

    /**
     * Each non-blank line becomes one PolicyItem, e.g. "a\n\n  \nb" yields two items. Lines that
     * are empty or whitespace-only are skipped, and kept lines are passed on untrimmed.
     */
    fun parsePolicyContent(content: String): List<PolicyItem> {
        val list = mutableListOf<PolicyItem>()
        for (i in content.lines()) {
            if (!i.isBlank()) {
                val policyItem = PolicyItem()
                policyItem.parsePolicyItemDomain(i)
                list.add(policyItem)
            }
        }
        return list
    }

    fun addDomainView(
        viewData: CommonConfigViewData
    ) {
        // Each row reports taps to onDomainEdited, and rows are stacked with a 12 dp top margin.
        val mDomainView = CommonConfigView(this)
        mDomainView.initUIAndAction(viewData) {
                data, view ->
            onDomainEdited(data, view)
        }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = DensityHelper.dpToPx(this, 12)
        binding.partDomain.addView(mDomainView, params)
    }

    private fun onDomainEdited(
        viewData: CommonConfigViewData,
        view: CommonConfigView
    ) {
        // Remembered so onEditResult updates or removes this exact row.
        pendingDomainView = view
        val intent = Intent(this, EditDomainOneActivity::class.java)
            .putExtra("vpn_domain", ConfigViewMapper.INSTANCE.toDomainPolicy(viewData))
        editLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    fun onAddClick(view: View?) {
        // Clearing it makes the editor's result append a new row.
        pendingDomainView = null
        val intent = Intent(this, EditDomainOneActivity::class.java)
        editLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Sends the current rows to the batch editor as text with vpn_type 1, one configId per row
     * joined by newlines; for example, three rows give "a\nb\nc".
     */
    fun onBatchClick(view: View?) {
        val intent = Intent(this, BatchEditActivity::class.java)
        intent.putExtra(
            "vpn_type",
            1
        )
        val batchContent = StringBuffer()
        for (i in 0 until binding.partDomain.childCount) {
            val child: View = binding.partDomain.getChildAt(i)
            if (child is CommonConfigView) {
                val data = child.data
                batchContent.append(data?.configId)
                if (i < binding.partDomain.childCount - 1) {
                    batchContent.append("\n")
                }
            }
        }
        intent.putExtra("vpn_batch_content", batchContent.toString())
        batchLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }


    /**
     * A null or empty list adds nothing and leaves the add button's visibility as it was.
     */
    fun showDomainList(policy: List<PolicyItem>?) {
        if (!policy.isNullOrEmpty()) {
            for (viewData in ConfigViewMapper.INSTANCE.buildSubnetRows(this, policy)) {
                addDomainView(viewData)
            }
            updateAddButtonVisibility()
        }
    }

    /**
     * Caps the list at 256 children: at 256 or more rows the add button is hidden, below that it
     * shows.
     */
    fun updateAddButtonVisibility() {
        if (binding.partDomain.childCount < 256) {
            binding.layoutAdd.visibility = View.VISIBLE
        } else {
            binding.layoutAdd.visibility = View.GONE
        }
    }

    /**
     * setResult comes before finish so the caller receives the item; the success toast is issued
     * after finish is requested.
     */
    private fun returnResultAndFinish() {
        val item = readCurrentValue()
        val resultIntent = Intent().putExtra("vpn_domain_items", item)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
        ToastUtil.showToastByLength(
            this,
            getString(R.string.save_success)
        )
    }
}

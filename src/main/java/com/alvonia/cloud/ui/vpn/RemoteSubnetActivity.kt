/*
 * Lets the user edit a list of remote subnet policies, with each entry shown as a CommonConfigView
 * row inside binding.partSubnet. The starting list comes from intent extras. If the intent has
 * none, it is fetched through the view model once MQTT is ready. Single rows are added, edited or
 * deleted through EditSubnetActivity, and editingView records which row the result belongs to.
 * Batch edit sends every row's configId as text to BatchEditActivity and rebuilds all rows from
 * the text it returns. On close, the rows are read back into PolicyItems and returned together
 * with the selected rule.
 */
package com.alvonia.cloud.ui.vpn

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import app.cloud.AppUtils
import app.cloud.ConfigViewMapper
import app.cloud.DensityHelper
import app.cloud.RemoteSubnetBinding
import app.cloud.ToastUtil
import app.cloud.VpnConfigViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.PolicyItem
import com.alvonia.cloud.ui.view.CommonConfigView
import com.alvonia.cloud.ui.view.CommonConfigViewData
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

/**
 * VPN远程子网配置Activity
 */
class RemoteSubnetActivity : BaseActivity<VpnConfigViewModel, RemoteSubnetBinding>() {

    /**
     * Used to fetch subnet policies only when the caller passed no list.
     */
    private var configId: String? = null
    /**
     * Null means the caller supplied no list, and onMqttReady fetches one only in that case. A
     * batch edit also overwrites this.
     */
    private var subnetItems: List<PolicyItem>? = null
    private var rule: String? = null
    /**
     * Set once the list's source is settled. closeActivity then returns an empty list instead of
     * leaving the extra out when no policies are read back.
     */
    private var policyChecked = false
    /**
     * Row currently opened in EditSubnetActivity. Null means the next edit result adds a new row.
     */
    private var editingView: CommonConfigView? = null

    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            // The delete flag is checked first, and only the remembered row is removed.
            if (intent != null && intent.getBooleanExtra("vpn_delete", false)) {
                val subnetView = editingView
                if (subnetView != null) {
                    binding.partSubnet.removeView(subnetView)
                    updateAddButtonVisibility()

                    ToastUtil.showToastByLength(this, getString(R.string.delete_success))
                }
            } else {
                val resultIntent = result.data
                val policyItem = if (resultIntent != null) {
                    // API 33 and above use the typed lookup. Older versions use the untyped call
                    // with a safe cast, which yields null for any other type.
                    if (Build.VERSION.SDK_INT >= 33) {
                        resultIntent.getParcelableExtra("vpn_subnet", PolicyItem::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        resultIntent.getParcelableExtra<Parcelable>("vpn_subnet") as? PolicyItem
                    }
                } else {
                    null
                }
                if (policyItem != null) {
                    val subnetData = ConfigViewMapper.INSTANCE.buildPolicyView(this, policyItem)
                    val subnetView = editingView
                    // A non-null row means the edit started from openEditSubnet, so the row is
                    // updated in place. The row is cleared afterwards so a later result is not
                    // applied to it again.
                    if (subnetView != null) {
                        // 编辑现有子网
                        subnetView.updateData(
                            subnetData.title,
                            subnetData.dataList,
                            subnetData.configId
                        )

                        editingView = null
                    } else {
                        // 添加新子网

                        addSubnetView(subnetData)
                        updateAddButtonVisibility()
                    }
                }
            }
        }
    }

    private val batchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // A missing extra leaves the rows untouched. An empty string clears every row and adds
            // none.
            val batchContent = result.data?.getStringExtra("vpn_batch_content")
            if (batchContent != null) {
                // Existing rows are removed first, so the batch text replaces the list rather than
                // appending to it.
                binding.partSubnet.removeAllViews()
                if (batchContent.isNotEmpty()) {
                    val items = parseSubnets(batchContent)
                    subnetItems = items
                    if (items.isNotEmpty()) {
                        populateSubnets(items)
                    }
                }
            }
        }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // Both extras may be absent and stay null. The list uses the typed lookup on API 33 and
        // above.
        this.configId = this.intent.getStringExtra("vpn_config_id")
        this.rule = this.intent.getStringExtra("vpn_rule")
        val intent: Intent? = getIntent()
        val subnetItems = if (Build.VERSION.SDK_INT >= 33) {
            intent?.getParcelableArrayListExtra("vpn_subnet_items", PolicyItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableArrayListExtra("vpn_subnet_items")
        }
        this.subnetItems = subnetItems
    }

    override fun createViewModel(): VpnConfigViewModel {
        return ViewModelLazy(
            VpnConfigViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }
        ) { defaultViewModelCreationExtras }.value.also {
            // Rule types are loaded once, when the view model is created.
            it.loadRuleTypes(this)
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()

        // The fetch runs only when no list was passed and configId is non-empty. Until the
        // callback runs, policyChecked stays false.
        if (this.subnetItems == null) {
            val currentConfigId = this.configId
            if (currentConfigId != null && !currentConfigId.isEmpty()) {
                viewModel.loadConfigByType(currentConfigId, "subnet") { policies -> val result = policies.filterNotNull()
                    this.subnetItems = result
                    this.policyChecked = true
                    if (result.isNotEmpty()) {
                        populateSubnets(result)
                    }
                }
                // Returns early so policyChecked is set only by the callback.
                return
            }
        }
        // Reached when a list was passed in or there is no configId to fetch with.
        policyChecked = true
    }

    /**
     * Splits the text on line breaks and skips blank lines. Each remaining line becomes one
     * PolicyItem through parsePolicyItem, so "a\n\nb" gives two items.
     */
    private fun parseSubnets(content: String): List<PolicyItem> {
        val items = ArrayList<PolicyItem>()
        val lines = content.lines()
        var index = 0
        while (index < lines.size) {
            val item = lines[index]
            if (!item.isBlank()) {
                val policyItem = PolicyItem()
                policyItem.parsePolicyItem(item)
                items.add(policyItem)
            }
            index++
        }
        return items
    }

    override fun createBinding(): RemoteSubnetBinding {
        val inflatedBinding = RemoteSubnetBinding.inflate(layoutInflater)

        // Binds the rule string read from the intent.
        inflatedBinding.setVariable(46, rule)

        inflatedBinding.setVariable(BR.viewModel, viewModel)
        return inflatedBinding
    }

    override fun closeActivity() {
        val resultIntent = Intent()
        // When no policies come back but policyChecked is true, an empty list is sent so the extra
        // is still present. When neither holds, the extra is omitted.
        val policies = ConfigViewMapper.INSTANCE.readPoliciesFromViews(binding.partSubnet)
        if (policies != null) {
            resultIntent.putParcelableArrayListExtra(
                "vpn_subnet_items",
                policies as ArrayList<PolicyItem>
            )
        } else if (policyChecked) {
            resultIntent.putParcelableArrayListExtra(
                "vpn_subnet_items",
                ArrayList()
            )
        }
        // Returns the rule that is currently selected, not the one passed in.
        resultIntent.putExtra("vpn_rule", AppUtils.getSelectionText(binding.partRule.selectedName))
        setResult(RESULT_OK, resultIntent)
        super.closeActivity()
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        setupListeners()
    }

    // 子网数量达到上限时隐藏添加入口
    private fun updateAddButtonVisibility() {
        val childCount = this.binding.partSubnet.childCount

        // Rows are capped at 256. The add entry shows while there are 0 to 255 rows and hides at
        // 256 or more.
        if (childCount < 256) {
            this.binding.partAdd.visibility = View.VISIBLE
        } else {
            this.binding.partAdd.visibility = View.GONE
        }
    }

    private fun setupListeners() {
        // Builds rows from a list that came with the intent. A fetched list is built in
        // onMqttReady instead.
        val items = this.subnetItems
        if (items != null && items.isNotEmpty()) {
            populateSubnets(items)
        }

        // 添加子网按钮点击
        this.binding.btnAdd.setOnClickListener { onAddClick(this, it) }

        // 批量编辑按钮点击
        this.binding.btnBatchEdit.setOnClickListener { onBatchEditClick(this, it) }
    }

    private fun populateSubnets(items: List<PolicyItem>) {
        if (items.isNotEmpty()) {
            // One view is built per item and appended in list order, and visibility is updated
            // once after all are added.
            val subnetDataList = ConfigViewMapper.INSTANCE.buildPolicyViews(this, items)
            for (subnetData in subnetDataList) {
                addSubnetView(subnetData)
            }

            updateAddButtonVisibility()
        }
    }

    private fun addSubnetView(subnetData: CommonConfigViewData) {
        val subnetView = CommonConfigView(this)
        // Tapping a row opens it for editing with the row's data and the view itself.
        subnetView.initUIAndAction(subnetData) { data, click ->
            openEditSubnet(this, data, click)
        }
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        // Converts a 12dp top margin into pixels.
        layoutParams.topMargin = DensityHelper.dp2px(this, 12)
        this.binding.partSubnet.addView(subnetView, layoutParams)
    }

    private companion object {
        private fun onAddClick(
            activity: RemoteSubnetActivity,
            v: View
        ) {

            // Clears any remembered row so the result is treated as a new subnet.
            activity.editingView = null
            val intent = Intent(activity, EditSubnetActivity::class.java)
            activity.editLauncher.launch(intent)
            activity.overridePendingTransition(
                R.anim.open_enter,
                R.anim.open_exit
            )
        }

        private fun onBatchEditClick(
            activity: RemoteSubnetActivity,
            v: View
        ) {

            val intent = Intent(activity, BatchEditActivity::class.java)
            intent.putExtra("vpn_type", 2)
            // Joins the configId of each CommonConfigView row with line breaks, so rows a, b and c
            // give "a\nb\nc".
            val subnets = StringBuffer()
            val childCount = activity.binding.partSubnet.childCount
            var index = 0
            while (index < childCount) {
                val child = activity.binding.partSubnet.getChildAt(index)
                if (child is CommonConfigView) {
                    val data = child.data
                    subnets.append(data?.configId)
                    if (index < activity.binding.partSubnet.childCount - 1) {
                        subnets.append("\n")
                    }
                }
                index++
            }
            intent.putExtra("vpn_type", 2)
            // BatchEditActivity receives the current text, and batchLauncher rebuilds the rows
            // from whatever it returns.
            intent.putExtra("vpn_batch_content", subnets.toString())
            activity.batchLauncher.launch(intent)
            activity.overridePendingTransition(
                R.anim.open_enter,
                R.anim.open_exit
            )
        }

        private fun openEditSubnet(
            activity: RemoteSubnetActivity,
            data: CommonConfigViewData,
            subnetView: CommonConfigView
        ) {

            // Remembers the row so the result either updates it or removes it.
            activity.editingView = subnetView
            val intent = Intent(
                activity, EditSubnetActivity::class.java
            )
            // Converts the row's data back into a PolicyItem for the editor.
            intent.putExtra("vpn_subnet", ConfigViewMapper.INSTANCE.toPolicy(data))
            activity.editLauncher.launch(intent)
            activity.overridePendingTransition(
                R.anim.open_enter,
                R.anim.open_exit
            )
        }
    }
}

/*
 * Shows one device group's web filter list, as a blacklist or a whitelist depending on the page
 * type in the intent. It lets the user turn the rule on or off, add entries through an input
 * dialog, and remove several entries in an edit mode. loadDeviceInfo fills the intent-derived
 * fields, and initViews and bindListeners then build the screen from them. Every change goes
 * through a ParentalControlViewModel call whose callback rebuilds the adapter from the returned
 * GroupConfig, and most of these callbacks post a GroupChangeEvent on the default EventBus. Edit
 * mode is tracked by the adapter's selectable flag together with allSelected.
 */
package com.alvonia.cloud.ui.parent

import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.cloud.DeviceListAdapter2
import app.cloud.EmptyStateController
import app.cloud.GroupChangeEvent
import app.cloud.InputDialogFragment
import app.cloud.MessageDialogFragment
import app.cloud.ParentalControlViewModel
import app.cloud.PasswordEncryptor
import app.cloud.SelectableItem
import app.cloud.ToastUtil
import app.cloud.ClickUtils
import app.cloud.WebFilterListBinding
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.GroupConfig
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class WebFilterListActivity : BaseActivity<ParentalControlViewModel, WebFilterListBinding>()  {
    /**
     * Starts as the blacklist type and is overwritten from the intent in loadDeviceInfo; the same
     * value picks the title, the list read from each GroupConfig and the argument slot used in
     * every view model call.
     */
    private var listType: Int = getBlacklistType()  // 记录当前类型
    private var adapter: DeviceListAdapter2? = null  // 适配器对象
    private var webList: List<String>? = null  // 黑白名单列表
    /**
     * Set only by onToggleSelectAll and reset by setEditing(false); it is not recomputed from the
     * items' own selected flags.
     */
    private var allSelected = false  // 全选标记
    /**
     * True only when dnsRule names this page's own type; for example, a whitelist page opened with
     * dnsRule "blacklist" starts with the switch off.
     */
    private var enabled: Boolean = false // 开关状态
    private var dnsRule: String? = null // 当前设备的黑白名单开关和类型 （ 可以为 blacklist || whitelist || disabled）
    private var groupName: String ? = null // 设备组名字

    override fun onMqttReady() {
        super.onMqttReady()
    }

    /**
     * Reads the group and the list type from the intent.
     */
    override fun loadDeviceInfo() {
        super.loadDeviceInfo()

        groupName = intent.getStringExtra("group_name")
        // May be null, which toItemList turns into an empty list.
        webList = intent.getStringArrayListExtra("group_web_list")
        // A missing extra falls back to the blacklist type, and any value other than 1 makes
        // isBlacklistMode false, so the page shows the whitelist.
        listType = intent.getIntExtra(getPageTypeKey(), getBlacklistType())
        // The value is kept after the enabled flag is derived, because onRuleSaved compares it
        // with the page type to choose its toast.
        dnsRule = intent.getStringExtra(getDnsRuleKey())
        // 2. 根据页面类型更新规则标志
        enabled = if (isBlacklistMode()) dnsRule == "blacklist" else dnsRule == "whitelist"

    }

    /**
     * Sets up the views and their listeners.
     */
    override fun initDeviceControl() {
        super.initDeviceControl()
        initViews() // 初始化界面
        bindListeners() // 绑定界面监听器
    }

    /**
     *  Wires up the rule switch and the button click handlers.
     */
    private fun bindListeners() {
        binding.header.switchRule.setOnCheckedChangeListener(::onRuleSwitchChanged)// 黑名单 / 白名单 开关监听
        binding.layoutAdd.btnAdd.setOnClickListener(::onAddClicked)
        binding.tvEdit.setOnClickListener(::onToggleSelectAll)
        binding.layoutEdit.btnRemove.setOnClickListener(::onRemoveClicked)
        binding.layoutEdit.btnCancel.setOnClickListener(::onCancelEdit)
    }

    /**
     *  Shows the list controls only while the rule is enabled.
     */
    fun setControlsVisible(visible: Boolean) {
        if (visible) {
            binding.tvListTitle.setVisibility(View.VISIBLE)
            binding.divider.setVisibility(View.VISIBLE)
            binding.layoutBottom.setVisibility(View.VISIBLE)
            // The edit button copies the list view's current visibility instead of being forced
            // visible.
            binding.tvEdit.setVisibility(binding.recyclerView.visibility)
        } else {
            binding.tvListTitle.setVisibility(View.GONE)
            binding.layoutBottom.setVisibility(View.GONE)
            binding.divider.setVisibility(View.GONE)
            binding.tvEdit.setVisibility(View.GONE)
        }
    }

    /**
     * 设备黑、白名单列表初始化
     */
    private fun initViews() {
        if (isBlacklistMode())
        {
            setTitle(getString(R.string.blacklist))
            binding.header.setHeaderTitle(getString(R.string.blacklist))
            binding.tvListTitle.text = getString(R.string.rule_list)

            binding.tvEmpty.text = getString(R.string.blacklist_empty) // 空列表text
        }else
        {
            setTitle(getString(R.string.whitelist))
            binding.header.setHeaderTitle(getString(R.string.whitelist))
            binding.tvListTitle.text = getString(R.string.rule_list)
            binding.tvEmpty.text = getString(R.string.whitelist_empty)
        }
        binding.layoutAdd.btnAdd.setText(getString(R.string.add))
        // initViews runs before bindListeners, so setting the checked state here reaches no switch
        // listener.
        binding.header.setHeaderChecked(enabled)
        setControlsVisible(enabled)
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(this.getDrawable(R.drawable.list_divider)!!) // 自定义分割线
        binding.recyclerView.addItemDecoration(itemDecoration)//添加分割线
        binding.recyclerView.setHasFixedSize(true) // 设置定尺寸，使用这个设置可以提高性能
        // The three callbacks handle a tap on an entry, a change to a single entry, and a change
        // in selection that drives the remove button.
        adapter = DeviceListAdapter2(toItemList(webList),
            { item -> onItemTapped(item) },
            { item -> onItemChanged(item) },          // remove the item from the list
            { anyTrue -> updateSelectAllEnabled(anyTrue) })
        binding.recyclerView.adapter = adapter
        // The observer reacts to adapter data changes, and its visibility callback drives
        // setEmptyStateVisible.
        adapter?.registerAdapterDataObserver(EmptyStateController(binding.recyclerView, binding.layoutEmpty.root) { visible -> setEmptyStateVisible(visible) })
    }

    /**
     * Taps on a single entry need no handling.
     *
     * @param item 黑、白名单列表真实字段对象
     */
    private fun onItemTapped(item: SelectableItem) {
    }
    /**
     * Sends a one-element list with the entry's value in the slot for this page's type and null in
     * the other slot, then rebuilds the list from the result.
     */
    private fun onItemChanged(item: SelectableItem) {
        viewModel.setGroupLists(
            groupName,
            if (isBlacklistMode()) listOf(item.value) else null, // blacklist?
            if (isBlacklistMode()) null else listOf(item.value) // whitelist?
        ) { result -> updateListFromConfig(result) }
    }


    override fun createBinding(): WebFilterListBinding {
        return WebFilterListBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): ParentalControlViewModel {
        // The viewModels delegate is activity-scoped; reading the property here creates the
        // ViewModel or returns the existing one.
        val viewModel: ParentalControlViewModel by viewModels()
        return viewModel
    }

    /**
     *  @return whether this page shows the blacklist
     */
    fun isBlacklistMode(): Boolean {
        return listType == getBlacklistType()
    }

    /**
     * Returns a new list with one SelectableItem per string, keeping order and duplicates; a null
     * or empty input gives an empty list.
     */
    fun toItemList(webList: List<String>?): List<SelectableItem> {
        val list: MutableList<SelectableItem> = ArrayList()
        if (!webList.isNullOrEmpty()) {
            for (s in webList) {
                list.add(SelectableItem(s))
            }
        }
        return list
    }

    private fun updateListFromConfig(result: GroupConfig?) {
        if (result != null) {
            // A null result leaves the shown list untouched; otherwise the whole item list is
            // replaced and fully redrawn.
            val list = toItemList(if (isBlacklistMode()) result.blacklist else result.whitelist)
            adapter?.items = list
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     *  Shows or hides the edit button; hiding it also leaves edit mode.
     *  @param show 是否显示编辑按钮
     */
    private fun setEmptyStateVisible(show: Boolean) {
        binding.tvEdit.setVisibility(if (show) View.VISIBLE else View.GONE)
        // Leaving edit mode here also clears every selection and restores the add bar.
        if (!show) setEditing(false)
    }

    /**
     *  Enables the remove button while at least one item is selected.
     *  @param anyTrue 是否已选中
     */
    private fun updateSelectAllEnabled(anyTrue: Boolean) {
        // Enabling happens at once, but a false flag disables remove only after a scan finds no
        // selected item, so removal stays possible while any item is still checked.
        if (anyTrue) {
            if (!binding.layoutEdit.btnRemove.isEnabled) {
                binding.layoutEdit.btnRemove.isEnabled = (true)
            }
        } else {
            val firstSelected = (adapter?.items as List<SelectableItem>?)?.firstOrNull { it.selected }
            if (firstSelected == null) {
                if (binding.layoutEdit.btnRemove.isEnabled) {
                    binding.layoutEdit.btnRemove.isEnabled = (false)
                }
            }
        }
    }

    /**
     * Swaps the add bar for the edit bar and back; in edit mode the edit button reads "select
     * all".
     */
    fun setEditing(editing: Boolean) {
        if (editing) {
            adapter?.setSelectable(true)
            adapter?.notifyDataSetChanged()
            binding.tvEdit.text = getString(R.string.select_all)
            binding.layoutAdd.root.setVisibility(View.GONE)
            binding.layoutEdit.root.setVisibility(View.VISIBLE)
        } else {
            (adapter?.items as List<SelectableItem>?)?.forEach { it.selected = false }
            adapter?.setSelectable(false)
            adapter?.notifyDataSetChanged()
            allSelected = false
            binding.tvEdit.text = getString(R.string.edit)
            binding.layoutAdd.root.setVisibility(View.VISIBLE)
            binding.layoutEdit.root.setVisibility(View.GONE)
        }
    }

    /**
     *  @return 已勾选条目的字段
     */
    fun getSelectedItems(allItems: List<SelectableItem>?): List<String> {
        // Collects the values of the checked items in list order; a null or empty list gives an
        // empty result.
        val selected: MutableList<String> = mutableListOf()
        if (!allItems.isNullOrEmpty()) {
            for (q in allItems) {
                if (q.selected) {
                    selected.add(q.value)
                }
            }
        }
        return selected
    }

    /**
     *  全选或非全选的点击按钮事件流
     */
    private fun onToggleSelectAll(view: View) {
        // Outside edit mode a click enters edit mode
        if (adapter?.isSelectable() == true) {

            // Deselect everything when all items were selected, otherwise select everything
            if (allSelected) {
                (adapter?.items as List<SelectableItem>?)?.forEach { it.selected = false }
            } else {
                (adapter?.items as List<SelectableItem>?)?.forEach { it.selected = true }
            }

            // Update the button text and whether removing is allowed
            if (allSelected) {
                // Both branches flip allSelected, so taps alternate: the first tap in edit mode
                // checks every item, shows "deselect all" and enables remove, and the next tap
                // clears them all and disables remove.
                adapter?.notifyDataSetChanged()
                binding.tvEdit.text = getString(R.string.select_all)
                allSelected = !allSelected
                binding.layoutEdit.btnRemove.isEnabled = (false)
            } else {
                adapter?.notifyDataSetChanged()
                binding.tvEdit.text = getString(R.string.deselect_all)
                allSelected = !allSelected
                binding.layoutEdit.btnRemove.isEnabled = (true)
            }
        } else {
            // Outside edit mode a tap only enters edit mode and selects nothing.
            setEditing(true)
        }
    }

    /**
     *  Opens the add dialog, or shows the limit when no more entries can be added.
     */
    private fun onAddClicked(view: View) {
        // 1. check whether another entry can be added
        if (viewModel.canAddRule(isBlacklistMode(), adapter?.getItemCount() ?: 0)) {
            // 2. There is free space to enter
            InputDialogFragment.Factory.create(
                getString(R.string.add), "",
                validator = { input -> validateInput(input) },
                onConfirm = { input -> submitNewEntry(input) }
            ).apply {
                supportFragmentManager.let { show(it, "add_web_filter") }
            }
        } else {
            // This branch reads parentalCtrl with !!, so the view model must already hold it here.
            val str =
                if (isBlacklistMode()) viewModel.parentalCtrl!!.blacklist_max.toString() else viewModel.parentalCtrl!!.whitelist_max.toString()
            // 3. the value exceeds maximum permission
            ToastUtil.showLongToast(
                this, getString(R.string.rule_count_limit, str)
            )
        }
    }

    /**
     * Runs before onConfirm. A null input is checked as an empty string, and a rejected input
     * shows a toast and returns false.
     */
    private fun validateInput(input: String?): Boolean {
        // 3. reject invalid input
        if (!PasswordEncryptor.isValid(input ?: "")) {
            ToastUtil.showToastByLength(
                this,
                getString(R.string.invalid_input)
            )
            return false
        }
        return true
    }

    /**
     * The typed text goes into the slot for this page's type and null into the other slot,
     * mirroring onItemChanged.
     */
    private fun submitNewEntry(input: String?) {
        // 4. add the entry to the group
        viewModel.addListEntries(
            groupName,
            if (isBlacklistMode()) input else null,
            if (isBlacklistMode()) null else input
        ) { result -> refreshAfterAdd(result)      }

    }

    private fun refreshAfterAdd(result: GroupConfig?) {
        if (result != null) {
            val list = toItemList(if (isBlacklistMode()) result.blacklist else result.whitelist)
            adapter?.items = list
            adapter?.notifyDataSetChanged()
        }
        // Posted even when result is null, with the second argument true, unlike the event posted
        // from onRuleSaved.
        EventBus.getDefault().post(GroupChangeEvent(result, true))
    }

    /**
     *  Asks for confirmation before removing the selected entries.
     */
    private fun onRemoveClicked(view: View) {
        MessageDialogFragment.FACTORY.create(
            getString(R.string.remove_rule_tip),
            singleButton = false,
            positiveLabelRes = R.string.cancel,
            negativeLabelRes = R.string.confirm
        ) {
            // Runs only from the dialog's button callback, so nothing is removed until the user
            // answers the prompt.
            removeSelectedEntries()
        }.also {
            it.show(supportFragmentManager, "tips_remove_host")
        }
    }

    private fun removeSelectedEntries() {
        val toRemove = getSelectedItems((adapter?.items as List<SelectableItem>?))

        // Sends every checked value in one call and then replaces the list from the returned
        // config.
        viewModel.setGroupLists(
            groupName,
            if (isBlacklistMode()) toRemove else null,
            if (isBlacklistMode()) null else toRemove
        ) { result -> refreshAfterRemove(result) }

    }

    private fun refreshAfterRemove(result: GroupConfig?) {
        if (result != null) {
            val list = toItemList(if (isBlacklistMode()) result.blacklist else result.whitelist)
            adapter?.items = list
            adapter?.notifyDataSetChanged()
        }
        // As in refreshAfterAdd, the event is posted whether or not the call returned a config.
        EventBus.getDefault().post(GroupChangeEvent(result, true))
    }

    private fun onCancelEdit(view: View) {
        setEditing(false)
    }

    /**
     *  黑生效 or 白生效
     */
    private fun onRuleSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The fast-click test runs first, so a rapid second toggle sends no request.
        if (ClickUtils.isFastClick(buttonView))
        {
            // The switch goes back to the saved state; it does not call this listener again from
            // inside it.
            buttonView.isChecked = enabled
            return
        }
        if (buttonView.isPressed) { //通过检查checkbox是否被按下来过滤掉由于触控产生的状态冲突
            // Updated before the request so that onRuleSaved sees the new state.
            enabled = isChecked
            // Turning the switch on sends this page's type name, and turning it off sends
            // "disabled" whatever the page type.
            viewModel.setDnsRule(groupName,  if (enabled) {
                if (isBlacklistMode()) "blacklist" else "whitelist"
            } else {
                "disabled"
            }) { result -> onRuleSaved(result) }
        }

    }

    private fun onRuleSaved(result: GroupConfig?) {
        setControlsVisible(enabled)
        EventBus.getDefault().post(GroupChangeEvent(result))
        var msg: String? = null

        // Chooses the toast by the rule from before this save. On a blacklist page, a previous
        // "whitelist" gives "switched to blacklist", a previous "disabled" turned on gives "rule
        // enabled", and turning the switch off gives no toast.
        msg =
            if ((isBlacklistMode() && dnsRule == "whitelist") || (!isBlacklistMode() && dnsRule == "blacklist"))
                if (isBlacklistMode()) getString(R.string.switched_to_blacklist) else getString(R.string.switched_to_whitelist)
            else if (enabled) {
                getString(R.string.rule_enabled)
            } else null

        if (msg != null) {
            ToastUtil.showLongToast(this, msg)
        }
        // Updated only after the message is chosen, so the comparison above uses the old rule; a
        // null result leaves dnsRule null.
        dnsRule = result?.dnsrule
    }

    companion object {
        /**
         * Intent extra key for the current DNS rule.
         */
        fun getDnsRuleKey(): String {
            return "dns_rule"
        }

        /**
         * Intent extra key for the page type.
         */
        fun getPageTypeKey(): String {
            return "page_type"
        }

        /**
         * Page type of the blacklist.
         */
        fun getBlacklistType(): Int {
            // Also the fallback when the intent has no page type.
            return 1
        }

        /**
         * Page type of the whitelist.
         */
        fun getWhitelistType(): Int {
            return 2
        }
    }
}

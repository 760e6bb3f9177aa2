/*
 * Shows a sheet for one device of a group, with a rename row, a remove-from-group row and a close
 * icon. newInstance stores the group name, the device and two callbacks on the fragment, and
 * onCreateView binds the activity-scoped ParentalControlViewModel before the view is built. Rename
 * goes through an input dialog and then viewModel.renameDevice; its callback updates the row title
 * and calls onModifyNameAction. Removal goes through a confirm dialog and then
 * viewModel.setGroupMacs with this device's MAC. Its callback closes the sheet, posts a
 * GroupChangeEvent, and calls onDeleteAction when the returned group lists no MACs.
 */
package com.alvonia.cloud.ui.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.cloud.ActivityAutoFixBinding
import app.cloud.BaseBindingFragment2
import app.cloud.GroupChangeEvent
import app.cloud.InputDialogFragment
import app.cloud.MessageDialogFragment
import app.cloud.ParentalControlViewModel
import app.cloud.ToastUtil
import com.alvonia.cloud.data.GroupConfig
import com.alvonia.cloud.data.GroupDev
import com.alvonia.cloud.ui.view.bindPressedAlpha
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

/**
 * 策略组中管理单个设备的对话框，支持修改名称和移出组。
 * 移出结果通过 GroupChangeEvent 通知。
 */
class GroupClientManagerDialog : BaseBindingFragment2<ActivityAutoFixBinding>() {

    /**
     * Activity-scoped, so other fragments of the same activity share this instance; it is assigned
     * in onCreateView before any click handler can run.
     */
    private lateinit var viewModel: ParentalControlViewModel
    /**
     * These fields are set only in newInstance.
     */
    private var groupName: String? = null
    /**
     * When null, displayName falls back to the resource label and onRemoveConfirmed returns
     * without sending anything.
     */
    private var clientItem: GroupDev? = null
    private var clientIndex: Int? = null
    private var onDeleteAction: (() -> Unit)? = null
    private var onModifyNameAction: ((String) -> Unit)? = null
    /**
     * Computed once in createContentView and used to seed the rename input; a later rename changes
     * only the row title, not this field.
     */
    private var displayName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigns viewModel and registers it as a lifecycle observer before the view is built.
        initViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityAutoFixBinding.inflate(inflater)

        // A null or empty hostname, or a missing clientItem, falls back to the resource label; for
        // example, hostname "" shows R.string.stringLowerW8.
        displayName = if (!clientItem?.hostname.isNullOrEmpty()) {
            clientItem?.hostname
        } else {
            getString(R.string.stringLowerW8)
        }
        binding.textView.text = getString(R.string.stringLowerY2)
        binding.includedLayoutB.setTitle(displayName)
        // 修改名称
        binding.includedLayoutB.setValue(getString(R.string.stringLowerO1))
        // 移出组
        binding.includedLayoutA.setTitle(getString(R.string.stringLowerDa))
        binding.includedLayoutA.tvTitle.setTextColor(binding.includedLayoutA.tvTitle.context.getColor(R.color.colorDanger))

        initListeners()
        return binding.root
    }

    private fun initListeners() {
        binding.includedLayoutB.root.setOnClickListener { onModifyNameClick(it) }
        binding.includedLayoutA.root.setOnClickListener { onRemoveClick(it) }
        binding.imageView.setOnClickListener { onCloseClick(it) }
        binding.imageView.bindPressedAlpha()
    }

    private fun onModifyNameClick(view: View) {
        val dialog = InputDialogFragment.Factory.create(
            title = getString(R.string.stringLowerM3),
            name = displayName ?: "",
            onConfirm = { onModifyNameConfirmed(it) }
        )
        dialog.show(childFragmentManager, "modify_name")
    }

    private fun onModifyNameConfirmed(newName: String?) {
        // A null result from the input dialog means there is nothing to save, so no rename request
        // is sent.
        if (newName == null) return
        val mac = clientItem?.macaddr ?: ""
        // The row title and the caller's callback change only in the save callback, not before the
        // request returns.
        viewModel.renameDevice(newName, mac) { onModifyNameSaved(newName) }
    }

    private fun onModifyNameSaved(newName: String) {
        binding.includedLayoutB.setTitle(newName)
        onModifyNameAction?.invoke(newName)
    }

    private fun onRemoveClick(view: View) {
        val dialog = MessageDialogFragment.FACTORY.create(
            message = getString(R.string.stringUpperXc),
            positiveLabelRes = R.string.stringLowerI1,
            negativeLabelRes = R.string.stringLowerDa,
            singleButton = true,
            onPrimaryClick = { onRemoveConfirmed() }
        )
        dialog.show(childFragmentManager, "tips_remove_c")
    }

    private fun onRemoveConfirmed() {
        val item = clientItem ?: return
        // Sends only this device's MAC for the group; onRemoveSaved reads the returned config as
        // the group's state after the change.
        viewModel.setGroupMacs(groupName, listOf(item.macaddr)) { config -> onRemoveSaved(config) }
    }

    private fun onRemoveSaved(config: GroupConfig?) {
        ToastUtil.showLongToast(context, getString(R.string.stringLowerR2))
        dismiss()
        // GroupListActivity subscribes to this event and marks itself for a reload.
        EventBus.getDefault().post(GroupChangeEvent(config))
        // A null or empty maclist means no devices remain, for example after removing a group's
        // only MAC; only then is onDeleteAction called.
        if (config?.maclist.isNullOrEmpty()) {
            onDeleteAction?.invoke()
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun initViewModel() {
        val activityViewModel: ParentalControlViewModel by activityViewModels()
        viewModel = activityViewModel
        lifecycle.addObserver(viewModel)
    }

    companion object {
        /**
         * 创建设备管理对话框实例。
         * @param groupName 所属策略组名
         * @param clientItem 当前设备数据
         * @param clientIndex 设备索引
         * @param onModifyNameAction 名称修改成功后的回调
         * @param onDeleteAction 设备移出后组内设备为空时的回调
         */
        fun newInstance(
            groupName: String,
            clientItem: GroupDev,
            clientIndex: Int,
            onModifyNameAction: (String) -> Unit,
            onDeleteAction: () -> Unit
        ): GroupClientManagerDialog {
            return GroupClientManagerDialog().apply {
                this.groupName = groupName
                this.clientItem = clientItem
                this.clientIndex = clientIndex
                this.onModifyNameAction = onModifyNameAction
                this.onDeleteAction = onDeleteAction
                isCancelable = true
            }
        }
    }
}

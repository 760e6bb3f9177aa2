/*
 * Shows one parental-control group's description and lets the user rename the group, remove it or
 * close this screen. newInstance stores the group and a rename callback, and onCreateView gets the
 * activity-scoped view model before the base class builds the view. Each row click opens a child
 * dialog. A confirmed choice calls the view model, and its completion lambda updates the text,
 * calls back and posts an EventBus event.
 */
package com.alvonia.cloud.ui.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.cloud.ActivityAutoFixBinding
import app.cloud.BaseBindingFragment2
import app.cloud.GroupAddEvent
import app.cloud.GroupChangeEvent
import app.cloud.InputDialogFragment
import app.cloud.MessageDialogFragment
import app.cloud.ParentalControlViewModel
import app.cloud.ToastUtil
import com.alvonia.cloud.data.GroupConfig
import com.alvonia.cloud.ui.view.bindPressedAlpha
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class GroupManagerDialog : BaseBindingFragment2<ActivityAutoFixBinding>() {
    private lateinit var mViewModel: ParentalControlViewModel

    /**
     * Set only by newInstance. If it stays null, the default description is shown and removeGroup
     * does nothing.
     */
    private var groupConfig: GroupConfig? = null

    private var description: String? = null
    /**
     * 修改名字回调
     */
    private var modifyNameAction: ((String) -> Unit)? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityAutoFixBinding.inflate(inflater)
        // A null or empty desc shows the default_group_desc string. Any other value is shown as it
        // is, and it becomes the starting text for renaming.
        description = if (groupConfig?.desc.isNullOrEmpty()) getString(R.string.default_group_desc)
        else groupConfig?.desc
        binding.textView.text = description
        binding.includedLayoutB.run {
            setTitle(getString(R.string.modify_name))
            setValue(getString(R.string.edit))
        }
        binding.includedLayoutA.run {
            setTitle(getString(R.string.remove_group))
            tvTitle.setTextColor(tvTitle.context.getColor(R.color.text_warning))
        }
        bindClickListeners()
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is assigned before super.onCreateView, so it is ready before any click
        // handler can reach it.
        initViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun bindClickListeners() {
        binding.includedLayoutB.root.setOnClickListener { onModifyNameClick(it) }
        binding.includedLayoutA.root.setOnClickListener { onRemoveClick(it) }
        binding.imageView.setOnClickListener { onCloseClick(it) }
        binding.imageView.bindPressedAlpha()
    }

    private fun onModifyNameClick(v: View) {
        InputDialogFragment.Factory.create(
            title = getString(R.string.modify_name),
            name = description.orEmpty(),
            onConfirm = { renameGroup(it) }
        ).show(childFragmentManager, "modify_name")
    }

    private fun renameGroup(description: String?) {
        if (description == null) return

        // The group is identified by its name. The lambda updates the label, calls
        // modifyNameAction and posts GroupChangeEvent, and it does so only when
        // setGroupDescription invokes it.
        mViewModel.setGroupDescription(groupConfig?.name, description) {
            binding.textView.text = description
            modifyNameAction?.invoke(description)
            EventBus.getDefault().post(GroupChangeEvent())
        }
    }

    private fun onRemoveClick(v: View) {
        MessageDialogFragment.FACTORY.create(
            subtitle = getString(R.string.remove_group_tips),
            singleButton = false,
            onPrimaryClick = {
                removeGroup()
            },
            negativeLabelRes = R.string.confirm_remove,
            positiveLabelRes = R.string.cancel,
            destructive = true
        ).show(childFragmentManager, "tips_remove_g")
    }

    private fun removeGroup() {
        // The elvis return skips the delete call entirely when there is no group name.
        mViewModel.deleteGroup(groupConfig?.name ?: return) {
            ToastUtil.show(
                context,
                getString(R.string.remove_group_success)
            )
            // This screen closes before GroupAddEvent(true) is posted.
            dismiss()
            EventBus.getDefault().post(GroupAddEvent(true))
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun initViewModel() {
        // Shared with the hosting activity
        val model: ParentalControlViewModel by activityViewModels()
        mViewModel = model
        // addObserver requires a LifecycleObserver, so the shared view model receives this
        // fragment's lifecycle events.
        lifecycle.addObserver(mViewModel)
    }

    companion object {
        /**
         * The group and callback are set as plain fields, not arguments, and the screen can be
         * cancelled.
         */
        fun newInstance(groupItem: GroupConfig, onModifyNameAction: (String) -> Unit) =
            GroupManagerDialog().apply {
                this.groupConfig = groupItem
                this.modifyNameAction = onModifyNameAction
                isCancelable = true
            }
    }
}

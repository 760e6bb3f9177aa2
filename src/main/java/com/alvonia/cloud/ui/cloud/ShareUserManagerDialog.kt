/*
 * Shows a dialog for one shared user with a single action button. In mode 1 the button is labelled
 * exit_share; in other modes it is labelled remove_share_user. Tapping the action dismisses the
 * dialog and then runs the callback given to newInstance; the close icon only dismisses. The user,
 * mode and callback are set as fields by the factory before the dialog is shown. The host
 * activity's DeviceShareViewModel is attached to this fragment's lifecycle.
 */
package com.alvonia.cloud.ui.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.cloud.BaseBindingFragment2
import app.cloud.DeviceShareViewModel
import app.cloud.DialogShareUserManagerBinding
import com.alvonia.cloud.data.cloud.ShareUser
import com.alvonia.cloud.ui.view.bindPressedAlpha
import com.alvonia.cloudapp.R

class ShareUserManagerDialog : BaseBindingFragment2<DialogShareUserManagerBinding>() {
    companion object Factory {
        /* @param shareUser 操作对象 @param mode 绑定类型
* @param onDeleteAction 点击操作按钮后的回调 */
        fun newInstance(
            shareUser: ShareUser,
            mode: Int = 0,
            onDeleteAction: () -> Unit,
        ) = ShareUserManagerDialog().apply {
            this.shareUser = shareUser
            this.onDeleteAction = onDeleteAction
            // showsDialog true makes the fragment appear as a dialog when show() is called.
            showsDialog = true
            this.mode = mode
        }
    }

    private lateinit var mViewModel: DeviceShareViewModel

    private var shareUser: ShareUser? = null
    private var onDeleteAction: (() -> Unit)? = null
    private var mode = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding and view model are set before delegating to super, since createContentView
        // reads binding.
        binding = DialogShareUserManagerBinding.inflate(inflater)
        initViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (mode == 1) {
            binding.tvAction.text = getString(R.string.exit_share)
        } else {
            binding.tvAction.text = getString(R.string.remove_share_user)
        }

        bindClickListeners()
        return binding.root
    }

    private fun initViewModel() {
        val viewModel: DeviceShareViewModel by activityViewModels()
        mViewModel = viewModel
        // The activity-scoped model is added as an observer of this fragment's lifecycle, on top
        // of the activity's own.
        lifecycle.addObserver(mViewModel)
    }

    private fun bindClickListeners() {
        binding.tvAction.setOnClickListener {
            // Dismisses first, so anything the callback opens, such as a confirmation dialog,
            // appears after this dialog has closed.
            dismiss()
            onDeleteAction?.invoke()
        }
        binding.iconClose.setOnClickListener { dismiss() }
        binding.iconClose.bindPressedAlpha()
    }
}

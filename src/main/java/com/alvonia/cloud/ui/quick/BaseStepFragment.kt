/*
 * Gives each quick-setup step page the QuickSetupViewModel shared at activity scope, an optional
 * title, and hooks that QuickSetupActivity calls when it moves forward or back. On Android 13 and
 * later it also adds a back callback that hands the system back action to that activity.
 */
package com.alvonia.cloud.ui.quick

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import app.cloud.BaseBindingFragment
import app.cloud.QuickSetupViewModel

abstract class BaseStepFragment<VB : ViewDataBinding> : BaseBindingFragment<QuickSetupViewModel, VB>() {

    /**
     * Null makes the activity use its default title.
     */
    open fun getTitleResId(): Int? = null

    override fun onCloseRequested() {
        if (hasBinding()) {
            clearAllFocus(binding.root as ViewGroup)
        }
    }

    open fun onStepEnter() {}
    open fun onStepLeave() {}

    /**
     * Scoped to the activity, so every step and QuickSetupActivity share one QuickSetupViewModel
     * instance.
     */
    override fun createViewModel() = activityViewModels<QuickSetupViewModel>().value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Android 13+ 拦截系统返回键/手势
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && this.context != null) {
            // The callback is tied to this fragment's lifecycle. Every step adds one, and each of
            // them calls closeActivity, which goes back one step.
            requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val currenctContext = this@BaseStepFragment.context
                    if (currenctContext is QuickSetupActivity) {
                        currenctContext.closeActivity()
                    }
                }
            })
        }
    }
}

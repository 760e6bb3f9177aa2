/*
 * Base for full-screen dialog fragments whose subclasses supply their content through
 * createContentView. onCreateView first configures the dialog window and then asks the subclass
 * for its view. onViewCreated then applies contrast mode to the finished view tree. show adds
 * nothing when the tag is already in use, and it still works after the host has saved its state.
 */
package app.cloud

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.alvonia.cloud.ui.view.ContrastManager
import com.alvonia.cloud.ui.view.applyContrastRecursive

abstract class BaseDialogFragment<VB : ViewDataBinding> : DismissableDialog() {

    lateinit var binding: VB

    var dialogCancelable: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyContrastMode()
    }

    /**
     * If a fragment is already registered under this tag, the call does nothing, so a second show
     * with the same tag adds no copy.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.findFragmentByTag(tag) != null) {
            return
        }
        // After state is saved, the commit made by the normal show throws IllegalStateException,
        // so the fragment is added with commitAllowingStateLoss instead.
        if (manager.isStateSaved) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } else {
            super.show(manager, tag)
        }

    }

    fun applyContrastMode() {
        if (ContrastManager.isEnabled) {
            view?.let { applyContrastRecursive(it) }
        }
    }

    abstract fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    /**
     * This runs before the content is inflated, and with no dialog the fragment dismisses itself.
     * Otherwise the window fills the screen with a fully transparent background. Cancelling by
     * back press and by outside touch both follow dialogCancelable, which defaults to false.
     */
    fun configureDialogWindow() {
        if (dialog == null) {
            dismiss()
            return
        }
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.argb(0, 0, 0, 0)))
        dialog?.setCancelable(dialogCancelable)
        dialog?.setCanceledOnTouchOutside(dialogCancelable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configureDialogWindow()
        return createContentView(inflater, container, savedInstanceState)
    }


}

/*
 * Base for bottom-sheet dialogs. The subclass either stores a binding with setBinding before
 * super.onCreateView, so the default createContentView returns its root, or overrides
 * createContentView to build its own view. onCreateView only forwards to createContentView, and
 * onStart then sizes and places the shown window.
 */
package app.cloud

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Dialog shown as a sheet along the bottom of the screen, full width, around one binding that the
 * subclass inflates in createContentView (or in onCreateView before calling super).
 */
abstract class BaseBindingFragment2<VB : ViewBinding?> : DismissableDialog() {

    private var viewBinding: VB? = null

    /** The inflated binding; reading it before it is set throws. */
    @get:JvmName("requireBinding")
    @set:JvmName("assignBinding")
    var binding: VB
        get() = getBinding()
        set(value) = setBinding(value)

    fun getBinding(): VB = viewBinding ?: throw IllegalStateException("binding is not set")

    fun setBinding(binding: VB) {
        viewBinding = binding
    }

    /** Builds the content; by default the root of the binding set before super.onCreateView. */
    open fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = getBinding()!!.root

    /**
     * The dialog's content is whatever createContentView returns. With the default, a binding must
     * already be set, or getBinding throws here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = createContentView(inflater, container, savedInstanceState)

    override fun onStart() {
        super.onStart()
        // The window spans the screen width and sits at the bottom, as a sheet.
        dialog?.window?.let {
            // This runs after super.onStart, which shows the dialog, so the window exists.
            // Wrap-content height keeps the sheet only as tall as its content.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
    }
}

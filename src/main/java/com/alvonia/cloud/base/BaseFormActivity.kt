/*
 * Tracks whether a form differs from a snapshot of its starting value, and guards leaving the
 * page. captureInitialValue stores readCurrentValue once, then walks the view tree and hooks every
 * SelectionView and EditText so that each edit calls onFormChanged. onFormChanged compares the
 * JSON of the snapshot with the JSON of the current value and reports the result through setDirty,
 * which does nothing until overridden. Exit goes through closeActivity, which may ask for
 * confirmation, and through runAfterSave, which clears focus first.
 */
package com.alvonia.cloud.base

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.children
import androidx.databinding.ViewDataBinding
import app.cloud.BaseViewModel
import app.cloud.ConfirmDialogFragment
import app.cloud.GsonHelper
import com.alvonia.cloud.ui.view.SelectionView
import com.alvonia.cloudapp.R

abstract class BaseFormActivity<VM : BaseViewModel, VB : ViewDataBinding> : BaseActivity<VM, VB>() {

    /**
     * The JVM setter is renamed because setInitialValue below would otherwise clash with the
     * generated setter, which has the same signature.
     */
    @set:JvmName("assignInitialValue")
    var initialValue: Any? = null

    /** Sets the snapshot directly, for forms that build it themselves. */
    fun setInitialValue(value: Any?) {
        initialValue = value
    }

    override fun getTitleBarBackground(): Drawable? {
        return getDefaultTitleBarBackground()
    }

    /**
     * Attaches change listeners to every SelectionView and EditText under the root view.
     */
    open fun attachListeners() {
        if (isBindingInitialized()) {
            attachListenersTo(binding.root as ViewGroup)
        }
    }

    /**
     * A child that is a ViewGroup is only descended into and is never matched against the types
     * below. A SelectionView keeps any existing selection listener, while each call adds one more
     * TextWatcher to every EditText.
     */
    fun attachListenersTo(container: ViewGroup) {
        for (child in container.children) {
            if (child is ViewGroup) {
                attachListenersTo(child)
                continue
            }
            when (child) {
                is SelectionView -> {
                    if (!child.hasSetOnSelectionListener()) {
                        child.setOnSelectionListener { _ -> onFormChanged() }
                    }
                }

                is EditText -> {
                    child.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            onFormChanged()
                        }
                    })
                }
            }
        }
    }

    open fun clearFocusOnRoot() {
        clearFocusRecursive(binding.root as ViewGroup)
    }

    open fun onFormChanged() {
        // Before a snapshot exists, edits change nothing, so a form that never captures one never
        // becomes dirty.
        if (initialValue == null) {
            return
        }
        val helper = GsonHelper.instance
        val value = readCurrentValue()
        // Equality is judged by serialized JSON, not by equals. A field that is edited and then
        // restored gives identical strings and clears the dirty state.
        if (helper.toJson2(initialValue) == helper.toJson2(value)) {
            setDirty(false)
        } else {
            setDirty(true)
        }
    }

    fun clearFocusRecursive(container: ViewGroup) {
        for (child in container.children) {
            if (child is ViewGroup) {
                clearFocusRecursive(child)
            } else if (child is EditText) {
                child.clearFocus()
            }
        }
    }

    /**
     * Controls whether [runAfterSave] runs its callback.
     */
    open fun shouldSaveOnExit(): Boolean {
        // With this default of false, runAfterSave never calls its callback unless a subclass
        // overrides this method.
        return false
    }

    open fun shouldConfirmExit(): Boolean {
        return false

    }

    fun captureInitialValue() {
        // Only the first call takes the snapshot and attaches listeners; later calls do nothing,
        // so this method never replaces the baseline.
        if (initialValue == null) {
            initialValue = readCurrentValue()
            attachListeners()
        }

    }

    abstract fun readCurrentValue(): Any?

    /**
     * Clears focus from the form fields, then runs [onNext] if [shouldSaveOnExit] allows it.
     */
    open fun runAfterSave(onNext: () -> Unit) {
        clearFocusOnRoot()
        if (shouldSaveOnExit()) {
            onNext()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On a touch-down outside the focused EditText's visible bounds, focus is dropped and the
        // soft keyboard is hidden. The event is still dispatched normally afterwards.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is EditText) {
                val outRect = Rect()
                focusedView.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    focusedView.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    open fun setDirty(enable: Boolean) {

    }

    override fun closeActivity() {
        // When confirmation is required, only the dialog's callback finishes the page; otherwise
        // finish runs at once.
        if (shouldConfirmExit()) {
            ConfirmDialogFragment.FACTORY.create(
                message = getString(R.string.stringUpperM9),
                centeredText = true,
                negativeLabelRes = R.string.stringUpperK1,
                positiveLabelRes = R.string.stringLowerI1,
            ) {
                finish()
            }.show(supportFragmentManager, "quit_tips")
        } else {
            finish()
        }
    }

}

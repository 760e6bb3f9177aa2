/*
 * A text view that acts as a drop-down. A tap opens a SelectionDialogFragment over the items; the
 * chosen index is stored in selectionPosition and its label is shown as the view's text.
 * setSelectItems replaces the items and tries to keep the item that was chosen before.
 * setSelection and the dialog callback both update the text and call the listener, and
 * getSelection reads the current item back.
 */
package com.alvonia.cloud.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import app.cloud.SelectionDialogFragment
import com.alvonia.cloudapp.R

class SelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : AppCompatTextView(context, attrs, defStyleAttr ?: 0) {
    /**
     * Index into items. A value of -1 means nothing is chosen and shows the no_selection text.
     */
    private var selectionPosition = 0
    private var title: String? = null
    var items: List<Any>? = null
        private set
    private var onSelectionListener: ((Int) -> Unit)? = null

    init {
        setOnClickListener {
            // Taps do nothing until items are set, or when no AppCompatActivity can be found
            // behind the context.
            val selectItems = items ?: return@setOnClickListener
            val fragmentManager = getFragmentManager(context) ?: return@setOnClickListener
            val dialog = SelectionDialogFragment.newInstance(
                    title, selectItems, selectionPosition
                ) { index ->
                    selectionPosition = index
                    text = getSelectedName()
                    onSelectionListener?.invoke(index)
                }
            dialog.show(fragmentManager, "select_dialog")
        }
    }

    /**
     * Unwraps ContextThemeWrapper layers recursively until an AppCompatActivity is found; any other
     * context gives null.
     */
    private fun getFragmentManager(context: Context): FragmentManager? {
        return if (context is AppCompatActivity) {
            context.supportFragmentManager
        } else if (context is ContextThemeWrapper) {
            getFragmentManager(context.baseContext)
        } else {
            null
        }
    }

    /**
     * Only a position above 0 that still lies inside the list is returned, so a choice at row 0 is
     * not carried over by setSelectItems.
     */
    private fun getLastSelection(): Any? {
        return if (selectionPosition > 0 && (items?.size
                ?: 0) > selectionPosition
        ) {
            items?.get(selectionPosition)
        } else {
            null
        }
    }

    private fun getSelectedName(): String? {
        return if (safeCheck()) {
            // The label is the item's toString; the string _none_ is replaced by the localized
            // none text.
            val selected = items?.get(selectionPosition).toString()
            if (selected == "_none_") {
                context.getString(R.string.none)
            } else {
                selected
            }
        } else {
            null
        }
    }

    private fun safeCheck(): Boolean {
        return selectionPosition >= 0 && (items?.size ?: 0) > selectionPosition
    }

    fun getSelection(): Any? {
        return if (safeCheck()) {
            items?.get(selectionPosition)
        } else {
            null
        }
    }

    fun hasSetOnSelectionListener(): Boolean {
        return onSelectionListener != null
    }

    fun setOnSelectionListener(listener: (Int) -> Unit) {
        onSelectionListener = listener
    }

    fun setSelectItems(items: List<Any>? = null, title: String? = null) {
        // A null or empty title keeps the current title. Null items leave the list and the
        // selection unchanged, which lets bindTitle set the title alone.
        if (!title.isNullOrEmpty()) {
            this.title = title
        }
        if (items != null) {
            // The old item is read before the list is replaced, then found in the new list with
            // equals. Example: old items [a, b, c] at position 2 and new items [c, d] give index
            // 1. If the item is not found, row 0 is selected.
            val selection = getLastSelection()
            this.items = items
            if (selection != null) {
                val idx = items.indexOf(selection)
                if (idx > -1) {
                    setSelection(idx)
                    return
                }
            }
            setSelection(0)
        }
    }

    fun setSelection(selection: Int) {
        // -1 clears the selection without calling the listener. Any other value is stored as
        // given, and an out-of-range value leaves the text empty.
        if (selection == -1) {
            selectionPosition = -1
            text = context.getString(R.string.no_selection)
            return
        }
        selectionPosition = selection
        text = getSelectedName()
        // The listener fires on every call, including the automatic one from setSelectItems.
        onSelectionListener?.invoke(selection)
    }
}

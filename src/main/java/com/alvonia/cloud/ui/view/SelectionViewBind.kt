/*
 * Data binding adapters that set a SelectionView's items, title and current value from layout
 * attributes.
 */
package com.alvonia.cloud.ui.view

import androidx.databinding.BindingAdapter
import app.cloud.AppUtils

@BindingAdapter("items")
fun bindItems(selectionView: SelectionView, items: List<Any>?) {
    if (items != null) {
        selectionView.setSelectItems(items)
    }
}

@BindingAdapter("items", "value")
fun bindItemsAndValue(selectionView: SelectionView, items: List<Any>?, value: String?) {
    // The items are applied first, because bindValue searches the view's current items.
    bindItems(selectionView, items)
    bindValue(selectionView, value)
}

@BindingAdapter("value")
fun bindValue(selectionView: SelectionView, value: String?) {
    // Each item's AppUtils.toDisplayString is compared with value, and the first match wins. If
    // nothing matches, the selection stays as it is; a null value selects row 0.
    if (value != null) {
        val selectItems = selectionView.items ?: return
        for ((index, item) in selectItems.withIndex()) {
            if (value == AppUtils.toDisplayString(item)) {
                selectionView.setSelection(index)
                break
            }
        }
    } else {
        selectionView.setSelection(0)
    }
}

@BindingAdapter("title")
fun bindTitle(selectionView: SelectionView, title: String?) {
    if (title != null) {
        selectionView.setSelectItems(null, title)
    }
}

package com.alvonia.cloud.ui.view

import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.BindingAdapter
import app.cloud.SelectItem
import com.alvonia.cloudapp.R

@BindingAdapter("value")
fun bindValue(view: AppCompatSpinner, value: String?) {
    if (value == null) {
        // A null value selects the first entry.
        view.setSelection(0)
    } else {
        val dayAdapter = view.adapter ?: return
        for (i in 0..<dayAdapter.count) {
            // Matches against a SelectItem built from the value with an empty second field; there is
            // no break, so the last match wins.
            if (dayAdapter.getItem(i).equals(SelectItem(value, ""))) {
                view.setSelection(i)
            }
        }
    }
}

@BindingAdapter("items")
fun bindItems(view: AppCompatSpinner, items: List<Any>?) {
    if (items != null) {
        val adapter = ArrayAdapter(view.context, R.layout.spinner_item, items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        view.setAdapter(adapter)

    }
}

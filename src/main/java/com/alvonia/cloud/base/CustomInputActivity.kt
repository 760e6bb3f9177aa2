/*
 * Runs the choose-or-type flow that subclasses fill in. initDeviceControl reads the extra, builds
 * the page, asks the subclass for its presets, then decides whether the old value belongs back in
 * the text box. Subclasses hook in through the open methods: they fill presets through
 * setSelectionItems and check typed text in validateInput. A tap on a preset and an accepted
 * confirm both end in returnValue, which sets RESULT_OK and closes the page; leaving any other way
 * sets no result here.
 */
package com.alvonia.cloud.base

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import app.cloud.ActivityCustomInputBinding
import app.cloud.PhoneBoundViewModel
import com.alvonia.cloud.ui.view.SelectionItem
import com.alvonia.cloud.ui.view.SelectionItemAdapter
import com.alvonia.cloudapp.R

/**
 * A value picked from preset choices or typed in. The caller passes the current value in the
 * "input_select_or_custom" extra and gets the new one back under the same key: a tapped preset
 * returns at once, typed text returns from the confirm menu once validateInput accepts it.
 */
abstract class CustomInputActivity : BaseActivity<PhoneBoundViewModel, ActivityCustomInputBinding>() {

    /**
     * Null when the caller sent no value. Then no preset is marked, and setText(null) leaves the
     * input empty.
     */
    private var currentValue: String? = null

    /**
     * Kept apart from the adapter so that items set before the adapter exists still become its
     * starting list and are checked against the current value.
     */
    private var selectionItems: List<SelectionItem> = emptyList()

    /**
     * Null until initDeviceControl builds it, so a setSelectionItems call made earlier only stores
     * the list.
     */
    private var adapter: SelectionItemAdapter? = null

    override fun createViewModel(): PhoneBoundViewModel {
        return obtainActivityViewModel()
    }

    override fun createBinding(): ActivityCustomInputBinding = ActivityCustomInputBinding.inflate(layoutInflater)

    override fun getTitleBarBackground() = getDefaultTitleBarBackground()

    override fun getMenuItem() = BaseActivity.AppMenuItem(2, R.drawable.ic_menu_confirm)

    /** Reads the extras; pages with more extras read them after calling this. */
    open fun initData() {
        currentValue = intent.getStringExtra(KEY_VALUE)
    }

    /** Sets the input's type and filters; the input stays plain text by default. */
    open fun configureInput(inputValue: AppCompatEditText) {}

    /** Fills the preset choices through [setSelectionItems]. */
    open fun initSelectionItems() {
        loadSelectionItems()
    }

    /** The same as [initSelectionItems], for pages that load their choices under this name. */
    open fun loadSelectionItems() {}

    /** The text above the input. */
    open fun getInputTitle(): String = ""

    /** The error shown for input that may not be returned, or null when it may. */
    open fun validateInput(input: String): String? = null

    /**
     * Can run before or after the adapter exists. The list is always stored, and it is pushed to
     * the adapter only once the adapter is built.
     */
    fun setSelectionItems(items: List<SelectionItem>) {
        selectionItems = items
        adapter?.items = items
        // The preset equal to the current value is marked; with none equal, no row is.
        adapter?.toggleSelection(items.indexOfFirst { it.value.toString() == currentValue })
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // Must run first, because the title, the input hooks and the preset marking can all read
        // what it stores.
        initData()
        binding.titleText.text = getInputTitle()
        configureInput(binding.inputValue)
        adapter = SelectionItemAdapter(selectionItems) { item -> returnValue(item.value.toString()) }
        binding.selectionList.layoutManager = LinearLayoutManager(this)
        binding.selectionList.adapter = adapter
        // Runs after the adapter is attached, so the items set here reach the list and get their
        // mark. Only items set before this returns count for the check below, so a list set later
        // leaves the current value in the input as well.
        initSelectionItems()
        // A current value that is not one of the presets was typed, so it goes back in the input.
        if (selectionItems.none { it.value.toString() == currentValue }) {
            binding.inputValue.setText(currentValue)
        }
    }

    override fun onMenuSelected(view: View) {
        // A null text counts as empty, so validateInput always receives a string.
        val input = binding.inputValue.text?.toString().orEmpty()
        val error = validateInput(input)
        if (error != null) {
            binding.errorText.text = error
            binding.errorText.visibility = View.VISIBLE
            return
        }
        binding.errorText.visibility = View.GONE
        returnValue(input)
    }

    private fun returnValue(value: String) {
        // The new value goes back under the same key the old one came in on.
        setResult(RESULT_OK, Intent().putExtra(KEY_VALUE, value))
        finish()
    }

    companion object {
        private const val KEY_VALUE = "input_select_or_custom"
    }
}

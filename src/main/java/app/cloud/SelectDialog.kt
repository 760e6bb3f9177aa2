/*
 * Shows a titled list of options, each with a detail line, marks the current one and reports the
 * user's choice back as an index. Callers build it through create, which fills the private fields
 * before the dialog is shown. createContentView then reads those fields to set the title, build
 * the adapter and mark the initial row. onItemSelected is the adapter's tap callback and the
 * single path to onSelected.
 */
package app.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.alvonia.cloud.ui.view.ContrastObserver
import com.alvonia.cloud.ui.view.SelectionItemAdapterWithDetail
import com.alvonia.cloud.ui.view.SelectionItemWithDetail
import com.alvonia.cloudapp.R

/**
 * Single-choice dialog over options that each carry a detail line. A tap marks the row, hands its
 * index to onSelected and closes the dialog.
 */
class SelectDialog : BaseBindingFragment2<SelectionDialogBinding>() {
    /**
     * Cancelling the dialog closes it without calling onSelected, so the caller keeps its previous
     * choice.
     */
    init { setCancelable(true) }

    private var title: String? = null
    private var options: List<SelectionItemWithDetail>? = null
    private var initialIndex = 0
    private var onSelected: ((Int) -> Unit)? = null
    private var adapter: SelectionItemAdapterWithDetail? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be set first, because every getBinding() call below reads it.
        setBinding(SelectionDialogBinding.inflate(inflater))

        getBinding().textTitle.setText(title)
        getBinding().iconClose.setOnClickListener { dismiss() }
        adapter = SelectionItemAdapterWithDetail(options) { item -> onItemSelected(item) }
        getBinding().selectionList.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(ContrastObserver(getBinding().selectionList))
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(context?.getDrawable(R.drawable.y)!!)
        getBinding().selectionList.addItemDecoration(decoration)
        // The dialog opens with the current choice marked.
        adapter!!.selectItem(initialIndex)
        return getBinding().root
    }

    private fun onItemSelected(item: SelectionItemWithDetail) {
        val position = item.position
        // The row is marked before the callback runs and the dialog closes. The item's position is
        // passed to onSelected as it is, with no mapping to the options list.
        adapter?.selectItem(position)
        onSelected?.invoke(position)
        dismiss()
    }

    companion object {
        fun create(
            title: String?,
            options: List<SelectionItemWithDetail>,
            initialIndex: Int,
            onSelected: (Int) -> Unit
        ): SelectDialog {
            val dialog = SelectDialog()
            dialog.title = title
            dialog.options = options
            dialog.initialIndex = initialIndex
            dialog.onSelected = onSelected
            return dialog
        }
    }
}

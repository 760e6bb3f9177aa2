/*
 * Shows a dismissable dialog holding a single-choice list. newInstance wraps each data object as a
 * SelectionItem, which shows its toString() and keeps the object, and stores the subtitle, items,
 * starting position and callback in fields. createContentView reads those fields once to build the
 * adapter, divider and scroll position. So the setters must run before the view is created.
 * Tapping an item marks it, passes its position to the callback and closes the dialog.
 */
package app.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.alvonia.cloud.ui.view.ContrastObserver
import com.alvonia.cloud.ui.view.SelectionItem
import com.alvonia.cloud.ui.view.SelectionItemAdapter
import com.alvonia.cloud.ui.view.bindPressedAlpha
import com.alvonia.cloudapp.R

class SelectionDialogFragment : BaseBindingFragment2<SelectionDialogBinding>() {
    /**
     * The dialog can be dismissed by the back key or an outside touch, as well as by the close
     * icon.
     */
    init { setCancelable(true) }

    private var subtitle: String? = null
    private var items: List<SelectionItem>? = null
    /**
     * A negative value skips the initial scroll in createContentView.
     */
    private var selectedPosition = 0
    private var onSelected: ((Int) -> Unit)? = null
    private var adapter: SelectionItemAdapter? = null

    private fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    private fun setItems(items: List<SelectionItem>?) {
        this.items = items
    }

    private fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    private fun setOnSelected(onSelected: ((Int) -> Unit)?) {
        this.onSelected = onSelected
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setBinding(SelectionDialogBinding.inflate(inflater))

        getBinding().textTitle.setText(subtitle)
        getBinding().iconClose.setOnClickListener{ v -> onCloseClicked(v) }
                getBinding().iconClose.bindPressedAlpha()
        // The adapter reports taps through this lambda, with the tapped SelectionItem, which
        // carries its own position.
        adapter = SelectionItemAdapter(items) {
                item -> onItemSelected(item)
        }
        getBinding().selectionList.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(ContrastObserver(getBinding().selectionList))
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        //设置分隔线的样式
        decoration.setDrawable(context?.getDrawable(R.drawable.y)!!)

        //添加分隔线
        getBinding().selectionList.addItemDecoration(decoration)
        // The adapter is created just above, so `!!` cannot fail here; this marks the starting
        // item before the first layout.
        adapter!!.toggleSelection(selectedPosition)
        if (selectedPosition >= 0) {
            getBinding().selectionList.scrollToPosition(selectedPosition)
        }
        return getBinding().root
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onItemSelected(item: SelectionItem) {
        val position = item.position
        // The item is marked before dismissing, and the caller gets only the index, not the item.
        adapter?.toggleSelection(position)
        onSelected?.invoke(position)
        dismiss()
    }

    companion object Factory {

        /**
         * Keeps the list order, so a callback position maps straight back to the index in `list`.
         */
        fun toSelectionItems(list: List<Any>): List<SelectionItem> {
            val items = java.util.ArrayList<SelectionItem>()
            for (item in list) {
                items.add(SelectionItem(item.toString(), item))
            }
            return items
        }

        /**
         * 创建选择对话框实例
         * 需 1: 副标题
         * 需 2: 选项列表（自动转为 SelectionItem，content 为 toString）
         * 需 3: 当前选中项位置
         * 需 4: 选中回调（传选中项 position）
         */
        fun newInstance(
            subtitle: String?,
            data: List<Any>,
            selectedPosition: Int,
            onSelected: ((Int) -> Unit)?
        ): SelectionDialogFragment {
            // Built through these private setters before any view exists, so createContentView
            // finds every field set.
            val dialog = SelectionDialogFragment()
            dialog.setSubtitle(subtitle)
            dialog.setItems(toSelectionItems(data))
            dialog.setSelectedPosition(selectedPosition)
            dialog.setOnSelected(onSelected)
            return dialog
        }
    }
}

/*
 * Lists SelectionItem rows in a RecyclerView and marks the selected ones, in one of two modes
 * fixed at construction: a single selectedIndex, or a list of toggled positions. createBinding,
 * createLayoutParams and createViewHolder supply the row view, its full-width layout and a holder
 * that carries the display flags. bindHolder applies the selection state after the base binding.
 * toggleSelection changes the state for the current mode and then rebinds every row.
 */
package com.alvonia.cloud.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.cloud.BaseItemViewHolder
import app.cloud.BindingAdapterBase
import app.cloud.ItemSelectionBinding
import com.alvonia.cloudapp.R

class SelectionItemAdapter(
    items: List<*>?,
    private val notChangeTextColor: Boolean = false,
    private val multiSelection: Boolean = false,
    onClick: (SelectionItem) -> Unit
) : BindingAdapterBase(items, onClick) {

    /**
     * Index used in single-selection mode, starting at row 0. Only toggleSelection changes it, and
     * it is ignored when multiSelection is set.
     */
    var selectedIndex = 0
        private set

    /**
     * Positions chosen in multi-selection mode. The list never holds duplicates, because
     * toggleSelection removes a position that is already present instead of adding it again.
     */
    private val selectedPositions = ArrayList<Int>()

    override fun createLayoutParams(itemView: View): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun createBinding(context: Context): ViewBinding {
        return ItemSelectionBinding.inflate(LayoutInflater.from(context))
    }


    override fun createViewHolder(itemView: View, onClick: (Any?) -> Unit): ItemViewHolder {
        return ItemViewHolder(itemView, notChangeTextColor, multiSelection, onClick)
    }

    // 绑定 ViewHolder
    override fun bindHolder(holder: BaseItemViewHolder, position: Int) {
        val holder = holder as ItemViewHolder
        super.bindHolder(holder, position)
        if (multiSelection) {
            holder.setSelectedState(selectedPositions.contains(position))
        } else {
            holder.setSelectedState(position == selectedIndex)
        }
    }

    // 设置选中项
    fun toggleSelection(selectIndex: Int) {
        if (multiSelection) {
            if (selectedPositions.contains(selectIndex)) {
                // selectIndex is an Int, so Kotlin's remove takes away the element equal to
                // selectIndex, not the element at that index.
                selectedPositions.remove(selectIndex)
            } else {
                selectedPositions.add(selectIndex)
            }
        } else {
            selectedIndex = selectIndex
        }
        // A full rebind is needed so that the previously selected row clears its highlight and the
        // new one gains it.
        notifyDataSetChanged()
    }

    // ViewHolder类
    class ItemViewHolder(
        itemView: View,
        private val notChangeTextColor: Boolean,
        private val multiSelection: Boolean,
        onClick: (Any?) -> Unit
    ) : BaseItemViewHolder(itemView, onClick, true) {
        var titleView: AppCompatTextView? = null
        var checkIcon: AppCompatImageView? = null

        override fun bind(data: Any?) {
            // The cast is unchecked, so an item of any other type throws ClassCastException.
            val item = data as SelectionItem
            bindItem(item)
        }

        override fun initViews(view: View) {
            titleView = view.findViewById(R.id.tv_name)
            checkIcon = view.findViewById(R.id.iv_check)
        }

        fun bindItem(item: SelectionItem) {
            // 绑定数据
            if (item.name == "_none_") {
                // The name _none_ is not shown as it is; the localized none string is shown in its
                // place.
                titleView!!.text = titleView!!.context.getString(R.string.none)
            } else {
                titleView!!.text = item.name
            }
        }

        // 单独处理选中状态的显示
        fun setSelectedState(isSelected: Boolean) {
            // When notChangeTextColor is set, the text keeps the color from the layout, and only
            // the check icon shows the selection.
            if (!notChangeTextColor) {
                if (isSelected) {
                    titleView?.let {
                        it.setTextColor(
                            it.context.resources.getColor(R.color.text_selected)
                        )
                    }
                } else {
                    titleView?.let {
                        it.setTextColor(
                            it.context.resources.getColor(R.color.text_normal)
                        )
                    }
                }
            }
            // In multi-selection mode the icon is always visible and switches between the checked
            // and unchecked images. In single-selection mode the icon appears only on the selected
            // row.
            if (multiSelection) {
                checkIcon?.visibility = View.VISIBLE
                if (isSelected) {
                    checkIcon?.setImageResource(R.mipmap.ic_checked)
                } else {
                    checkIcon?.setImageResource(R.mipmap.ic_unchecked)
                }
            } else {
                if (isSelected) {
                    checkIcon?.visibility = View.VISIBLE
                } else {
                    checkIcon?.visibility = View.GONE
                }
            }
        }
    }
}

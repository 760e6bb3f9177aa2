/*
 * Shows SelectionItemWithDetail rows, each with a name and a detail line, and marks one selected
 * row with a check icon. bindHolder lets the base class bind the text, then shows the icon only if
 * the row's position equals selectedIndex. selectItem moves that index and rebinds all rows.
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
import app.cloud.SelectionItemWithDetailBinding
import com.alvonia.cloudapp.R

class SelectionItemAdapterWithDetail(
    items: List<*>?,
    onClick: (SelectionItemWithDetail) -> Unit
) : BindingAdapterBase(items, onClick) {

    /**
     * Starts at 0, so the first row appears selected until selectItem is called. An index outside
     * the list leaves no row marked.
     */
    var selectedIndex = 0
        private set

    override fun createLayoutParams(itemView: View): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun createBinding(context: Context): ViewBinding {
        return SelectionItemWithDetailBinding.inflate(LayoutInflater.from(context))
    }


    override fun createViewHolder(itemView: View, onClick: (Any?) -> Unit): ItemViewHolder {
        return ItemViewHolder(itemView, onClick)
    }

    // 绑定 ViewHolder
    override fun bindHolder(holder: BaseItemViewHolder, position: Int) {
        val holder = holder as ItemViewHolder
        super.bindHolder(holder, position)
        val isSelected = (position == selectedIndex)
        holder.setSelectedState(isSelected)
    }

    // 设置选中项
    fun selectItem(selectIndex: Int) {
        selectedIndex = selectIndex
        // Both the old and the new selected row must redraw their icon, so every row is rebound.
        notifyDataSetChanged()
    }

    // ViewHolder类
    class ItemViewHolder(itemView: View, onClick: (Any?) -> Unit) :
        BaseItemViewHolder(itemView, onClick) {
        var nameView: AppCompatTextView? = null
        var detailView: AppCompatTextView? = null
        var checkIcon: AppCompatImageView? = null

        override fun bind(data: Any?) {
            // The cast is unchecked, so an item of any other type throws ClassCastException.
            val item = data as SelectionItemWithDetail
            bindItem(item)
        }

        override fun initViews(view: View) {
            nameView = view.findViewById(R.id.tv_name)
            detailView = view.findViewById(R.id.tv_detail)
            checkIcon = view.findViewById(R.id.iv_check)
        }

        /**
         * Uses !!, so the row layout must provide tv_name and tv_detail, and initViews must have
         * found them before this runs.
         */
        fun bindItem(item: SelectionItemWithDetail) {
            // 绑定数据
            nameView!!.text = item.name
            detailView!!.text = item.detail
        }

        // 单独处理选中状态的显示
        fun setSelectedState(isSelected: Boolean) {
            // Uses !!, so iv_check must have been found by initViews before the selection state is
            // set.
            checkIcon!!.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }
}

/*
 * Adapter base driven by three hooks. createBinding inflates a row, createCustomHolder wraps it
 * (by default createViewHolder on the root), and bindHolder pushes each item into its holder. The
 * same click handler goes to every holder, which decides whether to install it.
 */
package app.cloud

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alvonia.cloud.ui.view.IPositionItem

/**
 * List adapter whose rows are inflated from one binding. A tap on a row hands its item to onClick;
 * items that are IPositionItem carry their list position once bound.
 */
abstract class BindingAdapterBase(
    items: List<*>?,
    onClick: (Nothing) -> Unit
) : RecyclerView.Adapter<BaseItemViewHolder>() {

    /**
     * Replacing the list does not notify the adapter, so the rows change only after a notify call.
     */
    var items: List<*>? = items

    @Suppress("UNCHECKED_CAST")
    val onClick: (Any?) -> Unit = onClick as (Any?) -> Unit

    /** Inflates one row. */
    abstract fun createBinding(context: Context): ViewBinding

    /** Makes the holder of a row view. */
    abstract fun createViewHolder(itemView: View, onClick: (Any?) -> Unit): BaseItemViewHolder

    /** Makes the holder of an inflated row; holders that keep the binding override this. */
    open fun createCustomHolder(binding: ViewBinding, onClick: (Any?) -> Unit): BaseItemViewHolder =
        createViewHolder(binding.root, onClick)

    /** Rows span the list's width and wrap their content. */
    open fun createLayoutParams(itemView: View): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

    /**
     * getOrNull makes a position past the end, or a null list, yield null instead of throwing.
     */
    fun getItem(position: Int): Any? = items?.getOrNull(position)

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val binding = createBinding(parent.context)
        // createBinding receives no parent, so the root's size is set here. Without it, the layout
        // manager's default params would apply.
        binding.root.layoutParams = createLayoutParams(binding.root)
        val holder = createCustomHolder(binding, onClick)
        // Called once per holder and before any bind, so bind can use the views looked up here.
        holder.initViews(holder.itemView)
        return holder
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    /** Shows the item at position in the holder. */
    open fun bindHolder(holder: BaseItemViewHolder, position: Int) {
        val item = getItem(position)
        if (item is IPositionItem) {
            // Set before bind so the row sees its current position. For example, an item bound at
            // position 3 keeps 3 until it is bound again at another position.
            item.position = position
        }
        // Stored before the bind hooks so that a tap hands over this item. Both hooks then run,
        // and each row overrides the one it needs.
        holder.item = item
        holder.bind(item)
        holder.bindWithPosition(item, position)
    }
}

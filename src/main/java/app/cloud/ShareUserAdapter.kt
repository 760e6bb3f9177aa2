package app.cloud

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvonia.cloud.data.cloud.ShareUser

/**
 * Rows of the accounts a router is shared with: the account name and a "more" icon. The icon is
 * shown only to the owner (bind type 0); a tap on it hands the user to onMoreClick, a tap on the
 * row to onClick.
 */
class ShareUserAdapter(
    private val bindType: Int,
    users: List<ShareUser>?,
    private val onClick: (ShareUser) -> Unit,
    private val onMoreClick: (ShareUser) -> Unit
) : RecyclerView.Adapter<ShareUserAdapter.ShareUserHolder>() {

    /** The shared users shown, in list order. */
    var items: List<ShareUser>? = users
        private set

    /** Replaces the list; the caller refreshes the rows. */
    fun setShareUsers(users: List<ShareUser>?) {
        items = users
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareUserHolder {
        val binding = ItemStatusBinding.inflate(LayoutInflater.from(parent.context))
        binding.root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ShareUserHolder(binding)
    }

    override fun onBindViewHolder(holder: ShareUserHolder, position: Int) {
        val user = items?.getOrNull(position) ?: return
        holder.binding.labelText.text = user.username
        holder.binding.valueText.visibility = View.GONE
        holder.binding.actionIcon.visibility = if (bindType == 0) View.VISIBLE else View.GONE
        holder.binding.actionIcon.setOnClickListener { onMoreClick(user) }
        holder.itemView.setOnClickListener { onClick(user) }
    }

    class ShareUserHolder(val binding: ItemStatusBinding) : RecyclerView.ViewHolder(binding.root)
}

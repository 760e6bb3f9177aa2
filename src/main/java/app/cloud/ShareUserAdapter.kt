/*
 * Lists the accounts a router is shared with and decides for each row whether the current login
 * may act on it. The constructor takes the starting list, and setShareUsers replaces it.
 * onBindViewHolder compares each user with the logged-in uid and fills one ItemStatusBinding per
 * row.
 */
package app.cloud

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvonia.cloud.App
import com.alvonia.cloud.data.cloud.ShareUser

/**
 * Rows of the accounts a router is shared with: the account name and a "more" icon. The owner
 * (bind type 0) has the icon on every row, to remove that account; an account the router is
 * shared with has it on its own row, to leave the share. A tap on it hands the user to
 * onMoreClick, a tap on the row to onClick.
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
        // Makes each row span the list's width and take its content's height.
        binding.root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ShareUserHolder(binding)
    }

    override fun onBindViewHolder(holder: ShareUserHolder, position: Int) {
        // A null list or a position past its end returns early and leaves the row as it was.
        val user = items?.getOrNull(position) ?: return
        holder.binding.labelText.text = user.username
        holder.binding.valueText.visibility = View.GONE
        // The uid is turned into a string before comparing, so uid 42 matches userid "42". A null
        // userid or no login result gives false.
        val own = user.userid != null && user.userid == App.getLoginRes()?.uid?.toString()
        holder.binding.actionIcon.visibility = if (bindType == 0 || own) View.VISIBLE else View.GONE
        // Listeners are set again on every bind, so a recycled row reports its current user rather
        // than the one it showed before.
        holder.binding.actionIcon.setOnClickListener { onMoreClick(user) }
        holder.itemView.setOnClickListener { onClick(user) }
    }

    class ShareUserHolder(val binding: ItemStatusBinding) : RecyclerView.ViewHolder(binding.root)
}

package approval.adapter

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ResultListener
import me.obteno.io.shared.user.User

/**
 * The user list under a text field's @mention search: one row per user the search found, paged,
 * with the name and the group and position under it. A tap hands the user to the listener (the
 * screen's view model), which turns it into the mention.
 */
class ChatList(private val context: Context, private val listener: ResultListener) :
    PagingDataAdapter<Any, ChatList.RowHolder>(DiffCallback) {

    /** What one row shows, and the object handed to the listener when it is tapped. */
    open class Item(val target: Any, val name: String, val detail: String, val user: User?)

    /** A row made from a searched user. */
    class ChatListItem(user: User) : Item(
        user,
        user.userName.orEmpty(),
        listOfNotNull(user.groupInfo?.groupName, user.positionInfo?.positionName).filter { it.isNotEmpty() }.joinToString(" · "),
        user
    )

    class RowHolder(val row: LinearLayout, val nameText: TextView, val detailText: TextView) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val padding = dp(16)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, dp(10), padding, dp(10))
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            isClickable = true
        }
        val nameText = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f) }
        val detailText = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f) }
        row.addView(nameText)
        row.addView(detailText)
        return RowHolder(row, nameText, detailText)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = when (val value = getItem(position)) {
            is Item -> value
            is User -> ChatListItem(value)
            else -> null
        }
        holder.nameText.text = item?.name.orEmpty()
        holder.detailText.text = item?.detail.orEmpty()
        holder.row.setOnClickListener { item?.let { listener.onResult(it.target) } }
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    private object DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is User && newItem is User) oldItem.userId == newItem.userId else oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}

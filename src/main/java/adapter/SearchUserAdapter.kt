package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ResultListener
import me.obteno.io.architecture.data.UserDao
import me.obteno.io.cps.R

/**
 * The users found for a mention being typed in the comment box, one row each with the name and
 * group; a tapped row hands its UserDao to listener.
 */
class SearchUserAdapter(
    private val context: Context,
    private val listener: ResultListener,
) : ListAdapter<UserDao, SearchUserAdapter.UserViewHolder>(UserDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder =
        UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_mention_user, parent, false))

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = getItem(position)
        holder.nameText.text = user.userName.orEmpty()
        holder.groupText.text = user.groupName.orEmpty()
        holder.itemView.setOnClickListener { listener.onResult(user) }
    }

    class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.mentionUserName)
        val groupText: TextView = view.findViewById(R.id.mentionUserGroup)
    }

    class UserDiffCallback : DiffUtil.ItemCallback<UserDao>() {
        override fun areItemsTheSame(oldItem: UserDao, newItem: UserDao): Boolean = oldItem.userId == newItem.userId

        override fun areContentsTheSame(oldItem: UserDao, newItem: UserDao): Boolean = oldItem == newItem
    }
}

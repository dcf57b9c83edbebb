package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserProfileBinding2
import app.callbacks.ResultListener
import me.obteno.io.shared.user.UserLegacy

/**
 * The users of a user list dialog, one profile row each (avatar, name, email); a tapped row hands
 * its user to [listener]. Items that are not users take no row content.
 */
class UserListAdapter(private val listener: ResultListener) :
    ListAdapter<Any, UserListAdapter.UserViewHolder>(UserItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder =
        UserViewHolder.create(parent, listener)

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class UserViewHolder private constructor(val binding: UserProfileBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Any) {
            binding.setUser(item as? UserLegacy)
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup, listener: ResultListener): UserViewHolder {
                val binding = UserProfileBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.setPresenter(listener)
                return UserViewHolder(binding)
            }
        }
    }

    /** Users are the same row when their ids match. */
    class UserItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is UserLegacy && newItem is UserLegacy) oldItem.UserId == newItem.UserId else oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}

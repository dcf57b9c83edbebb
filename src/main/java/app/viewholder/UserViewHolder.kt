/*
 * Renders one user profile row by placing the item and the listener into the binding. create
 * inflates the layout and is the only way to build a holder.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.UserProfileBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.shared.user.UserLegacy

class UserViewHolder private constructor(
    private val binding: UserProfileBinding,
    private val listener: ResultListener,
) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        // Returns without touching the binding when the item is not a UserLegacy.
        if (item !is UserLegacy) return
        binding.user = item
        binding.profileState = listener
        // Pushes the pending values into the views right away rather than on the next frame.
        binding.executePendingBindings()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: ResultListener,
        ): UserViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = UserProfileBinding.inflate(inflater, parent, false)
            return UserViewHolder(binding, listener)
        }
    }
}

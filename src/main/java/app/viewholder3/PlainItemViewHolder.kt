/*
 * Binds a ProfileBasic into an inflated data-binding row with no listener; bind skips any other
 * item type and keeps whatever the row showed before.
 */
package app.viewholder3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MemberItemBinding
import app.maternity.holder.BindableItemHolder
import profile.ProfileBasic

class PlainItemViewHolder private constructor(private val binding: MemberItemBinding) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        if (item is ProfileBasic) {
            binding.setItem(item)
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Inflates with attachToRoot false, because the list adds the row view to the parent
         * itself.
         */
        fun create(parent: ViewGroup): PlainItemViewHolder {
            val binding = MemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PlainItemViewHolder(binding)
        }
    }
}

/*
 * Binds a ProfileFaceHistory into an inflated data-binding row. The listener is set on the binding
 * as its handler once in create and stays for every later bind, while items of other types leave
 * the row unchanged.
 */
package app.viewholder3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProfileListBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import profile.ProfileFaceHistory

class ListenerWideViewHolder private constructor(private val binding: ProfileListBinding) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        if (item is ProfileFaceHistory) {
            binding.setData(item)
            binding.executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): ListenerWideViewHolder {
            val binding = ProfileListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setHandler(listener)
            return ListenerWideViewHolder(binding)
        }
    }
}

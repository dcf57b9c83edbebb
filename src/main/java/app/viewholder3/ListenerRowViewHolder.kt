/*
 * Binds a ProfileFlag into an inflated data-binding row. The listener is given to the binding once
 * in create, so bind only has to swap the item, and it ignores items of other types.
 */
package app.viewholder3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TitleBinding4
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import profile.ProfileFlag

class ListenerRowViewHolder private constructor(
    private val binding: TitleBinding4
) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is ProfileFlag) {
            binding.setItem(item)
            // Forces the bound values onto the views now, before the row is laid out.
            binding.executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): ListenerRowViewHolder {
            val binding = TitleBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setInfo(listener)
            return ListenerRowViewHolder(binding)
        }
    }
}

package app.list.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.GroupListItemBinding3
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.group.list.GroupListAdapter.Item.GroupListItem
import me.obteno.io.cps.R

class HeaderItemHolder private constructor(
    private val binding: GroupListItemBinding3
) : BindableItemHolder(binding.root) {
    /**
     * Only a GroupListItem is bound; this holder has no listener, so it handles no clicks.
     */
    override fun bind(item: Any) {
        if (item is GroupListItem) {
            binding.run {
                bindItem(item)
            }
        }

        // Flushes bindings now, so a recycled view never shows the previous item's data.
        binding.executePendingBindings()
    }

    companion object Factory {

        val layoutId = R.layout.group_list_item3

        fun create(
            parent: ViewGroup
        ) =
            HeaderItemHolder(
                GroupListItemBinding3.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
    }
}

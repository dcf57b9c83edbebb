/*
 * Shows a member-count row: bind puts a MemberCountModel into the data binding and applies it at
 * once. Factory.create inflates the layout without attaching it to the parent.
 */
package app.list.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.GroupListItemBinding3
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.group.list.GroupListAdapter.UiModel.MemberCountModel
import me.obteno.io.cps.R

class HeaderItemHolder private constructor(
    private val binding: GroupListItemBinding3
) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        // Any other type leaves the earlier model in place, and the pending bindings are still
        // applied.
        if (item is MemberCountModel) {
            binding.run {
                setItem(item)
            }
        }

        binding.executePendingBindings()
    }

    companion object Factory {

        val layoutId = R.layout.list_item_group_member_count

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

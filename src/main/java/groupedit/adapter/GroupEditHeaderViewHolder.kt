/*
 * A row holder for the group edit list header. create inflates the binding without attaching it to
 * the parent, and bind passes a DescUiModel to the binding while ignoring any other item type.
 */
package groupedit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.GroupEditBinding3
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.group.edit.GroupEditAdapter
import me.obteno.io.cps.R

class GroupEditHeaderViewHolder private constructor(
    private val binding: GroupEditBinding3
) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is GroupEditAdapter.UiModel.DescUiModel) {
            binding.apply {
                setGroupEditModel(item)
            }
        }

        // This sits outside the type check, so pending bindings are flushed immediately for every
        // item, including one that was ignored.
        binding.executePendingBindings()
    }

    companion object {

        fun create(parent: ViewGroup): GroupEditHeaderViewHolder {
            val binding = GroupEditBinding3.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GroupEditHeaderViewHolder(binding)
        }

        val layoutId: Int = R.id.groupEditHeaderLayout
    }

}

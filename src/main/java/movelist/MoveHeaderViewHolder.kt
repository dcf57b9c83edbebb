/*
 * Shows the header row of the group move list. create inflates the row binding, and bind pushes a
 * description model into that binding and applies it at once.
 */
package movelist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.GroupMoveItemBinding3
import me.obteno.io.cps.R.id as ResourceIds
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.group.edit.move.GroupMoveAdapter.UiModel

class MoveHeaderViewHolder private constructor(
    private val binding: GroupMoveItemBinding3
) : BindableItemHolder(binding.root) {

    /**
     * Items other than the description leave the previous item bound, so a recycled holder can show stale
     * data.
     */
    override fun bind(item: Any) {
        if (item is UiModel.DescModel) {
            binding.setData(item)
        }
        // Runs even when nothing was set, so the views hold their values before RecyclerView lays
        // the row out.
        binding.executePendingBindings()
    }

    companion object Factory {
        /**
         * View type id that the adapter uses to choose this holder for header rows.
         */
        val viewType = ResourceIds.moveHeaderViewType

        fun create(parent: ViewGroup): MoveHeaderViewHolder {
            // attachToRoot is false because RecyclerView adds the row view itself.
            val binding = GroupMoveItemBinding3.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MoveHeaderViewHolder(binding)
        }
    }
}

/*
 * Shows an ApprovalStatusProgressItem row through data binding. Factory.create sets the listener
 * once as itemViewModel, and bind only replaces the progress item.
 */
package app.approval.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.approval.ApprovalStatusProgressItem
import app.binding.ProfileCardBinding2
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder

class StatusViewHolder private constructor(private val binding: ProfileCardBinding2):
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // Items of other types are skipped. executePendingBindings applies the new progress right
        // away rather than on the next frame.
        if(item is ApprovalStatusProgressItem){
            binding.progress = item
            binding.executePendingBindings()
        }
    }

    companion object Factory {

        fun create(parent: ViewGroup, listener : ResultListener): StatusViewHolder {
            val binding = ProfileCardBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.itemViewModel = listener
            return StatusViewHolder(binding)
        }
    }

}

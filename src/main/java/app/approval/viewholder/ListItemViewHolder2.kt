/*
 * Binds an ApprovalSummary into a ProfileItemBinding row, leaving the view unchanged for any other
 * item; the listener given to create becomes the layout's viewModel variable and is not kept in
 * the holder.
 */
package app.approval.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.approval.ApprovalSummary
import app.binding.ProfileItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder

class ListItemViewHolder2(
    val binding: ProfileItemBinding) :
    BindableItemHolder(binding.getRoot()) {



    override fun bind(item: Any) {
        if (item is ApprovalSummary) {
            binding.item = item
            binding.executePendingBindings()
        }
    }

    companion object {

        const val SPACING_DP = 8

        fun create(parent: ViewGroup, listener: ResultListener): ListItemViewHolder2 {

            // attachToRoot is false because RecyclerView adds the row view to its parent itself.
            val binding = ProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.viewModel = listener
            return ListItemViewHolder2(binding)
        }
    }

}

/*
 * Binds an ApprovalStatus2 into a ProfileBinding9 row and ignores other item types; create hands
 * the listener to the layout's schedule variable without keeping it in the holder.
 */
package app.approval.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.approval.ApprovalStatus2
import app.binding.ProfileBinding9
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder

class ItemViewHolder2(
    val binding: ProfileBinding9) :
    BindableItemHolder(binding.root) {



    override fun bind(item: Any) {
        if (item is ApprovalStatus2) {
            binding.item = item
            // Applies the binding at once so the row is complete before it is measured.
            binding.executePendingBindings()
        }
    }

    companion object {

        const val SPACING_DP = 8

        fun create(parent: ViewGroup, listener: ResultListener): ItemViewHolder2 {

            val binding = ProfileBinding9.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.schedule = listener
            return ItemViewHolder2(binding)
        }
    }

}

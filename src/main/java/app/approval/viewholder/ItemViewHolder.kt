/*
 * Shows an ApprovalStatusLegacy row through data binding, with the listener set once at creation
 * as the binding's feature variable.
 */
package app.approval.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.approval.ApprovalStatusLegacy
import app.binding.ProfileCardBinding6
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder

class ItemViewHolder private constructor(private val binding: ProfileCardBinding6):
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // Items of other types are skipped, which leaves the previously bound values on screen.
        if(item is ApprovalStatusLegacy){
            binding.status = item
            // Applies the new status now rather than on the next frame, so a recycled row does not
            // briefly show old data.
            binding.executePendingBindings()
        }
    }



    companion object Factory {
        fun create(parent: ViewGroup, listener: ResultListener): ItemViewHolder {
            val binding = ProfileCardBinding6.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            binding.feature = listener

            return ItemViewHolder(binding)
        }
    }
}

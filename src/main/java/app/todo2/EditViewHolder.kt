/*
 * Holder for the edit row. create inflates the layout, and bind hands a FeatureUiModel.Edit to
 * setEditModel and then flushes the binding.
 */
package app.todo2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FeatureEditBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.leader.home.FeatureUiModel

class EditViewHolder private constructor(val binding: FeatureEditBinding) :
        BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is FeatureUiModel.Edit) {
            binding.setEditModel(item)
            binding.executePendingBindings()
        }
    }

    companion object Factory {
        /**
         * Not attached to the parent here, so the RecyclerView can add the view when it needs to.
         */
        fun create(parent: ViewGroup): EditViewHolder = EditViewHolder(FeatureEditBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

}

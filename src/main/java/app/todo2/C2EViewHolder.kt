/*
 * Holder for C2E rows. It ignores any item that is not FeatureUiModel.C2E and flushes the binding
 * straight after setting the model.
 */
package app.todo2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FeatureItemBinding2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.leader.home.FeatureUiModel

class C2EViewHolder private constructor(val binding: FeatureItemBinding2) :
    BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is FeatureUiModel.C2E) {
            binding.setFeature(item)
            binding.executePendingBindings()
        }
    }

    companion object Factory {
        /**
         * The view is inflated against the parent so its layout params resolve, but it is not
         * attached to the parent.
         */
        fun create(parent: ViewGroup): C2EViewHolder = C2EViewHolder(FeatureItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
    }

}

/*
 * Holder for the default feature row. Only a FeatureUiModel.Default reaches setFeatureModel, and
 * the pending bindings run at once after it.
 */
package app.todo2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FeatureItemBinding3
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.leader.home.FeatureUiModel

class DefaultViewHolder private constructor(val binding: FeatureItemBinding3) :
        BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        // Other item types skip the whole block, including executePendingBindings.
        if (item is FeatureUiModel.Default) {
            binding.setFeatureModel(item)
            binding.executePendingBindings()
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): DefaultViewHolder = DefaultViewHolder(FeatureItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

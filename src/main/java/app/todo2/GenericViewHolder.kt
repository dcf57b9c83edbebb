/*
 * Shows any FeatureUiModel subtype through one shared layout. The type check is on the sealed
 * parent, not on a single case.
 */
package app.todo2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FeatureItemBinding5
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.leader.home.FeatureUiModel

class GenericViewHolder private constructor(val binding: FeatureItemBinding5) :
        BindableItemHolder(binding.getRoot()) {

    override fun bind(item: Any) {
        // Any subtype passes this check, so this holder can stand in for rows that have no
        // dedicated layout.
        if (item is FeatureUiModel) {
            binding.setFeature(item)
            binding.executePendingBindings()
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): GenericViewHolder = GenericViewHolder(
            FeatureItemBinding5.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}

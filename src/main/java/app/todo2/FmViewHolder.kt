/*
 * Holder for the FM row, which nests a horizontal list. bind sets the model and then gives the
 * inner RecyclerView a new FeatureAdapter built from that model's category callback and brand
 * data.
 */
package app.todo2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FeatureItemBinding7
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.leader.home.FeatureUiModel

class FmViewHolder private constructor(val binding: FeatureItemBinding7) :
        BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is FeatureUiModel.FM) {
            binding.setFeature(item)

            val recyclerView = binding.recyclerView
            recyclerView.setHasFixedSize(true)
            // A new adapter is made on every bind, so a recycled row never keeps the previous
            // item's callback or brand data.
            recyclerView.adapter = FeatureAdapter(item.goToCategory, item.quaveTra.brandData)
        }
        // Runs outside the type check, so pending bindings are flushed even for items of another
        // type.
        binding.executePendingBindings()
    }

    companion object Factory {
        fun create(parent: ViewGroup): FmViewHolder= FmViewHolder(
            FeatureItemBinding7.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}

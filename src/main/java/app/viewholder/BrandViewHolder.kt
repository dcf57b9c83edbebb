/*
 * Shows one brand row by writing the item and a shared listener into a data-binding layout. The
 * private constructor means holders come only from create.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BrandItemBinding4
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import me.obteno.io.shared.fm.BrandData

class BrandViewHolder private constructor(
    private val binding: BrandItemBinding4,
    private val listener: ResultListener,
) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        // Any item that is not BrandData returns early, so the row keeps whatever it showed
        // before.
        if (item !is BrandData) return

        binding.brand = item
        binding.feature = listener
        // Applies the new values to the views immediately instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: ResultListener,
        ): BrandViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = BrandItemBinding4.inflate(inflater, parent, false)
            return BrandViewHolder(binding, listener)
        }
    }
}

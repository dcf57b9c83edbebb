/*
 * Binds a ProfileEmployeeNumber into an inflated data-binding row through setModel; the holder
 * takes no listener and skips items of other types.
 */
package app.viewholder3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ModelDetailBinding
import app.maternity.holder.BindableItemHolder
import profile.ProfileEmployeeNumber

class WideRowViewHolder private constructor(
    private val binding: ModelDetailBinding
) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is ProfileEmployeeNumber) {
            binding.setModel(item)
            binding.executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup): WideRowViewHolder {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent.
            val binding = ModelDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WideRowViewHolder(binding)
        }
    }
}

/*
 * Binds a ProfileGrade into an inflated data-binding row; create needs only the parent, because
 * this row takes no listener.
 */
package app.viewholder3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ImageTextItemBinding3
import app.maternity.holder.BindableItemHolder
import profile.ProfileGrade

class CompactRowViewHolder private constructor(
    private val binding: ImageTextItemBinding3
) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is ProfileGrade) {
            binding.item = item
            // Applies the new item to the views at once rather than on the next frame, so a
            // recycled row does not show the old item.
            binding.executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup): CompactRowViewHolder {
            val binding = ImageTextItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
            return CompactRowViewHolder(binding)
        }
    }
}

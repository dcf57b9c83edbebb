/*
 * Binds a ListItem.MoreItem into an inflated SingleFieldBinding. The constructor is private, so
 * holders can only be built through Factory.create.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SingleFieldBinding
import me.obteno.io.cps.R.layout as LayoutIds
import app.maternity.holder.BindableItemHolder

/**
 * "더 보기" 항목 View Holder
 */
class ItemViewHolder private constructor(val binding: SingleFieldBinding) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        with(binding) {
            // The cast throws ClassCastException for any other item type, so this holder must only
            // be used for MoreItem rows.
            setItem(item as ListItem.MoreItem)
            // Applies the new item at once rather than on the next frame, so a recycled row never
            // shows the previous item's data.
            executePendingBindings()
        }
    }

    companion object Factory {
        var layoutResId: Int = LayoutIds.itemMore

        fun create(parent: ViewGroup): ItemViewHolder {
            return SingleFieldBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).run {
                ItemViewHolder(this)
            }
        }
    }
}

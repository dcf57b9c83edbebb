package app.viewholder2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProductPostBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import filter.items.ExtendedFilterSettings

/**
 * Two-category share row (work/holiday, training/leave, etc/no schedule). The listener goes into
 * the binding at creation; bind only swaps the item.
 */
class ListHolder private constructor(val binding: ProductPostBinding) : BindableItemHolder(binding.root) {
    /**
     * Only ExtendedFilterSettings items are bound; any other type leaves the view unchanged.
     */
    override fun bind(item: Any) {
        when (item) {
            is ExtendedFilterSettings -> {
                binding.setPostSummary(item)
                binding.executePendingBindings()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): ListHolder {
            val binding = ProductPostBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                setProductSummary(listener)
            }
            return ListHolder(binding)
        }
    }
}

package app.viewholder2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TextRowBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import filter.items.FilterSettings

/**
 * Two-value summary row (workers and no-shows). The listener goes into the binding at creation;
 * bind only swaps the item.
 */
class SummaryHolder private constructor(val binding: TextRowBinding) : BindableItemHolder(binding.root) {
    /**
     * Only FilterSettings items are bound; any other type leaves the view unchanged.
     */
    override fun bind(item: Any) {
        when (item) {
            is FilterSettings -> {
                binding.setDetail(item)
                binding.executePendingBindings()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): SummaryHolder {
            val binding = TextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                setItem(listener)
            }
            return SummaryHolder(binding)
        }
    }
}

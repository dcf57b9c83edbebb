package app.viewholder2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemBinding2
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.data.state.NoticeItem

/**
 * Today's not-yet-arrived notice row. The listener goes into the binding at creation; bind only
 * swaps the item.
 */
class NoticeHolder private constructor(val binding: ItemBinding2) : BindableItemHolder(binding.root) {
    /**
     * Only NoticeItem items are bound; any other type leaves the view unchanged.
     */
    override fun bind(item: Any) {
        when (item) {
            is NoticeItem -> {
                binding.setModel(item)
                binding.executePendingBindings()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): NoticeHolder {
            val binding = ItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                setViewModel(listener)
            }
            return NoticeHolder(binding)
        }
    }
}

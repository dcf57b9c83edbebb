package app.viewholder2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.IconRowBinding2
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.data.state.ChartItem

/**
 * Schedule-category bar row. The listener goes into the binding at creation; bind only swaps the
 * item.
 */
class ChartHolder private constructor(val binding: IconRowBinding2) : BindableItemHolder(binding.root) {
    /**
     * Only ChartItem items are bound; any other type leaves the view unchanged.
     */
    override fun bind(item: Any) {
        when (item) {
            is ChartItem -> {
                binding.setItem(item)
                binding.executePendingBindings()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): ChartHolder {
            val binding = IconRowBinding2.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                setClickListener(listener)
            }
            return ChartHolder(binding)
        }
    }
}

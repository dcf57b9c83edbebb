/*
 * A list row holder that binds a FloatStatsSection to its inflated layout. The listener is
 * attached once, when the holder is created.
 */
package app.viewholder2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProgressTimelineBinding
import app.callbacks.ResultListener
import app.data.state.FloatStatsSection
import app.maternity.holder.BindableItemHolder

class SimpleItemHolder private constructor(val binding: ProgressTimelineBinding) : BindableItemHolder(binding.root) {
    override fun bind(item: Any) {
        // Other item types are ignored and leave the row's previous binding in place.
        when (item) {
            is FloatStatsSection -> {
                binding.setItem(item)
                binding.executePendingBindings()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): SimpleItemHolder {
            val binding = ProgressTimelineBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                // The listener is passed to the binding here, before any item is bound.
                setState(listener)
            }
            return SimpleItemHolder(binding)
        }
    }
}

package app.viewholder2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProgressBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.data.state.ProgressSection

/**
 * Attendance-rate section row. The listener goes into the binding at creation; bind only swaps the
 * item.
 */
class HeaderHolder private constructor(val binding: ProgressBinding) : BindableItemHolder(binding.root) {
    /**
     * Only ProgressSection items are bound; any other type leaves the view unchanged.
     */
    override fun bind(item: Any) {
        when (item) {
            is ProgressSection -> {
                binding.setProgressSection(item)
                binding.executePendingBindings()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ResultListener): HeaderHolder {
            val binding = ProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                setListener(listener)
            }
            return HeaderHolder(binding)
        }
    }
}

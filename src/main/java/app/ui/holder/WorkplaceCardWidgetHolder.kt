/*
 * Inflates WorkplaceCardBinding2 for a card row and gives a WorkplaceCardWidget to the layout. The
 * companion Factory also returns the layout id used as this row's view type.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WorkplaceCardBinding2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.WorkplaceCardWidget
import me.obteno.io.cps.R

class WorkplaceCardWidgetHolder private constructor(private val binding: WorkplaceCardBinding2):
    BindableItemHolder(binding.root) {

    companion object Factory {
        private val viewType =
            R.id.workplaceCardWidgetLayout

        fun create(parent: ViewGroup): WorkplaceCardWidgetHolder {
            val view =
                WorkplaceCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return WorkplaceCardWidgetHolder(view)
        }

        fun getViewType() = viewType
    }

    override fun bind(item: Any) {
        if (item is WorkplaceCardWidget) {
            binding.widget = item
        }
        // Items of another type keep the earlier widget, and pending bindings are still flushed at
        // once.
        binding.executePendingBindings()
    }
}

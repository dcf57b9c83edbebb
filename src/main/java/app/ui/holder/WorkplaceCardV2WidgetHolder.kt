/*
 * Inflates WorkplaceCardBinding4 for a card row and gives a WorkplaceCardV2Widget to the layout.
 * The companion Factory also returns the layout id used as this row's view type.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WorkplaceCardBinding4
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.WorkplaceCardV2Widget
import me.obteno.io.cps.R

class WorkplaceCardV2WidgetHolder private constructor(private val binding: WorkplaceCardBinding4):
    BindableItemHolder(binding.root) {

    companion object Factory {
        private val viewType =
            R.id.workplaceCardV2WidgetLayout

        fun create(parent: ViewGroup): WorkplaceCardV2WidgetHolder {
            val view =
                WorkplaceCardBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
            return WorkplaceCardV2WidgetHolder(view)
        }

        fun getViewType() = viewType
    }

    override fun bind(item: Any) {
        if (item is WorkplaceCardV2Widget) {
            binding.widget = item
        }
        // An item of another type leaves the previous widget bound, and pending bindings still run
        // immediately.
        binding.executePendingBindings()
    }
}

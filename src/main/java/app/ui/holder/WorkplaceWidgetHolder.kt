/*
 * Inflates ProfileWidgetBinding for a workplace row and passes a WorkplaceWidget to the layout
 * through setWorkplace. The companion reports the layout id used as the view type.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProfileWidgetBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.WorkplaceWidget
import me.obteno.io.cps.R

class WorkplaceWidgetHolder private constructor(private val binding: ProfileWidgetBinding):
    BindableItemHolder(binding.root) {

    companion object Factory {
        private val viewType =
            R.id.workplaceWidgetLayout

        fun create(parent: ViewGroup): WorkplaceWidgetHolder {
            val view =
                ProfileWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WorkplaceWidgetHolder(view)
        }

        fun getViewType() = viewType
    }

    override fun bind(item: Any) {
        if (item is WorkplaceWidget) {
            binding.setWorkplace(item)
        }
        // Runs for every item, so the layout updates at once even when no workplace was set.
        binding.executePendingBindings()
    }
}

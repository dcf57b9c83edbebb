/*
 * Inflates a BoxWidgetBinding row and hands a BoxWidget to its data-binding layout. The companion
 * Factory builds the holder and reports the layout id used as the row's view type.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BoxWidgetBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.BoxWidget
import me.obteno.io.cps.R

class BoxWidgetHolder private constructor(private val binding: BoxWidgetBinding):
    BindableItemHolder(binding.root) {

    companion object Factory {
        private val viewType =
            R.id.boxWidgetLayout

        fun create(parent: ViewGroup): BoxWidgetHolder {
            // The view is not attached to the parent here; the parent only supplies layout params.
            val view =
                BoxWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BoxWidgetHolder(view)
        }

        fun getViewType() = viewType
    }

    override fun bind(item: Any) {
        if (item is BoxWidget) {
            binding.widget = item
        }
        // Runs even for items of another type, so the views update at once rather than on the next
        // frame.
        binding.executePendingBindings()
    }
}

package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BoxWidgetBinding
import app.di.AppResources
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.BoxWidget

/**
 * Holder for a BoxWidget row; all drawing comes from the layout's data binding on the widget
 * variable.
 */
class BoxWidgetHolder private constructor(private val binding: BoxWidgetBinding):
    BindableItemHolder(binding.root) {

    companion object Factory {
        private val viewType =
            AppResources.ResourceIds2.boxWidgetLayout

        fun create(parent: ViewGroup): BoxWidgetHolder {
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
        // Runs pending bindings at once so a recycled view never shows the previous item's data.
        binding.executePendingBindings()
    }
}

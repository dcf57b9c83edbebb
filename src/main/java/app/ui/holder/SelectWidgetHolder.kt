/*
 * Shows a SelectWidget through data binding and, when the widget asks for it, loads its logo into
 * the item icon.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SelectWidgetBinding
import app.image.ImageUtils
import app.maternity.holder.BindableItemHolder
import app.resources2.ResourceIds
import me.obteno.io.architecture.widget.common.SelectWidget
import me.obteno.io.cps.R

class SelectWidgetHolder private constructor(private val binding: SelectWidgetBinding):
    BindableItemHolder(binding.root) {

    companion object Factory {
        private val viewType =
            R.id.selectWidgetLayout

        fun create(parent: ViewGroup): SelectWidgetHolder {
            val view = SelectWidgetBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return SelectWidgetHolder(view)
        }

        fun getViewType() = viewType
    }

    override fun bind(item: Any) {
        if (item is SelectWidget) {
            binding.setWidget(item)
            // With visibleLogo false the icon view is left untouched. Otherwise logoUrl is loaded
            // through ImageUtils with R.drawable.logoPlaceholder as the placeholder.
            if (item.visibleLogo) {
                ImageUtils.loadImageWithPlaceholder(
                    binding.root.context,
                    item.logoUrl,
                    binding.itemIcon,
                    R.drawable.logoPlaceholder
                )
            }
        }
        // Flushes the binding at once so the row shows the new widget values before it is drawn.
        binding.executePendingBindings()
    }
}

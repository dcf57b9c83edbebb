/*
 * Binds a SimpleCheckWidget to a check button and sends clicks to the widget's onChecked callback
 * through the companion's onClick.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CheckWidgetBinding
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils
import me.obteno.io.architecture.widget.common.SimpleCheckWidget
import me.obteno.io.cps.R

class SimpleCheckWidgetHolder private constructor(private val binding: CheckWidgetBinding):
    BindableItemHolder(binding.root) {

    companion object Factory {
        private val viewType =
            R.id.simpleCheckWidgetLayout

        fun create(parent: ViewGroup): SimpleCheckWidgetHolder {
            val view =
                CheckWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SimpleCheckWidgetHolder(view)
        }

        fun getViewType() = viewType

        private fun onClick(item: Any, view: View) {
            if (item is SimpleCheckWidget) {
                // The callback gets the opposite of what AppUtils.isStringOne reports for
                // item.value, read at click time. A null onChecked makes the click do nothing.
                item.onChecked?.invoke(!AppUtils.isStringOne(item.value))
            }
        }
    }

    override fun bind(item: Any) {
        if (item is SimpleCheckWidget) {
            binding.setWidget(item)
            // The listener is replaced on each bind, so it always refers to the item bound last.
            binding.button.setOnClickListener {
                onClick(item, binding.button)
            }
        }
        binding.executePendingBindings()
    }
}

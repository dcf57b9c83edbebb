/*
 * Applies a TextWidget's look to a text row. Data binding sets the widget, and bind then adjusts
 * typeface, drawable centring, weight, gravity, drawable padding and top padding. The inflated
 * layout's orientation and text gravity are kept so a later bind can restore them.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.TextWidgetBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.cps.R

class TextWidgetHolder private constructor(private val binding: TextWidgetBinding):
    BindableItemHolder(binding.root) {

    /**
     * Captured once, before any bind changes them, as the values to return to when a widget has no
     * layout gravity.
     */
    private val defaultOrientation = binding.widgetLayout.orientation
    private val defaultGravity = (binding.textView.layoutParams as LinearLayout.LayoutParams).gravity

    companion object Factory {
        private val viewType =
            R.id.textWidgetLayout

        fun create(parent: ViewGroup): TextWidgetHolder {
            val view =
                TextWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TextWidgetHolder(view)
        }

        fun getViewType() = viewType
    }

    override fun bind(item: Any) {
        if (item is TextWidget) {
            binding.setWidget(item)
            binding.textView.apply {
                setITypeface(item.typeface)
                drawableCentered = item.drawableGravityTop
                (layoutParams as LinearLayout.LayoutParams).apply {
                    weight = item.weight
                    // A layoutGravity of 0 or more makes the row vertical and applies that
                    // gravity. A value of -1 or below restores the captured orientation and
                    // gravity.
                    if (item.layoutGravity > -1) {
                        binding.widgetLayout.orientation = LinearLayout.VERTICAL
                        gravity = item.layoutGravity
                    } else {
                        binding.widgetLayout.orientation = defaultOrientation
                        gravity = defaultGravity
                    }
                }
                // A null drawablePadding keeps the padding already set. Otherwise the value is
                // used as pixels.
                item.drawablePadding?.let {
                    compoundDrawablePadding = it.toInt()
                }
                // Only the top padding changes. A negative paddingTop leaves the current padding
                // as it is.
                if (item.paddingTop >= 0) {
                    setPadding(
                        paddingLeft,
                        item.paddingTop,
                        paddingRight,
                        paddingBottom
                    )
                }
            }
        }
        binding.executePendingBindings()
    }
}

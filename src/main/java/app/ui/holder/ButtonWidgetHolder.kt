/*
 * Fills a button row from a ButtonWidget. Data binding sets the widget, and bind then sets the
 * card colour, corner radius and title padding itself.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.ButtonBinding
import app.maternity.holder.BindableItemHolder
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.common.ButtonWidget
import me.obteno.io.cps.R

class ButtonWidgetHolder private constructor(private val binding: ButtonBinding):
    BindableItemHolder(binding.root) {

    companion object Factory {
        private val viewType =
            R.id.buttonWidgetLayout

        fun create(parent: ViewGroup): ButtonWidgetHolder {
            val view =
                ButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ButtonWidgetHolder(view)
        }

        fun getViewType() = viewType
    }

    override fun bind(item: Any) {
        if (item is ButtonWidget) {
            binding.setButtonWidget(item)
            val color = item.buttonBackgroundColor
            // buttonBackgroundColor is a colour resource id, resolved against
            // IOApp.getLocalizedContext() rather than the view's context.
            binding.rootCard.setCardBackgroundColor(ContextCompat.getColor(IOApp.getLocalizedContext(), color))
            // The radius is converted to Int before dpToPx. With no radius the card gets square
            // corners, so a radius from an earlier bind does not stay.
            item.buttonRadius?.toInt()?.let {
                binding.rootCard.radius = AppUtils.dpToPx(it).toFloat()
            } ?: run {
                binding.rootCard.radius = 0f
            }
            item.buttonPadding?.let {
                // Entries map to left, top, right and bottom in that order, and a null entry
                // counts as 0: [8, null, 8, 4] gives dpToPx(8), dpToPx(0), dpToPx(8), dpToPx(4).
                // The padding needs at least four entries.
                binding.titleView.setPadding(
                    AppUtils.dpToPx(it[0] ?: 0),
                    AppUtils.dpToPx(it[1] ?: 0),
                    AppUtils.dpToPx(it[2] ?: 0),
                    AppUtils.dpToPx(it[3] ?: 0),
                )
            } ?: run {
                binding.titleView.setPadding(0, 0, 0, 0)
            }
        }
        binding.executePendingBindings()
    }
}

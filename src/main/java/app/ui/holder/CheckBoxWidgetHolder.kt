/*
 * Binds a CheckBoxWidget into a check box row and sends its clicks to the widget's callbacks. The
 * holder keeps the parent's context from create. Each bind sets the button drawable and layout
 * weight, then installs a click listener that calls the companion's onClick with the bound item.
 */
package app.ui.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.CheckBoxWidgetBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.common.CheckBoxWidget
import me.obteno.io.cps.R

class CheckBoxWidgetHolder private constructor(
    private val binding: CheckBoxWidgetBinding,
    private val context: Context
):
    BindableItemHolder(binding.root) {

    companion object Factory {
        private val viewType =
            R.id.checkBoxWidgetLayout

        fun create(parent: ViewGroup): CheckBoxWidgetHolder {
            val view =
                CheckBoxWidgetBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
            return CheckBoxWidgetHolder(view, parent.context)
        }

        fun getViewType() = viewType

        /**
         * onChecked and onCheckChanged both receive the same value read from isChecked. That value
         * must be non-null, or the !! throws NullPointerException.
         */
        private fun onClick(item: Any, view: View) {
            if (item is CheckBoxWidget) {
                item.onChecked?.invoke(item.isChecked.value!!)
                item.onCheckChanged?.invoke(item.isChecked.value!!)
            }
        }
    }

    override fun bind(item: Any) {
        if (item is CheckBoxWidget) {
            binding.widget = item
            binding.checkBox.setButtonDrawable(item.drawableStart)
            // The cast needs the check box to sit in a LinearLayout. The weight is written into
            // the existing params, which are set back so the layout is requested again.
            binding.checkBox.layoutParams = (binding.checkBox.layoutParams as LinearLayout.LayoutParams).apply {
                weight = item.weight
            }
            // Each bind replaces the listener, so clicks go to the item now shown and not to an
            // earlier one.
            binding.checkBox.setOnClickListener {
                onClick(item, binding.checkBox)
            }
        }
        binding.executePendingBindings()
    }
}

/*
 * Binds a RadioButtonWidget to a single radio button whose drawable and weight come from the
 * widget. Each click becomes a toggle that is written to the widget, then the view, then the
 * optional shared listener, then the widget's own callback.
 */
package app.ui.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import app.R
import app.binding.RadioButtonBinding
import app.maternity.holder.BindableItemHolder
import app.widget.list.WidgetListBinder
import me.obteno.io.architecture.widget.common.RadioButtonWidget

/**
 * The listener comes from create and may be null; in that case only the widget callback hears
 * clicks.
 */
class RadioButtonHolder private constructor(
    private val binding: RadioButtonBinding,
    private val context: Context,
    private val listener: WidgetListBinder.RadioCheckListener?
) : BindableItemHolder(binding.root){
    companion object {
        @LayoutRes private val layoutRes: Int = R.layout.radio_button

        fun create(parent: ViewGroup, listener: WidgetListBinder.RadioCheckListener?): RadioButtonHolder {
            val binding = RadioButtonBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            val context = parent.context
            return RadioButtonHolder(binding, context, listener)
        }

        @LayoutRes fun getLayoutRes(): Int = RadioButtonHolder.layoutRes

        /**
         * Toggles rather than always checking: a null or false value becomes true and true becomes
         * false, so a second tap unchecks the button.
         */
        private fun onRadioClicked(items: Any, holder: RadioButtonHolder, view: View) {
            val item = items as RadioButtonWidget
            val newValue = item.isChecked.value != true
            item.isChecked.value = newValue
            // A RadioButton checks itself when clicked; setting it here makes it follow the
            // toggled value, so a tap can also uncheck it.
            holder.binding.radioButton.isChecked = newValue
            holder.listener?.onRadioChecked(item, newValue)
            item.onChecked?.invoke(newValue)
        }

    }

    override fun bind(item: Any) {
        if (item is RadioButtonWidget) {
            binding.widget = item
            binding.radioButton.setButtonDrawable(item.drawableStart)

            val layoutParams = binding.radioButton.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = item.weight // Set the desired weight here
            binding.radioButton.layoutParams = layoutParams

            binding.radioButton.setOnClickListener { view -> onRadioClicked(item, this, view) }
        }
        binding.executePendingBindings()
    }
}

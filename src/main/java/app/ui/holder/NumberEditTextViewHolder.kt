/*
 * Binds a numeric text field to a NumberEditTextWidget and checks its value against optional
 * minimum and maximum bounds. bind normalizes the stored text through formatNumberString, applies
 * the data binding and checks the current value once. It then attaches a DecimalTextWatcher whose
 * NumberTextListener writes each edited value back to the widget and runs the same range check
 * again. An out-of-range value switches the container to invalidItemBackground and shows the
 * caption; an in-range value restores itemBackground and hides the caption.
 */
package app.ui.holder

import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.NumberEditBinding
import app.input.DecimalTextWatcher
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R.layout as LayoutIds
import app.text.AppUtils
import me.obteno.io.architecture.widget.common.NumberEditTextWidget
import me.obteno.io.shared.todo.hasAnyBound
import me.obteno.io.shared.todo.isNumberInRange

class NumberEditTextViewHolder(val binding: NumberEditBinding) : BindableItemHolder(binding.root) {

    /**
     * Writes each change into the widget's text and changes the error styling only when a bound
     * exists; with no bounds, the styling set during bind is left alone.
     */
    private class NumberTextListener(private val item: Any, private val holder: NumberEditTextViewHolder) : DecimalTextWatcher.TextListener {

        override fun onValueChanged(value: String) {

            (item as NumberEditTextWidget).text.value = value

            if (hasAnyBound(item.minValue, item.maxValue)) {
                if (!isNumberInRange(item.minValue, item.maxValue, value)) {
                    holder.binding.container.setBackgroundResource(item.invalidItemBackground)
                    holder.binding.captionText.visibility = View.VISIBLE
                } else {
                    holder.binding.container.setBackgroundResource(item.itemBackground)
                    holder.binding.captionText.visibility = View.GONE
                }
            }
        }
    }

    override fun bind(item: Any) {

        (item as? NumberEditTextWidget)?.let {

            // Watchers are cleared here and added again only after executePendingBindings, so
            // putting the text into the field does not fire the listener, and the previous item's
            // watcher cannot write into this widget.
            binding.editText.clearWatchers()

            it.text.value = AppUtils.formatNumberString(it.text.value)

            binding.setNumberEditor(it)

            it.minHeight?.let { minHeight ->
                binding.editText.minimumHeight = minHeight.toInt()
            }

            binding.executePendingBindings()

            // mark the stored value when it lies outside the allowed range
            if (!TextUtils.isEmpty(it.text.value as String?) && hasAnyBound(it.minValue, it.maxValue)) {
                if (!isNumberInRange(it.minValue, it.maxValue, it.text.value as String)) {
                    binding.container.setBackgroundResource(it.invalidItemBackground)
                    binding.captionText.visibility = View.VISIBLE
                } else {
                    binding.container.setBackgroundResource(it.itemBackground)
                    binding.captionText.visibility = View.GONE
                }
            }

            // Requests a numeric keyboard without changing the field's key listener.
            binding.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            binding.editText.addTextChangedListener(DecimalTextWatcher(binding.editText, NumberTextListener(item, this), true))

            // Losing focus hides the keyboard.
            binding.editText.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) AppUtils.hideKeyboard(binding.root.context, v)
            }
        }
    }

    companion object {

        val layoutId = LayoutIds.widget_number_edit_text

        fun create(parent: ViewGroup): NumberEditTextViewHolder {

            val binding = NumberEditBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return NumberEditTextViewHolder(binding)
        }
    }
}

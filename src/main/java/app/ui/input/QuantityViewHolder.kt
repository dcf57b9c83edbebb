/*
 * Binds a CountValue to a number field with minus and plus buttons. Each bind resets the field and
 * attaches a DecimalTextWatcher whose QuantityChangeListener writes the text back into the item.
 * It then sets at most one input filter from the item's limits. The buttons change only the
 * field's text, not the item. A stored value above maxLimit is flagged the first time the field
 * gets focus.
 */
package app.ui.input

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SearchInputBinding2
import app.input.DecimalTextWatcher
import app.input3.CountValue
import app.maternity.holder.BindableItemHolder
import app.resources2.StringIds
import app.ui.input2.DecimalInputFilter
import app.ui.input2.MaxValueInputFilter
import me.obteno.io.ui.util.IOToast
import unnamed.ShopLogger
import me.obteno.io.cps.R

class QuantityViewHolder private constructor(val binding: SearchInputBinding2, private val context: Context) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is CountValue) {
            binding.setSearchState(item)
            // Recycled views keep watchers, filters and the focus listener from the previous bind,
            // so they are removed before the new item is shown; otherwise edits would also write
            // into the old item and its limit would restrict the new value.
            binding.inputField.clearWatchers()
            binding.inputField.filters = arrayOf<InputFilter>()
            binding.inputField.setOnFocusChangeListener(null)
            binding.executePendingBindings()

            binding.inputField.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            binding.inputField.addTextChangedListener(DecimalTextWatcher(binding.inputField, QuantityChangeListener(item, this)))

            // maxLimit takes precedence over maxDigit. When both are positive, only the
            // MaxValueInputFilter is set. When neither is positive, the field has no filter.
            if (item.maxLimit > 0) {
                binding.inputField.filters = arrayOf<InputFilter>(MaxValueInputFilter(context, item.maxLimit))
                // A null valueString counts as 0. A value that is not a plain integer, such as
                // "2.5", throws here and is only logged, so no focus check is installed.
                try {
                    // A stored value above the limit is reported and cleared once the field gets focus
                    if ((item.valueString?.toInt() ?: 0) > item.maxLimit) {
                        binding.inputField.setOnFocusChangeListener { view, hasFocus ->
                            if (hasFocus) {
                                IOToast.makeFromText(context, context.getString(R.string.quantityLimitExceeded) + '\n' +
                                        context.getString(R.string.quantityLimitFormat, item.maxLimit.toString())).show()
                                item.valueString = ""
                                binding.inputField.setText("")
                                // The listener removes itself after its first run, so the message
                                // appears once per bind.
                                binding.inputField.setOnFocusChangeListener(null)
                            }
                        }
                    }
                }
                catch (e: NumberFormatException){
                    ShopLogger.instance.logDebugMessage(e.toString())
                }
            }
            else if (item.maxDigit > 0) {
                binding.inputField.filters = arrayOf<InputFilter>(DecimalInputFilter(context, item.maxDigit, -1, true))
            }

            // A null or empty value does nothing. With useZero the count can fall to 0; otherwise
            // it stops at 1. For example, 1 stays 1 when useZero is false, and 0 stays 0 when it
            // is true.
            binding.minusButton.setOnClickListener { view ->
                item.valueString?.let {
                    if (it.isNotEmpty()) {
                        var value = it.toInt()
                        if (item.useZero) {
                            if (value > 0) {
                                value--
                                binding.inputField.setText(value.toString())
                            }
                        }
                        else {
                            if (value > 1) {
                                value--
                                binding.inputField.setText(value.toString())
                            }
                        }
                    }
                }
            }
            // A null or empty value counts as 0. A value that is not an integer ends the click
            // with no change.
            binding.plusButton.setOnClickListener { view ->
                val value = if (item.valueString != null && item.valueString?.isEmpty() == false) {
                    item.valueString!!.toIntOrNull() ?: return@setOnClickListener
                } else {
                    0
                }
                // The range check matches only a positive limit that the value has reached. With
                // maxLimit 5, a value of 5 shows the message and 4 becomes 5. maxLimit 0 never
                // matches, so the count has no upper bound.
                if (item.maxLimit in 1..value) {
                    IOToast.makeFromText(context, context.getString(R.string.quantityLimitExceeded) + '\n' +
                            context.getString(R.string.quantityLimitFormat, item.maxLimit.toString())).show()
                } else {
                    binding.inputField.setText((value + 1).toString())
                }
            }
        }
    }

    /**
     * Receives the watcher's text for one bound item and its holder. When useZero is false, "0" is
     * not kept: the item is emptied and the field cleared. The item's listener is notified in
     * every case.
     */
    class QuantityChangeListener(private val item: CountValue, private val holder: QuantityViewHolder) : DecimalTextWatcher.TextListener {
        override fun onValueChanged(value: String) {
            item.valueString = value
            if (!item.useZero && value == "0") {
                item.valueString = ""
                holder.binding.inputField.setText(null)
            }
            item.onStatusChangeListener.onAction()
        }
    }

    companion object {
        /**
         * Inflates with attachToParent false and keeps the parent's context, which bind uses for
         * filters, strings and toasts.
         */
        fun create(parent: ViewGroup): QuantityViewHolder =
            QuantityViewHolder(SearchInputBinding2.inflate(LayoutInflater.from(parent.context), parent, false), parent.context)
    }
}

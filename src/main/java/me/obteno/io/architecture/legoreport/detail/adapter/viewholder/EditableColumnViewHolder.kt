/*
 * Binds one LegoReportBlockSubCol to an editable field and writes each edit back into the item's
 * valueString, then calls the optional onValueChanged callback. The constructor's title receives
 * create's isNumberOnly argument. bind tests that value with AppUtils.isStringOne to choose one of
 * two setups. One is a numeric field whose edits pass through DecimalTextWatcher and
 * ValueChangeListener. The other is a multi-line text field watched by ValueTextWatcher.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ReportSubColBinding
import app.input.DecimalTextWatcher
import app.maternity.holder.BindableItemHolder
import screen.ScreenProviderHolder
import app.text.AppUtils
import me.obteno.io.net.data.LegoReportBlockSubCol

class EditableColumnViewHolder private constructor(private val binding: ReportSubColBinding,
                                                   private val title: String,
                                                   private val onValueChanged: (() -> Unit)?)
    : BindableItemHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup,
                   isNumberOnly: String,
                   onValueChanged: (() -> Unit)?): EditableColumnViewHolder {
            val binding = ReportSubColBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false)
            return EditableColumnViewHolder(binding, isNumberOnly, onValueChanged)
        }
    }

    override fun bind(item: Any) {
        if (item is LegoReportBlockSubCol) {
            // Holders are recycled, so watchers are cleared first; otherwise every rebind would
            // add another watcher, and edits would also be written into items bound earlier.
            binding.inputText.clearWatchers()
            binding.setSubCol(item)
            binding.setIndex(ScreenProviderHolder.screenType)
            binding.setLabel(title)
            // Bindings run before any watcher is attached, so text the binding puts into inputText
            // is not written back as an edit.
            binding.executePendingBindings()
            if (AppUtils.isStringOne(title)) {
                // setRawInputType changes only the keyboard type, and the field's existing
                // transformation is kept.
                binding.inputText.setRawInputType(InputType.TYPE_CLASS_NUMBER)
                binding.inputText.addTextChangedListener(DecimalTextWatcher(binding.inputText,
                        ValueChangeListener(item, this)))
            } else {
                binding.inputText.setRawInputType(InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                        InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE)
                binding.inputText.addTextChangedListener(ValueTextWatcher(item, this))
            }
        }
    }

    /**
     * item is typed Any and cast on each callback; bind only ever passes a LegoReportBlockSubCol
     * here.
     */
    class ValueChangeListener(val item: Any, val holder: EditableColumnViewHolder)
        : DecimalTextWatcher.TextListener {

        /**
         * Unit.also runs the write-back and returns Unit, which satisfies the expression-bodied
         * override.
         */
        override fun onValueChanged(value: String) = Unit.also {
            (item as LegoReportBlockSubCol).valueString = value
            holder.onValueChanged?.invoke()
        }
    }

    class ValueTextWatcher(val item: Any, val holder: EditableColumnViewHolder) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, position: Int,
                                       i1: Int,
                                       i2: Int) = Unit

        override fun onTextChanged(charSequence: CharSequence, position: Int,
                                   i1: Int,
                                   i2: Int) = Unit

        /**
         * Only afterTextChanged acts: it stores the full text, including an empty string when the
         * field is cleared, and then notifies the holder's callback.
         */
        override fun afterTextChanged(editable: Editable) = Unit.also {
            (item as LegoReportBlockSubCol).valueString = editable.toString()
            holder.onValueChanged?.invoke()
        }
    }
}

/*
 * Shows a block whose answer is typed in. bind resets the field, binds the block, then picks the
 * input mode from TEXT_IS_NUMBER_ONLY. Numeric blocks get number input and a DecimalTextWatcher
 * feeding ErrorClearingValueListener. All others get multi-line text capped at 1000 characters and
 * an ErrorClearingTextWatcher. Either listener writes the typed value back into the block and
 * clears its error state.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ReportBlockBinding8
import app.maternity.holder.BindableItemHolder
import app.input.DecimalTextWatcher
import me.obteno.io.net.data.LegoReportBlock
import screen.ScreenProviderHolder
import app.text.AppUtils

/**
 * binding is public because the error-clearing listeners hide and restyle its views.
 */
class TextInputViewHolder private constructor(val binding: ReportBlockBinding8) : BindableItemHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): TextInputViewHolder {
            val binding = ReportBlockBinding8.inflate(LayoutInflater.from(parent.context), parent, false)

            return TextInputViewHolder(binding)
        }
    }

    /**
     * The value field's watchers and filters are cleared before rebinding, so a recycled row keeps
     * neither the old block's watchers nor the old length limit.
     */
    override fun bind(item: Any) {
        if (item is LegoReportBlock) {
            binding.editText.clearWatchers()
            binding.editText.setFilters(arrayOf())
            binding.setReportBlock(item)
            binding.setPageIndex(ScreenProviderHolder.provider.invoke())
            binding.includedBinding.setReportBlock(item)
            binding.executePendingBindings()
            if (AppUtils.isStringOne(item.TEXT_IS_NUMBER_ONLY)) {
                // Only the input type changes; the length filter stays cleared, so numeric entry
                // has no 1000-character cap.
                binding.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER)
                val watcher = DecimalTextWatcher(binding.editText, ErrorClearingValueListener(item, this))
                binding.editText.addTextChangedListener(watcher)
            } else {
                binding.editText.setFilters(arrayOf(InputFilter.LengthFilter(1000)))
                binding.editText.setRawInputType(InputType.TYPE_CLASS_TEXT
                                or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE)
                binding.editText.addTextChangedListener(ErrorClearingTextWatcher(item, this))
            }
        }
    }
}

/*
 * Binds one sub-row of a report block to an input field, copies what the user types into the row's
 * valueString, then calls the optional onValueChanged callback. The numericFlag string fixed at
 * creation decides the kind of input. When AppUtils.isStringOne accepts it, the field takes
 * numbers through a DecimalTextWatcher; otherwise it takes multi-line text through a plain
 * TextWatcher. Watchers are cleared before each bind so that a recycled field updates only the
 * item bound most recently.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LegoReportSubRowBinding2
import app.maternity.holder.BindableItemHolder
import app.input.DecimalTextWatcher
import me.obteno.io.net.data.LegoReportBlockSubRow
import screen.ScreenProviderHolder
import app.text.AppUtils

class SubRowInputViewHolder : BindableItemHolder {
    private val binding: LegoReportSubRowBinding2
    /**
     * Comes from create's isNumberOnly; it picks the input mode and is also passed to the binding
     * through setText.
     */
    private val numericFlag: String
    /**
     * Called after every value change from either watcher; when it is null, edits update only the
     * item.
     */
    val onValueChanged: (() -> Unit)?

    override fun bind(item: Any) {
        if (item is LegoReportBlockSubRow) {
            // Cleared before the new item is set, so no watcher left over from an earlier bind can
            // write into this row.
            binding.inputView.clearWatchers()
            binding.setSubRow(item)
            binding.setIndex(ScreenProviderHolder.DefaultProvider.currentMode())
            binding.setText(numericFlag)
            binding.executePendingBindings()
            if (AppUtils.isStringOne(numericFlag)) {
                // setRawInputType changes only the keyboard content type; the decimal handling is
                // left to DecimalTextWatcher, which reports the value through onValueChanged.
                binding.inputView.setRawInputType(InputType.TYPE_CLASS_NUMBER)
                binding.inputView
                    .addTextChangedListener(
                        DecimalTextWatcher(
                            binding.inputView,
                            object : DecimalTextWatcher.TextListener {
                                override fun onValueChanged(value: String) {
                                    // Stores the value the watcher passes in, not the raw editable
                                    // text. The labelled this is needed because the listener
                                    // object has its own onValueChanged that would otherwise
                                    // shadow the holder's callback.
                                    item.valueString = value
                                    this@SubRowInputViewHolder.onValueChanged?.invoke()
                                }
                            }
                        )
                    )
            } else {
                // MULTI_LINE lets the field hold several lines, and IME_MULTI_LINE asks the
                // keyboard for multi-line entry too.
                binding
                    .inputView.setRawInputType(
                        InputType.TYPE_CLASS_TEXT
                            or InputType.TYPE_TEXT_VARIATION_NORMAL
                            or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                            or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
                    )
                binding.inputView
                    .addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            charSequence: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            charSequence: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(editable: Editable) {
                            // The raw text is stored on every edit, so clearing the field leaves
                            // an empty string rather than null.
                            item.valueString = editable.toString()
                            onValueChanged?.invoke()
                        }
                    })
            }
        }
    }

    /**
     * Private; every holder is built through create with its flag and callback.
     */
    private constructor(
        binding: LegoReportSubRowBinding2,
        numericFlag: String,
        onValueChanged: (() -> Unit)?
    ) : super(binding.root) {
        this.binding = binding
        this.numericFlag = numericFlag
        this.onValueChanged = onValueChanged
    }

    companion object {
        /**
         * isNumberOnly becomes numericFlag: a value that AppUtils.isStringOne accepts gives a
         * numeric field, and any other value gives a text field.
         */
        fun create(
            parent: ViewGroup,
            isNumberOnly: String,
            onValueChanged: (() -> Unit)?
        ): SubRowInputViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = LegoReportSubRowBinding2.inflate(inflater, parent, false)
            return SubRowInputViewHolder(binding, isNumberOnly, onValueChanged)
        }
    }
}

/*
 * Binds one sub-choice of a report block to its layout. For a choice flagged by IS_ETC, it also
 * keeps a free-text field in step with the item's valueString. clearWatchers runs before any new
 * watcher is added, so the field of a recycled holder writes only into the item bound last. The
 * current mode from ScreenProviderHolder is passed to the binding as the page index.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ReportBlockSubChoiceBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.net.data.LegoReportBlockSubChoice
import screen.ScreenProviderHolder
import app.text.AppUtils

class SubChoiceViewHolder : BindableItemHolder {
    val binding: ReportBlockSubChoiceBinding

    override fun bind(item: Any) {
        if (item is LegoReportBlockSubChoice) {
            binding.editText.clearWatchers()
            binding.subChoice = item
            binding.setPageIndex(ScreenProviderHolder.DefaultProvider.currentMode())
            binding.executePendingBindings()
            // Only IS_ETC choices get the text-field wiring. The field is made visible when it
            // already holds non-blank text or the choice is selected; otherwise it keeps whatever
            // visibility the binding gave it.
            if (AppUtils.isStringOne(item.IS_ETC)) {
                if ((item.valueString != null && !item.valueString!!.isBlank()) || item.isChoice) binding.editText.visibility =
                    View.VISIBLE
                binding.editText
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
                            // Every edit is copied into the model straight away, so the typed text
                            // stays on the item even after the view is recycled.
                            item.valueString = editable.toString()
                        }
                    })
            }
        }
    }

    /**
     * Private; instances come only from create, which inflates the layout without attaching it.
     */
    private constructor(binding: ReportBlockSubChoiceBinding) : super(binding.root) {
        this.binding = binding
    }

    companion object {
        fun create(parent: ViewGroup): SubChoiceViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ReportBlockSubChoiceBinding.inflate(inflater, parent, false)
            return SubChoiceViewHolder(binding)
        }
    }
}

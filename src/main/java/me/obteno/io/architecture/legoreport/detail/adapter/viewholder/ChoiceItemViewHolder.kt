/*
 * Shows one sub-choice of a block as a checkbox with an optional free-text field. Clicking the
 * checkbox flips the choice's isChoice flag. The text field appears only for an IS_ETC choice that
 * is chosen or already holds text, and its text is written into valueString. Each change is
 * reported through the optional onChanged callback given to create.
 */
package me.obteno.io.architecture.legoreport.detail.adapter.viewholder

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ReportSubChoiceBinding
import app.maternity.holder.BindableItemHolder
import me.obteno.io.net.data.LegoReportBlockSubChoice
import screen.ScreenProviderHolder
import app.text.AppUtils

class ChoiceItemViewHolder private constructor(private val binding: ReportSubChoiceBinding, private val onChanged: (() -> Unit)?) : BindableItemHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup, listener: (() -> Unit)?): ChoiceItemViewHolder {
            val binding = ReportSubChoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return ChoiceItemViewHolder(binding, listener)
        }
    }

    /**
     * Toggles the choice, then shows the text field only for a chosen IS_ETC choice; any other
     * result hides it and nulls valueString, so unchecking an extra-text choice drops what was
     * typed.
     */
    private fun onItemClicked(item: Any, view: View) {
        (item as LegoReportBlockSubChoice).isChoice = !item.isChoice
        if (("1" == item.IS_ETC) && item.isChoice) {
            binding.mTextInput.visibility = View.VISIBLE
        } else {
            binding.mTextInput.visibility = View.GONE
            item.valueString = null
        }
        onChanged?.invoke()
    }

    override fun bind(item: Any) {
        if (item is LegoReportBlockSubChoice) {
            binding.mTextInput.clearWatchers()
            binding.setSubChoice(item)
            binding.setValue(ScreenProviderHolder.provider.invoke())
            binding.mCheckBox.setOnClickListener { view ->
                onItemClicked(item, view)
            }
            binding.executePendingBindings()
            // Hidden by default after binding, so a recycled row does not keep the field of an
            // earlier IS_ETC choice.
            binding.mTextInput.visibility = View.GONE
            if (AppUtils.isStringOne(item.IS_ETC)) {
                if (!item.valueString.isNullOrBlank() || item.isChoice) {
                    binding.mTextInput.visibility = View.VISIBLE
                }
                binding.mTextInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(editable: Editable) {
                        // Blank input, such as only spaces, still updates valueString below but
                        // does not fire onChanged.
                        if (!TextUtils.isEmpty(editable.toString().trim())) {
                            onChanged?.invoke()
                        }
                        item.valueString = editable.toString()
                    }
                })
            }
        }
    }
}

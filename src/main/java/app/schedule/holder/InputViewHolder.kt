/*
 * Binds an editable memo field to a TemplateEditMemo. On each bind a watcher is installed that
 * copies the text the user types into the item's value. The field's hint comes from the item, or
 * falls back to the hint inflated with the layout.
 */
package app.schedule.holder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.AmountInputBinding
import app.callbacks.ResultListener
import app.maternity.holder.BaseItemHolder
import app.template.TemplateEditMemo

class InputViewHolder private constructor(private val binding: AmountInputBinding, private val context: Context) : BaseItemHolder(binding.root) {

    /**
     * Captured before any bind overwrites the hint, so items without a hint of their own can
     * restore it.
     */
    private val defaultHint: CharSequence? = binding.mInput.hint

    companion object InputViewHolderFactory {
        fun createHolder(parent: ViewGroup, listener: ResultListener): InputViewHolder {
            val binding = AmountInputBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
                it.setPresenter(listener)
            }
            return InputViewHolder(binding, parent.context)
        }
    }

    override fun bind(item: Any, position: Int) {
        if (item is TemplateEditMemo) {
            binding.mInput.clearWatchers()
            binding.setViewModel(item)
            binding.executePendingBindings()
            // Order matters: the watcher is added only after the value is bound, so setting the
            // text does not echo back through it into the item.
            binding.mInput.addTextChangedListener(InputTextWatcher(item))

            if (!item.hint.isNullOrEmpty())
                binding.mInput.hint = item.hint
            else
                binding.mInput.hint = defaultHint
        }
    }

    class InputTextWatcher(private val item: Any) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            (item as TemplateEditMemo).value = editable.toString()
        }
    }
}

/*
 * Binds a TemplateEditTitle to a checkbox-and-text row and writes the user's edits back into that
 * item. create inflates the row and attaches the listener once. Each bind then loads the current
 * item and adds a fresh TextWatcher that updates the item's value and checked flag and calls its
 * statusChangeListener.
 */
package app.schedule.holder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CheckBoxEditTextBinding
import app.callbacks.ResultListener
import app.maternity.holder.BaseItemHolder
import app.template.TemplateEditTitle

class EditItemHolder private constructor(
        private val binding: CheckBoxEditTextBinding,
        private val context: Context) : BaseItemHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup,
                   listener: ResultListener): EditItemHolder {
            val binding = CheckBoxEditTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setClickHandler(listener)
            return EditItemHolder(binding, parent.context)
        }
    }

    override fun bind(item: Any, position: Int) {
        if (item is TemplateEditTitle) {
            // Cleared first so that a recycled row does not also keep the watcher from the item it
            // showed before.
            binding.editText.clearWatchers()
            binding.setStateModel(item)
            binding.executePendingBindings()
            // The watcher is added only after executePendingBindings, so text that the binding
            // puts in for the new item does not reach it.
            binding.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable) {
                    // An edit unchecks a checked item unless the new text equals the old value.
                    // For example, a checked item with value "a" edited to "ab" becomes unchecked.
                    // An unchecked item stays unchecked.
                    if (item.isChecked)
                        item.isChecked = item.value == editable.toString()
                    item.value = editable.toString()
                    item.statusChangeListener.onAction()
                }
            })
        }
    }

}

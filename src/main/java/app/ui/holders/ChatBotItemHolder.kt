package app.ui.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SelectableItemBinding
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.profile2.UserAddField

/**
 * Selectable row for a UserAddField (the member's position or another option field): its label
 * and value; a tap hands the field to the form's listener, set once in create.
 */
class ChatBotItemHolder private constructor(
        private val binding: SelectableItemBinding) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is UserAddField) {
            binding.setItem(item)
            binding.executePendingBindings()
        }
    }

    companion object Factory {

        fun create(parent: ViewGroup, listener: ResultListener): ChatBotItemHolder {
            val binding = SelectableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setListener(listener)

            return ChatBotItemHolder(binding)
        }
    }
}

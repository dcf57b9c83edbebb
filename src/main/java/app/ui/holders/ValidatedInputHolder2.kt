package app.ui.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.EditItemBinding
import app.maternity.holder.BindableItemHolder
import app.profile2.UserAddText

/**
 * Text input row for a UserAddText (one of the company's member fields). Items of other types
 * leave the row as it was.
 */
class ValidatedInputHolder2 private constructor(
        val binding: EditItemBinding) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is UserAddText) {
            binding.setItem(item)
            binding.executePendingBindings()
        }
    }

    companion object Factory {

        fun create(parent: ViewGroup): ValidatedInputHolder2 {
            val binding = EditItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ValidatedInputHolder2(binding)
        }
    }
}

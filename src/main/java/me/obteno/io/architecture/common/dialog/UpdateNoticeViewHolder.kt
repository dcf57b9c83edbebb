/*
 * Inflates an UpdateNoticeBinding and, for an UpdateNoticeModel, binds the model as the notice
 * variable and sets the close icon image from img, the cancel text from title and the confirm text
 * from desc. Items of any other type leave the views as they were.
 */
package me.obteno.io.architecture.common.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.UpdateNoticeBinding
import app.maternity.holder.BindableItemHolder

class UpdateNoticeViewHolder private constructor(val binding: UpdateNoticeBinding) :
    BindableItemHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): UpdateNoticeViewHolder {
            val binding =
                UpdateNoticeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            return UpdateNoticeViewHolder(binding)
        }
    }

    override fun bind(item: Any) {
        if (item  is UpdateNoticeModel) {
            (item as UpdateNoticeModel).let {
                binding.setNotice(it)
                binding.closeIcon.setImageResource(it.img)
                binding.cancelText.setText(it.title)
                binding.confirmText.setText(it.desc)
            }


        }
        // Runs for every item, so the bound values are applied at once rather than on the next
        // frame.
        binding.executePendingBindings()
    }
}

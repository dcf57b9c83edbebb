/*
 * Shows an AddScheduleItem as underlined, link-style text; the factory gives the layout the result
 * listener.
 */
package app.ui.holders

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SingleTextBinding4
import app.callbacks.ResultListener
import app.maternity.holder.BindableItemHolder
import app.profile2.AddScheduleItem

class UnderlinedTextHolder private constructor(
        private val binding: SingleTextBinding4) : BindableItemHolder(binding.root) {

    override fun bind(item: Any) {
        if (item is AddScheduleItem) {
            binding.setAnswer(item)
            binding.executePendingBindings()

            val linkText = this.binding.textView
            // The underline flag is OR-ed into the existing paint flags so the others stay set,
            // and repeating this on each rebind leaves the flags unchanged.
            linkText.setPaintFlags(linkText.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        }
    }

    companion object Factory {

        fun create(parent: ViewGroup, listener: ResultListener): UnderlinedTextHolder {
            val binding = SingleTextBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setViewModel(listener)

            return UnderlinedTextHolder(binding)
        }
    }
}

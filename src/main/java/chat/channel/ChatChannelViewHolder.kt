/*
 * Holds one data-bound channel row for a list. create inflates the binding, and bind pushes a
 * ChatManagerChannelWidget into it and applies it at once.
 */
package chat.channel

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ContactChannelBinding
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.widget.contact.ChatManagerChannelWidget
import me.obteno.io.cps.R

class ChatChannelViewHolder private constructor(
    private val binding: ContactChannelBinding
) : BindableItemHolder(binding.root) {

    companion object {
        val layoutId = R.layout.contact_channel

        fun create(parent: ViewGroup): ChatChannelViewHolder {
            // Passing false uses parent only for layout params, leaving the list to attach the
            // view itself.
            val binding =
                ContactChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return ChatChannelViewHolder(binding)
        }

    }

    override fun bind(item: Any) {
        // Items of any other type are ignored, so the binding keeps whatever channel it last held.
        if (item is ChatManagerChannelWidget)
            this.binding.setChannel(item)

        // Pending bindings run immediately, so the row shows its data now rather than on the next
        // frame.
        this.binding.executePendingBindings()

    }

}

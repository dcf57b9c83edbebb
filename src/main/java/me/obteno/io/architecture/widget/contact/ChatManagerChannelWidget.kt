/*
 * Exposes a chat-manager channel's notice and title for display, read live from the item, and
 * passes icon clicks with that item to an optional handler.
 */
package me.obteno.io.architecture.widget.contact

import me.obteno.io.architecture.data.contact.ChatManagerChannel
import me.obteno.io.architecture.widget.utils.Widget

class ChatManagerChannelWidget(val item: ChatManagerChannel) : Widget() {
    // label
    val noticeLabel get() = item.notice
    val titleLabel get() = item.title

    // listener
    var onClickIcon: ((ChatManagerChannel) -> Unit)? = null
    fun onClickIcon() {
        onClickIcon?.invoke(item)
    }
}

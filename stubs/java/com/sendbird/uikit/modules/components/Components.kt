// Replaces Sendbird UIKit's view components (com.sendbird.uikit.modules.components), which the
// Maven registry does not serve: the header, the channel list, the message list and the message
// input. Plain views built in code.
package com.sendbird.uikit.modules.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.uikit.interfaces.OnItemClickListener
import java.text.DateFormat
import java.util.Date

class HeaderComponent {
    class Params {
        var title: String? = null
            private set
        var leftButtonIcon: Drawable? = null
            private set
        var leftButtonIconTint: ColorStateList? = null
            private set

        fun setTitle(title: String?) {
            this.title = title
        }

        fun setLeftButtonIcon(icon: Drawable?) {
            leftButtonIcon = icon
        }

        fun setLeftButtonIconTint(tint: ColorStateList?) {
            leftButtonIconTint = tint
        }
    }

    private val params = Params()
    var titleView: TextView? = null
        private set
    var leftButton: ImageButton? = null
        private set
    var onLeftButtonClickListener: View.OnClickListener? = null

    fun getParams(): Params = params

    fun onCreateView(context: Context): View {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        leftButton = ImageButton(context).apply {
            params.leftButtonIcon?.let { setImageDrawable(it) }
            params.leftButtonIconTint?.let { imageTintList = it }
            setBackgroundColor(0)
            setOnClickListener { v -> onLeftButtonClickListener?.onClick(v) }
        }
        titleView = TextView(context).apply {
            text = params.title
            textSize = 18f
        }
        row.addView(leftButton)
        row.addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return row
    }

    fun setTitle(title: String?) {
        params.setTitle(title)
        titleView?.text = title
    }
}

/** Row text of a channel: its name, or its members' nicknames when it has none. */
fun channelTitleOf(channel: GroupChannel): String {
    if (channel.name.isNotEmpty()) return channel.name
    val me = SendbirdChat.currentUser?.userId
    return channel.members.filter { it.userId != me }.joinToString(", ") { it.nickname.ifEmpty { it.userId } }
}

class ChannelListComponent {
    private var itemClickListener: OnItemClickListener<GroupChannel>? = null
    private var itemLongClickListener: OnItemClickListener<GroupChannel>? = null
    var channelListHandler: ChannelListHandler? = null
        private set
    private val channels = ArrayList<GroupChannel>()
    private var recyclerView: RecyclerView? = null

    fun setOnItemClickListener(listener: OnItemClickListener<GroupChannel>?) {
        itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemClickListener<GroupChannel>?) {
        itemLongClickListener = listener
    }

    fun setChannelListHandler(handler: ChannelListHandler?) {
        channelListHandler = handler
    }

    fun getChannels(): List<GroupChannel> = ArrayList(channels)

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context).apply {
                setPadding(32, 24, 32, 24)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = channels.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val channel = channels[position]
            val last = channel.lastMessage?.message
            (holder.itemView as TextView).text =
                channelTitleOf(channel) + " (" + channel.memberCount + ")" + if (last != null) "\n" + last else ""
            holder.itemView.setOnClickListener { v ->
                val p = holder.bindingAdapterPosition
                if (p != RecyclerView.NO_POSITION) itemClickListener?.onItemClick(v, p, channels[p])
            }
            holder.itemView.setOnLongClickListener { v ->
                val p = holder.bindingAdapterPosition
                val listener = itemLongClickListener
                if (p != RecyclerView.NO_POSITION && listener != null) {
                    listener.onItemClick(v, p, channels[p])
                    true
                } else {
                    false
                }
            }
        }
    }

    fun onCreateView(context: Context): View {
        return RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
            recyclerView = it
        }
    }

    fun notifyDataSetChanged(list: List<GroupChannel>) {
        channels.clear()
        channels.addAll(list)
        adapter.notifyDataSetChanged()
        channelListHandler?.onChannelListChanged(getChannels())
    }
}

open class MessageListComponent {
    class Params {
        var useUserProfile: Boolean = false
            private set

        fun setUseUserProfile(use: Boolean) {
            useUserProfile = use
        }
    }

    private val params = Params()
    private var messageClickListener: OnItemClickListener<BaseMessage>? = null
    private var profileClickListener: OnItemClickListener<BaseMessage>? = null
    private val messages = ArrayList<BaseMessage>()
    private var recyclerView: RecyclerView? = null

    fun getParams(): Params = params

    fun setOnMessageClickListener(listener: OnItemClickListener<BaseMessage>?) {
        messageClickListener = listener
    }

    fun setOnMessageProfileClickListener(listener: OnItemClickListener<BaseMessage>?) {
        profileClickListener = listener
    }

    fun getMessages(): List<BaseMessage> = ArrayList(messages)

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(32, 12, 32, 12)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(TextView(parent.context).apply { textSize = 12f })
                addView(TextView(parent.context))
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun getItemCount(): Int = messages.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            val row = holder.itemView as LinearLayout
            val mine = message.sender?.userId == SendbirdChat.currentUser?.userId
            row.gravity = if (mine) Gravity.END else Gravity.START
            val senderView = row.getChildAt(0) as TextView
            senderView.text = (message.sender?.nickname?.ifEmpty { null } ?: message.sender?.userId ?: "") +
                " " + DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(message.createdAt))
            senderView.visibility = if (mine) View.GONE else View.VISIBLE
            senderView.setOnClickListener { v ->
                val p = holder.bindingAdapterPosition
                if (params.useUserProfile && p != RecyclerView.NO_POSITION) profileClickListener?.onItemClick(v, p, messages[p])
            }
            (row.getChildAt(1) as TextView).text = if (message is FileMessage) "[" + message.name + "]" else message.message
            row.setOnClickListener { v ->
                val p = holder.bindingAdapterPosition
                if (p != RecyclerView.NO_POSITION) messageClickListener?.onItemClick(v, p, messages[p])
            }
        }
    }

    fun onCreateView(context: Context): View {
        return RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
            it.adapter = adapter
            recyclerView = it
        }
    }

    fun notifyDataSetChanged(list: List<BaseMessage>) {
        messages.clear()
        messages.addAll(list)
        adapter.notifyDataSetChanged()
        if (messages.isNotEmpty()) recyclerView?.scrollToPosition(messages.size - 1)
    }
}

fun interface OnSendListener {
    fun onSend(text: String)
}

class MessageInputComponent {
    private var leftButtonClickListener: View.OnClickListener? = null
    var onSendListener: OnSendListener? = null
    private var editText: EditText? = null

    fun setOnInputLeftButtonClickListener(listener: View.OnClickListener?) {
        leftButtonClickListener = listener
    }

    fun getEditTextView(): EditText? = editText

    fun onCreateView(context: Context): View {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        val add = Button(context).apply {
            text = "+"
            setOnClickListener { v -> leftButtonClickListener?.onClick(v) }
        }
        val input = EditText(context).also { editText = it }
        val send = Button(context).apply {
            text = ">"
            setOnClickListener {
                val text = input.text?.toString()?.trim().orEmpty()
                if (text.isNotEmpty()) {
                    onSendListener?.onSend(text)
                    input.setText("")
                }
            }
        }
        row.addView(add)
        row.addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(send)
        return row
    }
}

// Replaces Sendbird UIKit's view models (ChannelListViewModel and its ViewModelFactory,
// ChannelViewModel in com.sendbird.uikit.vm), which the Maven registry does not serve. They read
// and write the in-memory chat replacement.
package com.sendbird.uikit.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.UserMessage

class ChannelListViewModel(private val query: GroupChannelListQuery) : ViewModel() {
    private val channels = MutableLiveData<List<GroupChannel>>(emptyList())
    private val errors = MutableLiveData<SendbirdException?>()

    val channelList: LiveData<List<GroupChannel>>
        get() = channels

    val error: LiveData<SendbirdException?>
        get() = errors

    fun hasNext(): Boolean = query.hasNext

    /** Reloads the list from its first page. */
    fun loadInitial() {
        query.reset()
        query.next { list, e ->
            if (e != null) errors.value = e else channels.value = list ?: emptyList()
        }
    }

    fun loadNext() {
        if (!query.hasNext) return
        query.next { list, e ->
            if (e != null) errors.value = e else channels.value = (channels.value ?: emptyList()) + (list ?: emptyList())
        }
    }

    fun leaveChannel(channel: GroupChannel, handler: com.sendbird.android.handler.CompletionHandler?) {
        channel.leave { e ->
            if (e == null) loadInitial()
            handler?.onResult(e)
        }
    }
}

class ViewModelFactory(private val query: GroupChannelListQuery) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ChannelListViewModel::class.java)) {
            return ChannelListViewModel(query) as T
        }
        throw IllegalArgumentException("Unknown view model: " + modelClass.name)
    }
}

class ChannelViewModel(val channelUrl: String) : ViewModel() {
    private var channel: GroupChannel? = null
    private val messages = MutableLiveData<List<BaseMessage>>(emptyList())
    private val errors = MutableLiveData<SendbirdException?>()

    val messageList: LiveData<List<BaseMessage>>
        get() = messages

    val error: LiveData<SendbirdException?>
        get() = errors

    fun getChannel(): GroupChannel? = channel

    /** Loads the channel; the handler hears whether it could be had. */
    fun authenticate(handler: (GroupChannel?, SendbirdException?) -> Unit) {
        GroupChannel.getChannel(channelUrl) { c, e ->
            channel = c
            if (e != null) errors.value = e
            handler(c, e)
        }
    }

    /** Loads the messages up to startingPoint (Long.MAX_VALUE for the newest), pageSize of them. */
    fun loadInitial(startingPoint: Long, pageSize: Int) {
        val c = channel ?: return
        c.getMessagesByTimestamp(startingPoint, pageSize, pageSize) { list, e ->
            if (e != null) errors.value = e else messages.value = list ?: emptyList()
        }
    }

    private fun appendSent(message: BaseMessage?, e: SendbirdException?) {
        if (e != null) {
            errors.value = e
        } else if (message != null) {
            messages.value = (messages.value ?: emptyList()) + message
        }
    }

    fun sendUserMessage(text: String): UserMessage? =
        channel?.sendUserMessage(text) { message, e -> appendSent(message, e) }

    fun sendFileMessage(url: String, name: String, mimeType: String, size: Long): FileMessage? =
        channel?.sendFileMessage(url, name, mimeType, size) { message, e -> appendSent(message, e) }

    class Factory(private val channelUrl: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ChannelViewModel(channelUrl) as T
    }
}

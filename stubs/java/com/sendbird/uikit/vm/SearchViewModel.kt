// Replaces Sendbird UIKit's message search view model SearchViewModel (com.sendbird.uikit.vm), which
// the Maven registry does not serve: holds the channel being searched and the messages of that
// channel whose text holds the last keyword, newest first.
package com.sendbird.uikit.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.message.BaseMessage

class SearchViewModel : ViewModel() {
    private var channel: GroupChannel? = null
    private val results = MutableLiveData<List<BaseMessage>>(emptyList())

    val searchResults: LiveData<List<BaseMessage>> = results

    fun getChannel(): GroupChannel? = channel

    /** Loads the channel of [channelUrl]; without it every search finds nothing. */
    fun loadChannel(channelUrl: String?) {
        if (channelUrl == null) return
        GroupChannel.getChannel(channelUrl) { groupChannel, e ->
            if (e == null) channel = groupChannel
        }
    }

    /** A blank keyword clears the results. */
    fun search(keyword: String) {
        val query = keyword.trim()
        val found = if (query.isEmpty()) {
            emptyList()
        } else {
            channel?.messages.orEmpty()
                .filter { it.message.contains(query, ignoreCase = true) }
                .sortedByDescending { it.createdAt }
        }
        results.value = found
    }
}

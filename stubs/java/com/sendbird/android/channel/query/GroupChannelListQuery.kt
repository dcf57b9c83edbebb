// Replaces Sendbird Chat SDK's GroupChannelListQuery (com.sendbird.android.channel.query), which the
// Maven registry does not serve: pages through the current user's channels in the in-memory chat
// store, newest activity first, filtered as its GroupChannelListQueryParams say.
package com.sendbird.android.channel.query

import com.sendbird.android.ChatStore
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.GroupChannelListQueryResultHandler
import com.sendbird.android.params.GroupChannelListQueryParams

class GroupChannelListQuery(val params: GroupChannelListQueryParams) {
    private var offset = 0
    var hasNext: Boolean = true
        private set

    fun reset() {
        offset = 0
        hasNext = true
    }

    fun matching(): List<GroupChannel> {
        val me = ChatStore.currentUser ?: return emptyList()
        val filter = params.channelNameContainsFilter
        return ChatStore.channels.values
            .filter { it.isMember(me.userId) }
            .filter { params.isIncludeEmpty || it.lastMessage != null }
            .filter { filter.isNullOrEmpty() || it.name.contains(filter, ignoreCase = true) }
            .sortedByDescending { it.lastMessage?.createdAt ?: it.createdAt }
    }

    fun next(handler: GroupChannelListQueryResultHandler?) {
        if (ChatStore.currentUser == null) {
            handler?.onResult(null, SendbirdException("Connection required.", 800101))
            return
        }
        val all = matching()
        val page = all.drop(offset).take(params.limit)
        offset += page.size
        hasNext = offset < all.size
        handler?.onResult(page, null)
    }
}

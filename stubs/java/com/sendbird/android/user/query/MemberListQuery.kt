// Replaces Sendbird Chat SDK's MemberListQuery (com.sendbird.android.user.query), which the Maven
// registry does not serve: pages through a channel's members kept by the in-memory chat store.
package com.sendbird.android.user.query

import com.sendbird.android.ChatStore
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MembersHandler
import com.sendbird.android.params.MemberListQueryParams

class MemberListQuery(val channelUrl: String, params: MemberListQueryParams) {
    val limit: Int = params.limit
    private var offset = 0
    var hasNext: Boolean = true
        private set
    var isLoading: Boolean = false
        private set

    fun next(handler: MembersHandler?) {
        val channel = ChatStore.channels[channelUrl]
        if (channel == null) {
            handler?.onResult(null, SendbirdException("Channel not found: $channelUrl", 400201))
            return
        }
        val all = channel.members
        val page = all.drop(offset).take(limit)
        offset += page.size
        hasNext = offset < all.size
        handler?.onResult(page, null)
    }
}

// Replaces Sendbird UIKit's ChannelMemberListQuery (com.sendbird.uikit.vm.queries), which the Maven
// registry does not serve: pages over a channel's members in the in-memory chat store.
package com.sendbird.uikit.vm.queries

import com.sendbird.android.ChatStore
import com.sendbird.android.user.Member
import com.sendbird.uikit.interfaces.OnListResultHandler
import com.sendbird.uikit.interfaces.PagedQueryHandler

class ChannelMemberListQuery(val channelUrl: String, limit: Int = 30) : ListPager<Member>(limit), PagedQueryHandler<Member> {
    override fun source(): List<Member>? = ChatStore.channels[channelUrl]?.members

    override fun loadInitial(handler: OnListResultHandler<Member>) = page(true, handler)

    override fun loadMore(handler: OnListResultHandler<Member>) = page(false, handler)

    override fun hasMore(): Boolean = super.hasMore()

}

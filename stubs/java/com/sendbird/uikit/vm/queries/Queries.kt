// Replaces Sendbird UIKit's user-list queries (OperatorListQuery, BannedUserListQuery,
// MutedUserListQuery, DefaultUserListQuery in com.sendbird.uikit.vm.queries), which the Maven
// registry does not serve. They page over the in-memory chat store.
package com.sendbird.uikit.vm.queries

import com.sendbird.android.ChatStore
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.user.User
import com.sendbird.uikit.interfaces.OnListResultHandler
import com.sendbird.uikit.interfaces.PagedQueryHandler

/** Pages of `limit` items over what source() gives at each call; a missing channel is an error. */
abstract class ListPager<T>(private val limit: Int) {
    private var offset = 0
    private var more = true

    protected abstract fun source(): List<T>?

    protected fun page(first: Boolean, handler: OnListResultHandler<T>) {
        if (first) offset = 0
        val all = source()
        if (all == null) {
            handler.onResult(null, SendbirdException("Channel not found.", 400201))
            return
        }
        val page = all.drop(offset).take(limit)
        offset += page.size
        more = offset < all.size
        handler.onResult(page, null)
    }

    open fun hasMore(): Boolean = more
}

abstract class ChannelUserQuery(val channelType: ChannelType, val channelUrl: String, limit: Int = 30) :
    ListPager<User>(limit), PagedQueryHandler<User> {
    protected abstract fun users(channel: GroupChannel): List<User>

    override fun source(): List<User>? = ChatStore.channels[channelUrl]?.let { users(it) }

    override fun loadInitial(handler: OnListResultHandler<User>) = page(true, handler)

    override fun loadMore(handler: OnListResultHandler<User>) = page(false, handler)
}

class OperatorListQuery(channelType: ChannelType, channelUrl: String) : ChannelUserQuery(channelType, channelUrl) {
    override fun users(channel: GroupChannel): List<User> = channel.operators
}

class BannedUserListQuery(channelType: ChannelType, channelUrl: String) : ChannelUserQuery(channelType, channelUrl) {
    override fun users(channel: GroupChannel): List<User> = channel.bannedUsers
}

class MutedUserListQuery(channelType: ChannelType, channelUrl: String) : ChannelUserQuery(channelType, channelUrl) {
    override fun users(channel: GroupChannel): List<User> = channel.mutedMembers
}

/** Every user the chat store knows but the current one, in the order they were first seen. */
class DefaultUserListQuery(limit: Int = 100) : ListPager<User>(limit), PagedQueryHandler<User> {
    override fun source(): List<User> = ChatStore.users.values.filter { it.userId != ChatStore.currentUser?.userId }

    override fun loadInitial(handler: OnListResultHandler<User>) = page(true, handler)

    override fun loadMore(handler: OnListResultHandler<User>) = page(false, handler)
}

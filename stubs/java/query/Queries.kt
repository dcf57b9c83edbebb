// Replaces Sendbird UIKit's user-list queries (MemberListQuery, OperatorListQuery, BannedUserListQuery,
// MutedMemberListQuery, the app's user list and PagedQueryHandler), imported by the app from the bare
// package query (the Maven registry does not serve UIKit). They page over the in-memory chat store.
package query

import com.sendbird.android.ChatStore
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.user.User
import paging.PagedQuery
import paging.PagedQueryResult

interface PagedQueryHandler<T> {
    fun loadInitial(handler: PagedQueryResult<T>)

    fun loadMore(handler: PagedQueryResult<T>)

    fun hasMore(): Boolean
}

/** Pages of `limit` items over what source() gives at each call; a missing channel is an error. */
abstract class ListPager<T>(private val limit: Int) {
    private var offset = 0
    private var more = true

    protected abstract fun source(): List<T>?

    protected fun page(first: Boolean, handler: PagedQueryResult<T>) {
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
    ListPager<User>(limit), PagedQuery<User> {
    protected abstract fun users(channel: GroupChannel): List<User>

    override fun source(): List<User>? = ChatStore.channels[channelUrl]?.let { users(it) }

    override fun load(handler: PagedQueryResult<User>) = page(false, handler)
}

class OperatorsQuery(channelType: ChannelType, channelUrl: String) : ChannelUserQuery(channelType, channelUrl) {
    override fun users(channel: GroupChannel): List<User> = channel.operators
}

class BannedQuery(channelType: ChannelType, channelUrl: String) : ChannelUserQuery(channelType, channelUrl) {
    override fun users(channel: GroupChannel): List<User> = channel.bannedUsers
}

class MutedQuery(channelType: ChannelType, channelUrl: String) : ChannelUserQuery(channelType, channelUrl) {
    override fun users(channel: GroupChannel): List<User> = channel.mutedMembers
}

/** Every user the chat store knows but the current one, in the order they were first seen. */
class MembersQuery(limit: Int = 100) : ListPager<User>(limit), PagedQuery<User> {
    override fun source(): List<User> = ChatStore.users.values.filter { it.userId != ChatStore.currentUser?.userId }

    override fun load(handler: PagedQueryResult<User>) = page(false, handler)
}

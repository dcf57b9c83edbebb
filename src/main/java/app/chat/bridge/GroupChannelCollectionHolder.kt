/*
 * Puts one GroupChannelCollection behind GroupChannelCollectionApi. Each method forwards to that
 * collection and returns its result unchanged, and nullable listeners and channel lists are passed
 * through as they are.
 */
package app.chat.bridge

import chathandler.AttendanceFormatter
import chathandler.RegionMapper
import chatparams.GroupChannelCollectionParams
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.collection.GroupChannelCollection

/**
 * Delegates to a GroupChannelCollection created from the given query.
 */
internal class GroupChannelCollectionHolder(query: GroupChannelListQuery) : GroupChannelCollectionApi {
    /**
     * The collection is created once, in the constructor, from the query. Because the query is
     * only a constructor parameter, working with another query needs a new holder.
     */
    private val collection: GroupChannelCollection = SendbirdChat.d0(GroupChannelCollectionParams(query))

    override fun addListener(listener: AttendanceFormatter?) {
        collection.k0(listener)
    }

    override fun hasMore(): Boolean = collection.W()

    override fun loadMore(handler: RegionMapper) {
        collection.X(handler)
    }

    override fun getChannels(): List<GroupChannel?>? = collection.V()

    override fun dispose() {
        collection.U()
    }
}

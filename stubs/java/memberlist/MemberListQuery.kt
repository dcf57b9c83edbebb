// Replaces Sendbird UIKit's MemberListQuery, imported by the app as memberlist.MemberListQuery (the
// Maven registry does not serve UIKit): pages over a channel's members in the in-memory chat store.
package memberlist

import com.sendbird.android.ChatStore
import com.sendbird.android.user.Member
import paging.PagedQueryResult
import query.ListPager
import query.PagedQueryHandler

class MemberListQuery(val channelUrl: String, limit: Int = 30) : ListPager<Member>(limit), PagedQueryHandler<Member> {
    override fun source(): List<Member>? = ChatStore.channels[channelUrl]?.members

    override fun loadInitial(handler: PagedQueryResult<Member>) = page(true, handler)

    override fun loadMore(handler: PagedQueryResult<Member>) = page(false, handler)

    override fun hasMore(): Boolean = super.hasMore()

}

// Replaces Sendbird UIKit's PagedQueryHandler for user lists, imported by the app as
// paging.PagedQuery (the Maven registry does not serve UIKit).
package paging

import com.sendbird.android.exception.SendbirdException

fun interface PagedQueryResult<T> {
    fun onResult(list: List<T>?, e: SendbirdException?)
}

interface PagedQuery<T> {
    /** Loads the next page (the first one on the first call). */
    fun load(handler: PagedQueryResult<T>)

    fun hasMore(): Boolean
}

// Replaces Sendbird UIKit's PagedQueryHandler and OnListResultHandler (com.sendbird.uikit.interfaces),
// which the Maven registry does not serve.
package com.sendbird.uikit.interfaces

import com.sendbird.android.exception.SendbirdException

fun interface OnListResultHandler<T> {
    fun onResult(list: List<T>?, e: SendbirdException?)
}

interface PagedQueryHandler<T> {
    /** Loads the first page. */
    fun loadInitial(handler: OnListResultHandler<T>)

    /** Loads the next page. */
    fun loadMore(handler: OnListResultHandler<T>)

    fun hasMore(): Boolean
}

// Replaces Sendbird Chat SDK's GroupChannelListQueryParams (com.sendbird.android.params), which the
// Maven registry does not serve. Set with setX as the app calls them.
package com.sendbird.android.params

class GroupChannelListQueryParams {
    private var includeEmptyValue = false
    private var limitValue = 20
    private var nameFilter: String? = null

    val isIncludeEmpty: Boolean
        get() = includeEmptyValue

    val limit: Int
        get() = limitValue

    val channelNameContainsFilter: String?
        get() = nameFilter

    fun setIncludeEmpty(includeEmpty: Boolean) {
        includeEmptyValue = includeEmpty
    }

    fun setLimit(limit: Int) {
        limitValue = limit
    }

    fun setChannelNameContainsFilter(filter: String?) {
        nameFilter = filter
    }
}

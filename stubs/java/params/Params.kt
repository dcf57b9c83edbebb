// Replaces Sendbird UIKit's re-exports of the Chat SDK's GroupChannelListQueryParams (named
// ListQueryParams) and GroupChannelUpdateParams, imported by the app from the bare package params
// (the Maven registry does not serve the SDK). Set with setX as the app calls them.
package params

class ListQueryParams {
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

class GroupChannelUpdateParams {
    private var nameValue: String? = null
    private var coverUrlValue: String? = null

    val name: String?
        get() = nameValue

    val coverUrl: String?
        get() = coverUrlValue

    fun setName(name: String?) {
        nameValue = name
    }

    fun setCoverUrl(coverUrl: String?) {
        coverUrlValue = coverUrl
    }

    /** The same change as the Chat SDK's own params. */
    fun toChatParams(): com.sendbird.android.params.GroupChannelUpdateParams =
        com.sendbird.android.params.GroupChannelUpdateParams().also {
            it.name = nameValue
            it.coverUrl = coverUrlValue
        }
}

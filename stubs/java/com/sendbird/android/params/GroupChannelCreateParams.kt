// Replaces Sendbird Chat SDK's GroupChannelCreateParams (com.sendbird.android.params), which the
// Maven registry does not serve: what a new channel of the in-memory chat replacement is made of.
// Set with setX as the app calls them.
package com.sendbird.android.params

import com.sendbird.android.user.User

class GroupChannelCreateParams {
    private var userIdList: List<String>? = null
    private var nameValue: String? = null
    private var coverUrlValue: String? = null
    private var operatorList: List<User?>? = null
    private var customTypeValue: String? = null
    private var distinctValue = false

    val userIds: List<String>?
        get() = userIdList

    val name: String?
        get() = nameValue

    val coverUrl: String?
        get() = coverUrlValue

    val operators: List<User?>?
        get() = operatorList

    val customType: String?
        get() = customTypeValue

    val isDistinct: Boolean
        get() = distinctValue

    fun setUserIds(userIds: List<String>?) {
        userIdList = userIds
    }

    fun setName(name: String?) {
        nameValue = name
    }

    fun setCoverUrl(coverUrl: String?) {
        coverUrlValue = coverUrl
    }

    fun setOperators(operators: List<User?>?) {
        operatorList = operators
    }

    fun setCustomType(customType: String?) {
        customTypeValue = customType
    }

    fun setDistinct(distinct: Boolean) {
        distinctValue = distinct
    }
}

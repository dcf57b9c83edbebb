// Replaces Sendbird UIKit's UserInfo (com.sendbird.uikit.interfaces), which the Maven registry does
// not serve.
package com.sendbird.uikit.interfaces

interface UserInfo {
    fun getUserId(): String

    fun getNickname(): String?

    fun getProfileUrl(): String?
}

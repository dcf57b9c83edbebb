// Replaces Sendbird UIKit's SendbirdUIKitAdapter (com.sendbird.uikit.adapter), which the Maven
// registry does not serve: what the app hands to SendbirdUIKit.init.
package com.sendbird.uikit.adapter

import com.sendbird.android.handler.InitResultHandler
import com.sendbird.uikit.interfaces.UserInfo

interface SendbirdUIKitAdapter {
    fun getAppId(): String

    fun getAccessToken(): String?

    fun getUserInfo(): UserInfo

    fun getInitResultHandler(): InitResultHandler
}

// Replaces Sendbird UIKit's SendbirdUIKit entry point (com.sendbird.uikit), which the Maven registry
// does not serve. init hands the adapter's app id to the in-memory chat replacement and connects
// its user; disconnect disconnects. M is the name the app calls to set the message-list page size.
package com.sendbird.uikit

import android.content.Context
import com.sendbird.android.SendbirdChat
import com.sendbird.android.handler.DisconnectHandler
import com.sendbird.android.params.UserUpdateParams
import com.sendbird.uikit.adapter.SendbirdUIKitAdapter

object SendbirdUIKit {
    enum class ThemeMode { Light, Dark }

    enum class LogLevel { ALL, INFO, WARN, ERROR }

    @JvmStatic
    var adapter: SendbirdUIKitAdapter? = null
        private set

    @JvmStatic
    var defaultThemeMode: ThemeMode = ThemeMode.Light
        private set

    @JvmStatic
    var logLevel: LogLevel = LogLevel.WARN
        private set

    @JvmStatic
    var isUsingUserProfile: Boolean = false
        private set

    @JvmStatic
    var messageListPageSize: Int = 40
        private set

    @JvmStatic
    fun init(adapter: SendbirdUIKitAdapter, context: Context) {
        this.adapter = adapter
        val handler = adapter.getInitResultHandler()
        try {
            SendbirdChat.init(adapter.getAppId())
            handler.onInitSucceed()
        } catch (e: com.sendbird.android.exception.SendbirdException) {
            handler.onInitFailed(e)
        }
    }

    /** Connects the adapter's user and brings its nickname and profile image up to date. */
    @JvmStatic
    fun connect(handler: com.sendbird.android.handler.ConnectHandler?) {
        val info = adapter?.getUserInfo()
        if (info == null) {
            handler?.onConnected(null, com.sendbird.android.exception.SendbirdException("SendbirdUIKit is not initialized.", 800100))
            return
        }
        SendbirdChat.connect(info.getUserId(), adapter?.getAccessToken()) { user, e ->
            if (e != null || user == null) {
                handler?.onConnected(user, e)
                return@connect
            }
            SendbirdChat.updateCurrentUserInfo(UserUpdateParams().apply {
                nickname = info.getNickname()
                profileImageUrl = info.getProfileUrl()
            }) { handler?.onConnected(user, it) }
        }
    }

    @JvmStatic
    fun setDefaultThemeMode(mode: ThemeMode) {
        defaultThemeMode = mode
    }

    @JvmStatic
    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    @JvmStatic
    fun setUseDefaultUserProfile(useUserProfile: Boolean) {
        isUsingUserProfile = useUserProfile
    }

    @JvmStatic
    fun M(pageSize: Int) {
        messageListPageSize = pageSize
    }

    @JvmStatic
    fun disconnect(handler: DisconnectHandler?) = SendbirdChat.disconnect(handler)
}

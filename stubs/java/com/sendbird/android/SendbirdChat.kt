// Replaces Sendbird Chat SDK's SendbirdChat entry point (com.sendbird.android), which the Maven
// registry does not serve. No chat server can be had, so connecting signs the user into the
// in-memory chat store (ChatStore) of this process. j0 is the name the app calls to re-read the
// push settings.
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.ConnectHandler
import com.sendbird.android.handler.DisconnectHandler
import com.sendbird.android.handler.PushTokenWithStatusHandler
import com.sendbird.android.params.UserUpdateParams
import com.sendbird.android.push.PushTokenRegistrationStatus
import com.sendbird.android.user.User

class AppInfo internal constructor(val uploadSizeLimit: Long)

class DoNotDisturb(
    val isEnabled: Boolean,
    val startHour: Int,
    val startMin: Int,
    val endHour: Int,
    val endMin: Int,
    val timezone: String,
)

object SendbirdChat {
    /** 25 MB, the file size the chat service accepts by default. */
    private val defaultAppInfo = AppInfo(25L * 1024 * 1024)
    private val pushTokens = LinkedHashSet<String>()
    private val deliveredPushes = ArrayList<Map<String, String>>()

    @JvmStatic
    var isAutoBackgroundDetection: Boolean = true
        private set

    @JvmStatic
    var doNotDisturb: DoNotDisturb? = null
        private set

    @JvmStatic
    val currentUser: User?
        get() = ChatStore.currentUser

    @JvmStatic
    val pushTokenList: List<String>
        get() = ArrayList(pushTokens)

    @JvmStatic
    fun init(appId: String) {
        ChatStore.appId = appId
    }

    @JvmStatic
    fun connect(userId: String, handler: ConnectHandler?) = connect(userId, null, handler)

    @JvmStatic
    fun connect(userId: String, authToken: String?, handler: ConnectHandler?) {
        if (userId.isBlank()) {
            handler?.onConnected(null, SendbirdException("User id is empty.", 400111))
            return
        }
        val user = ChatStore.user(userId)
        ChatStore.currentUser = user
        handler?.onConnected(user, null)
    }

    @JvmStatic
    fun disconnect(handler: DisconnectHandler?) {
        ChatStore.currentUser = null
        handler?.onDisconnected()
    }

    @JvmStatic
    fun updateCurrentUserInfo(params: UserUpdateParams, handler: CompletionHandler?) {
        val user = ChatStore.currentUser
        if (user == null) {
            handler?.onResult(SendbirdException("Connection required.", 800101))
            return
        }
        params.nickname?.let { user.nickname = it }
        params.profileImageUrl?.let { user.profileUrl = it }
        handler?.onResult(null)
    }

    @JvmStatic
    fun registerPushToken(token: String, handler: PushTokenWithStatusHandler?) {
        if (ChatStore.currentUser == null) {
            pushTokens.add(token)
            handler?.onRegistered(PushTokenRegistrationStatus.PENDING, null)
            return
        }
        pushTokens.add(token)
        handler?.onRegistered(PushTokenRegistrationStatus.SUCCESS, null)
    }

    internal fun unregisterPushTokens(all: Boolean, token: String?): Boolean {
        return if (all || token == null) {
            val had = pushTokens.isNotEmpty()
            pushTokens.clear()
            had
        } else {
            pushTokens.remove(token)
        }
    }

    @JvmStatic
    val appInfo: AppInfo?
        get() = if (ChatStore.currentUser != null) defaultAppInfo else null

    @JvmStatic
    fun setAutoBackgroundDetection(autoBackgroundDetection: Boolean) {
        isAutoBackgroundDetection = autoBackgroundDetection
    }

    @JvmStatic
    fun setDoNotDisturb(
        doNotDisturbOn: Boolean,
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int,
        timezone: String,
        handler: CompletionHandler?,
    ) {
        if (ChatStore.currentUser == null) {
            handler?.onResult(SendbirdException("Connection required.", 800101))
            return
        }
        doNotDisturb = DoNotDisturb(doNotDisturbOn, startHour, startMin, endHour, endMin, timezone)
        handler?.onResult(null)
    }

    /** Re-reads the push settings; with the settings kept here there is nothing to fetch. */
    @JvmStatic
    fun j0(handler: CompletionHandler?) {
        handler?.onResult(if (ChatStore.currentUser == null) SendbirdException("Connection required.", 800101) else null)
    }

    @JvmStatic
    fun markAsDelivered(data: Map<String, String>) {
        deliveredPushes.add(HashMap(data))
    }
}

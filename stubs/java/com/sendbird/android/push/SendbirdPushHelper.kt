// Replaces Sendbird Chat SDK's SendbirdPushHelper and SendbirdPushHandler (named d_2 as the app
// extends it) in com.sendbird.android.push, which the Maven registry does not serve. Keeps the
// registered push handler; B unregisters the push token(s) and reports to whichever completion
// callback the app passes (r3.L_2, push.PushCompleteHandler, push.ConnectCallback,
// callback.PushResultCallback: the one SDK callback under the names the app uses).
package com.sendbird.android.push

import android.content.Context
import callback.PushResultCallback
import com.sendbird.android.SendbirdChat
import push.ConnectCallback
import push.PushCompleteHandler
import r3.L_2

enum class PushTokenRegistrationStatus { SUCCESS, PENDING, ERROR }

abstract class d_2 {
    /** Handles one push message (a RemoteMessage) received by the app. */
    abstract fun f(context: Context, remoteMessage: Any)
}

class SendbirdPushHelper private constructor() {
    companion object a {
        @JvmStatic
        var pushHandler: d_2? = null
            private set

        @JvmStatic
        fun registerPushHandler(handler: d_2) {
            pushHandler = handler
        }

        @JvmStatic
        fun t(handler: d_2) = registerPushHandler(handler)

        /** Drops the registered handler and the push tokens; the callback, if any, hears the outcome. */
        @JvmStatic
        fun unregisterPushHandler(handler: L_2?) {
            pushHandler = null
            val removed = SendbirdChat.unregisterPushTokens(true, null)
            handler?.b(removed, null)
        }

        private fun unregister(unregisterAll: Boolean): Boolean {
            pushHandler = null
            return SendbirdChat.unregisterPushTokens(unregisterAll, null)
        }

        @JvmStatic
        fun B(unregisterAll: Boolean, handler: L_2) = handler.b(unregister(unregisterAll), null)

        @JvmStatic
        fun B(unregisterAll: Boolean, handler: PushCompleteHandler) = handler.onComplete(unregister(unregisterAll), null)

        @JvmStatic
        fun B(unregisterAll: Boolean, handler: ConnectCallback) = handler.onSuccess(unregister(unregisterAll), null)

        @JvmStatic
        fun B(unregisterAll: Boolean, handler: PushResultCallback) = handler.onSucceeded(unregister(unregisterAll), null)
    }
}

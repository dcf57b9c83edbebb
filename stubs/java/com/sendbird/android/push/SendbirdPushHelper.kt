// Replaces Sendbird Chat SDK's SendbirdPushHelper and SendbirdPushHandler in
// com.sendbird.android.push, which the Maven registry does not serve. Keeps the registered push
// handler; unregisterPushHandler unregisters the push token(s) and reports to the
// OnPushRequestCompleteHandler the app passes, if any.
package com.sendbird.android.push

import android.content.Context
import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException

enum class PushTokenRegistrationStatus { SUCCESS, PENDING, ERROR }

abstract class SendbirdPushHandler {
    /** Handles one push message (a RemoteMessage) received by the app. */
    abstract fun onMessageReceived(context: Context, remoteMessage: Any)
}

class SendbirdPushHelper private constructor() {
    interface OnPushRequestCompleteHandler {
        fun onComplete(isActive: Boolean, token: String?)

        fun onError(e: SendbirdException)
    }

    companion object {
        @JvmStatic
        var pushHandler: SendbirdPushHandler? = null
            private set

        @JvmStatic
        fun registerPushHandler(handler: SendbirdPushHandler) {
            pushHandler = handler
        }

        /** Drops the registered handler and the push tokens; the callback, if any, hears the outcome. */
        @JvmStatic
        fun unregisterPushHandler(handler: OnPushRequestCompleteHandler?) {
            pushHandler = null
            val removed = SendbirdChat.unregisterPushTokens(true, null)
            handler?.onComplete(removed, null)
        }

        private fun unregister(unregisterAll: Boolean): Boolean {
            pushHandler = null
            return SendbirdChat.unregisterPushTokens(unregisterAll, null)
        }

        @JvmStatic
        fun unregisterPushHandler(unregisterAll: Boolean, handler: OnPushRequestCompleteHandler) =
            handler.onComplete(unregister(unregisterAll), null)
    }
}

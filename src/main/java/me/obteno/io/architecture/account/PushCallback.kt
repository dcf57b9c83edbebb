package me.obteno.io.architecture.account

import com.sendbird.android.exception.SendbirdException
import logging.Logger
import com.sendbird.android.push.SendbirdPushHelper

/**
 * AccountActivity's handler for unregistering the chat push token as the account screen opens (no
 * one is signed in there, so the device should get no chat pushes): a failure is only logged.
 */
class PushCallback : SendbirdPushHelper.OnPushRequestCompleteHandler {
    override fun onComplete(isActive: Boolean, token: String?) {
        Logger.logTagged("sendbird", "push unregistered: $isActive")
    }

    override fun onError(e: SendbirdException) {
        Logger.logTagged("sendbird", e.toString())
    }
}

/*
 * Puts two static SendbirdUIKit entry points behind SendbirdUIKitApi, and each call forwards its
 * argument unchanged.
 */
package app.chat.bridge

import chathandler.BaseFragment
import com.sendbird.uikit.SendbirdUIKit

/**
 * Delegates to the static SendbirdUIKit entry points.
 */
internal class SendbirdUIKitFacade : SendbirdUIKitApi {
    override fun runOnMainThread(runnable: Runnable) {
        SendbirdUIKit.L(runnable)
    }

    override fun setConnectionHandler(handler: BaseFragment?) {
        SendbirdUIKit.t(handler)
    }
}

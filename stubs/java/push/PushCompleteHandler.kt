// Replaces Sendbird Chat SDK's SendbirdPushHelper.OnPushRequestCompleteHandler under the names the
// app implements it as (push.PushCompleteHandler, push.ConnectCallback); the Maven registry does not
// serve the SDK.
package push

import com.sendbird.android.exception.SendbirdException

interface PushCompleteHandler {
    fun onComplete(isActive: Boolean, token: String?)

    fun onError(e: SendbirdException)
}

interface ConnectCallback {
    fun onSuccess(isSuccess: Boolean, message: String?)

    fun onFailure(e: SendbirdException)
}

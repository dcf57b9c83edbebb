// Replaces Sendbird Chat SDK's SendbirdPushHelper.OnPushRequestCompleteHandler, named
// callback.PushResultCallback where the app implements it (the Maven registry does not serve the SDK).
package callback

import com.sendbird.android.exception.SendbirdException

interface PushResultCallback {
    fun onSucceeded(isEnabled: Boolean, newToken: String?)

    fun onFailed(e: SendbirdException)
}

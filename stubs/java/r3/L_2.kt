// Replaces Sendbird Chat SDK's SendbirdPushHelper.OnPushRequestCompleteHandler, named r3.L_2 as the
// app implements it (the Maven registry does not serve the SDK).
package r3

import com.sendbird.android.exception.SendbirdException

interface L_2 {
    fun a(e: SendbirdException)

    fun b(isActive: Boolean, token: String?)
}

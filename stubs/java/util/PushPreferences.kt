// Replaces Sendbird UIKit's push setting, imported by the app as util.PushPreferences (the Maven
// registry does not serve UIKit).
package util

import com.sendbird.android.push.SendbirdPushHelper

object PushPreferences {
    /** Push is on while a push handler is registered with the chat replacement. */
    @JvmStatic
    fun isPushEnabled(): Boolean = SendbirdPushHelper.pushHandler != null
}

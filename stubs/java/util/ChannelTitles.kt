// Replaces Sendbird UIKit's ChannelUtils.makeTitleText and its push setting, imported by the app as
// util.ChannelTitles and util.PushPreferences (the Maven registry does not serve UIKit).
package util

import android.content.Context
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.push.SendbirdPushHelper

object ChannelTitles {
    @JvmStatic
    fun getTitle(context: Context, channel: GroupChannel): String = components.channelTitleOf(channel)
}

object PushPreferences {
    /** Push is on while a push handler is registered with the chat replacement. */
    @JvmStatic
    fun isPushEnabled(): Boolean = SendbirdPushHelper.pushHandler != null
}

// Replaces Sendbird UIKit's ChannelUtils.makeTitleText, imported by the app as
// helpers.ChannelTitleHelper (the Maven registry does not serve UIKit).
package helpers

import android.content.Context
import com.sendbird.android.channel.GroupChannel

object ChannelTitleHelper {
    @JvmStatic
    fun makeTitleText(context: Context, channel: GroupChannel): String = components.channelTitleOf(channel)
}

// Replaces Sendbird UIKit's ChannelUtils.makeTitleText, imported by the app as
// chatutil.ChannelTitleUtil (the Maven registry does not serve UIKit).
package chatutil

import android.content.Context
import com.sendbird.android.channel.GroupChannel

object ChannelTitleUtil {
    @JvmStatic
    fun getTitle(context: Context, channel: GroupChannel): String = components.channelTitleOf(channel)
}

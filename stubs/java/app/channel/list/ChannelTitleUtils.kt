// Replaces Sendbird UIKit's ChannelUtils.makeTitleText under the name the app calls it by in this
// package (app.channel.list.ChannelTitleUtils); the Maven registry does not serve UIKit.
package app.channel.list

import android.content.Context
import com.sendbird.android.channel.GroupChannel

object ChannelTitleUtils {
    @JvmStatic
    fun getTitle(context: Context, channel: GroupChannel): String = components.channelTitleOf(channel)
}

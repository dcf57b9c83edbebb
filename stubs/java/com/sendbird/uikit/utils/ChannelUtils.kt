// Replaces Sendbird UIKit's ChannelUtils (com.sendbird.uikit.utils) and its makeTitleText, which
// the Maven registry does not serve.
package com.sendbird.uikit.utils

import android.content.Context
import com.sendbird.android.channel.GroupChannel
import com.sendbird.uikit.modules.components.channelTitleOf

object ChannelUtils {
    @JvmStatic
    fun makeTitleText(context: Context, channel: GroupChannel): String = channelTitleOf(channel)
}

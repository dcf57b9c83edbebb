// Replaces Sendbird UIKit's channel list handler, set on ChannelListComponent (the Maven registry
// does not serve UIKit): hears each new content of the channel list.
package com.sendbird.uikit.modules.components

import com.sendbird.android.channel.GroupChannel

open class ChannelListHandler {
    var lastChannels: List<GroupChannel> = emptyList()
        private set

    open fun onChannelListChanged(channels: List<GroupChannel>) {
        lastChannels = channels
    }
}

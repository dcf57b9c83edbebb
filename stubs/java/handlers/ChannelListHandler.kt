// Replaces Sendbird UIKit's channel list handler, imported by the app from the bare package handlers
// (the Maven registry does not serve UIKit): hears each new content of the channel list.
package handlers

import com.sendbird.android.channel.GroupChannel

open class ChannelListHandler {
    var lastChannels: List<GroupChannel> = emptyList()
        private set

    open fun onChannelListChanged(channels: List<GroupChannel>) {
        lastChannels = channels
    }
}

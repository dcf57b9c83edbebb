/*
 * Builds the mute-user API URL for a channel, choosing the open-channel or group-channel path once
 * at construction. It reports completion through a public flag that nothing in this class sets.
 */
package app.channel.mute

import app.network.ApiRequest
import com.sendbird.android.internal.network.commands.api.API
import com.sendbird.android.internal.utils.f

class ChannelMuteRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    userId: String
) : ApiRequest {

    var completed = false
    override val url: String = if (isOpenChannel) {
        API.OPENCHANNELS_CHANNELURL_MUTE_USERID.publicUrl().format(f(channelUrl), f(userId))
    } else {
        API.GROUPCHANNELS_CHANNELURL_MUTE_USERID.publicUrl().format(f(channelUrl), f(userId))
    }

    override fun isCompleted(): Boolean = completed
}

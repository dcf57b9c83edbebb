/*
 * Turns a channel-division entity into a shared Channel model.
 */
package me.obteno.io.architecture.data.common.mapper

import app.model2.ChannelDivEntity
import me.obteno.io.shared.channel.Channel

class ChannelMapper {

    fun toChannel(entity: ChannelDivEntity): Channel {
        // A null id or name is replaced with an empty string, so Channel always receives non-null
        // values.
        return Channel(
                (entity.channelDivId ?: ""),
                (entity.channelDivName ?: "")
        )
    }
}

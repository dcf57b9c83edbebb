/*
 * Builds a Channel from a channel division DTO, turning a null id or name into an empty string.
 */
package app.mapper3

import me.obteno.data.network.model.ChannelDivInfoDto
import me.obteno.io.shared.channel.Channel

fun convertChannel(info: ChannelDivInfoDto.Info): Channel {
    return Channel(
        channelDivId = info.channelDivId ?: "",
        channelDivName = info.channelDivName ?: ""
    )
}

/*
 * Copies a channel division's id and name from the network DTO into the domain ChannelDivEntity,
 * with no other change.
 */
package app.mapper

import app.model2.ChannelDivEntity
import me.obteno.data.network.model.ChannelDivInfoDto

class ChannelDivInfoMapper {
    fun toDomain(domainModel: ChannelDivInfoDto.Info): ChannelDivEntity {
        return ChannelDivEntity(
            channelDivId = domainModel.channelDivId,
            channelDivName = domainModel.channelDivName
        )
    }
}

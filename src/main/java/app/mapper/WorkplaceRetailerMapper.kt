/*
 * Maps a retailer DTO to RetailerEntity, copying id, name and both logo fields, and converts the
 * optional channel division through ChannelDivInfoMapper, leaving it null when absent.
 */
package app.mapper

import app.model2.RetailerEntity
import me.obteno.data.network.model.workplace.WorkplaceRetailerDto

class WorkplaceRetailerMapper {
    fun toDomain(domainModel: WorkplaceRetailerDto.Info): RetailerEntity {
        return RetailerEntity(
            retailerId = domainModel.retailerId,
            retailerName = domainModel.retailerName,
            retailerLogo = domainModel.retailerLogo,
            retailerLogoThumbnail = domainModel.retailerLogoThumbnail,
            channelDivInfo = domainModel.channelDivInfo?.let { ChannelDivInfoMapper().toDomain(it) }
        )
    }
}

/*
 * Fills a new Retailer from a retailer entity by setting its properties one by one. Any
 * channel-division info is converted through ChannelMapper.
 */
package me.obteno.io.architecture.data.common.mapper

import app.model2.RetailerEntity
import me.obteno.io.shared.retailer.Retailer

class RetailerMapper {

    fun toRetailer(entity: RetailerEntity): Retailer {

        val retailer = Retailer()
        retailer.retailerId = entity.retailerId
        retailer.retailerName = entity.retailerName
        retailer.retailerLogo = entity.retailerLogo
        retailer.retailerLogoThumbnail = entity.retailerLogoThumbnail
        // Stays null when the entity has no channel info.
        retailer.channelDivInfo = entity.channelDivInfo?.let { ChannelMapper().toChannel(it) }
        return retailer
    }
}

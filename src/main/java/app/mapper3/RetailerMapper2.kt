/*
 * Converts two network retailer shapes into the shared Retailer model by creating a default
 * Retailer and copying fields onto it.
 */
package app.mapper3

import me.obteno.data.network.model.workplace.WorkplaceChannel
import me.obteno.data.network.model.workplace.WorkplaceRetailerDto
import me.obteno.io.shared.retailer.Retailer

/**
 * Copies only id, name and logo. The thumbnail and channel info keep Retailer's defaults.
 */
fun WorkplaceChannel.Retailer.toRetailer(): Retailer{
    val retailer = Retailer()
    retailer.retailerId = this.retailerId
    retailer.retailerName = this.retailerName
    retailer.retailerLogo = this.retailerLogo
    return retailer
}

fun WorkplaceRetailerDto.Info.toRetailerFromDto(): Retailer{
    val retailer = Retailer()
    retailer.retailerId = this.retailerId
    retailer.retailerLogo = this.retailerLogo
    retailer.retailerName = this.retailerName
    retailer.retailerLogoThumbnail = this.retailerLogoThumbnail
    // Missing channel info stays null. Otherwise convertChannel maps it.
    retailer.channelDivInfo = this.channelDivInfo?.let { convertChannel(it) }
    return retailer
}

package app.model2

/**
 * A retailer as the board and workplace entities carry it; RetailerMapper turns it into the
 * shared Retailer. channelDivInfo is null when the retailer has no channel division.
 */
data class RetailerEntity(
    val retailerId: String?,
    val retailerName: String?,
    val retailerLogo: String?,
    val retailerLogoThumbnail: String?,
    val channelDivInfo: ChannelDivEntity?
)

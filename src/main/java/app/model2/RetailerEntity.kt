package app.model2

/**
 * The retailer of a workplace, with its logo and channel division.
 */
data class RetailerEntity(
    val retailerId: String? = null,
    val retailerName: String? = null,
    val retailerLogo: String? = null,
    val retailerLogoThumbnail: String? = null,
    val channelDivInfo: ChannelDivEntity? = null
)

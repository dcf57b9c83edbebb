/*
 * Empty holder class whose nested Info maps a retailer's id, name, logo and logo thumbnail, plus
 * channel division info parsed as ChannelDivInfoDto.Info; WorkplaceResponse.Info embeds it as
 * retailerInfo.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.ChannelDivInfoDto

class WorkplaceRetailerDto {
    data class Info(
        @SerializedName("retailerId") val retailerId: String?,
        @SerializedName("retailerName") val retailerName: String?,
        @SerializedName("retailerLogo") val retailerLogo: String?,
        @SerializedName("retailerLogoThumbnail") val retailerLogoThumbnail: String?,
        @SerializedName("channelDivInfo") val channelDivInfo: ChannelDivInfoDto.Info?,
    )
}

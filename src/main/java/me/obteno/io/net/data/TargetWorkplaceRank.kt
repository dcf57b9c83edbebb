/*
 * Holds one workplace's ranking record, with its sales target, achievement, rank and location and
 * retailer details, as parsed from JSON whose upper-case keys map to properties through
 * @SerializedName. Implementing Serializable means Java serialization of an instance also needs
 * each SegmentData in segmentList to be serializable.
 */
package me.obteno.io.net.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Not every parameter has a default, so there is no no-argument constructor. A missing numeric key
 * therefore leaves the zero default from the type.
 */
data class TargetWorkplaceRank(
        @SerializedName("CATEGORY") val category: String?,
        @SerializedName("TAM_WORKPLACE_ID") val workplaceId: String,
        @SerializedName("TAM_WORKPLACE_NAME") val workplaceName: String,
        @SerializedName("TAM_WORKPLACE_CODE") val workplaceCode: String?,
        @SerializedName("WORKPLACE_ADDR") val workplaceAddr: String?,
        @SerializedName("REGION_ID") val regionId: String?,
        @SerializedName("REGION_NAME") val regionName: String?,
        @SerializedName("RETAILER_ID") val retailerId: String?,
        @SerializedName("RETAILER_NAME") val retailerName: String?,
        @SerializedName("RETAILER_LOGO") val retailerLogo: String?,
        @SerializedName("CHANNEL_DIV_ID") val channelDivId: String?,
        @SerializedName("CHANNEL_DIV_NAME") val channelDivName: String?,
        @SerializedName("STATE_ID") val stateId: String?,
        @SerializedName("STATE_NAME") val stateName: String?,
        @SerializedName("CITY_ID") val cityId: String?,
        @SerializedName("CITY_NAME") val cityName: String?,
        @SerializedName("TARGET") val target: Double = 0.0,
        @SerializedName("ACHIEVE") val achieve: Double?,
        @SerializedName("ACHIEVE_RATE") val achieveRate: Double = 0.0,
        @SerializedName("USER_CNT") val userCnt: Int = 0,
        @SerializedName("RANK") val rank: Int = 0,
        @SerializedName("LAST_RANK") val lastRank: Int = 0,
        @SerializedName("SEGMENT_LIST") val segmentList: List<SegmentData>?
) : Serializable

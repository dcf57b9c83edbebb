package me.obteno.data.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * The workplace a modification request is about, as it stands before approval.
 */
data class WorkplaceInfo(
    @SerializedName("workplaceId") var workplaceId: String,
    @SerializedName("workplaceCode") var workplaceCode: String?,
    @SerializedName("workplaceName") var workplaceName: String,
    @SerializedName("workplaceAddr") var workplaceAddr: String,
    @SerializedName("workplaceAddrDetail") var workplaceAddrDetail: String?,
    @SerializedName("workplaceLocLat") var workplaceLocLat: Double,
    @SerializedName("workplaceLocLng") var workplaceLocLng: Double,
    @SerializedName("workplaceRadius") var workplaceRadius: String,
    @SerializedName("retailerName") var retailerName: String?,
    @SerializedName("regionName") var regionName: String?,
    @SerializedName("isUseGps") var isUseGps: Boolean,
    @SerializedName("userCnt") var userCnt: Int,
    @SerializedName("wifiCnt") var wifiCnt: Int,
    @SerializedName("updateDt") var updateDt: String?) : RequestWorkplaceModifyDto()

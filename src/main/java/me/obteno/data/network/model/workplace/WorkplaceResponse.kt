/*
 * Gson models for workplace lookups: Info holds one workplace's identity, address, coordinates,
 * radius, nested retailer info and per-user flags, and PagingList wraps a content list of Info on
 * top of BasePageable.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.BasePageable

class WorkplaceResponse {
    /**
     * Every field is nullable, so callers must handle a key that is absent from the JSON.
     */
    data class Info(
        @SerializedName("workplaceId") val workplaceId: String?,
        @SerializedName("workplaceName") val workplaceName: String?,
        @SerializedName("workplaceCode") val workplaceCode: String?,
        @SerializedName("workplaceAddr") val workplaceAddr: String?,
        @SerializedName("workplaceAddrDetail") val workplaceAddrDetail: String?,
        @SerializedName("workplaceLat") val workplaceLat: Double?,
        @SerializedName("workplaceLng") val workplaceLng: Double?,
        @SerializedName("workplaceRadius") val workplaceRadius: Double?,
        @SerializedName("retailerInfo") val retailerInfo: WorkplaceRetailerDto.Info?,
        @SerializedName("userCnt") val userCnt: Int?,
        @SerializedName("distance") val distance: Double?,
        @SerializedName("isUserWorkplace") val isUserWorkplace: Boolean?,
        @SerializedName("isBookmark") val isBookmark: Boolean?,
        @SerializedName("isManagingWorkplace") val isManagingWorkplace: Boolean?,
    )

    /**
     * Adds only the content list to what BasePageable declares.
     */
    data class PagingList(
        @SerializedName("content") val content: List<Info>?
    ) : BasePageable()
}

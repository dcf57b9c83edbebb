/*
 * Describes one workplace request and its approval state, with each property mapped by Gson to the
 * key given in its annotation. Location appears twice: the BeforeApproval address and coordinates
 * are all nullable, while the current address, latitude and longitude are required.
 */
package me.obteno.data.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so instances can change after construction; the supertype lets one be
 * passed where a RequestWorkplaceModifyDto is expected.
 */
data class RequestInfo(
    @SerializedName("requestId") var requestId: String,
    @SerializedName("requestDt") var requestDt: String,
    @SerializedName("wifiList") var wifiList: List<Wifi>?,
    @SerializedName("addressBeforeApproval") var addressBeforeApproval: String?,
    @SerializedName("addressDetailBeforeApproval") var addressDetailBeforeApproval: String?,
    @SerializedName("latitudeBeforeApproval") var latitudeBeforeApproval: Double?,
    @SerializedName("longitudeBeforeApproval") var longitudeBeforeApproval: Double?,
    @SerializedName("address") var address: String,
    @SerializedName("addressDetail") var addressDetail: String?,
    @SerializedName("latitude") var latitude: Double,
    @SerializedName("longitude") var longitude: Double,
    @SerializedName("userId") var userId: String,
    @SerializedName("distance") var distance: String,
    @SerializedName("approvalStatus") var approvalStatus: String,
    @SerializedName("workplaceId") var workplaceId: String,
    @SerializedName("workplaceImg") var workplaceImg: String,
    @SerializedName("requestReason") var requestReason: String?,
    @SerializedName("resultDt") var resultDt: String?,
    @SerializedName("rejectMemo") var rejectMemo: String?,
    @SerializedName("osKind") var osKind: String) : RequestWorkplaceModifyDto()

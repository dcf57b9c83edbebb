package me.obteno.data.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * A user on a workplace modification request: the requester or the approver.
 */
data class UserInfo(
    @SerializedName("userId") var userId: String,
    @SerializedName("userName") var userName: String,
    @SerializedName("userRegImg") var userRegImg: String?,
    @SerializedName("empId") var empId: String?,
    @SerializedName("positionName") var positionName: String?,
    @SerializedName("groupId") var groupId: String,
    @SerializedName("groupName") var groupName: String,
    @SerializedName("workplaceId") var workplaceId: String?,
    @SerializedName("workplaceName") var workplaceName: String?,
    @SerializedName("phone") var phone: String,
    @SerializedName("isResign") var isResign: Boolean,
    @SerializedName("roleType") var roleType: String) : RequestWorkplaceModifyDto()

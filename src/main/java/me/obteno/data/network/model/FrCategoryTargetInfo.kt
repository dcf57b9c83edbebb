/*
 * Gson shapes for a group, position or user target, each pairing a targetType string with an isAll
 * flag and an optional detail object.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.user.UserInfoDto

class FrCategoryTargetInfo {
    data class SpecificGroupInfo(
        @SerializedName("targetType") val targetType : String,
        @SerializedName("isAll") val isAll: Boolean?,
        @SerializedName("groupInfo") val groupInfo : GroupInfoDto.Simple?
    )

    data class SpecificPositionInfo(
        @SerializedName("targetType") val targetType: String,
        @SerializedName("isAll") val isAll: Boolean?,
        @SerializedName("positionInfo") val positionInfo: PositionInfoDto.Simple?
    )

    /**
     * Here isAll is declared non-null, unlike the group and position variants.
     */
    data class SpecificUserInfo(
        @SerializedName("targetType") val targetType: String,
        @SerializedName("isAll") val isAll: Boolean,
        @SerializedName("userInfo") val userInfo: UserInfoDto.Simple?
    )
}

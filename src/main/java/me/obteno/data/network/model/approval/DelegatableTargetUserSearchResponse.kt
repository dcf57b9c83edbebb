/*
 * Reads one page of delegatable users. Because isLast is nullable, a response without that key
 * yields null rather than false.
 */
package me.obteno.data.network.model.approval

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.user.UserInfoDto

data class DelegatableTargetUserSearchResponse(
    @SerializedName("delegatableTargetUsers") val delegatableTargetUsers: List<UserInfoDto.Simple>,
    @SerializedName("isLast") val isLast: Boolean?
)

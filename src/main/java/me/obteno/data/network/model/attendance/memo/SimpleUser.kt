/*
 * Describes the memo writer inside MemoDetail: userId, userName, a userRegImg string, and roleType
 * kept as a plain string.
 */
package me.obteno.data.network.model.attendance.memo

import com.google.gson.annotations.SerializedName

data class SimpleUser(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("userRegImg")
    val userRegImg: String,
    @SerializedName("roleType")
    val roleType: String
)

/*
 * Models an admin account that Gson maps from upper-case JSON keys, with nested group info. Every
 * field is nullable and defaults to null, which gives the class a no-argument constructor.
 */
package me.obteno.io.architecture.data.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Admin(
        @SerializedName("USER_ID") var userId: String? = null,
        @SerializedName("USER_NAME") var userName: String? = null,
        @SerializedName("USER_REG_IMG") var userRegImg: String? = null,
        @SerializedName("PHONE") var phone: String? = null,
        @SerializedName("GROUP_INFO") var groupInfo: GroupInfo? = null,
        @SerializedName("IS_LEADER") var isLeader: String? = null,
        @SerializedName("IS_RESIGN") var isResign: String? = null,
        var isFirst: String? = null
): Serializable {

    data class GroupInfo(
            @SerializedName("GROUP_ID") var groupId: String? = null,
            @SerializedName("GROUP_NAME") var groupName: String? = null,
            @SerializedName("GROUP_DEPTH") var groupDepth: String? = null,
            @SerializedName("GROUP_FULL_NAME") var groupFullName: String? = null
    ): Serializable

}

/*
 * Gson-mapped group entry with its parent, its depth as both a string and an integer level, a
 * member count and an isManaged flag kept as a string.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

class GroupResponse {
    /**
     * Only parentGroupFullName and groupFullName are declared nullable, but Gson does not enforce
     * the non-null types on the other fields.
     */
    data class Info(
        @SerializedName("groupId")
        val groupId: String,
        @SerializedName("groupName")
        val groupName: String,
        @SerializedName("parentGroupId")
        val parentGroupId: String,
        @SerializedName("parentGroupName")
        val parentGroupName: String,
        @SerializedName("parentGroupFullName")
        val parentGroupFullName: String?,
        @SerializedName("groupDepth")
        val groupDepth: String,
        @SerializedName("groupDepthLevel")
        val groupDepthLevel: Int,
        @SerializedName("groupFullName")
        val groupFullName: String?,
        @SerializedName("groupUserCnt")
        val groupUserCnt: Int,
        @SerializedName("isManaged")
        val isManaged: String,
    )
}

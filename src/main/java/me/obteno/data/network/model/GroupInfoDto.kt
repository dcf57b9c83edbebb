/*
 * Gson-mapped group summary whose fields may all be null, including the id.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

class GroupInfoDto {
    data class Simple(
        @SerializedName("groupId")
        val groupId: String?,
        @SerializedName("groupName")
        val groupName: String?,
        @SerializedName("groupDepth")
        val groupDepth: String?,
        @SerializedName("groupFullName")
        val groupFullName: String?
    )
}

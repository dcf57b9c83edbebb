/*
 * Gson-mapped group record with id, name, full name and a groupDepth kept as a string.
 */
package me.obteno.data.network.model.comment

import com.google.gson.annotations.SerializedName

data class GroupInfo(
    @SerializedName("groupId")
    val groupId: String,
    @SerializedName("groupName")
    val groupName: String,
    @SerializedName("groupDepth")
    val groupDepth: String,
    @SerializedName("groupFullName")
    val groupFullName: String
)

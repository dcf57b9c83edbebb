package me.obteno.io.shared.group

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A group (department) of the organisation. Defaults make a no-argument constructor; the first
 * two fields are the id and the name, so Group(groupId, groupName) works.
 */
data class Group(
    @field:SerializedName("groupId")
    var groupId: String? = "",

    @field:SerializedName("groupName")
    var groupName: String? = "",

    @field:SerializedName("groupDepth")
    var groupDepth: String? = "",

    @field:SerializedName("groupFullName")
    var groupFullName: String? = "",

    @field:SerializedName("groupDepthLevel")
    var groupDepthLevel: Int = 0,

    @field:SerializedName("groupUserCnt")
    var groupUserCnt: Int = 0,

    /**
     * The name before an edit, kept to tell a renamed group.
     */
    @field:SerializedName("originalName")
    var originalName: String? = ""
) : Serializable

/*
 * Request bodies for creating child groups under a parent, one GroupLineAdd per name, and for
 * renaming a group by id.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupRequest {
    data class Add(
        @Expose
        @SerializedName("groupLines")
        @JvmField
        val groupLines: List<GroupLineAdd>,
        @Expose
        @SerializedName("parentGroupId")
        @JvmField
        val parentGroupId: String
    )

    data class GroupLineAdd(
        @Expose
        @SerializedName("groupName")
        @JvmField
        val groupName: String
    )

    data class UpdateName(
        @Expose
        @SerializedName("groupId")
        @JvmField
        val groupId: String,
        @Expose
        @SerializedName("groupName")
        @JvmField
        val groupName: String
    )
}

/*
 * Gson maps API JSON about a group into Simple, whose fields each bind to the same-named key.
 * Every constructor parameter has a default, so missing keys stay null or 0.
 */
package me.obteno.data.network.model.group

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GroupInfoDto {
    companion object {
        private const val serialVersionUID: Long = -103L
    }

    /**
     * Because all parameters have defaults, Kotlin generates a no-argument constructor, which Gson
     * uses, so the defaults apply.
     */
    data class Simple(
        @SerializedName("groupId")
        var groupId: String? = null,
        @SerializedName("groupName")
        var groupName: String? = null,
        @SerializedName("groupDepth")
        var groupDepth: String? = null,
        @SerializedName("groupFullName")
        var groupFullName: String? = null,
        @SerializedName("groupDepthLevel")
        var groupDepthLevel: Int = 0,
        @SerializedName("groupUserCnt")
        var groupUserCnt: Int = 0,
    ) : Serializable
}

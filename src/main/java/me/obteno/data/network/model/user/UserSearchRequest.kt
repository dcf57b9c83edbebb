/*
 * Serializable container whose nested PermissionRequest carries a list of user strings for Gson.
 */
package me.obteno.data.network.model.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

class UserSearchRequest : Serializable {
    companion object {
        private const val serialVersionUID = -87L
    }

    /**
     * userList is also a plain Java field and defaults to null when no list is passed.
     */
    data class PermissionRequest(
        @JvmField
        @SerializedName("userList")
        @Expose
        val userList: List<String>? = null
    ) : Serializable
}

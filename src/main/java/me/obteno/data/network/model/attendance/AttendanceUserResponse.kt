/*
 * Wraps a short user summary decoded from JSON.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

class AttendanceUserResponse {

    /**
     * All five fields are private, so outside code can compare or print a Simple but cannot read
     * its values.
     */
    data class Simple(
        @SerializedName("userId")
        private var userId: String,
        @SerializedName("userName")
        private var userName: String,
        @SerializedName("userGroupName")
        private var userGroupName: String,
        @SerializedName("userRegImgPath")
        private var userRegImgPath: String?,
        @SerializedName("userRoleType")
        private var userRoleType: String
    )
}

/*
 * Describes one approval record in a leave plan's approval chain: step number, approving user,
 * process value, optional message and registration time as a string.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

import me.obteno.data.network.model.user.UserInfoDto

class LeaveReminderPlanAprvInfoResponse {
    data class Default(
        @Expose
        @SerializedName("aprvStep")
        @JvmField
        var aprvStep: Int,
        @Expose
        @SerializedName("aprvUserInfo")
        @JvmField
        var aprvUserInfo: UserInfoDto.Default,
        @Expose
        @SerializedName("aprvProcess")
        @JvmField
        var aprvProcess: String,
        @Expose
        @SerializedName("message")
        @JvmField
        var message: String?,
        @Expose
        @SerializedName("regDt")
        @JvmField
        var regDt: String
    )
}

/*
 * Describes one step of a leave plan's approval chain, with its step number, the users listed for
 * that step, and a flag marking the final step.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

import me.obteno.data.network.model.user.UserInfoDto

class LeaveReminderPlanAprvStepResponse {
    data class Default(
        @Expose
        @SerializedName("aprvStep")
        @JvmField
        var aprvStep: Int,
        @Expose
        @SerializedName("aprvUserList")
        @JvmField
        var aprvUserList: List<UserInfoDto.Default>,
        @Expose
        @SerializedName("isFinalAprv")
        @JvmField
        var isFinalAprv: Boolean
    )
}

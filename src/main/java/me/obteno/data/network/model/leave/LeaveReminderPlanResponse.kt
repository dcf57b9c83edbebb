/*
 * Describes the JSON shapes of a leave reminder plan for Gson to map into, in a shorter Info form
 * and a fuller Detail form. Detail carries every Info field plus assignMemo and a nested
 * reminderSetting object, so code handling both forms must treat those two as absent on Info. Both
 * forms nest user info, approval info, approval step and plan item objects. Only planId and
 * planType are declared non-null.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.data.network.model.user.UserInfoDto

/**
 * Serves only as a namespace grouping the two response forms and has no members of its own.
 */
class LeaveReminderPlanResponse {
    data class Info(
        @Expose @SerializedName("planId") @JvmField var planId: String,
        @Expose @SerializedName("planType") @JvmField var planType: String,
        @Expose @SerializedName("aprvStep") @JvmField var aprvStep: Int?,
        @Expose @SerializedName("aprvProgress") @JvmField var aprvProgress: String?,
        @Expose @SerializedName("signature") @JvmField var signature: String?,
        @Expose @SerializedName("isApprovalAvailable") @JvmField var isApprovalAvailable: Boolean?,
        @Expose @SerializedName("assignUserInfo") @JvmField var assignUserInfo: UserInfoDto.Default?,
        @Expose @SerializedName("aprvInfoList") @JvmField var aprvInfoList: List<LeaveReminderPlanAprvInfoResponse.Default>?,
        @Expose @SerializedName("aprvStepList") @JvmField var aprvStepList: List<LeaveReminderPlanAprvStepResponse.Default>?,
        @Expose @SerializedName("planItemList") @JvmField var planItemList: List<LeaveReminderPlanItemResponse.Default>?,
        @Expose @SerializedName("regDt") @JvmField var regDt: String?,
        @Expose @SerializedName("modDt") @JvmField var modDt: String?
    )

    /**
     * Matches Info key for key, adding assignMemo and reminderSetting, whose shape is
     * LeaveReminderSettingsResponse.Default.
     */
    data class Detail(
        @Expose @SerializedName("planId") @JvmField var planId: String,
        @Expose @SerializedName("planType") @JvmField var planType: String,
        @Expose @SerializedName("aprvStep") @JvmField var aprvStep: Int?,
        @Expose @SerializedName("aprvProgress") @JvmField var aprvProgress: String?,
        @Expose @SerializedName("signature") @JvmField var signature: String?,
        @Expose @SerializedName("assignMemo") @JvmField var assignMemo: String?,
        @Expose @SerializedName("isApprovalAvailable") @JvmField var isApprovalAvailable: Boolean?,
        @Expose @SerializedName("assignUserInfo") @JvmField var assignUserInfo: UserInfoDto.Default?,
        @Expose @SerializedName("aprvInfoList") @JvmField var aprvInfoList: List<LeaveReminderPlanAprvInfoResponse.Default>?,
        @Expose @SerializedName("aprvStepList") @JvmField var aprvStepList: List<LeaveReminderPlanAprvStepResponse.Default>?,
        @Expose @SerializedName("planItemList") @JvmField var planItemList: List<LeaveReminderPlanItemResponse.Default>?,
        @Expose @SerializedName("regDt") @JvmField var regDt: String?,
        @Expose @SerializedName("modDt") @JvmField var modDt: String?,
        @Expose @SerializedName("reminderSetting") @JvmField var reminderSetting: LeaveReminderSettingsResponse.Default?
    )
}

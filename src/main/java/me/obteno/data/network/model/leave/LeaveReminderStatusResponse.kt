/*
 * Models a leave-reminder status response read by Gson: a paged list of per-user reminder rows,
 * and a separate stats object that combines submission counts with usage figures. Each JSON key is
 * bound through @SerializedName, so Kotlin property names can be renamed freely but the annotation
 * strings must match the server. Gson fills fields reflectively, so a key missing from the JSON
 * leaves even a non-null-typed property null at runtime.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.BasePageable
import me.obteno.data.network.model.user.UserInfoDto

/**
 * Holds no state of its own; it only groups the nested response types under one name.
 */
class LeaveReminderStatusResponse {
    /**
     * Only the rows are declared here; paging fields come from the BasePageable superclass.
     */
    data class ReminderStatusPage(
        @SerializedName("content")
        val content: List<ReminderStatus>
    ) : BasePageable()

    /**
     * All dates stay as raw strings; only hireDt and the two statutory dates are declared
     * nullable.
     */
    data class ReminderStatus(
        @SerializedName("userInfo")
        val userInfo: UserInfoDto.Default,
        @SerializedName("hireDt")
        val hireDt: String?,
        @SerializedName("reminderId")
        val reminderId: String,
        @SerializedName("leaveReminderType")
        val leaveReminderType: String,
        @SerializedName("grantDays")
        val grantDays: Double,
        @SerializedName("reminderDays")
        val reminderDays: Double,
        @SerializedName("usedDays")
        val usedDays: Double,
        @SerializedName("unusedDays")
        val unusedDays: Double,
        @SerializedName("usageRate")
        val usageRate: Double,
        @SerializedName("expiredDate")
        val expiredDate: String,
        @SerializedName("submitStartDate")
        val submitStartDate: String,
        @SerializedName("submitEndDate")
        val submitEndDate: String,
        @SerializedName("submitStatus")
        val submitStatus: String,
        @SerializedName("statutoryStartDate")
        val statutoryStartDate: String?,
        @SerializedName("statutoryEndDate")
        val statutoryEndDate: String?,
    )

    /**
     * Pairs the submission and usage aggregates, each read from its own nested JSON object.
     */
    data class Stats(
        @SerializedName("submitStats")
        val submitStats: SubmitStats,
        @SerializedName("usageStats")
        val usageStats: UsageStats
    )

    data class SubmitStats(
        @SerializedName("submitRate")
        val submitRate: Double,
        @SerializedName("targetCnt")
        val targetCnt: Int,
        @SerializedName("submittedCnt")
        val submittedCnt: Int,
        @SerializedName("aprvCnt")
        val aprvCnt: Int,
        @SerializedName("rejectCnt")
        val rejectCnt: Int,
        @SerializedName("aprvWaitCnt")
        val aprvWaitCnt: Int,
        @SerializedName("notSubmittedCnt")
        val notSubmittedCnt: Int,
        @SerializedName("assignedCnt")
        val assignedCnt: Int,
        @SerializedName("assignRequiredCnt")
        val assignRequiredCnt: Int,
        @SerializedName("submitRequiredCnt")
        val submitRequiredCnt: Int,
        @SerializedName("requestFailedCnt")
        val requestFailedCnt: Int,
    )

    /**
     * Reuses the day and rate key names of ReminderStatus, but is read from the usageStats object.
     */
    data class UsageStats(
        @SerializedName("usageRate")
        val usageRate: Double,
        @SerializedName("reminderDays")
        val reminderDays: Double,
        @SerializedName("usedDays")
        val usedDays: Double,
        @SerializedName("unusedDays")
        val unusedDays: Double,
    )
}

/*
 * Gson-mapped response shapes for reminder approval lists: a page of pending rows, a page of
 * completed rows, and a three-count summary of completed items. Every row field is nullable, so a
 * key the server leaves out simply reads as null instead of failing the parse.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BasePageable
import me.obteno.data.network.model.user.UserInfoDto

/**
 * A holder only: it has no fields, and the nested types are referenced as
 * LeaveReminderApproveResponse.WaitList and so on.
 */
class LeaveReminderApproveResponse {
    /**
     * One page of pending rows under the content key; every other page field is inherited from
     * BasePageable.
     */
    data class WaitListPage(
        @SerializedName("content")
        val content: List<WaitList>,
    ) : BasePageable()

    data class WaitList(
        @Expose
        @SerializedName("reminderId")
        @JvmField
        var reminderId: String?,
        @Expose
        @SerializedName("planId")
        @JvmField
        var planId: String?,
        @Expose
        @SerializedName("userInfo")
        @JvmField
        var userInfo: UserInfoDto.Default?,
        @Expose
        @SerializedName("reminderType")
        @JvmField
        var reminderType: String?,
        @Expose
        @SerializedName("reminderDays")
        @JvmField
        var reminderDays: Double?,
        @Expose
        @SerializedName("status")
        @JvmField
        var status: String?,
        @Expose
        @SerializedName("regDt")
        @JvmField
        var regDt: String?,
        @Expose
        @SerializedName("modDt")
        @JvmField
        var modDt: String?,
        @Expose
        @SerializedName("pendingPeriod")
        @JvmField
        var pendingPeriod: Int?,
    )

    /**
     * One page of completed rows, built the same way as the pending page.
     */
    data class CompleteListPage(
        @SerializedName("content")
        val content: List<CompleteList>,
    ) : BasePageable()

    /**
     * A completed row: it has no status field and adds the approval outcome in aprvProcess, the
     * approver in approveUserInfo, and approveDt. All dates stay raw strings and are not parsed
     * here.
     */
    data class CompleteList(
        @Expose
        @SerializedName("reminderId")
        @JvmField
        var reminderId: String?,
        @Expose
        @SerializedName("planId")
        @JvmField
        var planId: String?,
        @Expose
        @SerializedName("userInfo")
        @JvmField
        var userInfo: UserInfoDto.Default?,
        @Expose
        @SerializedName("reminderType")
        @JvmField
        var reminderType: String?,
        @Expose
        @SerializedName("reminderDays")
        @JvmField
        var reminderDays: Double?,
        @Expose
        @SerializedName("aprvProcess")
        @JvmField
        var aprvProcess: String?,
        @Expose
        @SerializedName("approveUserInfo")
        @JvmField
        var approveUserInfo: UserInfoDto.Default?,
        @Expose
        @SerializedName("regDt")
        @JvmField
        var regDt: String?,
        @Expose
        @SerializedName("modDt")
        @JvmField
        var modDt: String?,
        @Expose
        @SerializedName("approveDt")
        @JvmField
        var approveDt: String?,
        @Expose
        @SerializedName("pendingPeriod")
        @JvmField
        var pendingPeriod: Int?,
    )

    /**
     * The counts are non-null Ints, but Gson fills fields by reflection, so a missing key leaves 0
     * rather than throwing.
     */
    data class CompleteStats(
        @Expose
        @SerializedName("totalCnt")
        @JvmField
        var totalCnt: Int,
        @Expose
        @SerializedName("rejectCnt")
        @JvmField
        var rejectCnt: Int,
        @Expose
        @SerializedName("approveCnt")
        @JvmField
        var approveCnt: Int,
    )
}

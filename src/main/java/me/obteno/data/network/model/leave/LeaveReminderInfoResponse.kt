/*
 * Gson shape of one reminder's full detail. It nests the plan info, plan item, history and
 * settings DTOs declared beside it, plus a user block, so a single response carries all of them
 * together.
 */
package me.obteno.data.network.model.leave

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.user.UserInfoDto

class LeaveReminderInfoResponse {
    /**
     * The non-null types such as settings, expiredDate and aprvAutoRegUse are not enforced while
     * Gson parses. A missing key leaves null, or false for the Boolean. The nullable lists keep an
     * absent key (null) apart from an empty array. All dates, including each unselectableDates
     * entry, stay unparsed strings.
     */
    data class Detail(
        @Expose
        @SerializedName("reminderId")
        @JvmField
        var reminderId: String,
        @Expose
        @SerializedName("reminderType")
        @JvmField
        var reminderType: String,
        @Expose
        @SerializedName("reminderDays")
        @JvmField
        var reminderDays: Double,
        @Expose
        @SerializedName("expiredDate")
        @JvmField
        var expiredDate: String,
        @Expose
        @SerializedName("submitStartDate")
        @JvmField
        var submitStartDate: String,
        @Expose
        @SerializedName("submitEndDate")
        @JvmField
        var submitEndDate: String,
        @Expose
        @SerializedName("submitStatus")
        @JvmField
        var submitStatus: String,
        @Expose
        @SerializedName("submitDt")
        @JvmField
        var submitDt: String?,
        @Expose
        @SerializedName("planInfo")
        @JvmField
        var planInfo: LeaveReminderPlanResponse.Info?,
        @Expose
        @SerializedName("usageList")
        @JvmField
        var usageList: List<LeaveReminderPlanItemResponse.Default>?,
        @Expose
        @SerializedName("historyList")
        @JvmField
        var historyList: List<LeaveReminderHistoryResponse.Default>?,
        @Expose
        @SerializedName("userInfo")
        @JvmField
        var userInfo: UserInfoDto.Default?,
        @Expose
        @SerializedName("settings")
        @JvmField
        var settings: LeaveReminderSettingsResponse.Default,
        @Expose
        @SerializedName("aprvAutoRegUse")
        @JvmField
        var aprvAutoRegUse: Boolean,
        @Expose
        @SerializedName("aprvAutoRegYesCancelType")
        @JvmField
        var aprvAutoRegYesCancelType: String,
        @Expose
        @SerializedName("unselectableDates")
        @JvmField
        var unselectableDates: List<String>?,
    )
}

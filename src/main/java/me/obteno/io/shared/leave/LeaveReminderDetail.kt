/*
 * Carries one leave reminder as a serializable value: its type, day count, submission window and
 * status, an optional plan, usage and history lists, the user, settings and the auto-registration
 * options.
 */
package me.obteno.io.shared.leave

import java.io.Serializable
import me.obteno.domain.ext.me.obteno.io.shared.leave.LeaveReminderMonthRemainingGrant
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

data class LeaveReminderDetail(
    val reminderId: String,
    val reminderType: LeaveReminderType,
    val reminderDays: Double,
    val expiredDate: DateTime?,
    val submitStartDate: DateTime,
    val submitEndDate: DateTime,
    val submitStatus: LeaveReminderSubmitStatusType,
    val submitDt: DateTime?,
    var planInfo: LeaveReminderPlanDetail?,
    val usageList: List<LeaveReminderPlan>?,
    val historyList: List<LeaveReminderHistory>?,
    val userInfo: User?,
    val settings: LeaveReminderSetting?,
    val aprvAutoRegUse: Boolean,
    val aprvAutoRegYesCancelType: AprvAutoRegYesCancelType,
    val unselectableDates: List<String>,
) : Serializable {
    /**
     * Because it is declared outside the constructor, it is left out of the generated equals,
     * hashCode, toString and copy, and it stays null until set after construction.
     */
    var monthRemainingGrantList: List<LeaveReminderMonthRemainingGrant>? = null
}

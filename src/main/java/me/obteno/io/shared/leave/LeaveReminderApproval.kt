/*
 * Holds one leave reminder and its approval state: the plan and user it concerns, the reminder
 * type and days, and who approved it and when. Every field is nullable.
 */
package me.obteno.io.shared.leave

import me.obteno.io.shared.user.User
import org.joda.time.DateTime

/**
 * The approval fields pendingPeriod, status, approveUserInfo and approveDt are private, so callers
 * cannot read them, yet they still count in equals, hashCode and toString.
 */
data class LeaveReminderApproval(
        val reminderId: String?,
        val planId: String?,
        val userInfo: User?,
        val reminderType: LeaveReminderType?,
        val reminderDays: Float?,
        val regDt: String?,
        val modDt: String?,
        private val pendingPeriod: Int?,
        private val status: LeaveReminderApproveStatus?,
        val aprvProcess: ApproveProcessType?,
        private val approveUserInfo: User?,
        private val approveDt: DateTime?)

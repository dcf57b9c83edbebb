/*
 * Holds one user's leave-reminder snapshot as an immutable value: day amounts and usage rate,
 * expiry date, the feedback window with its status, and statutory dates.
 */
package me.obteno.io.shared.leave

import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import java.io.Serializable

/**
 * Java serialization also writes userInfo, so User must be Serializable; hireDt and all four
 * DateTime fields may be null.
 */
data class LeaveReminderStatus(
        val userInfo: User,
        val hireDt:String?,
        val reminderId: String,
        val leaveReminderType: LeaveReminderType,

        val grantDays: Double,                  //부여량
        val reminderDays: Double,               //미사용 리마인딩 예정 일 수 
        val usedDays: Double,                   //사용일수
        val unusedDays: Double,                 //미사용량,
        val usageRate: Double,                  //사용률
        val expiredDate:String,                 //소멸예정일자(만료일자)

        val submitStartDate: DateTime?,         //피드백 시작일
        val submitEndDate: DateTime?,           //피드백 끝일
        val submitStatus: LeaveReminderSubmitStatusType,    //피드백 상태

        val statutoryStartDate: DateTime?,      //발령일
        val statutoryEndDate: DateTime?
): Serializable

/*
 * Immutable serializable record of a fixed schedule: contracted hours, working weekdays, start and
 * quitting times, and an optional workplace.
 */
package me.obteno.io.shared.schedule.work_policy

import java.io.Serializable

import me.obteno.core.common.enums.WeekDay
import me.obteno.io.shared.workplace.Workplace

data class FixedWorkSchedule(
    val contractualWorkingHours: Int,
    val dayOfWeeks: List<WeekDay>,
    val attendanceTime: String,
    val quittingTime: String,
    val workplace: Workplace?
) : Serializable

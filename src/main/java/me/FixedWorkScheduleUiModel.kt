/*
 * Display data for one fixed work schedule: contracted hours, its weekdays, attendance and
 * quitting time strings, and an optional workplace name.
 */
package me

import kotlinx.collections.immutable.ImmutableList
import me.obteno.core.common.enums.WeekDay

data class FixedWorkScheduleUiModel(
    val contractualWorkingHours: Int,
    val dayOfWeeks: ImmutableList<WeekDay>,
    val attendanceTime: String, // non-nullable
    val quittingTime: String, // non-nullable
    val workplaceName: String?
)

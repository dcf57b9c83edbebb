/*
 * Display data for one staggered work schedule: contracted hours, its weekdays, the allowed start
 * and end times as strings, and an optional workplace name.
 */
package me

import kotlinx.collections.immutable.ImmutableList
import me.obteno.core.common.enums.WeekDay

data class StaggeredWorkScheduleUiModel(
    val contractualWorkingHours: Int,
    val dayOfWeeks: ImmutableList<WeekDay>,
    val availableStartTime: String,
    val availableEndTime: String,
    val workplaceName: String?
)

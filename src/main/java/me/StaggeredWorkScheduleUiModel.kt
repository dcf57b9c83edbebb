package me

import app.collections.PersistentSubList
import me.obteno.core.common.enums.WeekDay

/**
 * UI-side copy of one staggered schedule; start and end bound the allowed start window.
 */
data class StaggeredWorkScheduleUiModel(
    val contractualWorkingHours: Int,
    val dayOfWeeks: PersistentSubList<WeekDay>,
    val availableStartTime: String,
    val availableEndTime: String,
    val workplaceName: String?
)

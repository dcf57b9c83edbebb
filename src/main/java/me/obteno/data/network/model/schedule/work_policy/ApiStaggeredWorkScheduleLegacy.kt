package me.obteno.data.network.model.schedule.work_policy

import me.obteno.data.network.model.workplace.WorkplaceInfoDto

/**
 * StaggeredWorkSchedule
 */
data class ApiStaggeredWorkScheduleLegacy(
    val CONTRACTUAL_WORKING_HOURS: Int,
    val DAY_OF_WEEKS: List<String>,
    val AVAILABLE_START_TIME: String,
    val AVAILABLE_END_TIME: String,
    val WORKPLACE: WorkplaceInfoDto.Legacy?,
)

package me.obteno.data.network.model.schedule.work_policy

import me.obteno.data.network.model.workplace.WorkplaceInfoDto

/**
 * StaggeredWorkSchedule
 */
data class ApiStaggeredWorkSchedule(
    val contractualWorkingHours: Int,
    val dayOfWeeks: List<String>,
    val availableStartTime: String,
    val availableEndTime: String,
    val workplace: WorkplaceInfoDto.Info?
)

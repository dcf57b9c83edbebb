/*
 * One fixed schedule entry: contracted hours, covered days, start and end time strings, and a
 * nullable workplace.
 */
package me.obteno.data.network.model.schedule.work_policy

import me.obteno.data.network.model.workplace.WorkplaceInfoDto

data class ApiFixedWorkSchedule(
    val contractualWorkingHours: Int,
    val dayOfWeeks: List<String>,
    val attendanceTime: String,
    val quittingTime: String,
    val workplace: WorkplaceInfoDto.Info?
)

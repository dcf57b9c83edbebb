/*
 * Same shape as ApiFixedWorkSchedule under upper snake case names, but its nullable workplace is
 * WorkplaceInfoDto.Legacy rather than WorkplaceInfoDto.Info.
 */
package me.obteno.data.network.model.schedule.work_policy

import me.obteno.data.network.model.workplace.WorkplaceInfoDto

data class ApiFixedWorkScheduleLeagacy(
    val CONTRACTUAL_WORKING_HOURS: Int,
    val DAY_OF_WEEKS: List<String>,
    val ATTENDANCE_TIME: String,
    val QUITTING_TIME: String,
    val WORKPLACE: WorkplaceInfoDto.Legacy?
)

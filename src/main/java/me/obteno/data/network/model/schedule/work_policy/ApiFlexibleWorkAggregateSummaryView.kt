/*
 * Holds flexible work settings: weekly contracted hours, a work cycle, working days and
 * mandatory-hours options.
 */
package me.obteno.data.network.model.schedule.work_policy

/**
 * The types alone don't tie the nullable mandatory times to mandatoryWorkLimitUse, or the nullable
 * cycle anchors to workCycleUnit.
 */
data class ApiFlexibleWorkAggregateSummaryView(
    val contractualWorkingHoursPerWeek: Int,
    val workCycleUnit: String,
    val workCycleIndex: Int,
    val workCycleWeekStartDay: String?,
    val workCycleDayOfMonth: String?,
    val workCycleSpecificDate: String?,
    val workingDaysOfWeek: List<String>,
    val mandatoryWorkLimitUse: Boolean,
    val mandatoryWorkStartTime: String?,
    val mandatoryWorkEndTime: String?,
    val contractualWorkingHoursCalculationMethod: String?
)

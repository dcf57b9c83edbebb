/*
 * Pairs a schedule with its edited version; both are required and non-null.
 */
package me.obteno.io.feature.schedule.calendar

import me.obteno.io.shared.schedule.ScheduleData

data class EditSchedule(
        val schedule: ScheduleData,
        val editSchedule: ScheduleData)

/*
 * Names the two steps that decide which date a calendar tap sets.
 */
package me.obteno.io.feature.schedule.calendar.load

enum class ScheduleLoadStep {
    LOAD, APPLY
}

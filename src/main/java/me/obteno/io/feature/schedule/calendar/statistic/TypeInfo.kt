/*
 * Private enum of six statistic kinds, usable only in this file.
 */
package me.obteno.io.feature.schedule.calendar.statistic

private enum class TypeInfo {
    WORK_TIME_FIXED, WORK_TIME_SCHEDULE, WORK_TIME_ATTENDANCE, SCHEDULE, ATTENDANCE, ABNORMAL
}

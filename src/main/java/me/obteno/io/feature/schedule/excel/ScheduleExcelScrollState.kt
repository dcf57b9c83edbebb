/*
 * Two-valued flag for the schedule grid's scrolling: none or scroll.
 */
package me.obteno.io.feature.schedule.excel

enum class ScheduleExcelScrollState {
    NONE,
    SCROLL
}

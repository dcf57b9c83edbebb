/*
 * Enumerates three calendar modes, VIEW, EDIT and LOAD, with no attached data.
 */
package me.obteno.io.feature.schedule.calendar

enum class CalendarMode {
    VIEW,
    EDIT,
    LOAD
}

/*
 * Lists three calendar scroll states: NONE, SCROLL and SCROLL_ANIMATION.
 */
package me.obteno.io.feature.schedule.calendar

enum class ScheduleCalendarScrollState { NONE, SCROLL, SCROLL_ANIMATION }

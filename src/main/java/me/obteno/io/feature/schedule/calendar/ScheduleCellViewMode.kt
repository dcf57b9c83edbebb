/*
 * Names four schedule cell view modes: Template, Time, Workplace and Memo.
 */
package me.obteno.io.feature.schedule.calendar

enum class ScheduleCellViewMode { Template, Time, Workplace, Memo }

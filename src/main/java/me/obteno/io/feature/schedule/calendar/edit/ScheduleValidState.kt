/*
 * Whether a schedule validity result is shown: Hidden carries nothing, and Visible carries the
 * ScheduleValidCheckResult to display.
 */
package me.obteno.io.feature.schedule.calendar.edit

import me.obteno.io.shared.schedule.valid.ScheduleValidCheckResult

sealed interface ScheduleValidState {

    data object Hidden : ScheduleValidState

    data class Visible(val result: ScheduleValidCheckResult) : ScheduleValidState
}

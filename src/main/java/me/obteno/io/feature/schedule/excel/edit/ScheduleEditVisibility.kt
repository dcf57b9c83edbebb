/*
 * Two visibility states for schedule editing: Hidden, or Visible carrying the user and their
 * schedule validity check result.
 */
package me.obteno.io.feature.schedule.excel.edit

import me.obteno.io.shared.schedule.valid.ScheduleValidCheckResult
import me.obteno.io.shared.user.User

sealed interface ScheduleEditVisibility {
    data object Hidden : ScheduleEditVisibility

    data class Visible(
        val user: User,
        val result: ScheduleValidCheckResult,
    ) : ScheduleEditVisibility
}

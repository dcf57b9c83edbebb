/*
 * Holds a week's start and end dates with its total overtime minutes and a weekly overtime
 * maximum, all defaulted.
 */
package me.obteno.io.shared.schedule.valid

import java.io.Serializable

data class InvalidOverWeekOtWorkTime(
    val WEEK_START_DATE: String? = null,
    val WEEK_END_DATE: String? = null,
    val TOTAL_OT_WORK_TIME: Int = 0,
    val MAX_WEEK_OT_MINUTE: Int = 0
) : Serializable

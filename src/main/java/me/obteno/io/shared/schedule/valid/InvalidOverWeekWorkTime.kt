/*
 * Holds a week's start and end dates with its total, scheduled and overtime work minutes; every
 * field defaults to null or zero.
 */
package me.obteno.io.shared.schedule.valid

import java.io.Serializable

data class InvalidOverWeekWorkTime(
    val TOTAL_WORK_TIME: Int = 0,
    val WEEK_START_DATE : String? = null,
    val WEEK_END_DATE: String? = null,
    val SCH_WORK_TIME: Int = 0,
    val OT_WORK_TIME: Int = 0
) : Serializable

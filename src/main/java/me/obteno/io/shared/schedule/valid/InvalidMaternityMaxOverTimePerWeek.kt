/*
 * Serializable record of a start and end date with an overtime minute count; every field is
 * defaulted.
 */
package me.obteno.io.shared.schedule.valid

import java.io.Serializable

data class InvalidMaternityMaxOverTimePerWeek(
    val START_DATE: String? = null,
    val END_DATE : String? = null,
    val OTW_TIME_MINUTE: Int = 0
) : Serializable

/*
 * Serializable record of one schedule date and an overtime minute count, both defaulted.
 */
package me.obteno.io.shared.schedule.valid

import java.io.Serializable

data class InvalidMaternityMaxOverTimePerDay(
    val SCH_DATE : String? = null,
    val OTW_TIME_MINUTE: Int = 0
) : Serializable

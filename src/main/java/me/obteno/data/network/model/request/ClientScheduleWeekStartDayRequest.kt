/*
 * Holds the schedule week start day as a plain, unchecked string.
 */
package me.obteno.data.network.model.request

data class ClientScheduleWeekStartDayRequest(
    val schWeekStartDay: String)

/*
 * Holds one serializable planned leave date; leaveUnit defaults to 1 and isUsage to false, and
 * both can be changed later.
 */
package me.obteno.io.shared.leave

import java.io.Serializable
import org.joda.time.DateTime

data class LeaveReminderPlan(
    val id: String?=null,
    val dateTime: DateTime,
    var leaveUnit: Float = 1f,
    var isUsage: Boolean = false,
): Serializable

/*
 * Records one serializable event in a leave reminder's history; the event type, message and
 * registering user are optional.
 */
package me.obteno.io.shared.leave

import java.io.Serializable
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

data class LeaveReminderHistory(
    val historyId: String,
    val eventType: LeaveReminderEventType?,
    val message: String?,
    val regUserInfo: User?,
    val regDt: DateTime,
) : Serializable

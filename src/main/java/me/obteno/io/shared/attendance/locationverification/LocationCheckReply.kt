/*
 * Carries one location-check reply: its call id, ReplyType, latitude, longitude and a non-null
 * reject reason.
 */
package me.obteno.io.shared.attendance.locationverification

import me.obteno.core.common.legacy_config.Attendance.ReplyType

data class LocationCheckReply(
    val callId: String,
    val replyType: ReplyType,
    val latitude: Double,
    val longitude: Double,
    val rejectReason: String
)

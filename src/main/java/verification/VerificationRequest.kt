package verification

import me.obteno.core.common.legacy_config.Attendance.ReplyType

/**
 * A reply to one location check call, as the location verification screen submits it: the call,
 * approve or reject, where the device is, and the reason for a rejection (empty otherwise).
 */
data class VerificationRequest(
    val callId: String,
    val replyType: ReplyType,
    val latitude: Double,
    val longitude: Double,
    val rejectReason: String
)

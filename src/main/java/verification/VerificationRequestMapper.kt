package verification

import me.obteno.io.shared.attendance.locationverification.LocationCheckReply

object VerificationRequestMapper {

    /**
     * Field for field, so the reply carries exactly what the screen submitted.
     */
    fun map(request: VerificationRequest): LocationCheckReply = LocationCheckReply(
        callId = request.callId,
        replyType = request.replyType,
        latitude = request.latitude,
        longitude = request.longitude,
        rejectReason = request.rejectReason
    )
}

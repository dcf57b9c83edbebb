/*
 * Sends the user's reply to a location check call to the attendance repository and reduces the
 * response to a boolean. Errors pass through unchanged, and a success carries the response body's
 * result flag.
 */
package me.obteno.domain.usecase.attendance.locationverification

import app.result.ApiResult
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.attendance.locationverification.LocationCheckReplyRequest
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.io.shared.attendance.locationverification.LocationCheckReply
import javax.inject.Inject

class RequestLocationCheckReply @Inject constructor(private val attendanceRepository: AttendanceRepository){
    suspend fun requestReply(reply: LocationCheckReply): ApiResult<Boolean> {
        // The reply fields are passed by position, so their order must match the parameter order
        // of LocationCheckReplyRequest.
        val result = attendanceRepository.locationVerification(
            LocationCheckReplyRequest(
                reply.callId,
                reply.replyType,
                reply.latitude,
                reply.longitude,
                reply.rejectReason
            )
        )
        return when (result) {
            is ApiResult.Error -> {
                result
            }
            is ApiResult.Success -> {
                // A Success can still hold false, so callers must check the boolean and not only
                // the result type.
                val isSuccess = result.data.result
                ApiResult.Success(isSuccess)
            }
        }
    }
}

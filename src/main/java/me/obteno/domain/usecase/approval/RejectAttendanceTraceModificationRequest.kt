/*
 * Rejects one attendance trace modification request with a reason. RejectRequestValues is turned
 * into RejectRequestParams, serialized by CoreNet into a JSON body, and passed to
 * AttendanceRepository.rejectTraceModificationRequest. invoke returns that call's result directly,
 * with no handling of its own.
 */
package me.obteno.domain.usecase.approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2

class RejectAttendanceTraceModificationRequest @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) : UseCaseV2<RejectAttendanceTraceModificationRequest.RejectRequestValues, Unit>() {

    override suspend fun invoke(requestValues: RejectRequestValues) =
        attendanceRepository.rejectTraceModificationRequest(requestValues.toRequest())

    data class RejectRequestValues(val requestId: Int, val reason: String) : RequestValues {
        // The body is built fresh on each call from requestId and reason; the reason is not
        // trimmed or checked for emptiness here.
        fun toRequest() = RejectRequestParams(requestId, reason).run {
            CoreNet.createJsonBody(CoreNet.toJson2(this))
        }

        override fun toString() = "RequestValues(requestId=$requestId, reason=$reason)"
    }

    /**
     * SerializedName pins the JSON keys to "requestId" and "reason", independent of any later
     * rename of these properties.
     */
    data class RejectRequestParams(
        @Expose
        @SerializedName("requestId")
        @JvmField
        val requestId: Int,
        @Expose
        @SerializedName("reason")
        @JvmField
        val reason: String
    ) {
        override fun toString() = "RequestParams(requestId=$requestId, reason=$reason)"
    }
}

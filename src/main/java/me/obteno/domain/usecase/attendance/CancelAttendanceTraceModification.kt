/*
 * Cancels an attendance trace modification request. The request id and reason are copied into a
 * Gson-annotated parameter object, serialized to a JSON body and posted through the attendance
 * repository.
 */
package me.obteno.domain.usecase.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody
import javax.inject.Inject
import kotlin.jvm.JvmField

class CancelAttendanceTraceModification @Inject constructor(
    private val attendanceRepository: AttendanceRepository,
) : UseCaseV2<CancelAttendanceTraceModification.CancelRequestValues, Unit>() {

    /**
     * Nothing from the repository's return value is inspected. Whenever the call completes without
     * throwing, this returns Unit.
     */
    override suspend fun invoke(params: CancelRequestValues) {
        val body = params.createCall()
        attendanceRepository.cancelTraceModification(body)
    }

    data class CancelRequestValues(
        val requestId: Int,
        val reason: String
    ) : UseCaseV2.RequestValues {
        /**
         * The request values are copied into CancelRequestParams so that the JSON keys come from
         * its annotations.
         */
        fun createCall(): RequestBody {
            val params = CancelRequestParams(
                requestId = requestId,
                reason = reason
            )
            return with(CoreNet) { createJsonBody(toJson2(params)) }
        }

        override fun toString(): String =
            "RequestValues(requestId=$requestId, reason=$reason)"
    }

    data class CancelRequestParams(
        @Expose @SerializedName("requestId") @JvmField val requestId: Int,
        @Expose @SerializedName("reason") @JvmField val reason: String
    ) {
        override fun toString(): String =
            "RequestParams(requestId=$requestId, reason=$reason)"
    }
}

package me.obteno.domain.usecase.attendance

import app.attendance.trace.ApprovalStatistics
import app.attendance.trace2.AttendanceModificationRequest
import app.mapper3.convertUserTraceModificationRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import mapper2.toAttendanceStatistics
import me.obteno.data.network.model.attendance.UserAttendanceTraceModificationRequestResponse
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2

/**
 * 내 근태정정요청 조회 UseCase
 *
 * The signed-in user's own attendance record modification requests (the applicant side of the
 * approval history), one page at a time, with the per-status statistics of the whole list.
 */
class GetAttendanceTraceModificationRequests @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) : UseCaseV2<GetAttendanceTraceModificationRequests.RequestValues, GetAttendanceTraceModificationRequests.ResponseValues>() {

    /**
     * Only the approval progress and the page filter this list. A status of "FINAL_APRV" is sent
     * as "APPROVE", as in the processed-requests query.
     */
    data class RequestValues(
        val status: String?,
        val page: Int,
        val pageSize: Int = 20
    ) : UseCaseV2.RequestValues {
        fun buildRequest() = CoreNet.toJsonBody(
            RequestParams(
                status = if (status == "FINAL_APRV") "APPROVE" else status,
                page = page,
                pageSize = pageSize
            )
        )
    }

    data class RequestParams(
        @Expose @SerializedName("status") @JvmField
        val status: String?,
        @Expose @SerializedName("page") @JvmField
        val page: Int,
        @Expose @SerializedName("pageSize") @JvmField
        val pageSize: Int
    )

    data class ResponseValues(
        val requests: List<AttendanceModificationRequest>,
        val statistics: ApprovalStatistics,
        val isLast: Boolean,
        val totalCount: Int
    )

    override suspend fun invoke(values: RequestValues): ResponseValues {
        val response = attendanceRepository.getAttendanceTraceModificationRequests(
            values.buildRequest()
        ) as UserAttendanceTraceModificationRequestResponse

        return ResponseValues(
            requests = response.content.map { convertUserTraceModificationRequest(it) },
            statistics = response.statistics.toAttendanceStatistics(),
            isLast = response.last,
            totalCount = response.totalElements
        )
    }
}

/*
 * Fetches one page of attendance-trace modification requests that are already processed, filtered
 * by dates, user/group/position/grade ids, status, keyword and request type. The caller fills
 * RequestValues, and buildRequest turns them into a RequestParams JSON body with a nested
 * UserFilter and a fixed sort. invoke sends that body to AttendanceRepository and maps the reply
 * into ResponseValues.
 */
package me.obteno.domain.usecase.approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestType
import me.obteno.domain.usecase.UseCaseV2
import app.attendance.trace.ApprovalStatistics
import app.attendance.trace.AttendanceTraceModificationApproval
import mapper2.toAttendanceStatistics
import app.mapper3.convertTraceModificationRequest

/**
 * 처리완료된 근태정정요청 조회 UseCase
 *
 * 완료된 근태정정요청을 조회합니다.
 */
class GetProcessedAttendanceRequests @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) : UseCaseV2<GetProcessedAttendanceRequests.RequestValues, GetProcessedAttendanceRequests.ResponseValues>() {

    /**
     * Null dates, status or requestType are passed on as null, and empty id lists stay empty lists
     * in the body; pageSize defaults to 20.
     */
    data class RequestValues(
        val startDate: String?,
        val endDate: String?,
        val userIds: List<String>,
        val groupIds: List<String>,
        val positionIds: List<String>,
        val userGradeIds: List<String>,
        val status: String?,
        val searchKeyword: String = "",
        val searchType: String,
        val requestType: AttendanceTraceModificationRequestType?,
        val page: Int,
        val pageSize: Int = 20
    ) : UseCaseV2.RequestValues {
        /**
         * Each call creates a new ProcessedListSort, so every request asks for REQUEST_DATE in
         * DESC order. requestType goes out as its enum name. A status of "FINAL_APRV" is sent as
         * "APPROVE", and any other value, null included, passes unchanged.
         */
        fun buildRequest() = CoreNet.createJsonBody(
            CoreNet.toJson2(
                RequestParams(
                    startDate = startDate,
                    endDate = endDate,
                    userFilter = UserFilter(
                        userIds = userIds,
                        groupIds = groupIds,
                        positionIds = positionIds,
                        userGradeIds = userGradeIds
                    ),
                    searchKeyword = searchKeyword,
                    searchType = searchType,
                    requestType = requestType?.name,
                    sort = ProcessedListSort(),
                    status = if (status == "FINAL_APRV") "APPROVE" else status,  // FINAL_APRV -> APPROVE 변환
                    page = page,
                    pageSize = pageSize
                )
            )
        )
    }

    data class RequestParams(
        @Expose @SerializedName("startDate") @JvmField
        val startDate: String?,
        @Expose @SerializedName("endDate") @JvmField
        val endDate: String?,
        @Expose @SerializedName("userFilter") @JvmField
        val userFilter: UserFilter,
        @Expose @SerializedName("searchKeyword") @JvmField
        val searchKeyword: String,
        @Expose @SerializedName("searchType") @JvmField
        val searchType: String,
        @Expose @SerializedName("requestType") @JvmField
        val requestType: String?,
        @Expose @SerializedName("sort") @JvmField
        val sort: ProcessedListSort,
        @Expose @SerializedName("status") @JvmField
        val status: String?,
        @Expose @SerializedName("page") @JvmField
        val page: Int,
        @Expose @SerializedName("pageSize") @JvmField
        val pageSize: Int
    )

    /**
     * isLast and totalCount come straight from the response's last and totalElements, so the
     * caller can decide whether to ask for page + 1.
     */
    data class ResponseValues(
        val requests: List<AttendanceTraceModificationApproval>,
        val statistics: ApprovalStatistics,
        val isLast: Boolean,
        val totalCount: Int
    )

    override suspend fun invoke(requestValues: RequestValues): ResponseValues {
        /**
         * One repository call per invoke for exactly the requested page; nothing here catches
         * errors, so a failing call throws to the caller.
         */
        val response = attendanceRepository.getProcessedAttendanceTraceModificationRequests(
            requestValues.buildRequest()
        )
        // 네트워크 모델을 도메인 모델로 변환
        val domainRequests = response.content.map { networkItem ->
            convertTraceModificationRequest(networkItem)
        }

        // 응답에서 statistics 사용
        val statistics = response.statistics?.let { networkStats ->
            networkStats.toAttendanceStatistics()
        } ?: ApprovalStatistics(0, 0, 0, 0, 0)  // all, wait, approve, reject, cancel

        return ResponseValues(
            requests = domainRequests,
            statistics = statistics,
            isLast = response.last,
            totalCount = response.totalElements
        )
    }

    /**
     * buildRequest never overrides these defaults.
     */
    data class ProcessedListSort(
        @Expose @SerializedName("type") @JvmField
        val type: String = "REQUEST_DATE",
        @Expose @SerializedName("direction") @JvmField
        val direction: String = "DESC"
    )

    /**
     * Sent under the userFilter key; the four lists come unchanged from RequestValues.
     */
    data class UserFilter(
        @Expose @SerializedName("userIds") @JvmField
        val userIds: List<String>,
        @Expose @SerializedName("groupIds") @JvmField
        val groupIds: List<String>,
        @Expose @SerializedName("positionIds") @JvmField
        val positionIds: List<String>,
        @Expose @SerializedName("userGradeIds") @JvmField
        val userGradeIds: List<String>
    )
}

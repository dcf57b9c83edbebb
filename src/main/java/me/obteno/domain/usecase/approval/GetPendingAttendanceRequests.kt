/*
 * Fetches a page of pending attendance trace modification requests. RequestValues holds the
 * filters as plain lists and domain enums. toRequest nests the four id lists in a UserFilter,
 * turns the enums into their names, and serializes the resulting RequestParams to a JSON body.
 * invoke sends that body to AttendanceRepository, converts each returned item, and copies the page
 * flag and total count from the response.
 */
package me.obteno.domain.usecase.approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.mapper3.convertTraceModificationRequest
import app.attendance.trace.AttendanceTraceModificationApproval
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.ext.me.obteno.io.shared.approval.GroupViewType
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestType
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody
import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * 대기 중인 근태 정정 요청 조회
 */
class GetPendingAttendanceRequests @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) : UseCaseV2<GetPendingAttendanceRequests.RequestValues, GetPendingAttendanceRequests.ResponseValues>() {

    data class RequestParams(
        @SerializedName("startDate") @Expose @JvmField val startDate: String?,
        @SerializedName("endDate") @Expose @JvmField val endDate: String?,
        @SerializedName("userFilter") @Expose @JvmField val userFilter: UserFilter,
        @SerializedName("groupViewType") @Expose @JvmField val groupViewType: String,
        @SerializedName("searchKeyword") @Expose @JvmField val searchKeyword: String,
        @SerializedName("requestType") @Expose @JvmField val requestType: String?,
        @SerializedName("page") @Expose @JvmField val page: Int,
        @SerializedName("pageSize") @Expose @JvmField val pageSize: Int
    )

    /**
     * This is serialized as the nested "userFilter" object. Each list is sent as given, so an
     * empty list is sent as an empty array.
     */
    data class UserFilter(
        @SerializedName("userIds") @Expose @JvmField val userIds: List<String>,
        @SerializedName("groupIds") @Expose @JvmField val groupIds: List<String>,
        @SerializedName("positionIds") @Expose @JvmField val positionIds: List<String>,
        @SerializedName("userGradeIds") @Expose @JvmField val userGradeIds: List<String>
    )

    /**
     * Defaults apply when a caller leaves out these arguments: searchKeyword becomes an empty
     * string and pageSize becomes 20. For example, RequestValues(page = 0, ...) with no pageSize
     * asks for 20 items.
     */
    data class RequestValues(
        val startDate: String?,
        val endDate: String?,
        val userIds: List<String>,
        val groupIds: List<String>,
        val positionIds: List<String>,
        val userGradeIds: List<String>,
        val groupViewType: GroupViewType,
        val searchKeyword: String = "",
        val requestType: AttendanceTraceModificationRequestType?,
        val page: Int,
        val pageSize: Int = 20
    ) : UseCaseV2.RequestValues {

        /**
         * 리포지토리 호출을 위한 RequestBody 생성
         */
        fun toRequest(): RequestBody {
            val userFilter = UserFilter(
                userIds = userIds,
                groupIds = groupIds,
                positionIds = positionIds,
                userGradeIds = userGradeIds
            )

            val params = RequestParams(
                startDate = startDate,
                endDate = endDate,
                userFilter = userFilter,
                groupViewType = groupViewType.name,
                searchKeyword = searchKeyword,
                requestType = requestType?.name,
                page = page,
                pageSize = pageSize
            )

            return CoreNet.createJsonBody(CoreNet.toJson2(params))
        }
    }

    data class ResponseValues(
        val requests: List<AttendanceTraceModificationApproval>,
        val isLast: Boolean,
        val totalCount: Int
    )

    override suspend fun invoke(request: RequestValues): ResponseValues {
        val response = attendanceRepository.getPendingAttendanceTraceModificationRequests(request.toRequest())
        /**
         * Each item in content is converted with convertTraceModificationRequest; an empty page
         * yields an empty list.
         */
        val requests = response.content.map { convertTraceModificationRequest(it) }

        /**
         * Unlike the delegate-user lookup, totalCount here comes from the response's
         * totalElements, not from the size of this page.
         */
        return ResponseValues(
            requests = requests,
            isLast = response.last,
            totalCount = response.totalElements
        )
    }
}

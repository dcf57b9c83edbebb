package me.obteno.domain.usecase.leave

import app.mapper3.toCompletedApproval
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.model.leave.LeaveReminderApproveRequest
import me.obteno.data.network.model.leave.LeaveReminderApproveResponse
import me.obteno.data.network.repository.LeaveReminderRepository2
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.leave.ApproveProcessType
import me.obteno.io.shared.leave.LeaveReminderType
import okhttp3.RequestBody

/**
 * 휴가 관리 - 완료된 결재 목록 조회 UseCase 주요 기능: 1. 완료된 결재 목록 조회 2. 페이징 처리 지원 3. API 응답을 도메인 엔티티로 변환
 */
class GetLeaveReminderApprovalCompleteList @Inject constructor(private val repository: LeaveReminderRepository2) :
    UseCase<GetLeaveReminderApprovalCompleteList.Request, GetLeaveReminderApprovalCompleteList.CompleteListResult>() {

    /**
     * 완료된 결재 목록 조회를 위한 요청 파라미터
     *
     * @property keyword 검색 키워드 (optional)
     * @property requesterName 요청자 이름 (optional)
     * @property leaveType 휴가 유형 (optional)
     * @property planIds 특정 계획 ID 목록 (optional)
     * @property userIds 특정 사용자 ID 목록 (optional)
     * @property planList 계획 목록 (optional)
     * @property aprvProcess 결재 처리 상태 (optional)
     * @property startDate 조회 시작 날짜 (optional)
     * @property endDate 조회 종료 날짜 (optional)
     * @property pageSize 페이지당 항목 수
     */
    class Request(
        val keyword: String? = null,
        val requesterName: String? = null,
        val leaveType: LeaveReminderType? = null,
        val planIds: List<String>? = null,
        val userIds: List<String>? = null,
        val planList: List<String>? = null,
        val aprvProcess: ApproveProcessType? = null,
        val startDate: String? = null,
        val endDate: String? = null,
        val pageSize: Int
    ) : RequestValues {

        /**
         * All filters are optional. Enum filters are sent by name(), not toString(). pageSize
         * becomes the server's limit field, for example pageSize 20 gives "limit": 20.
         */
        fun buildRequest(): RequestBody {
            return with(CoreNet) {
                // CoreNet scope supplies toJson and createJsonBody. A new body is produced on
                // every call, so the Request can be reused for retries.
                LeaveReminderApproveRequest.ApproveCompleteList(
                    keyword = keyword,
                    requesterName = requesterName,
                    leaveType = leaveType?.name,
                    planIds = planIds,
                    userIds = userIds,
                    planList = planList,
                    aprvProcess = aprvProcess?.name,
                    startDate = startDate,
                    endDate = endDate,
                    limit = pageSize
                ).toJson().createJsonBody()
            }
        }
    }

    /**
     * 완료된 결재 목록 조회 결과
     * @property approvalList 결재 정보 목록
     * @property totalCount 전체 데이터 수
     * @property hasNext 다음 페이지 존재 여부
     */
    class CompleteListResult(
        val approvalList: List<LeaveReminderApproveResponse.ApprovalCompleteModel>,
        val totalCount: Int,
        val hasNext: Boolean
    )

    override suspend fun invoke(request: Request): ApiResult<CompleteListResult> {
        /**
         * Each item is mapped through LeaveReminderMapper before it reaches the caller. An empty
         * content list yields an empty approvalList, not an error.
         */
        return when (val result =
            repository.getLeaveReminderApproveCompleteList(request.buildRequest())) {
            is ApiResult.Success -> {
                // API 응답을 도메인 엔티티로 변환
                val completeContent = result.data.content
                    .map { completeModel -> completeModel.toCompletedApproval() }

                // A missing total is reported as 0, so callers always get a non-null count even
                // when the server omits it.
                val totalCount = result.data.total ?: 0
                val hasNext = result.data.last ?: true

                // The error branch returns the repository error as is, without wrapping or
                // retrying.
                ApiResult.Success(
                    CompleteListResult(
                        approvalList = completeContent,
                        totalCount = totalCount,
                        hasNext = hasNext
                    )
                )
            }

            is ApiResult.Error -> result
        }
    }
}

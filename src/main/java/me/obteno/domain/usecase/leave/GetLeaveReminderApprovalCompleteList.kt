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
import me.obteno.io.shared.leave.LeaveReminderApproval
import okhttp3.RequestBody

/**
 * 휴가 관리 - 완료된 결재 목록 조회 UseCase 주요 기능: 1. 완료된 결재 목록 조회 2. 페이징 처리 지원 3. API 응답을 도메인 엔티티로 변환
 */
class GetLeaveReminderApprovalCompleteList @Inject constructor(private val repository: LeaveReminderRepository2) :
    UseCase<GetLeaveReminderApprovalCompleteList.Request, GetLeaveReminderApprovalCompleteList.CompleteListResult>() {

    /**
     * 완료된 결재 목록 조회를 위한 요청 파라미터. The names follow the request body's fields; list
     * filters are the comma-split filter values.
     *
     * @property startDate 조회 시작 날짜 (optional)
     * @property endDate 조회 종료 날짜 (optional)
     * @property groupList 그룹 ID 목록 (optional)
     * @property positionCdList 직책 코드 목록 (optional)
     * @property userGrades 사용자 등급 목록 (optional)
     * @property approveType 결재 처리 상태 (optional)
     * @property searchType 검색 유형 (optional)
     * @property userName 검색 이름 (optional)
     * @property pageNo 페이지 번호
     */
    class Request(
        val startDate: String? = null,
        val endDate: String? = null,
        val groupList: List<String>? = null,
        val positionCdList: List<String>? = null,
        val userGrades: List<String>? = null,
        val approveType: ApproveProcessType? = null,
        val searchType: String? = null,
        val userName: String? = null,
        val pageNo: Int
    ) : RequestValues {

        /**
         * All filters are optional. The enum filter is sent by name().
         */
        fun buildRequest(): RequestBody {
            // A new body is produced on every call, so the Request can be reused for retries.
            return CoreNet.toJsonBody(
                LeaveReminderApproveRequest.ApproveCompleteList(
                    startDate = startDate,
                    endDate = endDate,
                    groupList = groupList,
                    positionList = positionCdList,
                    userGradeList = userGrades,
                    aprvProcess = approveType?.name,
                    searchType = searchType,
                    searchName = userName,
                    page = pageNo
                )
            )
        }
    }

    /**
     * 완료된 결재 목록 조회 결과
     * @property approvalList 결재 정보 목록
     * @property totalCount 전체 데이터 수
     * @property hasNext 다음 페이지 존재 여부
     */
    class CompleteListResult(
        val approvalList: List<LeaveReminderApproval>,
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
                val hasNext = !(result.data.last ?: true)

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

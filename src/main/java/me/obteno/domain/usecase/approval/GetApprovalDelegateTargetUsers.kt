/*
 * Fetches one page of users that an approval can be delegated to. RequestValues.toRequest wraps
 * the search type, optional name and page in a DelegatableTargetUserSearchRequest and serializes
 * it to a JSON body. invoke sends that body to the repository, casts the result, and maps each
 * entry to a User.
 */
package me.obteno.domain.usecase.approval

import app.mapper3.toUserFromSimple
import me.obteno.data.network.model.approval.DelegatableTargetUserSearchResponse
import me.obteno.data.network.model.approval.DelegatableTargetUserSearchRequest
import me.obteno.data.network.repository.ApprovalDelegateRemoteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.io.shared.user.User
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * 결재 위임 대상 사용자 조회 UseCase
 */
class GetApprovalDelegateTargetUsers @Inject constructor(
    private val repository: ApprovalDelegateRemoteRepository
) : UseCaseV2<GetApprovalDelegateTargetUsers.RequestValues, GetApprovalDelegateTargetUsers.ResponseValues>() {

    data class RequestValues(
        val searchType: String,
        val searchName: String?,
        val page: Int
    ) : UseCaseV2.RequestValues {

        /**
         * 리포지토리 호출을 위한 RequestBody 생성
         */
        fun toRequest(): RequestBody {
            val request = DelegatableTargetUserSearchRequest(
                searchType = searchType,
                searchName = searchName,
                page = page
            )
            // The request object is serialized to a JSON string first, then wrapped as the body
            // that the repository call takes.
            return CoreNet.createJsonBody(CoreNet.toJson2(request))
        }
    }

    data class ResponseValues(
        val users: List<User>,
        val totalCount: Int,
        val last: Boolean
    )

    override suspend fun invoke(request: RequestValues): ResponseValues {
        /**
         * The result is cast, so any response type other than DelegatableTargetUserSearchResponse
         * throws ClassCastException here.
         */
        val response = repository.getApprovalDelegateTargetUsers(request.toRequest()) as DelegatableTargetUserSearchResponse

        val users = response.delegatableTargetUsers.map { it.toUserFromSimple() }
        /**
         * totalCount is not a server total: a page of 20 entries gives 20, whatever matches exist
         * on other pages.
         */
        val totalCount = response.delegatableTargetUsers.size  // 현재 목록 크기 사용
        val last = response.isLast ?: true  // null인 경우 true를 기본값으로 사용

        return ResponseValues(users, totalCount, last)
    }
}

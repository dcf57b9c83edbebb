/*
 * Builds the LoginUser model from two sequential repository calls. It fetches the user's extra
 * attributes first, then the user detail, and merges the attributes in during mapping.
 */
package me.obteno.domain.usecase.user

import app.mapper3.toLoginUser
import app.mapper3.toUserAttr
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.user.LoginUser
import app.result.ApiResult
import javax.inject.Inject

//회원 정보 조회 All : 회원 상세 정보/회원 부가 정보
class GetUserDetail @Inject constructor(
        private val repository: UserRemoteRepository
) : UseCase<GetUserDetail.RequestValues, LoginUser>() {

    /**
     * If the attribute call fails, the list is empty and the user is still returned. If the detail
     * call fails, that error is returned unchanged, and the attributes already fetched are
     * dropped.
     */
    override suspend fun invoke(request: RequestValues):
        ApiResult<LoginUser> {

        // 회원 추가 정보
        val fetchedUserAttr = when (val attrResult = repository.getUserAttrs()) {
            is ApiResult.Success -> attrResult.data.map { it.toUserAttr() }
            is ApiResult.Error -> listOf()
        }

        // 상세 정보 + 부가 정보
        return when (val result = repository.getUserDetail(request.userId)) {
            is ApiResult.Success ->
                ApiResult.Success(result.data.toLoginUser(fetchedUserAttr))
            is ApiResult.Error -> result
        }
    }

    data class RequestValues(val userId: String): UseCase.RequestValues
}

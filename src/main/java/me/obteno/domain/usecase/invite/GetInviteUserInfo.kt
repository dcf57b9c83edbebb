/*
 * Fetches invitation details for a token from InviteRepository and maps a successful payload into
 * InviteUserInfo, while an error result is passed back unchanged.
 */
package me.obteno.domain.usecase.invite

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.InviteRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.invite.InviteUserInfo

class GetInviteUserInfo @Inject constructor(
    private val repository: InviteRepository
) : UseCase<GetInviteUserInfo.GetInviteUserInfoParams, InviteUserInfo>() {

    override suspend fun invoke(requestValues: GetInviteUserInfoParams): ApiResult<InviteUserInfo> {
        val result = repository.getInvitationInfo(requestValues.token)
        return when (result) {
            is ApiResult.Success -> {
                // Only the success branch is converted, with the mapper applied to result.data, so
                // callers never see the repository's raw payload type.
                ApiResult.Success(InviteUserInfoMapperKt.toInviteUserInfo(result.data))
            }
            is ApiResult.Error -> {
                result
            }
        }
    }

    class GetInviteUserInfoParams(val token: String) : UseCase.RequestValues
}

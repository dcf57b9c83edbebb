package me.obteno.domain.usecase.invite

import app.result.ApiResult
import com.google.gson.Gson
import invitation.model.InviteHistoryEntity
import invitation.model.toInviteHistoryEntity
import javax.inject.Inject
import me.obteno.data.network.model.invite.UserInvitationHistoryResponse
import me.obteno.data.network.repository.InviteRepository
import me.obteno.domain.usecase.UseCase

/**
 * A member's invitations, newest first, as the invite history dialog lists them.
 */
class GetInviteHistory @Inject constructor(
    private val repository: InviteRepository
) : UseCase<GetInviteHistory.Params, List<InviteHistoryEntity>>() {

    override suspend fun invoke(requestValues: Params): ApiResult<List<InviteHistoryEntity>> {
        // The service declares the answer as Any: it is the history's page (UserInvitationHistoryResponse.ListInfo).
        return when (val result = repository.getInviteHistory(requestValues.userId) as ApiResult<*>) {
            is ApiResult.Success<*> -> {
                val gson = Gson()
                val page = gson.fromJson(gson.toJsonTree(result.data), UserInvitationHistoryResponse.ListInfo::class.java)
                ApiResult.Success(page.content.map { it.toInviteHistoryEntity() })
            }
            is ApiResult.Error -> result
        }
    }

    class Params(val userId: String) : UseCase.RequestValues
}

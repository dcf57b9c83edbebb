package me.obteno.domain.usecase.invite

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.domain.usecase.user.GetUsers
import me.obteno.io.shared.invite.InvitationStatus

/**
 * How many members of the groups the invite dialog holds are not invited yet, invited and waiting,
 * and failed to be sent: the totals of the member search the invite target list runs (managed,
 * working, not joined), one status each.
 */
class GetInviteStatusCount @Inject constructor(
    private val getUsers: GetUsers
) : UseCase<GetInviteStatusCount.Params, GetInviteStatusCount.Counts>() {

    override suspend fun invoke(requestValues: Params): ApiResult<Counts> {
        val counts = mutableMapOf<InvitationStatus, Int>()
        for (status in listOf(InvitationStatus.NOT_SENT, InvitationStatus.WAITING_FOR_JOINED, InvitationStatus.SENDING_FAILED)) {
            val request = GetUsers.RequestValues(
                groupList = requestValues.groupIds,
                invitationStatusList = listOf(status.name),
                isManaged = true,
                isDelete = false,
                isAuth = false,
                page = 0
            )
            when (val result = getUsers(request)) {
                is ApiResult.Success -> counts[status] = result.data.total ?: result.data.users.size
                is ApiResult.Error -> return result
            }
        }
        return ApiResult.Success(
            Counts(
                notInvitedCount = counts.getValue(InvitationStatus.NOT_SENT),
                completeCount = counts.getValue(InvitationStatus.WAITING_FOR_JOINED),
                failCount = counts.getValue(InvitationStatus.SENDING_FAILED)
            )
        )
    }

    class Params(val groupIds: List<String>) : UseCase.RequestValues

    data class Counts(
        val notInvitedCount: Int,
        val completeCount: Int,
        val failCount: Int
    )
}

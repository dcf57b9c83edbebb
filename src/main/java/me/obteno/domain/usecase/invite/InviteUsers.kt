/*
 * Sends user invitations through InviteRepository, either to one user or to a filtered set of
 * users. InviteUsersValues picks an InviteFilter when it is constructed, and its requestBody turns
 * that filter into a JSON body. invoke chooses the repository call by the filter's subclass and
 * reduces any success to Unit.
 */
package me.obteno.domain.usecase.invite

import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import me.obteno.data.network.repository.InviteRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase

class InviteUsers @Inject constructor(
    private val repository: InviteRepository
) : UseCase<InviteUsers.InviteUsersValues, Unit>() {

    override suspend fun invoke(requestValues: InviteUsersValues): ApiResult<Unit> {

        // Single goes to inviteUser and Multi goes to inviteUsers, and both receive the same
        // requestBody built from the chosen filter.
        val result = when (requestValues.filter) {
            is InviteFilter.Multi -> repository.inviteUsers(requestValues.requestBody)
            is InviteFilter.Single -> repository.inviteUser(requestValues.requestBody)
        } as ApiResult<*>
        // Any success payload that came back is discarded, and errors are returned unchanged.
        return when (result) {
            is ApiResult.Success<*> -> ApiResult.Success(Unit)
            is ApiResult.Error -> result
        }
    }

    sealed class InviteFilter {

        data class Multi(
            @Expose @SerializedName("userInvitationFilter")
            @JvmField
            val userInvitationFilter: String,
            @Expose @SerializedName("groupIdList")
            @JvmField
            val groupIdList: List<String>?,
            @Expose @SerializedName("invitationReceiveUserIdList")
            @JvmField
            val invitationReceiveUserIdList: List<String>?,
            @Expose @SerializedName("invitationStatusSet")
            @JvmField
            val invitationStatusSet: List<String>?
        ) : InviteFilter()

        data class Single(
            @Expose @SerializedName("invitationReceiveUserId")
            @JvmField
            val invitationReceiveUserId: String
        ) : InviteFilter()
    }

    data class InviteUsersValues(
        val userId: String? = null,
        val invitationFilter: String? = null,
        val groupIds: List<String>? = null,
        val userIds: List<String>? = null,
        val invitationStatuses: List<String>? = null
    ) : UseCase.RequestValues {

        // A given userId means a single invitation, otherwise the filter describes a multiple invitation
        val filter = if (userId != null) {
            // A non-null userId wins: userId "7" with invitationFilter "ALL" gives Single("7"),
            // and the other fields are ignored.
            InviteFilter.Single(userId)
        } else {
            // This runs in the constructor, so building values with neither userId nor
            // invitationFilter throws immediately.
            if (invitationFilter == null) throw IllegalArgumentException("Invitation status is required when multiple invitation")
            InviteFilter.Multi(
                invitationFilter,
                groupIds,
                userIds,
                invitationStatuses
            )
        }

        val requestBody
            get() = with(CoreNet) {
                createJsonBody(
                    toJson2(filter)
                )
            }
    }
}

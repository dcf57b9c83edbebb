/*
 * A suspend task, run with a CoroutineScope, that asks UserEditViewModel to invite the user by
 * UserId and then posts an invite-sent toast message.
 */
package me.obteno.io.architecture.users.edit

import app.resources2.StringIds
import app.result.ApiResult
import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.invite.InviteUsers
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R

internal class InviteUsersTask(
    private val model: UserEditViewModel,
    private val userLegacy: UserLegacy,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = model.inviteUsers(
            InviteUsers.InviteUsersValues(userLegacy.UserId)
        )
        when (result) {
            is ApiResult.Success -> {

            }
            is ApiResult.Error -> {

            }
        }

        // This runs once inviteUsers returns, for both a Success and an Error result.
        model.toastMessage.value = model.wrappedContext.getString(R.string.invite_sent)
    }
}

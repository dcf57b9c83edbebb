/*
 * Inside a coroutine, calls the invite-users use case with one legacy user's UserId, then shows
 * the update-success message.
 */
package me.obteno.io.architecture.users.add

import kotlinx.coroutines.CoroutineScope

import me.obteno.domain.usecase.invite.InviteUsers
import me.obteno.io.shared.user.UserLegacy

import app.result.ApiResult

class InviteUserLambda(
    private val model: UserAddViewModel,
    private val userLegacy: UserLegacy,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val result = model.inviteUsersUseCase.invoke(
            InviteUsers.InviteUsersValues(userLegacy.UserId)
        )
        when (result) {
            is ApiResult.Success -> {
            }

            is ApiResult.Error -> {

            }
        }
        // Neither branch above returns, so this runs after both success and error and shows the
        // success message whatever the invite result.
        UpdateUserSuccessLambda(model).invoke()
    }
}

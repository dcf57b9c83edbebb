/*
 * Switches off the loading flag on the given UserDetailViewModel when invoked as a suspend
 * function.
 */
package me.obteno.io.architecture.users.detail

/**
 * [UserDetailViewModel]의 로딩 표시를 해제합니다.
 */
internal class UserDetailViewModelInviteUserClosure1x3(
    private val model: UserDetailViewModel
) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        model.loadingSignal.value = false
    }
}

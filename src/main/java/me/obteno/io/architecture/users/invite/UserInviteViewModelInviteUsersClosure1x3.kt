package me.obteno.io.architecture.users.invite

import me.obteno.io.architecture.kotlin.Event

// Hides the loading indicator once the invitations have been sent.
internal class UserInviteViewModelInviteUsersClosure1x3(
    private val viewModel: UserInviteViewModel
) : suspend () -> Unit {
    /**
     * Runs after invitation sending so the loading indicator is cleared.
     */
    override suspend fun invoke() {
        viewModel.mutableFourth.value = Event(false)
    }
}

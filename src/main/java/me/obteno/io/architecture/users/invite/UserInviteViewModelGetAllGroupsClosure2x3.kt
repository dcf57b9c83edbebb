package me.obteno.io.architecture.users.invite

import me.obteno.io.architecture.kotlin.Event

// Hides the loading indicator once all groups have been fetched.
internal class UserInviteViewModelGetAllGroupsClosure2x3(
    private val viewModel: UserInviteViewModel
) : suspend () -> Unit {
    /**
     * Passed as a finally-style step after group loading, so loading is hidden however it ends.
     */
    override suspend fun invoke() {
        viewModel.mutableFourth.value = Event(false)
    }
}

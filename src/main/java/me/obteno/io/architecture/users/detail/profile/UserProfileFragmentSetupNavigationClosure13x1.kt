package me.obteno.io.architecture.users.detail.profile

import kotlinx.coroutines.CoroutineScope

internal class UserProfileFragmentSetupNavigationClosure13x1(
    private val fragment: UserProfileFragment,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as the calling scope lives; the cast fails if the fragment's view model
     * is another type.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        // Never returns: the shared state flow is collected until the scope is cancelled
        viewModel.stateFlow.collect { RefreshCollector(fragment).emit(it as Boolean?) }
    }
}

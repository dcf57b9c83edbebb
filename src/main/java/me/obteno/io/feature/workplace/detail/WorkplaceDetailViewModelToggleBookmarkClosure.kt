/*
 * Flips the bookmark of the shown profile. It asks the use case to set the opposite of the current
 * flag and, on success only, shows a toast, updates the profile state and raises bookmarkChanged.
 */
package me.obteno.io.feature.workplace.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.resources2.StringIds
import app.result.LoadState
import state.WorkplaceProfileUiState
import me.obteno.io.cps.R

internal class WorkplaceDetailViewModelToggleBookmarkClosure(
    private val profile: WorkplaceProfileUiState,
    private val viewModel: WorkplaceDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws unless the profile is WorkplaceSuccess, so this runs only for a loaded
        // profile.
        val isBookmark: Boolean = (profile as WorkplaceProfileUiState.WorkplaceSuccess).isBookmark
        when (viewModel.bookmarkWorkplaceUseCase.setBookmark(
            workplaceId = profile.workplaceId,
            isOnBookmark = isBookmark.not()
        )) {
            // Loading and Error leave the state untouched, so the old flag stays shown.
            LoadState.Loading -> Unit
            is LoadState.Error -> Unit
            is LoadState.Success -> {
                // The toast is shown before the bookmark flag in the UI state flips
                if (isBookmark) {
                    // A flag that was true was just set to false, hence the removed message.
                    with(viewModel) { scope.showToastAndWait(R.string.bookmarkRemoved) }
                } else {
                    with(viewModel) { scope.showToastAndWait(R.string.bookmarkAdded) }
                }
                // The new value comes from the captured flag, not from the current state.
                viewModel.profileUiState.update { current ->
                    (current as WorkplaceProfileUiState.WorkplaceSuccess).copy(isBookmark = !isBookmark)
                }
                viewModel.bookmarkChanged.value = true
            }
        }
    }
}

package me.obteno.io.feature.workplace.assigned

import androidx.paging.PagingData
import app.assignment.AssignedUserUiModel

// Raises the loading flag while the new paging data is published, then clears it.
internal class WorkplaceAssignedUserViewModelLoadManagingWorkplaceUsersClosure1x3(
    private val viewModel: WorkplaceAssignedUserViewModel
) : suspend (PagingData<AssignedUserUiModel>) -> Unit {
    /**
     * Runs once per emitted page set; the flag is true only while the state is replaced, and both
     * writes happen in order on one call.
     */
    override suspend fun invoke(pagingData: PagingData<AssignedUserUiModel>) {
        viewModel.fixLoadingState.value = true
        viewModel.managingUsersState.value = pagingData
        viewModel.fixLoadingState.value = false
    }
}

package me.obteno.domain.usecase.workplace

import app.attendance2.WorkplaceViewPermit
import app.result.LoadState
import app.workplace.mapper2.toViewPermit
import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceRepositoryV2

/**
 * Reads which role may see a workplace's assigned users and attendance (the view permit that
 * SaveWorkplaceViewPermit sets). Written from its caller, WorkplaceDetailViewModel.
 */
class GetWorkplaceViewPermit @Inject constructor(private val repository: WorkplaceRepositoryV2) {

    suspend fun fetchViewPermit(workplaceId: String): LoadState<WorkplaceViewPermit> =
        when (val result = repository.getWorkplaceViewPermit(workplaceId)) {
            is LoadState.Success -> LoadState.Success(result.data.toViewPermit())
            is LoadState.Error -> LoadState.Error(result.statusCode, result.errorBody)
            LoadState.Loading -> LoadState.Loading
        }
}

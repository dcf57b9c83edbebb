/*
 * Sends a workplace attribute's file list through the repository and reports only success, failure
 * or loading.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import app.result.LoadState

class UploadWorkplaceAttributeFile @Inject constructor(
    private val repository: WorkplaceRepositoryV2,
) {
    /**
     * The arguments go unchanged to updateWorkplaceManagers; an Error keeps its statusCode and
     * errorBody.
     */
    suspend fun uploadAttributeFile(
        workplaceId: String,
        fileId: String,
        files: List<String>,
    ): LoadState<Unit> = when (val result = repository.updateWorkplaceManagers(workplaceId, fileId, files)) {
        is LoadState.Error -> LoadState.Error(result.statusCode, result.errorBody)
        is LoadState.Success -> LoadState.Success(Unit)
        LoadState.Loading -> LoadState.Loading
    }
}

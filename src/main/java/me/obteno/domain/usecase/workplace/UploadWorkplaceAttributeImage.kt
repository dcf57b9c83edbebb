/*
 * Sends a workplace attribute's image list, keyed by imgKey, through the repository and returns a
 * LoadState without the reply data.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import app.result.LoadState

class UploadWorkplaceAttributeImage @Inject constructor(
    private val repository: WorkplaceRepositoryV2,
) {
    /**
     * The arguments go unchanged to updateWorkplaceStaffList; on Error the status code and error
     * body are copied into a new Unit-typed Error.
     */
    suspend fun uploadAttributeImage(
        workplaceId: String,
        imgKey: String,
        images: List<String>,
    ): LoadState<Unit> = when (val result = repository.updateWorkplaceStaffList(workplaceId, imgKey, images)) {
        is LoadState.Error -> LoadState.Error(result.statusCode, result.errorBody)
        is LoadState.Success -> LoadState.Success(Unit)
        LoadState.Loading -> LoadState.Loading
    }
}

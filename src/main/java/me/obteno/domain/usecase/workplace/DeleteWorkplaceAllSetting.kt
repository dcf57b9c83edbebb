/*
 * Deletes one workplace setting through the repository and reduces the reply to a LoadState<Unit>.
 * Only the status code and error body survive on failure, and Loading passes through unchanged.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import app.result.LoadState
import me.obteno.data.network.repository.WorkplaceRepositoryV2

class DeleteWorkplaceAllSetting @Inject constructor(private val repository: WorkplaceRepositoryV2) {
    suspend operator fun invoke(settingId: String): LoadState<Unit> {
        // The repository's workplaceId parameter takes the setting id.
        return when (val result = repository.deleteWorkplaceSetting(workplaceId = settingId)) {
            is LoadState.Error -> LoadState.Error(result.statusCode, result.errorBody)
            is LoadState.Success -> {
                val body = result.data
                // The success payload is dropped, so callers learn only that the delete went
                // through.
                LoadState.Success(Unit)
            }
            LoadState.Loading -> LoadState.Loading
        }
    }
}

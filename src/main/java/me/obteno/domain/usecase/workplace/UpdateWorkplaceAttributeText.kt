/*
 * Sends a text update for one workplace attribute through the repository and keeps only the
 * outcome, not the reply data.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import app.result.LoadState

class UpdateWorkplaceAttributeText @Inject constructor(
    private val repository: WorkplaceRepositoryV2,
) {
    /**
     * All three arguments go unchanged to getWorkplaceAttendanceSummary; an Error keeps its
     * statusCode and errorBody, while Success drops its payload.
     */
    suspend fun updateAttributeText(
        workplaceId: String,
        attributeId: String,
        text: String,
    ): LoadState<Unit> = when (val result = repository.getWorkplaceAttendanceSummary(workplaceId, attributeId, text)) {
        is LoadState.Error -> LoadState.Error(result.statusCode, result.errorBody)
        is LoadState.Success -> LoadState.Success(Unit)
        LoadState.Loading -> LoadState.Loading
    }
}

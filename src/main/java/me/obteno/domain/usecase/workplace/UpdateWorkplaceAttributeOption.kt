/*
 * Sends the workplace, attribute and option ids to the repository's getWorkplaceStatusSummary and
 * reduces the result to Unit. A Success drops its response, an Error keeps its status code and
 * body, and any other state becomes Loading.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import app.result.LoadState
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.repository.WorkplaceRepositoryV2

class UpdateWorkplaceAttributeOption @Inject constructor(private val repository: WorkplaceRepositoryV2) {

    suspend operator fun invoke(
        workplaceId: String, attributeId: String, optionId: String
    ): LoadState<Unit> {

        return when (val summary = repository.getWorkplaceStatusSummary(
            workplaceId, attributeId, optionId
        )) {
            is LoadState.Success -> {
                val response = summary.data as BaseHead
                LoadState.Success(Unit)
            }
            is LoadState.Error -> LoadState.Error(summary.statusCode, summary.errorBody)
            else -> LoadState.Loading
        }
    }
}

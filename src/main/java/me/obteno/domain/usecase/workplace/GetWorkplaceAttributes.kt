/*
 * Requests one workplace's attributes from the repository and converts a successful payload with
 * toWorkplaceAttributes. Errors are rebuilt with the same status code and error body, and Loading
 * is returned unchanged.
 */
package me.obteno.domain.usecase.workplace

import app.attendance2.WorkplaceAttributes
import app.result.LoadState
import app.workplace.mapper2.toWorkplaceAttributes
import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceRepositoryV2

class GetWorkplaceAttributes @Inject constructor(
    private val repository: WorkplaceRepositoryV2
) {

    /**
     * The workplace id is passed on as given.
     */
    suspend fun fetchAttributes(workplaceId: String): LoadState<WorkplaceAttributes> {
        return repository.getWorkplaceAttributes(
            workplaceId = workplaceId
        ).let { result ->
            when (result) {
                is LoadState.Error -> LoadState.Error(result.statusCode, result.errorBody)
                is LoadState.Success -> LoadState.Success(
                    result.data.toWorkplaceAttributes()
                )
                LoadState.Loading -> LoadState.Loading
            }
        }
    }
}

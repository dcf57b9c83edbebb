/*
 * Loads the board stats for one workplace from the V2 repository and maps them into a
 * WorkplaceBoard. Errors keep their status code and error body, and Loading passes through as is.
 */
package me.obteno.domain.usecase.workplace

import app.attendance2.WorkplaceBoard
import app.result.LoadState
import app.workplace.mapper2.toBoardModel
import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceRepositoryV2

/**
 * Use case for fetching the workplace board stats.
 */
class GetWorkplaceBoard @Inject constructor(
    private val repository: WorkplaceRepositoryV2,
) {
    suspend fun getBoard(workplaceId: String): LoadState<WorkplaceBoard> {
        // Only Success data is mapped. The other two states are rebuilt with the same contents so
        // that they carry the WorkplaceBoard result type.
        return when (val result = repository.getWorkplaceBoardStats(workplaceId)) {
            is LoadState.Success -> LoadState.Success(
                result.data.toBoardModel()
            )
            is LoadState.Error -> LoadState.Error(
                statusCode = result.statusCode,
                errorBody = result.errorBody
            )
            LoadState.Loading -> LoadState.Loading
        }
    }
}

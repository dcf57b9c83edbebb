package me.obteno.domain.usecase.workplace

import app.attendance2.WorkplaceCountInfo
import app.result.LoadState
import app.workplace.mapper2.toCountModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import javax.inject.Inject

/**
 * Use case for fetching the workplace count summary.
 * The flow emits Loading first, then the mapped result; a failure in the flow becomes an Error state.
 */
class GetWorkplaceCount @Inject constructor(
    private val repository: WorkplaceRepositoryV2,
) {
    /**
     * Makes one repository call per collection, so each collector triggers its own request.
     */
    fun observeCount(): Flow<LoadState<WorkplaceCountInfo>> = flow {
        when (val result = repository.getWorkplaceCount()) {
            is LoadState.Success -> emit(
                LoadState.Success(result.data.toCountModel())
            )
            is LoadState.Error -> emit(
                LoadState.Error(
                    statusCode = result.statusCode,
                    errorBody = result.errorBody
                )
            )
            // If the repository itself reports Loading, collectors see Loading twice and no final
            // result.
            LoadState.Loading -> emit(LoadState.Loading)
        }
    }
        .onStart { emit(LoadState.Loading) }
        .catch { emit(LoadState.Error()) }
}

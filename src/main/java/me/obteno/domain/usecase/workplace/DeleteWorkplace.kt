/*
 * Wraps the repository's workplace deletion in a cold Flow that first emits LoadState.Loading,
 * then whatever deleteWorkplace returns. Each collection runs the deletion again.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import app.result.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.repository.WorkplaceRepositoryV2

class DeleteWorkplace @Inject constructor(val repository: WorkplaceRepositoryV2) {

    operator fun invoke(workplaceId: String): Flow<LoadState<*>> = flow {
        emit(repository.deleteWorkplace(workplaceId))
    }.onStart {
        emit(LoadState.Loading)
    }.catch {
        // Any exception from deleteWorkplace becomes a single LoadState.Error, and then the flow
        // completes.
        emit(LoadState.Error())
    }

}

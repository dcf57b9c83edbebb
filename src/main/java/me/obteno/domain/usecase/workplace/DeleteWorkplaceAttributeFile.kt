/*
 * Exposes a cold flow that emits Loading first and then the repository's result for the given
 * attribute and file ids. Any exception thrown upstream is caught and emitted as a default
 * LoadState.Error.
 */
package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import app.result.LoadState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import me.obteno.data.network.repository.WorkplaceRepositoryV2

class DeleteWorkplaceAttributeFile @Inject constructor(private val repository: WorkplaceRepositoryV2) {

    /**
     * Nothing runs until the flow is collected, and each collection repeats the request.
     */
    operator fun invoke(attrId: String, fileId: String) = flow {
        emit(LoadState.Loading)
        val result = repository.getWorkplaceRecord(attrId, fileId)
        emit(result)
    }.catch { emit(LoadState.Error()) }
}

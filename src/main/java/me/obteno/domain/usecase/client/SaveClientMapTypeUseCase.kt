/*
 * Saves the client's map type by sending mapType.type to the client repository, and returns a cold
 * flow that emits Loading and then one LoadState<Unit>. Error status code and body pass through,
 * and a success body is discarded.
 */
package me.obteno.domain.usecase.client

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.core.common.enums.MapType
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.repository.ClientRepository
import app.result.LoadState
import unnamed.ShopLogger

class SaveClientMapTypeUseCase @Inject constructor(
    private val repository: ClientRepository
) {

    operator fun invoke(mapType: MapType): Flow<LoadState<Unit>> = flow {
        // The flow is cold, so each new collection makes a new save call.
        val result: LoadState<ResultBodyDto> = repository.saveClientMapType(mapType.type)

        val r: LoadState<Unit> = when (result) {
            is LoadState.Error -> LoadState.Error(
                statusCode = result.statusCode,
                errorBody = result.errorBody,
            )

            is LoadState.Success -> {
                val body: ResultBodyDto = result.data
                LoadState.Success(Unit)
            }

            // A Loading result from the repository is passed on, so the collector then sees
            // Loading twice and no final state.
            LoadState.Loading -> {
                LoadState.Loading
            }
        }
        emit(r)
    }.onStart {
        emit(LoadState.Loading)
    }.catch { exception ->
        emit(LoadState.Error())
        // A thrown exception becomes an Error with default fields, and the message is logged only
        // when it is non-null.
        exception.message?.let { errorMessage ->
            ShopLogger.instance.logDebugMessage(errorMessage)
        }
    }
}

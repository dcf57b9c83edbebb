package me.obteno.domain.usecase.client

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.repository.ClientRepository
import app.result.LoadState
import unnamed.ShopLogger

/**
 * Mirrors the add use case, but calls removeOperators. It wraps one call in a cold Flow, so each
 * collection repeats the request.
 */
class DeleteOperatorsUseCase(private val repository: ClientRepository) {

    fun deleteOperators(operatorIds: List<String>): Flow<OperationState> {
        // onStart emits Loading before this block runs, so collectors always see Loading first.
        return flow {
            when (val loadState = repository.removeOperators(operatorIds)) {
                is LoadState.Error -> LoadState.Error(loadState.statusCode, loadState.errorBody)
                is LoadState.Success -> LoadState.Success(Unit)
                LoadState.Loading -> LoadState.Loading
            }.let { data ->
                when (data) {
                    is LoadState.Error -> {
                        // Only the "VALIDATION_FAILED" error code selects the validation result.
                        // Any other code, or a null body, gives the generic failure.
                        if (data.errorBody?.errorCode == "VALIDATION_FAILED") {
                            emit(DeleteValidationFailed)
                        } else {
                            emit(DeleteGenericFailure)
                        }
                    }
                    LoadState.Loading -> emit(OperationState.Loading)
                    is LoadState.Success -> emit(
                        OperationState.Success
                    )
                }
            }
        }.onStart { emit(OperationState.Loading) }
            .catch {
                // Exceptions end the flow with Error instead of propagating. Only a non-null
                // message is logged.
                emit(OperationState.Error)

                it.message?.let { error ->
                    ShopLogger.instance.logDebugMessage(error)
                }
            }
    }

    sealed interface OperationState {
        data object Loading : OperationState
        data object Success : OperationState
        data object Error : OperationState
    }
}

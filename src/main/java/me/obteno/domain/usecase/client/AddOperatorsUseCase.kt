/*
 * Runs a request that assigns operators and reports the result as a cold flow of OperationState
 * values. Each collection first emits LoadingState from onStart, then calls the repository once
 * and emits one outcome. An exception thrown upstream is emitted as ErrorState instead.
 */
package me.obteno.domain.usecase.client

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.repository.ClientRepository
import app.result.LoadState
import unnamed.ShopLogger

class AddOperatorsUseCase @Inject constructor(private val repository: ClientRepository) {
    fun addOperators(operatorIds: List<String>): Flow<OperationState> {
        return flow {
            // The first when rebuilds the result with a Unit payload, keeping only the status code
            // and error body; a Loading result from the repository emits a second LoadingState
            // after the one from onStart.
            when (val loadState = repository.addOperators(operatorIds)) {
                is LoadState.Error -> LoadState.Error(loadState.statusCode, loadState.errorBody)
                is LoadState.Success -> LoadState.Success(Unit)
                LoadState.Loading -> LoadState.Loading
            }.let { data ->
                when (data) {
                    is LoadState.Error -> {
                        // A null errorBody makes the safe call yield null, which is not equal to
                        // the code, so the error falls through to AddOperatorsFailure.
                        if (data.errorBody?.errorCode == "VALIDATION_FAILED") {
                            emit(OperatorAssignmentNotAllowed)
                        } else {
                            emit(AddOperatorsFailure)
                        }
                    }
                    LoadState.Loading -> emit(OperationState.LoadingState)
                    is LoadState.Success -> emit(
                        OperationState.SuccessState
                    )
                }
            }
        }.onStart { emit(OperationState.LoadingState) }
            .catch {
                emit(OperationState.ErrorState)

                // An exception with a null message is still emitted as ErrorState but is not
                // logged.
                it.message?.let { error ->
                    ShopLogger.instance.logDebugMessage(error)
                }
            }
    }

    sealed interface OperationState {
        data object LoadingState : OperationState
        data object SuccessState : OperationState
        data object ErrorState : OperationState
    }
}

/** The server refused with VALIDATION_FAILED. */
data object OperatorAssignmentNotAllowed : AddOperatorsUseCase.OperationState

/** Any other refusal. */
data object AddOperatorsFailure : AddOperatorsUseCase.OperationState


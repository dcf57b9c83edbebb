/*
 * Saves a client name through the repository and reports progress as a cold Flow: Loading is
 * emitted on start, then the repository's result is mapped to a LoadState of Unit.
 */
package me.obteno.domain.usecase.client

import javax.inject.Inject
import app.result.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.repository.ClientRepository
import unnamed.ShopLogger

class SaveClientNameUseCase @Inject constructor(private val repository: ClientRepository) {

  operator fun invoke(clientName: String): Flow<LoadState<Unit>> = flow {
    val result = repository.saveClientName(clientName)
    // Error keeps its status code and error body, while a Success payload is dropped, so
    // collectors learn only that the save finished.
    val mappedResult: LoadState<Unit> = when (result) {
      is LoadState.Error -> LoadState.Error(
        statusCode = result.statusCode,
        errorBody = result.errorBody
      )

      is LoadState.Success -> {
        LoadState.Success(data = Unit)
      }

      LoadState.Loading -> LoadState.Loading
    }
    emit(mappedResult)
  }.onStart {
    emit(LoadState.Loading)
  }.catch { e ->
    emit(LoadState.Error())
    e.message?.let { ShopLogger.instance.logDebugMessage(it) }
  }
}

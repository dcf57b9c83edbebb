package me.obteno.domain.usecase.client

import app.result.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.repository.ClientRepository
import unnamed.ShopLogger

class SaveClientNameUseCase(private val repository: ClientRepository) {

  operator fun invoke(clientName: String): Flow<ApiResult<Unit>> = flow {
    val result = repository.saveClientName(clientName)
    // Only the status code and error body are copied from an error; any success payload is
    // dropped, so callers get Unit.
    val mappedResult: ApiResult<Unit> = when (result) {
      is ApiResult.Error -> ApiResult.Error(
        statusCode = result.statusCode,
        errorBody = result.errorBody
      )

      is ApiResult.Success -> {
        ApiResult.Success(data = Unit)
      }

      ApiResult.Loading -> ApiResult.Loading
    }
    emit(mappedResult)
  }.onStart {
    // Loading is emitted before the repository call starts, so collectors always see Loading
    // first, even when the call fails at once.
    emit(ApiResult.Loading)
  }.catch { e ->
    emit(ApiResult.Error())
    // Any exception becomes a plain Error with no status code; the message is logged only when it
    // is not null.
    e.message?.let { ShopLogger.instance.logDebugMessage(it) }
  }
}

package me.obteno.domain.usecase.client

import app.result.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.repository.ClientRepository
import unnamed.ShopLogger

class SaveClientPasswordPolicyUseCase(private val repository: ClientRepository) {

    operator fun invoke(
        clientId: String,
        reminderUsed: Boolean,
        forceUsed: Boolean,
        interval: Int
    ): Flow<ApiResult<Unit>> = flow {
        // The flags and interval pass through unchanged; nothing here checks the interval range or
        // how the two flags combine.
        val result = repository.saveClientPasswordChangeReminderEnabled(clientId,reminderUsed,forceUsed,interval)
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
        // One mapped result is emitted per collection; each new collection repeats the repository
        // call.
        emit(mappedResult)
    }.onStart {
        emit(ApiResult.Loading)
    }.catch { e ->
        emit(ApiResult.Error())
        // Errors upstream, including from the repository call, end the flow with a bare Error; a
        // null message skips logging.
        e.message?.let { ShopLogger.instance.logDebugMessage(it) }
    }
}

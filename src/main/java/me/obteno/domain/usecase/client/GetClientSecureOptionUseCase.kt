/*
 * Fetches the client's secure option from the repository as a Flow of LoadState, converting
 * success data with toSecureInfo. It emits Loading before the request, relays repository errors
 * with their status code and body, and turns thrown exceptions into an argument-less Error while
 * logging their message.
 */
package me.obteno.domain.usecase.client

import javax.inject.Inject
import app.clientconfig.ClientSecureOption
import app.result.LoadState
import client.mapper.toSecureInfo
import unnamed.ShopLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.repository.ClientRepository

class GetClientSecureOptionUseCase @Inject constructor(
    private val repository: ClientRepository
) {
    operator fun invoke(): Flow<LoadState<ClientSecureOption>> {
        return flow<LoadState<ClientSecureOption>> {
            // The repository call happens on every collection of the returned flow, since the flow
            // is cold.
            when (val result = repository.getClientSecureOption()) {
                is LoadState.Error -> {
                    emit(LoadState.Error(result.statusCode, result.errorBody))
                }

                LoadState.Loading -> {
                    emit(LoadState.Loading)
                }

                is LoadState.Success -> {
                    emit(LoadState.Success(result.data.toSecureInfo()))
                }
            }
        }.onStart {
            emit(LoadState.Loading)
        }.catch { e ->
            emit(LoadState.Error())
            // The Error is emitted before logging; an exception whose message is null is not
            // logged.
            e.message?.let { message ->
                ShopLogger.instance.logDebugMessage(message)
            }
        }
    }
}

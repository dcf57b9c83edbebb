/*
 * Wraps one repository call for client info in a cold Flow: collectors first get Loading, then the
 * repository's result, with successful data mapped by toBasicInfo, and any thrown exception
 * becomes a plain Error.
 */
package me.obteno.domain.usecase.client

import javax.inject.Inject
import app.clientconfig.ClientInfo
import app.result.LoadState
import client.mapper.toBasicInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.repository.ClientRepository

class GetClientInfo @Inject constructor(private val repository: ClientRepository) {
    operator fun invoke(): Flow<LoadState<ClientInfo>> {
        return flow<LoadState<ClientInfo>> {
            // The flow body runs once for each collection, so each new collector triggers a new
            // getClientInfo call.
            when (val result = repository.getClientInfo()) {
                is LoadState.Error -> {
                    emit(LoadState.Error(result.statusCode, result.errorBody))
                }

                LoadState.Loading -> {
                    emit(LoadState.Loading)
                }

                is LoadState.Success -> {
                    emit(LoadState.Success(result.data.toBasicInfo()))
                }
            }
        }.onStart {
            // This runs before the body, so a Loading result from the repository appears twice.
            emit(LoadState.Loading)
        }.catch {
            // Thrown exceptions end the flow with an Error built without arguments, not a failure
            // the collector must handle.
            emit(LoadState.Error())
        }
    }
}

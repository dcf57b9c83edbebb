/*
 * Wraps one repository call that saves the client's time zone in a cold Flow of LoadState.
 * Collectors see Loading first from onStart. The repository result is then mapped to Success(Unit)
 * or to an Error carrying the same status code and body. Any exception is turned into a generic
 * Error.
 */
package me.obteno.domain.usecase.client

import javax.inject.Inject
import logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.repository.ClientRepository
import app.result.LoadState

class SaveClientTimeZoneUseCase @Inject constructor(private val repository: ClientRepository) {

    operator fun invoke(timeZone: String): Flow<LoadState<Unit>> = flow {
        val result = repository.saveClientTimeZone(timeZone)

        when(result) {
            is LoadState.Success -> {
                val body = result.data

                emit(LoadState.Success(Unit))
            }

            LoadState.Loading -> emit(LoadState.Loading)
            is LoadState.Error -> emit(LoadState.Error(result.statusCode, result.errorBody))
        }
    }
            .onStart { emit(LoadState.Loading) }
            .catch {
                // A thrown exception ends the flow with an Error built from default arguments, so
                // no status code is reported; the message, if there is one, is only logged at
                // debug level.
                emit(LoadState.Error())
                it.message?.let { message -> Logger.logDebug(message) }
            }
}

/*
 * Saves a client's password-change policy (the reminder and forced-change flags plus an interval)
 * through the repository, emitting Loading on start and then the result re-typed as a LoadState of
 * Unit.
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

class SaveClientPasswordPolicyUseCase @Inject constructor(private val repository: ClientRepository) {

    operator fun invoke(
        clientId: String,
        reminderUsed: Boolean,
        forceUsed: Boolean,
        interval: Int
    ): Flow<LoadState<Unit>> = flow {
        val result = repository.saveClientPasswordChangeReminderEnabled(clientId,reminderUsed,forceUsed,interval)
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

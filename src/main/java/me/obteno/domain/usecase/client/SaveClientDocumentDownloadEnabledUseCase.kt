/*
 * Saves the leader and staff document-download flags through the client repository and wraps the
 * outcome in a cold flow of LoadState<Unit> that starts with Loading. A success body is dropped,
 * so callers only learn whether the save worked. A repository error keeps its status code and
 * error body, and any thrown exception becomes a bare Error whose message is logged.
 */
package me.obteno.domain.usecase.client

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.repository.ClientRepository
import app.result.LoadState
import unnamed.ShopLogger

class SaveClientDocumentDownloadEnabledUseCase @Inject constructor(private val repository: ClientRepository) {

    operator fun invoke(
        isDocumentDownloadEnableForLeader: Boolean,
        isDocumentDownloadEnableForStaff: Boolean,
    ): Flow<LoadState<Unit>> =
        flow {
            val result: LoadState<ResultBodyDto> =
                repository.saveClientDocumentDownloadEnabled(
                    isDocumentDownloadEnableForLeader,
                    isDocumentDownloadEnableForStaff,
                )
            // Only the payload type changes here, from ResultBodyDto to Unit; each state is
            // otherwise carried over as it is.
            val r: LoadState<Unit> = when (result) {
                is LoadState.Error ->
                    LoadState.Error(statusCode = result.statusCode, result.errorBody)

                is LoadState.Success -> {
                    val body: ResultBodyDto = result.data
                    LoadState.Success(Unit)
                }

                LoadState.Loading -> {
                    LoadState.Loading
                }
            }
            // Emits a single mapped state after the Loading from onStart, so a normal collection
            // yields two items.
            emit(r)
        }.onStart {
            emit(LoadState.Loading)
        }
            .catch { exception ->
                emit(LoadState.Error())
                // An exception with a null message still emits Error but logs nothing.
                exception.message?.let { errorMessage ->
                    ShopLogger.instance.logDebugMessage(errorMessage)
                }
            }
}

/*
 * Sends the leader and staff screen capture flags to the repository in one call and exposes the
 * result as a cold Flow of LoadState<Unit>. Collecting it emits Loading, then the mapped
 * repository result, with a success body dropped. Each new collection repeats the save request.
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

class SaveClientScreenCaptureEnabledUseCase @Inject constructor(
    private val repository: ClientRepository
) {

    operator fun invoke(
        leaderValue: Boolean,
        staffValue: Boolean
    ): Flow<LoadState<Unit>> {
        return flow {
            val response = repository.saveClientScreenCaptureEnabled(leaderValue, staffValue)

            emit(
                when (response) {
                    is LoadState.Error -> {
                        LoadState.Error(
                            statusCode = response.statusCode,
                            errorBody = response.errorBody
                        )
                    }

                    is LoadState.Success -> {
                        // The returned body is not needed; only success is reported.
                        val resultBody: ResultBodyDto = response.data

                        LoadState.Success(
                            data = Unit
                        )
                    }

                    // A Loading result from the repository is forwarded as is, after the Loading
                    // that onStart has already emitted.
                    LoadState.Loading -> LoadState.Loading
                }
            )
        }.onStart {
            emit(LoadState.Loading)

        }.catch { exception ->
            emit(LoadState.Error())
            // Catch handles only upstream exceptions, so a failure in the repository call or the
            // mapping ends as a parameterless Error.
            exception.message?.let {
                ShopLogger.instance.logDebugMessage(it)
            }
        }
    }
}

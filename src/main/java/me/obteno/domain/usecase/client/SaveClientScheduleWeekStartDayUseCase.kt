/*
 * Saves the schedule week start day through the repository and reports the outcome as a cold Flow
 * of LoadState<Unit>. A collector first gets Loading from onStart, then the repository result
 * mapped to Unit, with any success body dropped. An exception thrown upstream ends the flow with a
 * parameterless Error and logs its message.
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

class SaveClientScheduleWeekStartDayUseCase @Inject constructor(
    private val repository: ClientRepository
) {

    operator fun invoke(scheduleWeekStartDay: String): Flow<LoadState<Unit>> {
        return flow {
            val response = repository.saveClientScheduleWeekStartDay(scheduleWeekStartDay)

            emit(
                when (response) {
                    is LoadState.Error -> {
                        // The error is rebuilt rather than passed on, so its type becomes Unit
                        // while statusCode and errorBody keep their values.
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

                    LoadState.Loading -> LoadState.Loading
                }
            )
        }.onStart {
            emit(LoadState.Loading)

        }.catch { exception ->
            emit(LoadState.Error())
            // A null message skips logging, but the Error has already been emitted.
            exception.message?.let {
                ShopLogger.instance.logDebugMessage(it)
            }
        }
    }
}

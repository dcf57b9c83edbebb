/*
 * Turns deletion of one memo by id into a cold Flow of LoadState. onStart emits Loading, then the
 * repository result is re-emitted, with errors keeping their status code and body, and any
 * exception thrown upstream becomes a default Error plus a log line.
 */
package me.obteno.domain.usecase.attendance.memo

import javax.inject.Inject
import logging.Logger
import app.result.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.repository.AttendanceRepository

class DeleteAttendanceMemoUseCase @Inject constructor(
    private val attendanceRepository: AttendanceRepository,
) {
    fun deleteMemo(selectedMemoId: String):Flow<LoadState<*>> =
        flow {
            val result = attendanceRepository.deleteAttendanceMemo(
                selectedMemoId
            )
            emit(
                when (result){
                    is LoadState.Error -> LoadState.Error(result.statusCode,result.errorBody)
                    // The response body is only type-checked; success carries Unit.
                    is LoadState.Success -> LoadState.Success(
                        (result.data as ResultBodyDto).let {
                        })
                    LoadState.Loading -> LoadState.Loading
                }
            )
        }.onStart { emit(LoadState.Loading) }
            .catch {
                // Because catch sits after onStart, an exception in the block still follows the
                // earlier Loading emission, so collectors see Loading then Error.
                emit(LoadState.Error())

                it.message?.let { message -> Logger.e(message) }
            }
}

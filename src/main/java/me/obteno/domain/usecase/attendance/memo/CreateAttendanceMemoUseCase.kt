/*
 * Wraps the repository call that sends a memo for a user and schedule date in a cold Flow of
 * LoadState. Collectors first get Loading from onStart, then the repository result re-wrapped with
 * its success payload converted by toMemo, or a bare Error if anything throws.
 */
package me.obteno.domain.usecase.attendance.memo

import javax.inject.Inject
import logging.Logger
import app.attendance.memo.toMemo
import app.result.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.model.attendance.memo.RestAttendanceMemoResponse
import me.obteno.data.network.repository.AttendanceRepository

class CreateAttendanceMemoUseCase @Inject constructor(
    private val attendanceRepository: AttendanceRepository,
) {
    fun createMemo(attendanceTraceUserId: String, scheduleDate: String, memo: String):Flow<LoadState<*>> =
        flow {
            val result = attendanceRepository.getAttendanceStatus(attendanceTraceUserId, scheduleDate, memo)
            // Success data is cast to MemoDetail; if it is another type, the cast throws and catch
            // turns that into Error().
            emit(
                when (result){
                    is LoadState.Error -> LoadState.Error(result.statusCode,result.errorBody)
                    is LoadState.Success ->
                        LoadState.Success((result.data as RestAttendanceMemoResponse.MemoList.MemoDetail).toMemo())
                    LoadState.Loading -> LoadState.Loading
                }
            )
        }.onStart { emit(LoadState.Loading) }
            .catch {
                emit(LoadState.Error())

                it.message?.let { message -> Logger.e(message) }
            }
}

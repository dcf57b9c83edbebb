/*
 * Loads the memo data for one user and schedule date as a cold flow of LoadState values.
 * Collecting it runs the repository call anew and emits Loading before anything else. On success,
 * the payload is converted with toMemoData. Error and Loading results are passed on, and any
 * exception is caught, emitted as a bare Error and logged.
 */
package me.obteno.domain.usecase.attendance.memo

import javax.inject.Inject
import logging.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import app.attendance.memo.toMemoData
import me.obteno.data.network.model.attendance.memo.RestAttendanceMemoResponse
import me.obteno.data.network.repository.AttendanceRepository
import app.result.LoadState

class GetAttendanceMemoUseCase @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) {
    fun fetchMemo(
        attendanceTraceUserId: String,
        currentScheduleDate: String,
    ) = flow {
        when (val result = attendanceRepository.getAttendanceInfo(attendanceTraceUserId, currentScheduleDate)) {

            is LoadState.Error -> {
                emit(LoadState.Error(result.statusCode, result.errorBody))
            }

            is LoadState.Success -> {
                // The cast expects the success payload to be a MemoList. Any other subtype throws
                // here, and the catch below turns that into a plain Error.
                val memoData = (result.data as RestAttendanceMemoResponse.MemoList).toMemoData()
                emit(LoadState.Success(memoData))
            }

            LoadState.Loading -> {
                emit(LoadState.Loading)
            }
        }
    }.onStart {
        emit(LoadState.Loading)
    }.catch { e ->
        emit(LoadState.Error())
        e.message?.let { Logger.logDebugMessage(it) }
    }
}

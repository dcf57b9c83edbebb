/*
 * Wraps one repository call, which takes a memo id and new memo text, in a cold flow of LoadState
 * values for a caller to collect. Each collection first emits Loading. It then emits Error,
 * Success(Unit) or Loading to match the repository's result. Any exception becomes a bare Error,
 * and its message is logged.
 */
package me.obteno.domain.usecase.attendance.memo

import javax.inject.Inject
import logging.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.repository.AttendanceRepository
import app.result.LoadState

class EditAttendanceMemoUseCase @Inject constructor(
    private val attendanceRepository: AttendanceRepository
) {
    fun editMemo(
        selectedMemoId: String,
        inputMemo: String,
    ) = flow {
        when (val result = attendanceRepository.getTraceSummary(selectedMemoId, inputMemo)) {

            is LoadState.Error -> {
                emit(LoadState.Error(result.statusCode, result.errorBody))
            }

            is LoadState.Success -> {
                val requestResult: ResultBodyDto = result.data
                emit(LoadState.Success(Unit))
            }

            LoadState.Loading -> {
                emit(LoadState.Loading)
            }
        }
    }.onStart {
        emit(LoadState.Loading)
    }.catch { e ->
        emit(LoadState.Error())
        // The message is logged only when the exception has one, and the Error emitted just before
        // carries no status code or body.
        e.message?.let { Logger.logDebugMessage(it) }
    }
}

/*
 * Holds the memo screen's state for one user and date, and runs memo load, create, edit and delete
 * calls. Every change goes through dispatch, which asks MemoReducer for the next MemoUiState plus
 * one-off effects, publishes the state, and queues each effect on a buffered channel. The use-case
 * calls read their user, date, text and selected id from the current state, which requestMemos and
 * other events set through the reducer.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.attendance.memo.CreateAttendanceMemoUseCase
import me.obteno.domain.usecase.attendance.memo.DeleteAttendanceMemoUseCase
import me.obteno.domain.usecase.attendance.memo.EditAttendanceMemoUseCase
import me.obteno.domain.usecase.attendance.memo.GetAttendanceMemoUseCase
import me.obteno.io.ui.base.BaseViewModel
import memo.ui.MemoUiEffect
import memo.ui.MemoUiEvent
import memo.ui.MemoUiState
import app.memo.MemoReducer
import app.result.LoadState
import me.obteno.io.shared.attendance.memo.Memo

@HiltViewModel
class MemoViewModel @Inject constructor(
    private val createMemoUseCase: CreateAttendanceMemoUseCase,
    private val getMemoUseCase: GetAttendanceMemoUseCase,
    private val editMemoUseCase: EditAttendanceMemoUseCase,
    private val deleteMemoUseCase: DeleteAttendanceMemoUseCase,
    private val memoReducer: MemoReducer
) : BaseViewModel() {

    private val _state = MutableStateFlow(MemoUiState())
    val stateFlow = _state.asStateFlow()
    /**
     * BUFFERED lets effects queue while no collector is active. receiveAsFlow hands each effect to
     * one collector only, unlike stateFlow, which keeps the latest value.
     */
    private val _effects = Channel<MemoUiEffect>(Channel.BUFFERED)
    val effects = _effects.receiveAsFlow()

    private fun sendEffect(memoUiEffect: MemoUiEffect) {
        // Sending runs in its own coroutine, so dispatch does not suspend even when the buffer is
        // full.
        viewModelScope.launch {
            _effects.send(memoUiEffect)
        }
    }

    fun dispatch(event: MemoUiEvent) {
        // The state is assigned before the effects are sent, so a collector reacting to an effect
        // already sees the new state.
        val (new, effect) = memoReducer.reduce(_state.value, event)
        _state.value = new
        effect.forEach(::sendEffect)
    }

    // requestMemos 經由 dispatch 更新 state；下面 load/add/... 全在 _state.value 當下 snapshot 上執行。
    fun requestMemos(userId: String, date: String) {
        dispatch(MemoUiEvent.InitUserAndDate(userId, date))
    }

    fun loadData() = viewModelScope.launch {
        // User and date are read once, when the flow is built, so a later requestMemos does not
        // redirect a load already running.
        getMemoUseCase.fetchMemo(_state.value.attendanceTraceUserId, _state.value.currentScheduleDate).collect { result ->
            when (result) {
                is LoadState.Error -> dispatch(MemoUiEvent.Error)
                // Every result kind, including Loading, is routed back through dispatch, so the
                // reducer alone decides how the state changes.
                LoadState.Loading -> dispatch(MemoUiEvent.Loading)
                is LoadState.Success -> dispatch(MemoUiEvent.LoadSuccess(result.data))
            }
        }
    }

    fun addMemo() = viewModelScope.launch {
        // inputMemo is read when the coroutine starts; edits typed after that are not part of this
        // request.
        createMemoUseCase.createMemo(
            _state.value.attendanceTraceUserId,
            _state.value.currentScheduleDate,
            _state.value.inputMemo
        ).collect { result ->
            when (result) {
                is LoadState.Error -> dispatch(MemoUiEvent.Error)
                LoadState.Loading -> dispatch(MemoUiEvent.Loading)
                is LoadState.Success -> dispatch(MemoUiEvent.AddSuccess(result.data as Memo))
            }
        }
    }

    fun modifyMemo() = viewModelScope.launch {
        // Id and text are captured before the call so that ModifySuccess reports exactly what was
        // sent, even if the selection or input changes meanwhile.
        val memoId = _state.value.selectedMemoId
        val memoText = _state.value.inputMemo
        editMemoUseCase.editMemo(
            memoId,
            memoText
        ).collect { result ->
            when (result) {
                is LoadState.Error -> dispatch(MemoUiEvent.Error)
                LoadState.Loading -> dispatch(MemoUiEvent.Loading)
                is LoadState.Success -> dispatch(MemoUiEvent.ModifySuccess(memoId, memoText))
            }
        }
    }

    fun deleteMemo() = viewModelScope.launch {
        // The id is captured so that DeleteSuccess names the memo actually deleted, not whatever
        // is selected when the result arrives.
        val memoId = _state.value.selectedMemoId
        deleteMemoUseCase.deleteMemo(memoId).collect { result ->
            when (result) {
                is LoadState.Error -> dispatch(MemoUiEvent.Error)
                LoadState.Loading -> dispatch(MemoUiEvent.Loading)
                is LoadState.Success -> dispatch(MemoUiEvent.DeleteSuccess(memoId))
            }
        }
    }
}

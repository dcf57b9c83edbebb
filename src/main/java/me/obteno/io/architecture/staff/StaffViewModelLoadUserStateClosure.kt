/*
 * Loads the user's attendance state through getUserStateUseCase and writes the results into the
 * view model's fields. It optionally posts Event(true) on mutableFourth, moves a failed task load
 * status back to Loading, then calls the use case. On success it stores the state; on a forced
 * refresh it also replaces tasks and attendances. It may raise the auto punch-out dialog or run
 * executeCyteNia. It ends with Event(false) on mutableFourth.
 */
package me.obteno.io.architecture.staff

import com.google.firebase.perf.FirebasePerformance
import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.attendance.GetUserState
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.util.FuncSet
import prefs.PreferenceStore
import app.result.ApiResult
import performance.TraceKeys
import performance.TraceNames
import performance.TraceValues
import app.text.AppUtils

internal class StaffViewModelLoadUserStateClosure(
    private val showProgress: Boolean,
    private val viewModel: StaffViewModel,
    private val refresh: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            if (showProgress)
                mutableFourth.value = Event(true)
            if (taskLoadStatus.value is StaffViewModel.LoadStatus.Failure)
                _taskLoadStatus.value = StaffViewModel.LoadStatus.Loading
            // The refresh flag or isOutdated forces a reload. This one value picks the use-case
            // request and decides whether tasks, attendances and the update time are replaced.
            val forceRefresh = refresh || isOutdated
            when (val result = getUserStateUseCase(GetUserState.RequestValues(forceRefresh))) {
                is ApiResult.Error -> {
                    // A later step reads userStateLoaded false and turns it into a Failure status
                    // for tasks.
                    userStateLoaded = false
                }
                is ApiResult.Success -> {
                    val data = result.data
                    userStateLoaded = true
                    StaffFragment.setUserState(data.lastState)
                    _userState.value = data.lastState
                    if (forceRefresh) {
                        val src = data.timeLine
                        // For example, entries with inout types [1, "4"] and away types [A, B]
                        // become away types [A, A]. A "4" entry at index 0 keeps its own away
                        // type, since there is no earlier entry to copy from.
                        if (src != null) {
                            // An entry of inout type "4" takes the away type of the entry before it
                            _tasks.value = src.mapIndexed { index, trace ->
                                if (trace.inoutType == "4" && index > 0) trace.copy(awayType = src[index - 1].awayType) else trace
                            }
                        } else
                            _tasks.value = emptyList()
                        attendances = data.noShowScheduleList
                        setCheckinTime()
                    }
                    // The dialog opens at most once per quittingTime. The date is saved before the
                    // event is sent, so a later load that returns the same date sends nothing.
                    data.let {
                        val userState = it.lastState
                        if (!AppUtils.isOne(userState.isAutoRecord))
                            return@let
                        val date = userState.quittingTime
                        if (date.isNullOrEmpty())
                            return@let
                        val prefDate = PreferenceStore.getInstance()
                            .getString("DB_KEY_AUTO_CHECK_OUT_DATE")
                        if (date != prefDate) {
                            PreferenceStore.getInstance()
                                .putString("DB_KEY_AUTO_CHECK_OUT_DATE", date)
                            _uiEvent.value = StaffViewModel.UiEvent.OpenAutoPunchOutDialog(date)
                        }
                    }
                    if (FuncSet.useCyteNia() && data.lastState.inoutType == 1) {
                        executeCyteNia()
                    }
                    if (forceRefresh)
                        saveUpdateTime()
                    // Only a refresh the caller asked for records the trace. A reload forced by
                    // isOutdated alone does not.
                    if (refresh)
                        FirebasePerformance.getInstance()
                            .newTrace(TraceNames.userState())
                            .apply {
                                putAttribute(TraceKeys.screen(), TraceValues.staff())
                            }
                            .stop()
                }
            }
            // This line runs after both the error and the success branch, so the Event(true) sent
            // at the start is always followed by Event(false).
            mutableFourth.value = Event(false)
        }
    }
}

/*
 * Connects AttendanceTraceViewModel and a set of Compose states to the HistoryCard composable as
 * one lazy list item. Each composition reads the current value of every State, builds callbacks
 * that forward card events to the view model, and passes both to HistoryCard. The three
 * MutableState flags are never read here; they are only handed, together with the view model, to
 * onTraceSelected when a trace is chosen. Because invoke just forwards to composeItem, an instance
 * can serve directly as composable LazyItemScope item content.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceViewModel
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.HistoryCard
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User

/**
 * 历史卡片列表项。
 */
class HistoryCardItem(
    private val mapView: IOMapViewV2,
    private val model: AttendanceTraceViewModel,
    private val entryState: State<List<Any>>,
    private val dateState: State<List<Any>>,
    private val historyState: State<AttendanceTraceViewModel.HistoryFilter>,
    private val isExpandedState: State<Boolean>,
    private val userState: State<User?>,
    private val userFlagState: State<Boolean>,
    private val scheduleState: State<ScheduleData>,
    private val memoState: State<List<Any>>,
    private val traceState: State<List<Any>>,
    private val expandedFlag: MutableState<Boolean>,
    private val overflowFlag: MutableState<Boolean>,
    private val visibleFlag: MutableState<Boolean>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    @NonRestartableComposable
    fun composeItem(
        item: LazyItemScope,
    ) {
        // Reading .value during composition subscribes to these states. The function is marked
        // NonRestartableComposable, so it has no restart scope of its own, and a change to any of
        // them recomposes the enclosing restartable scope that called it.
        val entries = entryState.value
        val dates = dateState.value
        val history = historyState.value
        val isExpanded = isExpandedState.value
        val user = userState.value
        val userFlag = userFlagState.value
        val scheduleData = scheduleState.value
        val scannedMemos = memoState.value
        // The names change here: memoState feeds scannedMemos and traceState feeds expHistories,
        // matching HistoryCard's parameter names.
        val expHistories = traceState.value
        // Each callback is remembered with model as its key, so the same lambda instance is kept
        // across recompositions and is rebuilt only when a different view model is passed in.
        val onClearSearch =
            remember(model) {
                {
                    model.clearSearch()
                    Unit
                }
            }
        val onReset =
            remember(model) {
                {
                    model.reset()
                    Unit
                }
            }
        val onExpandedChange =
            remember(model) {
                { expanded: Boolean ->
                    model.setExpanded(expanded)
                    Unit
                }
            }
        val onScannedHistoryUpdate =
            remember(model) {
                { update: AttTraceData ->
                    model.updateScannedHistory(update)
                    Unit
                }
            }
        // Unlike the other callbacks, this one also captures the three MutableState flags, but its
        // key is only model. It keeps the flag instances from the composition in which it was
        // created until model changes, and onTraceSelected receives all of them plus the chosen
        // AttTraceData.
        val onScannedHistoryUpdate2 =
            remember(model) {
                { update: AttTraceData ->
                    onTraceSelected(
                        model,
                        expandedFlag,
                        overflowFlag,
                        visibleFlag,
                        update,
                    )
                    Unit
                }
            }
        val onExpandedChange2 =
            remember(model) {
                { update: AttTraceData ->
                    model.onTraceExpandedChange(update)
                    Unit
                }
            }
        val onLoadAllRequested =
            remember(model) {
                { query: String ->
                    model.loadAll(query)
                    Unit
                }
            }
        HistoryCard(
            mapView = mapView,
            user = user,
            userFlag = userFlag,
            scheduleData = scheduleData,
            expHistories = expHistories,
            scannedMemos = scannedMemos,
            entries = entries,
            dates = dates,
            historyFilter = history,
            isExpanded = isExpanded,
            onClearSearch = onClearSearch,
            onReset = onReset,
            onExpandedChange = onExpandedChange,
            onScannedHistoryUpdate = onScannedHistoryUpdate,
            onScannedHistoryUpdate2 = onScannedHistoryUpdate2,
            onExpandedChange2 = onExpandedChange2,
            onLoadAllRequested = onLoadAllRequested,
        )
    }

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ): Unit =
        composeItem(p1)
}

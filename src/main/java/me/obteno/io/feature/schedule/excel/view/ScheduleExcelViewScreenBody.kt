/*
 * Wraps the schedule table's view screen with back-press handling and a current-date composition
 * local, then passes its constructor values on to ScheduleExcelViewScreenContent and renders it.
 * The constructor takes State holders and callbacks instead of plain values, so `.value` reads
 * happen during composition and are tracked for recomposition. The back handler is active only
 * while uiState holds a selected cell, and pressing back then clears that selection through the
 * view model.
 */
package me.obteno.io.feature.schedule.excel.view

import eu.wewox.lazytable.LazyTableState
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import app.util.ServerClock
import java.time.LocalDate
import me.obteno.core.common.legacy_config.Schedule.Search
import me.obteno.io.feature.schedule.ScheduleExcelConfig
import me.obteno.io.feature.schedule.calendar.LocalCurrentDate
import me.obteno.io.feature.schedule.calendar.ScheduleCellViewMode
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel
import schedule.ui.ScheduleExcelUiState

/**
 * Of these properties, only uiState and model are read here; the rest are forwarded as they are to
 * the content class.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ScheduleExcelViewScreenBody(
    private val uiState: State<ScheduleExcelUiState>,
    private val model: ScheduleExcelViewModel,
    private val scheduleConfig: ScheduleExcelConfig,
    private val searchType: State<Search>,
    private val searchLabel: State<String>,
    private val selectedType: State<String>,
    private val onGroupChange: (List<String>) -> Unit,
    private val onWorkplaceChange: (List<String>) -> Unit,
    private val onUserChange: (List<String>) -> Unit,
    private val onDateSelected: (LocalDate) -> Unit,
    private val sheetState: BottomSheetScaffoldState,
    private val topPadding: Dp,
    private val cellViewMode: State<ScheduleCellViewMode>,
    private val cellHeight: Dp,
    private val tableState: LazyTableState,
    private val onSelectItem: (String) -> Unit,
    private val loadingState: State<Boolean>,
) {

    /**
     * Reading uiState.value.selectedCell during composition means the back handler is switched on
     * or off each time the selected cell changes.
     */
    @Composable
    fun RenderBody(paddingValues: PaddingValues) {
        // HANDLE WHILE ON CELL-CLICK
        BackHandler(enabled = (uiState.value.selectedCell != null)) {
            // While the handler is disabled, back presses go to the handler or default behaviour
            // beneath it, so the normal back action returns only once the selection is cleared.
            onBackPressed(model = model)
        }

        // ServerClock.now() is evaluated on every recomposition of RenderBody, so descendants
        // reading LocalCurrentDate see the time from the latest composition, not a live clock.
        CompositionLocalProvider(
            LocalCurrentDate provides ServerClock.now(),
            content = {
                ScheduleExcelViewScreenContent(
                    scheduleConfig = scheduleConfig,
                    searchType = searchType,
                    searchLabel = searchLabel,
                    model = model,
                    selectedType = selectedType,
                    onGroupChange = onGroupChange,
                    onWorkplaceChange = onWorkplaceChange,
                    onUserChange = onUserChange,
                    onDateSelected = onDateSelected,
                    uiState = uiState,
                    sheetState = sheetState,
                    topPadding = topPadding,
                    cellViewMode = cellViewMode,
                    cellHeight = cellHeight,
                    tableState = tableState,
                    onSelectItem = onSelectItem,
                    loadingState = loadingState,
                ).RenderContent()
            }
        )
    }

    private companion object {
        private fun onBackPressed(model: ScheduleExcelViewModel) {
            model.clearSelectedState()
        }
    }
}

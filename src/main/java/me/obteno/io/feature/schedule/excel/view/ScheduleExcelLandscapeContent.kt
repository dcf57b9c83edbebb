/*
 * Draws a full-screen schedule table in view-only mode, with a side panel and a loading bar
 * layered over it in a Box. The constructor takes State holders rather than plain values, so
 * invoke reads their current values and recomposes when they change. The panel flag in uiState
 * drives both the table's end padding and the panel's slide animation, which keeps the two in
 * step.
 */
package me.obteno.io.feature.schedule.excel.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.wewox.lazytable.LazyTableState
import me.obteno.io.feature.schedule.calendar.ScheduleCellViewMode
import me.obteno.io.feature.schedule.excel.ExcelMode
import me.obteno.io.feature.schedule.excel.ScheduleExcelContent
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel
import app.graphics.palette.ColorPalette
import schedule.ui.ScheduleExcelUiState

/**
 * Implements a composable function type, so an instance can be passed wherever a composable lambda
 * is expected.
 */
class ScheduleExcelLandscapeContent(
    private val uiState: State<ScheduleExcelUiState>,
    private val cellViewModeState: State<ScheduleCellViewMode>,
    private val viewModel: ScheduleExcelViewModel,
    private val cellHeight: Float,
    private val tableState: LazyTableState,
    private val loading: State<Boolean>) : @Composable () -> Unit {

    @Composable
    override fun invoke() = Box(Modifier.fillMaxSize().background(
            ColorPalette.background)) {
        // The 340 dp end padding keeps the table clear of the open panel, and the table takes the
        // full width when the panel is closed. Cell selection is forwarded to the view model.
        ScheduleExcelContent(Modifier.padding(end = if (uiState.value.isPanelOpen) 340.dp else 0.dp),
            uiState.value, ExcelMode.VIEW, cellViewModeState.value,
            {}, cellHeight, 0.dp, viewModel.scrollState, tableState,
            { viewModel.resetScrollState() },
            { }, // user clicks do nothing in this view
            { viewModel.onSelectCell(it) })
        // Each offset is half the panel's own width, so a panel 340 dp wide would slide in from
        // 170 dp to the right and leave toward the same spot.
        AnimatedVisibility(visible = uiState.value.isPanelOpen,
            modifier = Modifier.align(Alignment.CenterEnd),
            enter = slideInHorizontally(initialOffsetX = { it / 2 }),
            exit = slideOutHorizontally(targetOffsetX = { it / 2 }),
            content = ScheduleExcelPanelContent(uiState))
        // The bar is declared last, so it is drawn above the table and the panel as a 2 dp strip
        // across the top.
        if (loading.value) {
            LinearProgressIndicator(
                modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth().height(2.dp),
                color = ColorPalette.progress)
        }
    }
}

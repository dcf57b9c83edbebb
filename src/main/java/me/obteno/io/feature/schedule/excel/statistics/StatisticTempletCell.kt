/*
 * Draws the leading template column of the statistics grid, one row per ScheduleStatisticDate, and
 * highlights the row whose template matches the UI state.
 */
package me.obteno.io.feature.schedule.excel.statistics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import me.obteno.io.shared.schedule.SCHTempletData
import app.schedule.stats.ScheduleStatisticDate
import schedule.ui.ScheduleExcelStatisticUiState

class StatisticTempletCell(
    private val cells: List<ScheduleStatisticDate>,
    private val showHeader: Boolean,
    private val uiState: ScheduleExcelStatisticUiState,
    private val onSelected: (SCHTempletData) -> Unit,
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(rowIndex: Int) {
        val cell = cells[rowIndex]
        // A row without a template is never selected, even when the state's selection is also
        // null.
        val isSelected = cell.template != null && cell.template == uiState.selectedTemplate
        statisticTypeContent(
            cell = cell,
            showHeader = showHeader,
            isSelected = isSelected,
            onSelected = remember(cell, onSelected) {
                { _: SCHTempletData ->
                    val template = cell.template
                    if (template != null) {
                        onSelected(template)
                    }
                }
            },
        )
    }
}

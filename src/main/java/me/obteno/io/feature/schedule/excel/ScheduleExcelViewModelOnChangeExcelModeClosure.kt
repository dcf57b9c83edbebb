/*
 * Applies a switch between EDIT and VIEW mode to the spreadsheet view model, and only after the
 * state changes emits the new mode on _excelModeFlow. EDIT opens the bottom sheet, turns scrolling
 * on and makes sure a cell is selected. VIEW discards pending changes, turns scrolling off and
 * removes every cell's edit and the selection.
 */
package me.obteno.io.feature.schedule.excel

import app.util.format
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import me.obteno.core.common.utils.DateTimePrintFormat
import util2.parseDateTime

class ScheduleExcelViewModelOnChangeExcelModeClosure(
    private val mode: ExcelMode,
    private val viewModel: ScheduleExcelViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // When there is no snapshot, no selected cell, or the selected cell has no schedule,
            // the elvis branch below selects the first cell of the first row, or null if the grid
            // is empty.
            ExcelMode.EDIT -> {
                viewModel._bottomSheetVisibleFlow.value = true
                viewModel.scrollState = ScheduleExcelScrollState.SCROLL

                // Ensure there is always a selected cell.
                viewModel.cellStateSnapshot
                    ?.selectedCell
                    ?.schedule
                    ?.also { selected ->
                        val schedule = selected.Clone()
                        // The clone's date is moved back one day, so findNextEditableCell searching
                        // forward from it can land on the originally selected date; an unparseable
                        // date becomes null.
                        schedule.SCH_DATE = schedule.SCH_DATE.parseDateTime()
                            ?.minusDays(1)
                            ?.format(DateTimePrintFormat.Server_yyyyMMdd)

                        // SCH_DATE와 매칭되는 데이터를 탐색 후 셀 업데이트
                        val newCell = viewModel.findNextEditableCell(viewModel.cellStateSnapshot!!, schedule!!)

                        // If no editable cell is found, the previous selection stays.
                        newCell?.also { cell ->
                            viewModel._uiStateFlow.update { state ->
                                state.copy(selectedCell = cell)
                            }
                        }

                    } ?: viewModel._uiStateFlow.update { state ->
                    state.copy(selectedCell = viewModel.uiState.value.schedules.firstOrNull()?.firstOrNull())
                }
            }

            ExcelMode.VIEW -> {
                viewModel.resetPendingChanges()
                viewModel.scrollState = ScheduleExcelScrollState.NONE

                viewModel._uiStateFlow.update { state ->
                    state.copy(
                        schedules = state.schedules.map { row ->
                            row.map { cell ->
                                cell.apply {
                                    // apply changes the existing cell objects in place and returns
                                    // them, so the new lists hold the same instances with
                                    // editSchedule set to null.
                                    editSchedule = null
                                }
                            }
                        },
                        selectedCell = null
                    )
                }
            }
        }

        // Emitted last, so collectors of the mode see the UI state already updated.
        viewModel._excelModeFlow.emit(mode)
    }
}

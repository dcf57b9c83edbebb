/*
 * Stores a picked workplace for a schedule type. Type "1" sets workplace, "3" sets leaveWorkplace,
 * and other types leave the state as it is. Unlike the selected-cell update, which fills both
 * fields, this changes only one.
 */
package me.obteno.io.feature.schedule.excel.edit

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.shared.workplace.Workplace

internal class ScheduleExcelBottomEditContentViewModelUpdateWorkplaceClosure(
    private val schType: String,
    private val viewModel: ScheduleExcelBottomEditContentViewModel,
    private val workplace: Workplace,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (schType) {
            "1" -> {
                viewModel.uiState.emit(viewModel.uiState.value.copy(workplace = workplace))
            }

            "3" -> {
                viewModel.uiState.emit(viewModel.uiState.value.copy(leaveWorkplace = workplace))
            }
        }
    }
}

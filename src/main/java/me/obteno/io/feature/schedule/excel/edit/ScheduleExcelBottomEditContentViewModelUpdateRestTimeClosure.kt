/*
 * Stores a picked rest time for a schedule type. Type "1" writes restTime and type "3" writes
 * leaveRestTime. Any other type leaves the state unchanged, and a null time clears the matching
 * field.
 */
package me.obteno.io.feature.schedule.excel.edit

import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime

internal class ScheduleExcelBottomEditContentViewModelUpdateRestTimeClosure(
    private val schType: String,
    private val viewModel: ScheduleExcelBottomEditContentViewModel,
    private val restTime: DateTime?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (schType) {
            "1" -> {
                viewModel.uiState.emit(viewModel.uiState.value.copy(restTime = restTime))
            }

            "3" -> {
                viewModel.uiState.emit(viewModel.uiState.value.copy(leaveRestTime = restTime))
            }
        }
    }
}

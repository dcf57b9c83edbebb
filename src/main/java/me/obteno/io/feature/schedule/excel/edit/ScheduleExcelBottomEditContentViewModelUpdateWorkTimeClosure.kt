/*
 * Writes a picked start and end time into the state fields for the schedule type. Type "1" sets
 * attendance and quitting time, "3" sets leave attendance and leave quitting time, and "4" sets
 * training start and end. Other types change nothing.
 */
package me.obteno.io.feature.schedule.excel.edit

import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime

internal class ScheduleExcelBottomEditContentViewModelUpdateWorkTimeClosure(
    private val schType: String,
    private val viewModel: ScheduleExcelBottomEditContentViewModel,
    private val attendanceTime: DateTime?,
    private val quittingTime: DateTime?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Both times are always written together, so a null argument clears its field even when only
     * the other time was picked.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (schType) {
            "1" -> {
                viewModel.uiState.emit(
                    viewModel.uiState.value.copy(
                        attendanceTime = attendanceTime,
                        quittingTime = quittingTime
                    )
                )
            }

            "3" -> {
                viewModel.uiState.emit(
                    viewModel.uiState.value.copy(
                        leaveAttendanceTime = attendanceTime,
                        leaveQuittingTime = quittingTime
                    )
                )
            }

            "4" -> {
                viewModel.uiState.emit(
                    viewModel.uiState.value.copy(
                        trainingStartTime = attendanceTime,
                        trainingEndTime = quittingTime
                    )
                )
            }
        }
    }
}

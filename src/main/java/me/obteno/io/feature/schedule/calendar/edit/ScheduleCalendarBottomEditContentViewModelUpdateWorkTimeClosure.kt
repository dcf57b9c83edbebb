/*
 * Writes a start and end time pair into the shared edit state, with the schedule type choosing
 * which two fields change. Each branch reads mutableEditState's current value, copies it with only
 * those two fields replaced, and emits the copy, so every other field keeps its value. Null
 * arguments are written as they are, which clears the stored times.
 */
package me.obteno.io.feature.schedule.calendar.edit

import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime

/**
 * 发出工作时间更新
 */
internal class ScheduleCalendarBottomEditContentViewModelUpdateWorkTimeClosure(
    private val schType: String,
    private val viewModel: ScheduleCalendarBottomEditContentViewModel,
    private val attendanceTime: DateTime?,
    private val quittingTime: DateTime?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Type "1" fills the work time, "3" the leave's work time, and "4" maps the pair onto the training
        // range. Other types emit nothing.
        when (schType) {
            "1" -> {
                // The copy is built from the value read just before emit, so any change made
                // between that read and the emit is replaced by this copy.
                viewModel.mutableEditState.emit(
                    viewModel.mutableEditState.value.copy(
                        attendanceTime = attendanceTime,
                        quittingTime = quittingTime
                    )
                )
            }
            "3" -> {
                viewModel.mutableEditState.emit(
                    viewModel.mutableEditState.value.copy(
                        leaveAttendanceTime = attendanceTime,
                        leaveQuittingTime = quittingTime
                    )
                )
            }
            "4" -> {
                // attendanceTime becomes trainingStartTime and quittingTime becomes
                // trainingEndTime.
                viewModel.mutableEditState.emit(
                    viewModel.mutableEditState.value.copy(
                        trainingStartTime = attendanceTime,
                        trainingEndTime = quittingTime
                    )
                )
            }
        }
    }
}

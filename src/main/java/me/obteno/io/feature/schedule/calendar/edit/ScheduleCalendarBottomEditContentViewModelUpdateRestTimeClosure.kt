package me.obteno.io.feature.schedule.calendar.edit

import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime

/**
 * 发出休息时间更新
 */
internal class ScheduleCalendarBottomEditContentViewModelUpdateRestTimeClosure(
    private val schType: String,
    private val viewModel: ScheduleCalendarBottomEditContentViewModel,
    private val restTime: DateTime?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Type "1" writes the work rest time and "3" the leave's rest time; any other type leaves the
        // state untouched. A null clears the stored value.
        if (schType == "1") {
            viewModel.mutableEditState.emit(
                viewModel.mutableEditState.value.copy(restTime = restTime)
            )
        } else if (schType == "3") {
            viewModel.mutableEditState.emit(
                viewModel.mutableEditState.value.copy(leaveRestTime = restTime)
            )
        }
    }
}

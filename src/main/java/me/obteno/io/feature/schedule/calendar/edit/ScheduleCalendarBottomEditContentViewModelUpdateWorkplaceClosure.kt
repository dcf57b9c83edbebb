/*
 * Stores a chosen workplace in the shared edit state: type "1" sets workplace, "3" sets
 * leaveWorkplace, and other types emit nothing. A null workplace clears the field.
 */
package me.obteno.io.feature.schedule.calendar.edit

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.shared.workplace.Workplace

/**
 * 发出工作地点更新
 */
internal class ScheduleCalendarBottomEditContentViewModelUpdateWorkplaceClosure(
    private val schType: String,
    private val viewModel: ScheduleCalendarBottomEditContentViewModel,
    private val workplace: Workplace?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (schType == "1") {
            // Copying the current state replaces only the workplace field and keeps all the
            // others.
            viewModel.mutableEditState.emit(
                viewModel.mutableEditState.value.copy(workplace = workplace)
            )
        } else if (schType == "3") {
            viewModel.mutableEditState.emit(
                viewModel.mutableEditState.value.copy(leaveWorkplace = workplace)
            )
        }
    }
}

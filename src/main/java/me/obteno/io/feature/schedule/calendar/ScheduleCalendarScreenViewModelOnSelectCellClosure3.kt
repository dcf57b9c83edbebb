/*
 * On a cell selection, a ShowEditFailLeave event carrying the first entry of the cell's leave
 * approval list is sent when that entry is a LEAVE_REQUEST. A missing schedule, a null or empty
 * list, or any other entry type sends nothing.
 */
package me.obteno.io.feature.schedule.calendar

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.shared.leave.LEAVE_REQUEST

internal class ScheduleCalendarScreenViewModelOnSelectCellClosure3(
    private val cell: CalendarCell,
    private val viewModel: ScheduleCalendarScreenViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when(val request = cell.schedule?.REQUEST_LEAVE_APRV_LIST?.firstOrNull()) {
            is LEAVE_REQUEST -> {
                viewModel.uiEventChannel.emit(
                    ScheduleCalendarScreenViewModel.ScheduleCalendarEvent.ShowEditFailLeave(
                        request
                    )
                )
            }

            else -> {

            }
        }
    }
}

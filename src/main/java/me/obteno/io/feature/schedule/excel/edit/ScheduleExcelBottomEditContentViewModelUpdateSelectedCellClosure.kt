/*
 * Works out the workplace for a newly selected cell and writes it into both the workplace and
 * leaveWorkplace fields of the state. The cell's pending edit wins first. Otherwise the cell's own
 * schedule is used, or one fetched for the user and date. That schedule's type then picks the
 * source.
 */
package me.obteno.io.feature.schedule.excel.edit

import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.schedule.GetUserSchedule
import me.obteno.io.feature.schedule.excel.ExcelCell
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace

internal class ScheduleExcelBottomEditContentViewModelUpdateSelectedCellClosure(
    private val selectedCell: ExcelCell,
    private val viewModel: ScheduleExcelBottomEditContentViewModel,
    private val selectedUser: User,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val editSchedule = selectedCell.editSchedule
        val workplace = when {
            // The workplace comes straight from the pending edit, without looking at any saved
            // schedule.
            editSchedule != null -> {
                Workplace().also {
                    it.workplaceId = editSchedule.SCH_WORKPLACE_ID
                    it.workplaceName = editSchedule.SCH_WORKPLACE_NAME
                }
            }

            else -> {
                // Load the user's schedule for the cell's date when the cell carries none
                // A day the backend has no schedule for either leaves the workplace as it was.
                val schedule: ScheduleData = selectedCell.schedule ?: viewModel.getUserSchedule(
                    GetUserSchedule.ScheduleRequest(
                        selectedUser.userId ?: "",
                        selectedCell.date
                    )
                ) ?: return
                // Type "0" prefers the workplace already selected in the view model and falls back
                // to the user's own workplace info. Type "1" takes the schedule's workplace.
                when (schedule.SCH_TYPE) {
                    "0" -> viewModel.selectedWorkplace
                        ?: Workplace().also {
                            it.workplaceId = selectedUser.workplaceInfo?.workplaceId
                            it.workplaceName = selectedUser.workplaceInfo?.workplaceName
                        }

                    "1" -> Workplace().also {
                        it.workplaceId = schedule.SCH_WORKPLACE_ID
                        it.workplaceName = schedule.SCH_WORKPLACE_NAME
                    }

                    else -> Workplace().also {
                        // Other types still yield a Workplace object, but with null id and name,
                        // so both state fields are cleared rather than set to null.
                        it.workplaceId = null
                        it.workplaceName = null
                    }
                }
            }
        }
        // Both fields receive the same Workplace instance. Setting a field on one after this would
        // show in the other.
        viewModel.uiState.emit(
            viewModel.uiState.value.copy(
                workplace = workplace,
                leaveWorkplace = workplace,
            )
        )
    }
}

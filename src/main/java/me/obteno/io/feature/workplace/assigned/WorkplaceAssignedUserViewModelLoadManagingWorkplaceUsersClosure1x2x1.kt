package me.obteno.io.feature.workplace.assigned

import app.assignment.AssignedUserUiModel
import app.assignment.AttendanceMapper
import model.WorkplaceUser

// Maps a loaded managing workplace user to its UI model.
internal class WorkplaceAssignedUserViewModelLoadManagingWorkplaceUsersClosure1x2x1 :
    suspend (WorkplaceUser) -> AssignedUserUiModel {
    /**
     * Converts one managing workplace user to its UI model with the same mapper the fixed list
     * uses, so both tabs render alike.
     */
    override suspend fun invoke(planDto: WorkplaceUser): AssignedUserUiModel =
        AttendanceMapper.buildAttendance(planDto = planDto)
}

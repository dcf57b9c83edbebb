package me.obteno.io.feature.workplace.assigned

import app.assignment.toAttendance
import app.attendance2.WorkplaceUserContent
import app.assignment.AssignedUserUiModel

// Maps a loaded managing workplace user to its UI model.
internal class WorkplaceAssignedUserViewModelLoadManagingWorkplaceUsersClosure1x2x1 :
    suspend (WorkplaceUserContent) -> AssignedUserUiModel {
    /**
     * Converts one managing workplace user to its UI model with the same mapper the fixed list
     * uses, so both tabs render alike.
     */
    override suspend fun invoke(planDto: WorkplaceUserContent): AssignedUserUiModel =
        planDto.toAttendance()
}

package me.obteno.io.feature.attendance.request.punchout.request.model

import attendance.punch.ScheduleInfo
import attendance.schedule.TimeDropdownState

/** The punch-out request screen: loading, then the day, its schedule and what the user chose. */
sealed interface RequestScreenUiState {
    data object Loading : RequestScreenUiState

    data class Success(
        val date: String,
        val schedule: ScheduleInfo,
        val punchOutTime: String,
        val isZallaLin: Boolean,
        val workplaceId: String?,
        val workplaceName: String?,
        val workplaceCode: String?,
        val timeDropdownState: TimeDropdownState,
        val isErrorActive: Boolean,
        val reason: String = "",
    ) : RequestScreenUiState
}

/*
 * Screen state that is either Loading or a loaded Success snapshot combining ScheduleInfo,
 * punch-out time, workplace fields, a reason text and the time dropdown validation state.
 */
package attendance.schedule

import attendance.punch.ScheduleInfo

sealed interface ScheduleState {
    data object Loading : ScheduleState
    data class Success(
        val date: String,
        val scheduleInfo: ScheduleInfo,
        val punchOutTime: String,
        val isZallaLin: Boolean,
        val workplaceId: String?,
        val workplaceName: String,
        val workplaceCode: String?,
        val reason: String = "",
        val timeDropdownState: TimeDropdownState,
        val isLoading: Boolean,
    ) : ScheduleState {
        /**
         * Because reason defaults to "", a fresh Success cannot be submitted until a non-blank
         * reason is set and the dropdown is not in Error.
         */
        val isSubmittable: Boolean
            get() = reason.isNotBlank() && timeDropdownState !is TimeDropdownState.Error
    }
}

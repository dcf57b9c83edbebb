/*
 * UI state with two cases: Loading, or Success holding the formatted punch-out date and time,
 * workplace fields, schedule info and the dropdown's state.
 */
package schedule.clock

import attendance.punch.ScheduleInfo

sealed interface ClockState {

    data object Loading : ClockState

    data class Success(
        val isLoading: Boolean,
        val reason: String = "",
        val punchOutDate: String,
        val punchOutTime: String,
        val isZallaLin: Boolean,
        val workplaceId: String?,
        val workplaceName: String,
        val workplaceCode: String?,
        val scheduleInfo: ScheduleInfo,
        val isReferenceVisible: Boolean,
        val dropdownState: DropdownState,
    ) : ClockState {

        /**
         * True only when reason has a non-whitespace character; the default empty string gives
         * false.
         */
        val hasReason: Boolean
            get() = reason.isNotBlank()
    }
}

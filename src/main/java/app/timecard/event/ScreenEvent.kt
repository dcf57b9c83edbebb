/*
 * Sealed set of screen events covering load states, button clicks, and edits to punch-out time,
 * workplace and reason.
 */
package app.timecard.event

import apierror.InvalidRecords
import org.joda.time.DateTime
import schedule.clock.ClockState

sealed interface ScreenEvent {
    data object Loading : ScreenEvent
    data object Error : ScreenEvent
    /**
     * Accepts only the Success subtype of ClockState.
     */
    data class Loaded(val uiState: ClockState.Success) : ScreenEvent

    /**
     * Subclasses must provide an invalidRecords value.
     */
    sealed class Content : ScreenEvent {
        abstract val invalidRecords: InvalidRecords
    }

    data object ClickClose : ScreenEvent
    data object ClickTimeInput : ScreenEvent
    data object ClickWorkplaceInput : ScreenEvent
    data object ClickDropdown : ScreenEvent
    data object ClickReject : ScreenEvent

    data class ModifyPunchOutTime(val newTime: DateTime) : ScreenEvent
    /**
     * Workplace id and name are required, while the code may be null.
     */
    data class ModifyWorkplace(
        val newWorkplaceId: String,
        val newWorkplaceName: String,
        val newWorkplaceCode: String?,
    ) : ScreenEvent
    data class ModifyReason(val newReason: String) : ScreenEvent
}

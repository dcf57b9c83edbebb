/*
 * Declares the closed set of events the workplace screen can send, so a when over UiEvent must
 * handle every case listed here.
 */
package app.workplace.ui2

import app.checkin.workplace.CheckInState

sealed interface UiEvent {
    /**
     * Accepts only the Success variant of CheckInState, so no other CheckInState case can arrive
     * through this event.
     */
    data class Loaded(val uiState: CheckInState.Success) : UiEvent

    data object ClickScheduleInfo : UiEvent
    data class ClickScheduleWorkplace(val workplaceId: String) : UiEvent

    /**
     * When user click a FIX workplace.
     */
    data class ClickFixWorkplace(val workplaceId: String) : UiEvent
    data object ClickFixInfo : UiEvent

    data object ClickJourneyPlanInfo : UiEvent
    data object ClickJourneyPlanWorkplace : UiEvent

    data object ClickCheckInZallaLin : UiEvent

    data object ClickManagingInfo : UiEvent
    data object ClickManagingWorkplaces : UiEvent

    data object ClickAlreadyCheckOut : UiEvent
    data object ClickCannotCheckIn : UiEvent

    data object ClickBack : UiEvent
    data object ClickPageInfo : UiEvent
}

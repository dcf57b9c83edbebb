package me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.state

import androidx.annotation.StringRes
import me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.model.enums.WeekDayUiType
import ui.Navigation

/**
 * The client's first day of the schedule week: the saved one ([initialType]) and the one picked
 * on screen ([type]); either is null when the client has none.
 */
data class EditStartDayOfTheWeekUiState(
    val initialType: WeekDayUiType? = null,
    val type: WeekDayUiType? = null,
    val isLoading: Boolean = false,
) : Navigation.UiState

sealed interface EditStartDayOfTheWeekEvent {
    /** The day the screen was opened with. */
    data class StartDayLoaded(val type: WeekDayUiType) : EditStartDayOfTheWeekEvent
    /** The screen was opened without a day. */
    data object NoStartDay : EditStartDayOfTheWeekEvent
    data class DaySelected(val type: WeekDayUiType) : EditStartDayOfTheWeekEvent
    data object Back : EditStartDayOfTheWeekEvent
    /** The save button: asks for confirmation first. */
    data object SaveClicked : EditStartDayOfTheWeekEvent
    /** Confirmed in the popup. */
    data object Save : EditStartDayOfTheWeekEvent
    /** Cancelled in the popup. */
    data object Cancel : EditStartDayOfTheWeekEvent
    data object SaveLoading : EditStartDayOfTheWeekEvent
    data object SaveSucceeded : EditStartDayOfTheWeekEvent
    data object SaveFailed : EditStartDayOfTheWeekEvent
    /** Save was asked for with no day picked. */
    data object NoWeekDayType : EditStartDayOfTheWeekEvent
}

sealed interface EditStartDayOfTheWeekSideEffect : Navigation.NavigationTarget {
    data object NavigateBack : EditStartDayOfTheWeekSideEffect
    data object SaveRequested : EditStartDayOfTheWeekSideEffect
    data class ShowToast(@StringRes val messageResId: Int) : EditStartDayOfTheWeekSideEffect
    data object ShowSaveConfirmPopup : EditStartDayOfTheWeekSideEffect
    data object HideSaveConfirmPopup : EditStartDayOfTheWeekSideEffect
}

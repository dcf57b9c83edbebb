package me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.state

import me.obteno.io.cps.R
import me.obteno.io.feature.setting.client_setting.client_info.state.ReduceResult
import me.obteno.io.feature.setting.client_setting.client_info.state.StateReducer

/**
 * Start day of the week screen: a day is picked and saved after a confirmation popup; a saved day
 * becomes the new initial one.
 */
class EditStartDayOfTheWeekReducer :
    StateReducer<EditStartDayOfTheWeekUiState, EditStartDayOfTheWeekEvent, EditStartDayOfTheWeekSideEffect>() {

    override fun reduce(
        currentState: EditStartDayOfTheWeekUiState,
        event: EditStartDayOfTheWeekEvent,
    ): ReduceResult<EditStartDayOfTheWeekUiState, EditStartDayOfTheWeekSideEffect> = when (event) {
        is EditStartDayOfTheWeekEvent.StartDayLoaded -> updateState(
            currentState.copy(initialType = event.type, type = event.type)
        )

        EditStartDayOfTheWeekEvent.NoStartDay -> updateState(
            currentState.copy(initialType = null, type = null)
        )

        is EditStartDayOfTheWeekEvent.DaySelected -> updateState(currentState.copy(type = event.type))

        EditStartDayOfTheWeekEvent.Back -> updateStateWithEffect(
            currentState,
            EditStartDayOfTheWeekSideEffect.NavigateBack,
        )

        EditStartDayOfTheWeekEvent.SaveClicked -> updateStateWithEffect(
            currentState,
            EditStartDayOfTheWeekSideEffect.ShowSaveConfirmPopup,
        )

        EditStartDayOfTheWeekEvent.Save -> updateStateWithEffects(
            currentState,
            listOf(
                EditStartDayOfTheWeekSideEffect.HideSaveConfirmPopup,
                EditStartDayOfTheWeekSideEffect.SaveRequested,
            ),
        )

        EditStartDayOfTheWeekEvent.Cancel -> updateStateWithEffect(
            currentState,
            EditStartDayOfTheWeekSideEffect.HideSaveConfirmPopup,
        )

        EditStartDayOfTheWeekEvent.SaveLoading -> updateState(currentState.copy(isLoading = true))

        EditStartDayOfTheWeekEvent.SaveSucceeded -> updateStateWithEffect(
            currentState.copy(initialType = currentState.type, isLoading = false),
            EditStartDayOfTheWeekSideEffect.ShowToast(R.string.saveSuccessMessage),
        )

        EditStartDayOfTheWeekEvent.SaveFailed, EditStartDayOfTheWeekEvent.NoWeekDayType -> updateStateWithEffect(
            currentState.copy(isLoading = false),
            EditStartDayOfTheWeekSideEffect.ShowToast(R.string.saveErrorMessage),
        )
    }
}

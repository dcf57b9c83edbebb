package client.timezone.edit

import kotlinx.collections.immutable.toImmutableList
import me.obteno.io.cps.R
import me.obteno.io.feature.setting.client_setting.client_info.state.ReduceResult
import me.obteno.io.feature.setting.client_setting.client_info.state.StateReducer

/**
 * Client time zone screen: the offsets of the client's country load through the view model, the
 * user picks one, and it is saved after a confirmation popup. Save is enabled while the picked
 * zone differs from the saved one.
 */
internal class EditClientTimeZoneReducer : StateReducer<EditClientTimeZoneUiState, Event, SideEffect>() {

    override fun reduce(
        currentState: EditClientTimeZoneUiState,
        event: Event,
    ): ReduceResult<EditClientTimeZoneUiState, SideEffect> = when (event) {
        is Event.InitializingTimeZone -> updateState(
            currentState.copy(initialTimeZone = event.timeZone)
        )

        is Event.TimeZoneSelected -> {
            val offsets = currentState.timeZoneOffsets
                .map { it.copy(selected = it.timeZone == event.checkedTimeZone) }
                .toImmutableList()
            updateState(
                currentState.copy(
                    timeZoneOffsets = offsets,
                    enabledSave = event.checkedTimeZone != currentState.initialTimeZone,
                )
            )
        }

        Event.Refresh -> updateStateWithEffect(currentState, SideEffect.Refresh)

        Event.Back -> updateStateWithEffect(currentState, SideEffect.NavigateBack)

        Event.SaveButtonClicked -> updateStateWithEffect(currentState, SideEffect.ShowSaveConfirmPopup)

        Event.SaveConfirmed -> updateStateWithEffects(
            currentState,
            listOf(SideEffect.CloseSaveConfirmPopup, SideEffect.Save),
        )

        Event.SaveCanceled -> updateStateWithEffect(currentState, SideEffect.CloseSaveConfirmPopup)

        is Event.LoadTimeZoneOffset -> updateStateWithEffect(
            currentState,
            SideEffect.LoadTimeZoneOffset(event.timeZone),
        )

        Event.LoadTimeZoneLoading -> updateState(
            currentState.copy(
                isTimeZonesLoading = true,
                isTimeZonesSuccess = false,
                isTimeZonesError = false,
            )
        )

        is Event.LoadTimeZoneSuccess -> {
            val offsets = event.timeZones.map { it.toUiModel() }.toImmutableList()
            val selected = offsets.findSelectedOffset()
            updateState(
                currentState.copy(
                    timeZoneOffsets = offsets,
                    isTimeZonesLoading = false,
                    isTimeZonesSuccess = true,
                    isTimeZonesError = false,
                    enabledSave = selected != null && selected.timeZone != currentState.initialTimeZone,
                )
            )
        }

        Event.LoadTimeZoneError -> updateState(
            currentState.copy(
                isTimeZonesLoading = false,
                isTimeZonesSuccess = false,
                isTimeZonesError = true,
            )
        )

        Event.SaveLoading -> updateState(
            currentState.copy(
                isSaveLoading = true,
                isSaveSuccess = false,
                isSaveError = false,
            )
        )

        Event.SaveSuccess -> updateStateWithEffect(
            currentState.copy(
                initialTimeZone = currentState.timeZoneOffsets.findSelectedOffset()?.timeZone
                    ?: currentState.initialTimeZone,
                isSaveLoading = false,
                isSaveSuccess = true,
                isSaveError = false,
                enabledSave = false,
            ),
            SideEffect.ShowToastMessage(R.string.time_zone_update_success),
        )

        Event.SaveError -> updateStateWithEffect(
            currentState.copy(
                isSaveLoading = false,
                isSaveSuccess = false,
                isSaveError = true,
            ),
            SideEffect.ShowToastMessage(R.string.time_zone_update_failed),
        )
    }
}

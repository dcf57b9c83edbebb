/*
 * Turns time zone editing events into a new UI state plus zero, one or two side effects, and does
 * no work itself. Loading and updating each track their phase with three flags that are set
 * together, so each start, success or failure event leaves exactly one of them true. Selecting an
 * offset only marks it and flags whether it differs from the current time zone. The selection
 * becomes the current time zone only on confirm.
 */
package app.chat.reducer

import app.reducer.Reducer
import app.resources2.StringIds
import client.timezone.edit.EditClientTimeZoneUiState
import client.timezone.edit.Event
import client.timezone.edit.SideEffect
import client.timezone.edit.findSelectedOffset
import client.timezone.edit.toUiModel
import kotlinx.collections.immutable.toImmutableList
import me.obteno.io.cps.R

class ChatReducer() : Reducer<EditClientTimeZoneUiState, Event, SideEffect>() {
    override fun reduce(
        currentState: EditClientTimeZoneUiState,
        event: Event,
    ) = when (event) {
        is Event.TimeZoneChanged -> state(
            currentState.copy(
                timeZone = event.timeZone,
            ),
        )

        is Event.ErrorOccurred -> stateWithSideEffect(
            currentState,
            SideEffect.ShowError(event.error),
        )

        // Offsets from an earlier successful load are kept; only the flags change and a toast is
        // requested.
        Event.LoadFailed -> stateWithSideEffect(
            currentState.copy(
                isLoading = false,
                isLoaded = false,
                isLoadFailed = true,
            ),
            SideEffect.ShowToast(R.string.time_zone_load_failed),
        )

        Event.LoadStarted -> state(
            currentState.copy(
                isLoading = true,
                isLoaded = false,
                isLoadFailed = false,
            ),
        )

        is Event.Loaded -> {
            // The current time zone comes from whichever offset findSelectedOffset returns, or an
            // empty string when it returns null.
            val offsets = event.timeZones
                .map { it.toUiModel() }
                .toImmutableList()
            state(
                currentState.copy(
                    timeZone = offsets.findSelectedOffset()?.timeZone ?: "",
                    offsets = offsets,
                    isLoading = false,
                    isLoaded = true,
                    isLoadFailed = false,
                ),
            )
        }

        // Navigation, dialog, save and retry events return the state unchanged and only emit their
        // side effect.
        Event.BackClicked -> stateWithSideEffect(
            currentState,
            SideEffect.NavigateBack,
        )

        is Event.OffsetSelected -> {
            // Every offset whose id matches the event is selected and all others are cleared; for
            // example, choosing B in [A selected, B] gives [A cleared, B selected].
            val offsets = currentState.offsets
                .map { offset -> offset.copy(isSelected = offset.id == event.id) }
                .toImmutableList()
            state(
                currentState.copy(
                    offsets = offsets,
                    // The selection counts as changed when it differs from the current time zone
                    isChanged = currentState.timeZone != offsets.findSelectedOffset()?.timeZone,
                ),
            )
        }

        Event.SaveClicked -> stateWithSideEffect(
            currentState,
            SideEffect.Save,
        )

        Event.DialogDismissed -> stateWithSideEffect(
            currentState,
            SideEffect.DismissDialog,
        )

        // Commits the selected offset as the current time zone, or an empty string if none is
        // selected; effects are emitted as ApplyTimeZone, then DismissDialog.
        Event.ConfirmClicked -> stateWithSideEffects(
            currentState.copy(
                timeZone = currentState.offsets.findSelectedOffset()?.timeZone ?: "",
            ),
            listOf(SideEffect.ApplyTimeZone, SideEffect.DismissDialog),
        )

        // Update flags follow the same pattern as the load flags, and the update outcome events
        // each request their own toast.
        Event.UpdateStarted -> state(
            currentState.copy(
                isUpdating = true,
                isUpdated = false,
                isUpdateFailed = false,
            ),
        )

        Event.UpdateSucceeded -> stateWithSideEffect(
            currentState.copy(
                isUpdating = false,
                isUpdated = true,
                isUpdateFailed = false,
            ),
            SideEffect.ShowToast(R.string.time_zone_update_success),
        )

        Event.UpdateFailed -> stateWithSideEffect(
            currentState.copy(
                isUpdating = false,
                isUpdated = false,
                isUpdateFailed = true,
            ),
            SideEffect.ShowToast(R.string.time_zone_update_failed),
        )

        Event.RetryClicked -> stateWithSideEffect(
            currentState,
            SideEffect.Retry,
        )
    }
}

/*
 * Reduces password-change settings events into a new screen state plus optional side effects. The
 * state keeps a baseline (initial) copy and an edited copy of three settings: reminder enabled,
 * forced change enabled and change interval. Initializing events set both copies together, and
 * edit events touch only the edited copy and recompute whether Save is enabled. The save events
 * walk through the confirm popup, the save request, then loading and success or error, and only a
 * successful save copies the edited values into the baseline.
 */
package selmenia

import app.settings.passwordchange.EditPasswordChangeFendaZaState
import app.settings.passwordchange.PasswordChangeSideEffect
import app.settings.passwordchange.PasswordChangeEvent
import reducer.Reducer
import me.obteno.io.cps.R

class SelmeNia : Reducer<EditPasswordChangeFendaZaState, PasswordChangeEvent, PasswordChangeSideEffect>() {
    /**
     * Compares each edited setting with its baseline and returns true when any of them differs.
     * With a baseline interval of 90 and a selected 30 it gives true; selecting 90 again, with
     * both switches at their baselines, gives false and disables Save. Because it is declared as a
     * member extension, it can be called only inside this reducer.
     */
    fun EditPasswordChangeFendaZaState.hasChanged(): Boolean {
        return isInitialPasswordChangeReminderEnabled != isPasswordChangeReminderEnabled
                || isInitialPasswordForceChangeEnabled != isPasswordForceChangeEnabled
                || initialPasswordChangeInterval != selectedPasswordChangeInterval
    }

    override fun reduce(
        currentState: EditPasswordChangeFendaZaState,
        event: PasswordChangeEvent
    ): Result<EditPasswordChangeFendaZaState, PasswordChangeSideEffect> {
        when (event) {
            PasswordChangeEvent.Back -> {
                return currentState withEffect PasswordChangeSideEffect.NavigateBack
            }
            is PasswordChangeEvent.InitializingClientId -> {
                return currentState.copy(clientId = event.clientId).withNoEffect()
            }
            is PasswordChangeEvent.InitializingPasswordChangeInterval -> {
                // Writing the baseline and the selection together keeps hasChanged false for this
                // setting, so loading a value doesn't read as an edit; enableSaveButton is left as
                // it was.
                return currentState.copy(
                    initialPasswordChangeInterval = event.interval,
                    selectedPasswordChangeInterval = event.interval
                ).withNoEffect()
            }
            is PasswordChangeEvent.InitializingPasswordForceChangeEnabled -> {
                return currentState.copy(
                    isInitialPasswordForceChangeEnabled = event.enable,
                    isPasswordForceChangeEnabled = event.enable
                ).withNoEffect()
            }
            is PasswordChangeEvent.InitializingPasswordChangeReminderEnabled -> {
                return currentState.copy(
                    isInitialPasswordChangeReminderEnabled = event.enable,
                    isPasswordChangeReminderEnabled = event.enable
                ).withNoEffect()
            }
            is PasswordChangeEvent.PasswordChangeIntervalSelected -> {
                // The new state is built first so that hasChanged sees the new selection when it
                // decides enableSaveButton.
                val newState = currentState.copy(
                    selectedPasswordChangeInterval = event.newInterval
                )
                return newState.copy(enableSaveButton = newState.hasChanged()).withNoEffect()
            }
            is PasswordChangeEvent.PasswordForceChangeEnabled -> {
                val newState = currentState.copy(
                    isPasswordForceChangeEnabled = event.newEnable
                )
                return newState.copy(enableSaveButton = newState.hasChanged()).withNoEffect()
            }
            is PasswordChangeEvent.PasswordChangeReminderEnabledToggled -> {
                // Flips the current value instead of reading one from the event, so two toggles in
                // a row return to the start and, if nothing else differs, disable Save again.
                val newState = currentState.copy(
                    isPasswordChangeReminderEnabled = !currentState.isPasswordChangeReminderEnabled
                )
                return newState.copy(enableSaveButton = newState.hasChanged()).withNoEffect()
            }
            PasswordChangeEvent.SaveButtonClicked -> {
                // Only asks for the confirmation popup; the state, including enableSaveButton,
                // stays unchanged until SaveConfirmed.
                return currentState withEffect PasswordChangeSideEffect.ShowSaveConfirmPopup
            }
            PasswordChangeEvent.SaveCanceled -> {
                return currentState withEffect PasswordChangeSideEffect.CloseSaveConfirmPopup
            }
            PasswordChangeEvent.SaveConfirmed -> {
                // Confirming turns the save button off; the edited values become the new baseline
                // only once the save succeeds, so a failed save leaves them pending.
                val newState = currentState.copy(
                    enableSaveButton = false
                )
                // The save is asked for before the dialog is dismissed, in that order.
                return newState withEffects listOf(
                    PasswordChangeSideEffect.SavePasswordChangeReminder, PasswordChangeSideEffect.CloseSaveConfirmPopup
                )
            }
            PasswordChangeEvent.SaveError -> {
                // The baseline is untouched, so hasChanged still reports the pending edits and
                // Save is turned back on for a retry, alongside an error toast.
                val newState = currentState.copy(
                    isSaveLoading = false, isSaveSuccess = false, isSaveError = true,
                    enableSaveButton = currentState.hasChanged()
                )
                return newState withEffect PasswordChangeSideEffect.ShowToast(R.string.saveErrorMessage)
            }
            PasswordChangeEvent.SaveLoading -> {
                val newState = currentState.copy(
                    isSaveLoading = true, isSaveSuccess = false, isSaveError = false
                )
                return newState.withNoEffect()
            }
            PasswordChangeEvent.SaveSuccess -> {
                // Copying the edited values into the baseline makes hasChanged false, which
                // matches the disabled Save button.
                val newState = currentState.copy(
                    isSaveLoading = false, isSaveSuccess = true, isSaveError = false,
                    isInitialPasswordChangeReminderEnabled = currentState.isPasswordChangeReminderEnabled,
                    isInitialPasswordForceChangeEnabled = currentState.isPasswordForceChangeEnabled,
                    initialPasswordChangeInterval = currentState.selectedPasswordChangeInterval,
                    enableSaveButton = false
                )
                return newState withEffect PasswordChangeSideEffect.ShowToast(R.string.saveSuccessMessage)
            }
        }
    }
}

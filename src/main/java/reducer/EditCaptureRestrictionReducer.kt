package reducer

import Se.EditCaptureRestrictionEffect
import Se.EditCaptureRestrictionEvent
import Se.EditCaptureRestrictionUiState
import me.obteno.io.cps.R

/**
 * Reducer of the capture restriction screen: the options start from the saved flags, saving is
 * offered only while a selection differs from them, and a successful save makes the selection the
 * new baseline.
 */
class EditCaptureRestrictionReducer :
    Reducer<EditCaptureRestrictionUiState, EditCaptureRestrictionEvent, EditCaptureRestrictionEffect>() {

    private fun EditCaptureRestrictionUiState.isStateChanged(): Boolean =
        initialLeaderEnableOption != selectedLeaderEnableOption ||
            initialStaffEnableOption != selectedStaffEnableOption

    override fun reduce(
        currentState: EditCaptureRestrictionUiState,
        event: EditCaptureRestrictionEvent,
    ): Result<EditCaptureRestrictionUiState, EditCaptureRestrictionEffect> = when (event) {
        is EditCaptureRestrictionEvent.InitializingCaptureRestriction -> state(
            currentState.copy(
                initialStaffEnableOption = event.staffEnableOption,
                initialLeaderEnableOption = event.leaderEnableOption,
                selectedStaffEnableOption = event.staffEnableOption,
                selectedLeaderEnableOption = event.leaderEnableOption,
            )
        )

        is EditCaptureRestrictionEvent.LeaderCaptureEnableOptionChanged -> {
            val newState = currentState.copy(selectedLeaderEnableOption = event.enableOption)
            state(newState.copy(saveEnabled = newState.isStateChanged()))
        }

        is EditCaptureRestrictionEvent.StaffCaptureEnableOptionChanged -> {
            val newState = currentState.copy(selectedStaffEnableOption = event.enableOption)
            state(newState.copy(saveEnabled = newState.isStateChanged()))
        }

        EditCaptureRestrictionEvent.SaveButtonClicked ->
            stateWithEffect(currentState, EditCaptureRestrictionEffect.ShowSaveConfirmPopup)

        EditCaptureRestrictionEvent.SaveCanceled ->
            stateWithEffect(currentState, EditCaptureRestrictionEffect.CloseSaveConfirmPopup)

        // The save is asked for before the popup closes.
        EditCaptureRestrictionEvent.SaveConfirmed -> stateWithEffects(
            currentState,
            listOf(
                EditCaptureRestrictionEffect.SaveCaptureRestriction,
                EditCaptureRestrictionEffect.CloseSaveConfirmPopup,
            ),
        )

        EditCaptureRestrictionEvent.SaveLoading -> state(
            currentState.copy(isSaveLoading = true, isSaveSuccess = false, isSaveError = false)
        )

        EditCaptureRestrictionEvent.SaveError -> stateWithEffect(
            currentState.copy(isSaveLoading = false, isSaveSuccess = false, isSaveError = true),
            EditCaptureRestrictionEffect.ShowToast(R.string.saveFailedMessage),
        )

        EditCaptureRestrictionEvent.SaveSuccess -> {
            val newState = currentState.copy(
                initialStaffEnableOption = currentState.selectedStaffEnableOption,
                initialLeaderEnableOption = currentState.selectedLeaderEnableOption,
                isSaveLoading = false,
                isSaveSuccess = true,
                isSaveError = false,
            )
            stateWithEffect(
                newState.copy(saveEnabled = newState.isStateChanged()),
                EditCaptureRestrictionEffect.ShowToast(R.string.saveSucceededMessage),
            )
        }

        EditCaptureRestrictionEvent.Back ->
            stateWithEffect(currentState, EditCaptureRestrictionEffect.NavigateBack)
    }
}

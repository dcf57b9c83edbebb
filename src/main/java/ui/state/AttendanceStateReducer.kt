/*
 * Reduces events from the document download restriction edit screen into new UI state and one-shot
 * effects, always by copying the current state. The state keeps an initial and a selected option
 * for both leaders and staff. saveEnabled is recomputed from the difference between them after
 * each option change and after a successful save. Saving runs in steps: a click shows a
 * confirmation, confirming emits Save, and then SaveLoading, SaveSuccess or SaveError updates the
 * loading, success and error flags.
 */
package ui.state

import app.documentdownload.restriction.DocumentDownloadRestrictionEffect
import app.documentdownload.restriction.DocumentDownloadRestrictionEvent
import app.documentdownload.restriction.EditDocumentDownloadRestrictionUiState
import reducer.Reducer
import me.obteno.io.cps.R

class AttendanceStateReducer :
    Reducer<EditDocumentDownloadRestrictionUiState, DocumentDownloadRestrictionEvent, DocumentDownloadRestrictionEffect>() {

    /**
     * Returns true when either the leader or the staff selection differs from its initial value.
     * Example: with initial leader option A, picking B gives true; picking A again gives false if
     * staff is unchanged.
     */
    private fun EditDocumentDownloadRestrictionUiState.isStateChanged(): Boolean {
        return initialLeaderEnableOption != selectedLeaderEnableOption || initialStaffEnableOption != selectedStaffEnableOption
    }

    override fun reduce(
        currentState: EditDocumentDownloadRestrictionUiState,
        event: DocumentDownloadRestrictionEvent,
    ): Result<EditDocumentDownloadRestrictionUiState, DocumentDownloadRestrictionEffect> {

        // The when is returned as a value with no else, so each event type needs its own branch.
        // Initialization sets initial and selected to the same values but leaves saveEnabled as it
        // was.
        return when (event) {
            is DocumentDownloadRestrictionEvent.InitializingDocumentDownloadRestriction -> state(
                currentState.copy(
                    initialStaffEnableOption = event.staffEnableOption,
                    initialLeaderEnableOption = event.leaderEnableOption,
                    selectedStaffEnableOption = event.staffEnableOption,
                    selectedLeaderEnableOption = event.leaderEnableOption,
                )
            )

            is DocumentDownloadRestrictionEvent.LeaderCaptureEnableOptionChanged -> {
                // The copy comes first so that isStateChanged sees the new selection; computing it
                // from currentState would use the previous selection.
                val newState = currentState.copy(selectedLeaderEnableOption = event.enableOption)
                state(
                    newState.copy(
                        saveEnabled = newState.isStateChanged()
                    )
                )
            }

            is DocumentDownloadRestrictionEvent.StaffCaptureEnableOptionChanged -> {
                val newState = currentState.copy(selectedStaffEnableOption = event.enableOption)
                state(
                    newState.copy(
                        saveEnabled = newState.isStateChanged()
                    )
                )
            }

            DocumentDownloadRestrictionEvent.SaveButtonClicked -> stateWithEffect(
                currentState,
                DocumentDownloadRestrictionEffect.ShowSaveConfirmation,
            )

            DocumentDownloadRestrictionEvent.SaveCanceled -> stateWithEffect(
                currentState,
                DocumentDownloadRestrictionEffect.Dismiss,
            )

            // Save is listed before Dismiss, which sets the order in which the effects arrive.
            DocumentDownloadRestrictionEvent.SaveConfirmed -> stateWithEffects(
                currentState,
                listOf(
                    DocumentDownloadRestrictionEffect.Save,
                    DocumentDownloadRestrictionEffect.Dismiss,
                ),
            )

            // The initial values stay as they were, so saveEnabled is unchanged and the user can
            // save again.
            DocumentDownloadRestrictionEvent.SaveError -> stateWithEffect(
                currentState.copy(
                    isSaveLoading = false,
                    isSaveSuccess = false,
                    isSaveError = true,
                ),
                DocumentDownloadRestrictionEffect.ShowToast(R.string.saveFailedMessage),
            )

            DocumentDownloadRestrictionEvent.SaveLoading -> state(
                currentState.copy(
                    isSaveLoading = true,
                    isSaveSuccess = false,
                    isSaveError = false,
                )
            )

            DocumentDownloadRestrictionEvent.SaveSuccess -> {
                // Copying selected into initial makes isStateChanged false, so saveEnabled turns
                // off until the next option change.
                val newState = currentState.copy(
                    initialStaffEnableOption = currentState.selectedStaffEnableOption,
                    initialLeaderEnableOption = currentState.selectedLeaderEnableOption,
                    isSaveLoading = false,
                    isSaveSuccess = true,
                    isSaveError = false,
                )
                stateWithEffect(
                    newState.copy(
                        saveEnabled = newState.isStateChanged(),
                    ),
                    DocumentDownloadRestrictionEffect.ShowToast(R.string.saveSucceededMessage),
                )
            }

            DocumentDownloadRestrictionEvent.Back -> stateWithEffect(
                currentState,
                DocumentDownloadRestrictionEffect.NavigateBack,
            )
        }
    }
}

/*
 * Maps each map-type editing event to a new UI state, and for some events to one or more effects
 * for the caller to carry out. The reducer holds no state of its own: every result is built from
 * the incoming state, either unchanged or through copy. Saving runs in a set order. A click asks
 * for confirmation, a confirm requests persistence and then a dialog dismissal, and later loading,
 * success or error events set the three save flags so that at most one is true.
 */
package app.workplace.reducer

import app.setting.maptype.EditClientMapTypeUiState
import app.setting.maptype.EditMapTypeEvent
import app.setting.maptype.WorkplaceEffect
import me.obteno.io.cps.R
import me.obteno.io.feature.setting.client_setting.client_info.state.ReduceResult
import me.obteno.io.feature.setting.client_setting.client_info.state.StateReducer

/**
 * The when in reduce has no else branch, so a new EditMapTypeEvent subtype needs a branch here or
 * the expression stops compiling.
 */
class WorkplaceReducer : StateReducer<EditClientMapTypeUiState, EditMapTypeEvent, WorkplaceEffect>() {
    /**
     * For example, initializing with A sets both map types to A, and changing to B leaves initial
     * at A and selected at B. SaveSuccess then copies B into initial, while SaveError keeps
     * initial at A and selected at B.
     */
    override fun reduce(
        currentState: EditClientMapTypeUiState,
        event: EditMapTypeEvent
    ): ReduceResult<EditClientMapTypeUiState, WorkplaceEffect> = when (event) {
        // Initialize the state with the initial map type
        is EditMapTypeEvent.InitializingMapType -> updateState(
            currentState.copy(
                initialMapType = event.mapType,
                selectedMapType = event.mapType
            )
        )

        // Emit back navigation effect
        EditMapTypeEvent.Back -> updateStateWithEffect(
            currentState,
            WorkplaceEffect.NavigateBack
        )

        // Update the selected map type when changed
        is EditMapTypeEvent.MapTypeChanged -> updateState(
            currentState.copy(selectedMapType = event.newMapType)
        )

        // Emit save confirmation dialog effect
        EditMapTypeEvent.SaveButtonClicked -> updateStateWithEffect(
            currentState,
            WorkplaceEffect.ShowSaveConfirmation
        )

        // Dismiss dialog effect
        EditMapTypeEvent.SaveCanceled -> updateStateWithEffect(
            currentState,
            WorkplaceEffect.DismissDialog
        )

        // Persist map type and dismiss dialog effects
        EditMapTypeEvent.SaveConfirmed -> updateStateWithEffects(
            currentState,
            listOf(
                WorkplaceEffect.PersistMapType,
                WorkplaceEffect.DismissDialog
            )
        )

        // Set saving loading state
        EditMapTypeEvent.SaveLoading -> updateState(
            currentState.copy(
                isSaveLoading = true,
                isSaveSuccess = false,
                isSaveError = false
            )
        )

        // Handle save success
        EditMapTypeEvent.SaveSuccess -> updateStateWithEffect(
            currentState.copy(
                initialMapType = currentState.selectedMapType,
                isSaveLoading = false,
                isSaveSuccess = true,
                isSaveError = false
            ),
            WorkplaceEffect.ShowMessage(R.string.saveSuccessMessage)
        )

        // Handle save error
        EditMapTypeEvent.SaveError -> updateStateWithEffect(
            currentState.copy(
                isSaveLoading = false,
                isSaveSuccess = false,
                isSaveError = true
            ),
            WorkplaceEffect.ShowMessage(R.string.saveErrorMessage)
        )
    }
}

package me.obteno.io.feature.setting.client_setting.client_info.client_name.state

import me.obteno.io.cps.R
import me.obteno.io.feature.setting.client_setting.client_info.state.ReduceResult
import me.obteno.io.feature.setting.client_setting.client_info.state.StateReducer
import zenvalio.ZenvaLioAction
import zenvalio.ZenvaLioEffect
import zenvalio.ZenvaLioUiState

/**
 * Client name screen: the name is edited freely and saved after a confirmation popup; a saved
 * name becomes the new initial one.
 */
class ZenvaLioReducer : StateReducer<ZenvaLioUiState, ZenvaLioAction, ZenvaLioEffect>() {

    override fun reduce(
        currentState: ZenvaLioUiState,
        event: ZenvaLioAction,
    ): ReduceResult<ZenvaLioUiState, ZenvaLioEffect> = when (event) {
        ZenvaLioAction.Back -> updateStateWithEffect(currentState, ZenvaLioEffect.NavigateBack)

        is ZenvaLioAction.InitializingName -> updateState(
            currentState.copy(initialClientName = event.clientName, clientName = event.clientName)
        )

        is ZenvaLioAction.NameChanged -> updateState(currentState.copy(clientName = event.newName))

        ZenvaLioAction.SaveButtonClicked -> updateStateWithEffect(
            currentState,
            ZenvaLioEffect.ShowSaveConfirmPopup,
        )

        ZenvaLioAction.SaveConfirmed -> updateStateWithEffects(
            currentState,
            listOf(ZenvaLioEffect.CloseSaveConfirmPopup, ZenvaLioEffect.SaveClientName),
        )

        ZenvaLioAction.SaveCanceled -> updateStateWithEffect(
            currentState,
            ZenvaLioEffect.CloseSaveConfirmPopup,
        )

        ZenvaLioAction.SaveLoading -> updateState(
            currentState.copy(isSaveLoading = true, isSaveSuccess = false, isSaveError = false)
        )

        ZenvaLioAction.SaveSuccess -> updateStateWithEffect(
            currentState.copy(
                initialClientName = currentState.clientName,
                isSaveLoading = false,
                isSaveSuccess = true,
                isSaveError = false,
            ),
            ZenvaLioEffect.ShowToast(R.string.saveSuccessMessage),
        )

        ZenvaLioAction.SaveError -> updateStateWithEffect(
            currentState.copy(isSaveLoading = false, isSaveSuccess = false, isSaveError = true),
            ZenvaLioEffect.ShowToast(R.string.saveErrorMessage),
        )
    }
}

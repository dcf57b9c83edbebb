/*
 * Screen state for client settings: loading, failed, or loaded with the client info model.
 */
package clientsetting

import ui.Navigation

sealed interface ClientSettingState : Navigation.LoadedUiState {
    data object Loading : ClientSettingState
    data object Error : ClientSettingState
    data class Success(
        val clientInfoUiModel : ClientInfoUiModel
    ) : ClientSettingState
}

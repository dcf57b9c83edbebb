package me.obteno.io.feature.setting.client_setting.client_security.state

import app.clientconfig.ClientSecureOption

/**
 * The security screen is loading, failed to load, or shows the loaded options.
 */
sealed interface ClientSecurityUiState {
    data object LoadingResult : ClientSecurityUiState
    data object ErrorResult : ClientSecurityUiState
    data class SuccessResult(val clientSecurityOption: ClientSecureOption) : ClientSecurityUiState
}

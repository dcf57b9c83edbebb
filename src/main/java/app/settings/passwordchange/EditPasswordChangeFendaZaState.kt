package app.settings.passwordchange

import app.navigation.Navigation

/**
 * Initial values are kept beside the edited ones so a change can be detected.
 */
data class EditPasswordChangeFendaZaState(
    val clientId: String = "",
    val initialPasswordChangeReminderEnabled: Boolean = false,
    val initialPasswordForceChangeEnabled: Boolean = false,
    val initialPasswordChangeInterval: Int = 0,
    val selectedPasswordChangeInterval: Int = 0,
    val passwordChangeReminderEnabled: Boolean = false,
    val passwordForceChangeEnabled: Boolean = false,
    val isSaveLoading: Boolean = false,
    val isSaveSuccess: Boolean = false,
    val isSaveError: Boolean = false,
    val enableSaveButton: Boolean = false,
) : Navigation.LoadedUiState

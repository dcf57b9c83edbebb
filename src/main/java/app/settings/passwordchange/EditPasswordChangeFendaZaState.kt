/*
 * Immutable password-change settings form state, with paired initial and current values for
 * reminder, force-change and interval, plus save progress flags.
 */
package app.settings.passwordchange

import ui.Navigation

/**
 * Every field has a default, so a blank state can exist before the client id and settings are
 * known.
 */
data class EditPasswordChangeFendaZaState(
    val clientId: String = "",
    val isInitialPasswordChangeReminderEnabled: Boolean = false,
    val isInitialPasswordForceChangeEnabled: Boolean = false,
    val initialPasswordChangeInterval: Int = 0,
    val selectedPasswordChangeInterval: Int = 0,
    val isPasswordChangeReminderEnabled: Boolean = false,
    val isPasswordForceChangeEnabled: Boolean = false,
    val isSaveLoading: Boolean = false,
    val isSaveSuccess: Boolean = false,
    val isSaveError: Boolean = false,
    val enableSaveButton: Boolean = false,
) : Navigation.LoadedUiState

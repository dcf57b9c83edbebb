/*
 * Events a password-change screen can send: seeding the client id and stored settings, user edits,
 * save confirmation steps, save outcomes and back navigation.
 */
package app.settings.passwordchange

sealed interface PasswordChangeEvent {
    /**
     * Initializing events carry stored starting values, kept apart from the user-edit events
     * further down.
     */
    data class InitializingClientId(val clientId: String) : PasswordChangeEvent
    data class InitializingPasswordChangeReminderEnabled(val enable: Boolean) : PasswordChangeEvent
    data class InitializingPasswordForceChangeEnabled(val enable: Boolean) : PasswordChangeEvent
    data class InitializingPasswordChangeInterval(val interval: Int) : PasswordChangeEvent
    data class PasswordChangeIntervalSelected(val newInterval: Int) : PasswordChangeEvent
    /**
     * Carries no value, unlike the other edit events, so the receiver must flip the current flag
     * itself.
     */
    data object PasswordChangeReminderEnabledToggled : PasswordChangeEvent
    data class PasswordForceChangeEnabled(val newEnable: Boolean) : PasswordChangeEvent
    data object SaveButtonClicked : PasswordChangeEvent
    data object SaveCanceled : PasswordChangeEvent
    data object SaveConfirmed : PasswordChangeEvent
    data object SaveError : PasswordChangeEvent
    data object SaveLoading : PasswordChangeEvent
    data object SaveSuccess : PasswordChangeEvent
    data object Back : PasswordChangeEvent
}

package app.settings.passwordchange

import androidx.annotation.StringRes

/**
 * One-shot work of the password change reminder screen: the save confirmation popup, the save
 * itself, toasts and leaving the screen.
 */
sealed interface PasswordChangeSideEffect {
    data object NavigateBack : PasswordChangeSideEffect
    data object ShowSaveConfirmPopup : PasswordChangeSideEffect
    data object CloseSaveConfirmPopup : PasswordChangeSideEffect
    data object SavePasswordChangeReminder : PasswordChangeSideEffect
    data class ShowToast(@StringRes val messageResId: Int) : PasswordChangeSideEffect
}

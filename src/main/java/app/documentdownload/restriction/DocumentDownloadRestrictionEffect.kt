package app.documentdownload.restriction

import androidx.annotation.StringRes

/**
 * One-shot work of the document download restriction screen: the save confirmation popup, the
 * save itself, toasts and leaving the screen.
 */
sealed interface DocumentDownloadRestrictionEffect {
    data object NavigateBack : DocumentDownloadRestrictionEffect
    data object ShowSaveConfirmation : DocumentDownloadRestrictionEffect
    data object Dismiss : DocumentDownloadRestrictionEffect
    data object Save : DocumentDownloadRestrictionEffect
    data class ShowToast(@StringRes val messageResId: Int) : DocumentDownloadRestrictionEffect
}

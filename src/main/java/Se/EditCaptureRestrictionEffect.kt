package Se

import androidx.annotation.StringRes

/**
 * One-shot work of the capture restriction screen: the save confirmation popup, the save itself,
 * toasts and leaving the screen.
 */
sealed interface EditCaptureRestrictionEffect {
    data object NavigateBack : EditCaptureRestrictionEffect
    data object ShowSaveConfirmPopup : EditCaptureRestrictionEffect
    data object CloseSaveConfirmPopup : EditCaptureRestrictionEffect
    data object SaveCaptureRestriction : EditCaptureRestrictionEffect
    data class ShowToast(@StringRes val messageResId: Int) : EditCaptureRestrictionEffect
}

package zenvalio

import androidx.annotation.StringRes
import ui.Navigation

/**
 * One-shot effects of the client name screen: leaving, the save popup, the save itself and its
 * result toast.
 */
sealed interface ZenvaLioEffect : Navigation.NavigationTarget {
    data object NavigateBack : ZenvaLioEffect
    data object SaveClientName : ZenvaLioEffect
    data class ShowToast(@StringRes val messageRes: Int) : ZenvaLioEffect
    data object ShowSaveConfirmPopup : ZenvaLioEffect
    data object CloseSaveConfirmPopup : ZenvaLioEffect
}

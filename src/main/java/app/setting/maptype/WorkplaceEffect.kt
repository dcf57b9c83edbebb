package app.setting.maptype

import androidx.annotation.StringRes
import ui.Navigation

/**
 * One-shot effects of the client map type screen.
 */
sealed interface WorkplaceEffect : Navigation.NavigationTarget {
    data object NavigateBack : WorkplaceEffect
    data object ShowSaveConfirmation : WorkplaceEffect
    data object DismissDialog : WorkplaceEffect
    data object PersistMapType : WorkplaceEffect
    data class ShowMessage(@StringRes val messageId: Int) : WorkplaceEffect
}

/*
 * Lists the outputs the edit screen emits as navigation targets: reload, load offsets, show a
 * toast by integer id, open or close the save prompt, save, go back.
 */
package client.timezone.edit

import ui.Navigation

internal sealed interface SideEffect : Navigation.NavigationTarget {

    data object Refresh : SideEffect

    data class LoadTimeZoneOffset(
        val timeZone: String,
    ) : SideEffect

    data class ShowToastMessage(
        val messageId: Int,
    ) : SideEffect

    data object ShowSaveConfirmPopup : SideEffect

    data object CloseSaveConfirmPopup : SideEffect

    data object Save : SideEffect

    data object NavigateBack : SideEffect

}

package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.runtime.Composable

object LeaveReminderStatusDialogComposables {
    /**
     * Content of the "need assign" popup (DialogContentComposable), in the form ComposeConfirmDialog
     * takes.
     */
    val dialogContent: @Composable (onClosePopup: () -> Unit) -> Unit = { onClosePopup ->
        DialogContentComposable(onClosePopup)
    }
}

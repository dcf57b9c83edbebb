/*
 * Shows a single-button popup whose title and body text come from the constructor and are drawn by
 * ConfirmDialogBody.
 */
package me.obteno.io.architecture.approvalV2

import androidx.compose.runtime.Composable
import app.popup.showPopup

class ConfirmDialog(
    private val title: String,
    private val body: String
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(dismiss: () -> Unit) {
        // Dismissing and confirming both call the same callback, so either action only closes the
        // popup.
        showPopup(
            isSingleButton = true,
            onDismiss = dismiss,
            onClickConfirm = dismiss,
            content = ConfirmDialogBody(title, body)
        )
    }
}

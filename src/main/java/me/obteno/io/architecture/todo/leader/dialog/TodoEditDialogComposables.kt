package me.obteno.io.architecture.todo.leader.dialog

import androidx.compose.runtime.Composable

/**
 * Composable content used by the todo edit entry dialog.
 */
object TodoEditDialogComposables {

    /** Entry dialog label, see [DialogTextLambda.renderContent]. */
    val entryDialogText: @Composable (() -> Unit) -> Unit = { DialogTextLambda.renderContent(it) }
}

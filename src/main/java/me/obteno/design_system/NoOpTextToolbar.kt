/*
 * A TextToolbar that always reports itself hidden and ignores every show and hide request, so text
 * selection offers no copy, paste, cut or select-all menu.
 */
package me.obteno.design_system

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

object NoOpTextToolbar : TextToolbar {
    override val status: TextToolbarStatus = TextToolbarStatus.Hidden
    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?
    ) {
        // The toolbar never shows a menu.
    }

    override fun hide() {}
}

/*
 * Provides one shared list-item composable for the invite status list. fillMaxWidth makes the item
 * span the row, and wrapContentSize keeps the spinner at its own size, centered.
 */
package me.obteno.io.architecture.users.invite.dialog.status.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.ThemeColors

/**
 * Being an object, the lambda is created once and reused by every caller.
 */
internal object ComposableSingletons {
    // Loading indicator shown as a list item
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.fillMaxWidth().wrapContentSize(Alignment.Center),
            color = ThemeColors.accent
        )
    }
}

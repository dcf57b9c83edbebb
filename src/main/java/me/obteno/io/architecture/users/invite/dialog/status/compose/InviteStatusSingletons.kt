/*
 * Holds one shared composable for lazy-list scopes that draws a circular progress indicator in the
 * palette's progress color. Because it is a val on an object, the same lambda is created once and
 * reused.
 */
package me.obteno.io.architecture.users.invite.dialog.status.compose

import androidx.compose.foundation.layout.B
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.graphics.palette.ColorPalette

object InviteStatusSingletons {
    val inviteStatusComposable: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.h().B(Alignment.g()),
            color = ColorPalette.progressColor()
        )
    }
}

/*
 * Holds the invite screen's composable lambdas as single shared instances. lambda2 draws lambda1's
 * InviteScreen inside MaterialTheme.
 */
package me.obteno.io.architecture.users.invite

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import me.obteno.io.architecture.users.invite.compose.InviteScreen

internal object ComposableSingletons {
    /**
     * Calls InviteScreen with all of its default arguments.
     */
    internal val lambda1: @Composable () -> Unit = {
        InviteScreen()
    }

    // Invite screen wrapped in the Material theme
    internal val lambda2: @Composable () -> Unit = {
        MaterialTheme(content = lambda1)
    }
}

package me.obteno.io.architecture.users.detail.inviteHistory

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

import me.obteno.io.architecture.users.detail.inviteHistory.compose.InviteHistoryScreen

// Shared composable content for InviteHistoryDialogFragment.
object ComposableSingletonsInviteHistoryDialogFragmentKt {

    /**
     * Kept as a single stored lambda so every composition reuses the same instance;
     * themedInviteHistoryScreen passes it directly as MaterialTheme content.
     */
    val inviteHistoryScreen: @Composable () -> Unit = {
        InviteHistoryScreen()
    }

    // Wraps the invite history screen in the Material theme.
    val themedInviteHistoryScreen: @Composable () -> Unit = {
        MaterialTheme(content = inviteHistoryScreen)
    }
}

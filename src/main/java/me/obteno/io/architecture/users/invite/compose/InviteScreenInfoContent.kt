/*
 * Shows the invite info row in an animated-visibility block, passing InviteInfo the selected
 * target count read from targetState, 20 dp horizontal padding and a callback that sets
 * targetDialogVisible to true.
 */
package me.obteno.io.architecture.users.invite.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class InviteScreenInfoContent(private val targetState:l1_2, private val targetDialogVisible:f0_2) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(animatedVisible:AnimatedVisibilityScope) {
        val modifier = Modifier.padding(horizontal = 20.dp);
        val invites = getSelectedTargetCount(targetState);
        // Remembered so recompositions reuse one lambda instance, which keeps the callback
        // argument stable for InviteInfo.
        val expandAction = remember { { expandPanel(targetDialogVisible) } };

        InviteInfo(modifier, invites, expandAction);
    }

    private fun expandPanel(targetDialogVisible:f0_2)
    {
        setTargetDialogVisible(targetDialogVisible, true);
    }
}

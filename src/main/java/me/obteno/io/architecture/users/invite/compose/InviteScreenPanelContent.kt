/*
 * Renders a group header in an animated-visibility block: a Column holds a label built from the
 * view model's groupName2 and selectedGroups count with 28 dp horizontal padding, then a 20 dp
 * spacer. The label's callback sets panelVisible to true through setGroupDialogVisible.
 */
package me.obteno.io.architecture.users.invite.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.users.invite.UserInviteViewModel

class InviteScreenPanelContent(private val model:UserInviteViewModel, private val panelVisible:f0_2) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(animatedVisible:AnimatedVisibilityScope) {
        Column {
            val modifier = Modifier.padding(horizontal = 28.dp);

            val target = model.groupName2;
            // Read on each composition, so the label shows the count as of the latest
            // recomposition.
            val count = model.selectedGroups.size;

            // remember with no keys keeps the first lambda for this composable's lifetime; it
            // captures only the constructor's panelVisible, which never changes.
            val showPanelAction = remember { { showPanel(panelVisible) } };
            showGroupNameLabel(
                modifier,
                target,
                count,
                showPanelAction
            );

            Spacer(Modifier.height(20.dp));
        }
    }

    private fun showPanel(panelVisible:f0_2)
    {
        setGroupDialogVisible(panelVisible, true);
    }
}

package invite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.io.cps.R

/**
 * The sheet that offers the company's invite link where invitations can't be sent from the app:
 * the link, a copy and a share action, each handed the link.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FollowersInviteSheet(
    inviteLink: String,
    onCopyInviteLink: (String) -> Unit,
    onShareInviteLink: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(20.dp)) {
            IOText(stringResource(R.string.inviteSheetTitle), fontSize = 18.sp)
            IOText(inviteLink, Modifier.padding(vertical = 12.dp), fontSize = 14.sp)
            Row {
                TextButton(onClick = { onCopyInviteLink(inviteLink) }) { IOText(stringResource(R.string.copy)) }
                TextButton(onClick = { onShareInviteLink(inviteLink) }) { IOText(stringResource(R.string.share)) }
            }
        }
    }
}

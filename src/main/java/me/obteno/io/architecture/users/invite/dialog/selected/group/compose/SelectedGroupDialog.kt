package me.obteno.io.architecture.users.invite.dialog.selected.group.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.io.architecture.users.invite.dialog.status.compose.DialogButton
import me.obteno.io.cps.R
import me.obteno.io.shared.group.Group

/**
 * The groups the invitation goes to (the invite screen's group label), one name a row, closed by
 * its confirm row or outside the dialog.
 */
@Composable
fun SelectedGroupDialog(
    groups: List<Group>,
    onDismiss: () -> Unit,
) {
    Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false)) {
        val config = LocalConfiguration.current
        Surface(
            modifier = Modifier
                .heightIn(max = (config.screenHeightDp - 120).dp)
                .widthIn(max = (config.screenWidthDp - 40).dp),
            shape = RoundedCornerShape(20.dp),
            color = ColorPalette.surface()
        ) {
            Column(modifier = Modifier.padding(top = 32.dp)) {
                LazyColumn(
                    modifier = Modifier.padding(horizontal = 28.dp).weight(1f, fill = false),
                    contentPadding = PaddingValues(bottom = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    items(groups) { group ->
                        IOText(group.groupName ?: "", fontSize = 16.sp)
                    }
                }
                Divider(color = ColorPalette.divider())
                DialogButton(stringResource(R.string.confirmLabel), Modifier.fillMaxWidth()) { onDismiss() }
            }
        }
    }
}

package me.obteno.io.architecture.users.invite.dialog.status.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.users.invite.dialog.status.InviteStatusModel
import me.obteno.io.architecture.users.invite.dialog.status.InviteStatusViewModel
import me.obteno.io.cps.R

/**
 * The invite dialog's status picker: each invitation status with the number of members in it,
 * checked ones sent back on confirm. Until the counts have loaded the list shows a progress row.
 */
@Composable
fun InviteStatusScreen(
    onDismiss: () -> Unit,
    onConfirm: (List<InviteStatusModel>) -> Unit,
    viewModel: InviteStatusViewModel = viewModel()
) {
    val items by viewModel.statusItemsFlow.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .background(ColorPalette.surface(), RoundedCornerShape(20.dp))
            .padding(top = 32.dp)
    ) {
        IOText(
            stringResource(R.string.inviteByStatus),
            modifier = Modifier.padding(horizontal = 28.dp),
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
        Spacer(Modifier.height(20.dp))
        LazyColumn(
            modifier = Modifier.padding(horizontal = 28.dp).weight(1f, fill = false),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            if (items.isEmpty()) {
                item(content = ComposableSingletons.lambda1)
            } else {
                val list = items
                items(
                    count = list.size,
                    contentType = InviteStatusScreenInviteStatusScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure2x8x3x2x3(
                        InviteStatusScreenInviteStatusScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure2x8x3x2x1, list
                    ),
                    itemContent = { index ->
                        InviteStatusScreenInviteStatusScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure2x8x3x2x4(list, viewModel)(this, index)
                    }
                )
            }
        }
        Spacer(Modifier.height(32.dp))
        Divider(color = ColorPalette.divider())
        Row {
            DialogButton(stringResource(R.string.cancelLabel), Modifier.weight(1f)) { onDismiss() }
            DialogButton(stringResource(R.string.confirmLabel), Modifier.weight(1f)) { onConfirm(viewModel.getCheckedItems()) }
        }
    }
}

/** One status: its description and count, marked while checked; a tap checks or unchecks it. */
@Composable
fun InviteStatusItem(item: InviteStatusModel, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        IOText(
            text = if (item.isChecked) "\u2713" else "",
            modifier = Modifier.width(20.dp),
            color = ColorPalette.primary,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
        IOText(
            text = item.desc,
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            typeface = if (item.isChecked) IOTypeface.SEMI_BOLD else IOTypeface.REGULAR
        )
        IOText(
            text = item.count.toString(),
            color = ColorPalette.textSecondary(),
            fontSize = 16.sp
        )
    }
}

/** A text button of the invite dialog's pickers (cancel, confirm), its label centred. */
@Composable
internal fun DialogButton(text: String, modifier: Modifier, onClick: () -> Unit) {
    IOText(
        text,
        modifier = modifier
            .clickable { onClick() }
            .padding(vertical = 15.dp),
        color = ColorPalette.textSecondary(),
        fontSize = 16.sp,
        typeface = IOTypeface.SEMI_BOLD,
        textAlign = TextAlign.Center
    )
}

/*
 * Shows a list popup with the three reason choices, each labelled by its string resource. A
 * clicked label is turned back into a ReasonType through fromTitle and passed to onSelected.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import attendance.mapping.ReasonType
import popup.ListPopup
import app.popup.PopupAction

@Composable
fun ReasonSelectPopup(
    onSelected: (ReasonType) -> Unit,
    onDismissRequest: () -> Unit
) {
    val context = LocalContext.current
    val items = listOf(
        ReasonType.Rest,
        ReasonType.Meal,
        ReasonType.Etc(null)
    ).map { PopupAction.Default(stringResource(id = it.code)) }
    ListPopup(
        items = items,
        onItemClick = remember(onSelected, context) {
            { selectedItem -> onSelected(ReasonType.fromTitle(context, selectedItem.title)) }
        },
        onDismissRequest = onDismissRequest
    )
}

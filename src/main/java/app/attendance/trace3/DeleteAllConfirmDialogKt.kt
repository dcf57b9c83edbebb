/*
 * Shows a popup that asks the user to type text before deleting everything. DeleteAllConfirmDialog
 * keeps the typed text as remembered state and connects showPopup's buttons.
 * DeleteAllConfirmDialogContent draws the title, message and input field, and sends edits back
 * through onValueChange.
 */
package app.attendance.trace3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.navi.filter.inputField
import app.popup.showPopup
import app.resources2.StringIds
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

@Composable
fun DeleteAllConfirmDialog(onConfirmClick: (String) -> Unit, onCancelClick: () -> Unit) {
    // Remember keeps the text across recompositions, and because it starts empty the confirm
    // button is disabled when the popup first appears.
    var text by remember { mutableStateOf("") }
    val title = stringResource(R.string.deleteLabel)
    // Input made only of whitespace, such as three spaces, counts as blank and keeps the confirm
    // button disabled.
    val enabled = !text.isBlank()
    // On confirm, onCancelClick runs first, then onConfirmClick gets the text exactly as typed,
    // without trimming; onDismiss does nothing here.
    showPopup(
        isSingleButton = false,
        confirmEnabled = enabled,
        confirmText = title,
        onDismiss = {},
        onClickCancel = onCancelClick,
        onClickConfirm = {
            onCancelClick()
            onConfirmClick(text)
        }
    ) {
        // An edit that would go past the limit is dropped whole, not cut short, so pasting 120
        // characters into an empty field leaves it empty.
        DeleteAllConfirmDialogContent(
            text = text,
            // Input is capped at 100 characters
            onValueChange = { if (it.length <= 100) text = it }
        )
    }
}

@Composable
fun DeleteAllConfirmDialogContent(modifier: Modifier = Modifier, text: String, onValueChange: (String) -> Unit) {
    val scrollState = rememberScrollState()
    // Vertical scrolling keeps the title, message and field reachable when together they are
    // taller than the popup.
    Column(modifier = modifier.fillMaxWidth().verticalScroll(scrollState)) {
        IOTextStyled(stringResource(R.string.deleteAllTitle), Modifier.padding(bottom = 8.dp), ColorPalette.titleColor(), 18.sp, IOTypeface.SEMI_BOLD)
        IOTextStyled(stringResource(R.string.deleteMessage), Modifier.padding(bottom = 20.dp), ColorPalette.bodyColor(), 18.sp)
        inputField(
            hint = stringResource(R.string.deleteInputHint),
            color = ColorPalette.inputColor(),
            singleLine = true,
            value = text,
            onValueChange = onValueChange,
            typeface = IOTypeface.REGULAR
        )
    }
}

/*
 * Shows a popup to confirm deleting one attendance trace record, and the user must type text
 * before confirming. DeleteConfirmDialog owns the text state and popup buttons the same way the
 * delete-all dialog does. DeleteConfirmDialogContent builds the body: when deleteTargets holds
 * more than one record, it adds a notice about related records and a line for each record other
 * than deleteTarget. Edits come back through onValueChange, and the typed text reaches
 * onConfirmClick after onCancelClick has run.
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.datetime.DateTimeUtils
import app.graphics.palette.ColorPalette
import app.navi.filter.inputField
import app.navi.filter.withColor
import app.popup.showPopup
import app.resources2.StringIds
import jalderia.IOText
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.cps.R

@Composable
fun DeleteConfirmDialog(deleteTarget: AttTraceData, deleteTargets: List<AttTraceData>, onConfirmClick: (String) -> Unit, onCancelClick: () -> Unit) {
    // The text starts empty, so the confirm button stays disabled until some non-blank text is
    // typed.
    var text by remember { mutableStateOf("") }
    val title = stringResource(R.string.deleteLabel)
    val enabled = !text.isBlank()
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
        // An edit longer than the limit is thrown away whole, and the previous text stays in
        // place.
        DeleteConfirmDialogContent(
            deleteTarget = deleteTarget,
            deleteTargets = deleteTargets,
            text = text,
            // Input is capped at 100 characters
            onValueChange = { if (it.length <= 100) text = it }
        )
    }
}

@Composable
fun DeleteConfirmDialogContent(modifier: Modifier = Modifier, deleteTarget: AttTraceData, deleteTargets: List<AttTraceData>, text: String, onValueChange: (String) -> Unit) {
    val scrolls = rememberScrollState()
    val message = stringResource(R.string.deleteMessage)
    val body: AnnotatedString
    // With zero or one target only the plain message is shown, even when that single entry is a
    // different record from deleteTarget.
    if (deleteTargets.size > 1) {
        // Lists the other records that are deleted along with the target
        var additional = ""
        for (t in deleteTargets) {
            // Records are matched by recordId: with targets whose ids are 1, 2 and 3 and a
            // deleteTarget with id 1, two lines are added, for ids 2 and 3.
            if (t.recordId != deleteTarget.recordId) {
                val desc = t.desc
                val date = DateTimeUtils.formatDate(t.mDate, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
                // Each line is a newline, a dash, the description, a colon, and then the date
                // formatted with DOT_DATE_WEEKDAY_MINUTE.
                additional += "\n- $desc : $date"
            }
        }
        // The collected lines are passed to withColor with the highlight color; if every entry
        // shares deleteTarget's recordId, additional stays empty and only the notice follows the
        // message.
        body = "$message\n\n${stringResource(R.string.deleteRelatedMessage)}$additional".withColor(ColorPalette.highlightColor(), additional)
    } else {
        body = AnnotatedString(message)
    }
    Column(modifier = modifier.fillMaxWidth().verticalScroll(scrolls)) {
        IOTextStyled(stringResource(R.string.deleteTitle), Modifier.padding(bottom = 8.dp), ColorPalette.titleColor(), 18.sp, IOTypeface.SEMI_BOLD)
        IOText(body, Modifier.padding(bottom = 20.dp), ColorPalette.bodyColor(), 18.sp)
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

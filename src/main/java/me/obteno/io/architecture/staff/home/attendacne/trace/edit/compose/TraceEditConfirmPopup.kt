/*
 * Shows a two-button confirmation popup that summarises an attendance trace edit before it is
 * submitted. TraceEditConfirmPopup picks a title by EditMode and gives showPopup a content lambda,
 * which runs Content, then Body, then Items. Items branches on the tab state to AttendanceItems,
 * AwayItems or MoveItems, and each of these lists only its checked entries.
 * TraceEditConfirmPopupItem routes each form by its FormUiState subtype to a card whose lines
 * PointText draws as a dot beside text. Mode and tab are passed down as parameters; the only state
 * held is the content's scroll position and each PointText's text layout.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import attendance.mapping.ReasonType
import attendance.mapping.FormUiState
import attendance.mapping.AttendanceTabState
import app.graphics.palette.ColorPalette
import app.popup.showPopup
import app.resources2.StringIds
import app.util.format
import jalderia.IOText
import jalderia.alignToTextLine
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.model.EditMode
import me.obteno.io.cps.R

@Composable
fun TraceEditConfirmPopup(
    mode: EditMode,
    traceEditTab: AttendanceTabState,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // Create, CreatePastPunchOut and Modify share the edit title, and RequestModify gets the
    // request title. This `when` is an expression with no else, so a new EditMode case will not
    // compile until it is added to this list.
    val title = stringResource(
        when(mode){
            is EditMode.Create,
            EditMode.CreatePastPunchOut,
            is EditMode.Modify,
                -> R.string.editConfirmPopupTitle

            is EditMode.RequestModify
            -> R.string.requestConfirmPopupTitle
        }
    )

    // Dismiss and cancel both call onCancelClick. Confirm also calls onCancelClick, and always
    // before onConfirmClick, so the cancel-side handling runs first on either path. The
    // mode-dependent title is passed as confirmText.
    showPopup(
        isSingleButton = false,
        confirmText = title,
        onDismiss = onCancelClick,
        onClickCancel = onCancelClick,
        onClickConfirm = {
            onCancelClick()
            onConfirmClick()
       },
        content = {
            TraceEditConfirmPopupContent(
                mode = mode,
                traceEditTab = traceEditTab
            )
        }
    )
}

@Composable
private fun TraceEditConfirmPopupContent(
    modifier: Modifier = Modifier,
    mode: EditMode,
    traceEditTab: AttendanceTabState,
) {
    // The column below scrolls vertically, so a long list of checked items stays reachable inside
    // the popup. The remembered state keeps the scroll offset across recompositions.
    val scrollState = rememberScrollState()
    // This uses the same mode split as the popup title, here to choose the content heading.
    val titleRes = when(mode){
        is EditMode.Create,
        EditMode.CreatePastPunchOut,
        is EditMode.Modify
            -> R.string.editConfirmContentTitle

        is EditMode.RequestModify
            -> R.string.requestConfirmContentTitle
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            ,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        IOText(
            text = stringResource(titleRes), color = ColorPalette.title(), fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD
        )

        // The body adds the subtitle, a divider and the per-tab item list under the heading.
        TraceEditConfirmPopupBody(
            mode = mode,
            traceEditTab = traceEditTab
        )
    }
}

@Composable
private fun TraceEditConfirmPopupBody(
    modifier: Modifier = Modifier,
    mode: EditMode,
    traceEditTab: AttendanceTabState,
) {
    // This is a third mode split, used for the body subtitle shown above the divider.
    val titleRes = when(mode){
        is EditMode.Create,
        EditMode.CreatePastPunchOut,
        is EditMode.Modify
            -> R.string.editConfirmBodyTitle

        is EditMode.RequestModify
            -> R.string.requestConfirmBodyTitle
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            ,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        IOText(text = stringResource(titleRes), color = ColorPalette.text(), fontSize = 16.sp)
        HorizontalDivider(color = ColorPalette.divider())
        // Everything below the divider depends only on the tab state; mode plays no part past this
        // point.
        TraceEditConfirmPopupItems(tab = traceEditTab)
    }

}

/**
 * Each item shows its label above a card. The card is chosen by the form's subtype, so each form
 * type keeps its own set of optional lines.
 */
@Composable
private fun TraceEditConfirmPopupItem(
    modifier: Modifier = Modifier,
    label: String,
    item: FormUiState,
) {
    Column(
            modifier = modifier
                    .fillMaxWidth()
            ,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
    ) {
        IOText(text = label, color = ColorPalette.text(), fontSize = 16.sp)
        when(item){
            is FormUiState.BasicForm -> {
                BasicItem(item = item )
            }
            is FormUiState.ReasonForm -> {
                ReasonItem(item = item)
            }
            is FormUiState.WorkplaceForm -> {
                WorkplaceItem(item = item)
            }
        }
    }
}

@Composable
fun TraceEditConfirmPopupItems(tab: AttendanceTabState) {
    // Dispatch is by tab subtype; each branch passes the smart-cast tab to the list built for it.
    when (tab) {
        is AttendanceTabState.Attendance -> {
            AttendanceItems(tab = tab )
        }
        is AttendanceTabState.Away -> {
            AwayItems(tab = tab)
        }
        is AttendanceTabState.Move -> {
            MoveItems(tab = tab)
        }
    }
}

@Composable
fun AttendanceItems(modifier: Modifier = Modifier, tab: AttendanceTabState.Attendance){
    Column(modifier = modifier.fillMaxWidth(),
           verticalArrangement = Arrangement.spacedBy(16.dp),
           horizontalAlignment = Alignment.Start
    ) {
        // Each entry appears only when its checked flag is set. If punchInChecked is true and
        // punchOutChecked is false, only the punch-in card shows. With neither flag set, the
        // column is empty and the popup shows just its heading, subtitle and divider.
        if (tab.punchInChecked) {
            TraceEditConfirmPopupItem(label =  stringResource(R.string.punchInLabel), item = tab.punchInForm)
        }

        if (tab.punchOutChecked) {
            TraceEditConfirmPopupItem(label = stringResource(R.string.punchOutLabel), item = tab.punchOutForm)
        }
    }
}

@Composable
fun AwayItems(modifier: Modifier = Modifier, tab: AttendanceTabState.Away){
    Column(modifier = modifier.fillMaxWidth(),
           verticalArrangement = Arrangement.spacedBy(16.dp),
           horizontalAlignment = Alignment.Start
    ) {
        // This follows the same rule as the attendance list: only checked away or return entries
        // are listed.
        if (tab.awayChecked) {
            TraceEditConfirmPopupItem(label =  stringResource(R.string.awayLabel), item = tab.awayForm)
        }

        if (tab.returnChecked) {
            TraceEditConfirmPopupItem(label = stringResource(R.string.returnLabel), item = tab.returnForm)
        }
    }
}

@Composable
fun MoveItems(modifier: Modifier = Modifier, tab: AttendanceTabState.Move){
    Column(modifier = modifier.fillMaxWidth(),
           verticalArrangement = Arrangement.spacedBy(16.dp),
           horizontalAlignment = Alignment.Start
    ) {
        // Arrive and move-to-other-workplace entries are listed only when their flags are set.
        if (tab.arriveChecked) {
            TraceEditConfirmPopupItem(label =  stringResource(R.string.arriveLabel), item = tab.arriveForm)
        }

        if (tab.moveToOtherWorkplaceChecked) {
            TraceEditConfirmPopupItem(label = stringResource(R.string.moveToOtherWorkplaceLabel), item = tab.moveToOtherWorkplaceForm)
        }
    }
}

@Composable
fun WorkplaceItem(modifier: Modifier = Modifier, item: FormUiState.WorkplaceForm){
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.cardBackground(), shape = RoundedCornerShape(12.dp))
            .padding(12.dp)
        ,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Both lines are optional. A null time or a null workplace name drops that line, and if
        // both are null the card shows empty apart from its padding and background.
        item.time?.let { PointText(it.format(DateTimePrintFormat.yyyyMMddEEEHHmm)) }
        item.workplaceName?.let { PointText(it) }
    }
}

@Composable
fun BasicItem(modifier: Modifier = Modifier, item: FormUiState.BasicForm){
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.cardBackground(), shape = RoundedCornerShape(12.dp))
            .padding(12.dp)
        ,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A null time leaves this card empty.
        item.time?.let { PointText(it.format(DateTimePrintFormat.yyyyMMddEEEHHmm)) }
    }
}

@Composable
fun ReasonItem(modifier: Modifier = Modifier, item: FormUiState.ReasonForm){
    // For Etc, the label resource is followed by the free-text reason in parentheses. This branch
    // uses code with no null check, so Etc's code is never null here. For any other reason type, a
    // null reason or null code leaves reasonText null.
    val reasonText = when(item.reason){
        is ReasonType.Etc -> {
            stringResource(item.reason.code) + "(${item.reason.reason})"
        }
        else -> item.reason?.code?.let { stringResource(it) }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.cardBackground(), shape = RoundedCornerShape(12.dp))
            .padding(12.dp)
        ,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        item.time?.let { PointText(it.format(DateTimePrintFormat.yyyyMMddEEEHHmm)) }
        // A reasonText of null drops the reason line; otherwise it is prefixed by the reason label
        // and " : ".
        reasonText?.let {
            PointText(stringResource(R.string.reasonLabel) + " : " + it)
        }
    }
}

@Composable
fun PointText(text: String){
    // The value is null until the first text layout is reported, so the first frame aligns the dot
    // from a null layout.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    // Vertical alignment for the dot, derived from the laid-out text
    val center = remember (textLayoutResult){
        // alignToTextLine receives the current layout result and 0. Keying remember on the layout
        // recomputes the alignment only when a new layout arrives.
        alignToTextLine(textLayoutResult, 0)
    }

    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // This is a 4dp dot placed in the row by the alignment computed above rather than by the
        // row default.
        Canvas(modifier = Modifier
                .size(4.dp)
                .align(center),
        ) {
            drawCircle(color = ColorPalette.text())
        }

        // A fixed 5dp gap separates the dot from the text.
        Spacer(modifier = Modifier.width(5.dp))

        // weight(1f) gives the text all the width left after the dot and gap, so long text wraps
        // instead of pushing the dot out. Storing the layout in onTextLayout triggers one more
        // recomposition, which is what lets the dot's alignment follow the text's first line.
        IOText(text,
               modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
               color = ColorPalette.text(),
               fontSize = 14.sp,
               typeface = IOTypeface.SEMI_BOLD,
               onTextLayout = {
                   textLayoutResult = it
               }
        )
    }
}

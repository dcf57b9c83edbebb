/*
 * Renders the move tab of an attendance edit screen as two stacked sections: moving to another
 * workplace, then arriving. Each section has a checkable header, and its form appears only while
 * the header is checked. State comes down from AttendanceTabState.MoveTab and the selected date,
 * and every edit goes back up through the caller's lambdas, so these composables keep no state of
 * their own. Header taps pass through a private helper that logs an analytics event before calling
 * the caller's toggle.
 */
package app.attendance.tap

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import attendance.mapping.AttendanceTabState
import attendance.mapping.FormUiState
import app.resources2.StringIds
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component.BasicForm
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component.FormHeader
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component.WorkplaceForm
import org.joda.time.DateTime
import util.Analysis
import me.obteno.io.cps.R

/**
 * Both sections receive the same selectedDate, but their date edits go to separate callbacks, so
 * the caller decides whether the two times stay together or differ.
 */
@Composable
fun MoveTapContent(
    modifier: Modifier = Modifier,
    tapUiState: AttendanceTabState.MoveTab,
    selectedDate: DateTime,
    onMoveToOtherWorkplaceCheckClick: () -> Unit,
    onArriveCheckClick: () -> Unit,
    onMoveCreateReasonChanged: (String) -> Unit,
    onMoveDateTimeChanged: (DateTime) -> Unit,
    onArriveDateTimeChanged: (DateTime) -> Unit,
    onArriveWorkplaceChanged: (String, String) -> Unit,
    onArriveCreateReasonChanged: (String) -> Unit,
) {
    // The 28dp gap between sections is wider than the 12dp gap inside each section, which keeps
    // each header visually grouped with its own form.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(28.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        MoveToOtherWorkplaceSection(
            checked = tapUiState.moveToOtherWorkplaceChecked,
            dateTime = selectedDate,
            form = tapUiState.moveToOtherWorkplaceForm,
            onCheckClick = onMoveToOtherWorkplaceCheckClick,
            onCreateReasonChanged = onMoveCreateReasonChanged,
            onDateTimeChanged = onMoveDateTimeChanged,
        )
        ArriveSection(
            checked = tapUiState.arriveChecked,
            dateTime = selectedDate,
            form = tapUiState.arriveForm,
            onCheckClick = onArriveCheckClick,
            onDateTimeChanged = onArriveDateTimeChanged,
            onWorkplaceChanged = onArriveWorkplaceChanged,
            onCreateReasonChanged = onArriveCreateReasonChanged,
        )
    }
}

/**
 * The one checked flag drives both the header's check state and the form's visibility. Hiding the
 * form removes it from composition once the exit animation ends, so values shown again on re-check
 * come only from the form the caller passes in.
 */
@Composable
fun MoveToOtherWorkplaceSection(
    modifier: Modifier = Modifier,
    checked: Boolean,
    dateTime: DateTime,
    form: FormUiState.Basic,
    onCheckClick: () -> Unit,
    onCreateReasonChanged: (String) -> Unit,
    onDateTimeChanged: (DateTime) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        FormHeader(
            titleRes = R.string.moveToOtherWorkplaceTitle,
            checked = checked,
            onClick = { trackMoveClick(onCheckClick) },
        )
        // Content enters from and leaves toward a point shifted 20% of its own width. For a
        // 300px-wide form, the offset is 300 * 0.2 = 60.0, truncated to 60px.
        AnimatedVisibility(
            visible = checked,
            enter = slideInHorizontally(initialOffsetX = { it.times(0.2).toInt() }) + fadeIn(),
            exit = slideOutHorizontally(targetOffsetX = { it.times(0.2).toInt() }) + fadeOut(),
        ) {
            // The 24dp start padding indents the form under its header. The header's title
            // resource is reused for the form.
            BasicForm(
                modifier = Modifier.padding(start = 24.dp),
                titleRes = R.string.moveToOtherWorkplaceTitle,
                dateTime = dateTime,
                form = form,
                onCreateReasonChanged = onCreateReasonChanged,
                onDateTimeChanged = onDateTimeChanged,
            )
        }
    }
}

/**
 * This section matches the move section, except that it takes a workplace form with an extra
 * callback taking two strings.
 */
@Composable
fun ArriveSection(
    modifier: Modifier = Modifier,
    checked: Boolean,
    dateTime: DateTime,
    form: FormUiState.Workplace,
    onCheckClick: () -> Unit,
    onDateTimeChanged: (DateTime) -> Unit,
    onWorkplaceChanged: (String, String) -> Unit,
    onCreateReasonChanged: (String) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        FormHeader(
            titleRes = R.string.arriveTitle,
            checked = checked,
            onClick = { trackArriveClick(onCheckClick) },
        )
        // This uses the same 20% slide as the move section, so the two reveals look alike.
        AnimatedVisibility(
            visible = checked,
            enter = slideInHorizontally(initialOffsetX = { it.times(0.2).toInt() }) + fadeIn(),
            exit = slideOutHorizontally(targetOffsetX = { it.times(0.2).toInt() }) + fadeOut(),
        ) {
            WorkplaceForm(
                modifier = Modifier.padding(start = 24.dp),
                titleRes = R.string.arriveTitle,
                dateTime = dateTime,
                form = form,
                onDateTimeChanged = onDateTimeChanged,
                onWorkplaceChanged = onWorkplaceChanged,
                onCreateReasonChanged = onCreateReasonChanged,
            )
        }
    }
}

/**
 * Logging happens on every tap, checking or unchecking, because the current checked state is not
 * passed in. The event is recorded before the toggle runs.
 */
private fun trackMoveClick(onClick: () -> Unit) {
    Analysis.AttCreateTracker.logWithCheckBox(Analysis.AttCreate.SubAction.Tap_Move, Analysis.AttCreate.CheckBox.Move)
    onClick()
}

/**
 * This uses the same sub-action as the move tracker. Only the CheckBox value tells the arrive tap
 * apart from the move tap in analytics.
 */
private fun trackArriveClick(onClick: () -> Unit) {
    Analysis.AttCreateTracker.logWithCheckBox(Analysis.AttCreate.SubAction.Tap_Move, Analysis.AttCreate.CheckBox.Arrive)
    onClick()
}

/*
 * Shows a punch-in section above a punch-out section. Each is a checkbox header; when checked, a
 * workplace form slides and fades in beneath it. AttendanceTapContent reads both checked flags and
 * both forms from the PunchTab state and gives both sections the same selectedDate. Nothing is
 * stored here: every edit leaves through a callback, so the caller must pass back updated state
 * before a change appears. Each header tap logs an analytics event before the caller's handler
 * runs.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import attendance.mapping.AttendanceTabState
import attendance.mapping.FormUiState
import app.resources2.StringIds
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component.FormHeader
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component.WorkplaceForm
import org.joda.time.DateTime
import util.Analysis
import me.obteno.io.cps.R

/**
 * Routes each in or out callback to its own section. Both sections get selectedDate as their
 * dateTime, so the two forms start from the same date however their own states differ.
 */
@Composable
fun AttendanceTapContent(
    modifier: Modifier = Modifier,
    tapUiState: AttendanceTabState.PunchTab,
    selectedDate: DateTime,
    onPunchInCheckClick: () -> Unit,
    onPunchOutCheckClick: () -> Unit,
    onPunchInDateTimeChanged: (DateTime) -> Unit,
    onPunchInWorkplaceChanged: (String, String) -> Unit,
    onPunchInCreateReasonChanged: (String) -> Unit,
    onPunchOutDateTimeChanged: (DateTime) -> Unit,
    onPunchOutWorkplaceChanged: (String, String) -> Unit,
    onPunchOutCreateReasonChanged: (String) -> Unit,
) {
    // The 28dp gap between sections is wider than the 12dp gap inside each section, so each header
    // reads as grouped with its own form.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(28.dp)
    ) {
        PunchInSection(
            checked = tapUiState.punchInChecked,
            dateTime = selectedDate,
            form = tapUiState.punchInForm,
            onCheckClick = onPunchInCheckClick,
            onDateTimeChanged = onPunchInDateTimeChanged,
            onWorkplaceChanged = onPunchInWorkplaceChanged,
            onCreateReasonChanged = onPunchInCreateReasonChanged
        )

        // The arguments come in a different order than for PunchInSection, but they are named, so
        // the order has no effect.
        PunchOutSection(
            checked = tapUiState.punchOutChecked,
            form = tapUiState.punchOutForm,
            onCheckClick = onPunchOutCheckClick,
            dateTime = selectedDate,
            onDateTimeChanged = onPunchOutDateTimeChanged,
            onWorkplaceChanged = onPunchOutWorkplaceChanged,
            onCreateReasonChanged = onPunchOutCreateReasonChanged
        )
    }
}

/**
 * Punch-in half of the tab; checked alone decides whether the form is shown.
 */
@Composable
fun PunchInSection(
    modifier: Modifier = Modifier,
    checked: Boolean,
    dateTime: DateTime,
    form: FormUiState.WorkplaceForm,
    onCheckClick: () -> Unit,
    onDateTimeChanged: (DateTime) -> Unit,
    onWorkplaceChanged: (String, String) -> Unit,
    onCreateReasonChanged: (String) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        FormHeader(
            title = R.string.attendanceLabelPunchIn,
            checked = checked,
            onCheckClick = {
                Analysis.AttCreateTracker.logWithCheckBox(
                    subaction = Analysis.AttCreate.SubAction.Tap_Attend,
                    checkBoxField = Analysis.AttCreate.CheckBox.PunchIn
                )
                onCheckClick()
            }
        )

        // The offset lambdas get the content width. At 1080px the form starts 216px to the right
        // on enter and moves 216px right on exit while fading.
        AnimatedVisibility(
            visible = checked,
            enter = slideInHorizontally(initialOffsetX = { (it * 0.2).toInt() }) + fadeIn(),
            exit = slideOutHorizontally(targetOffsetX = { (it * 0.2).toInt() }) + fadeOut()
        ) {
            // Hiding the form does not change form, so its values stay in the state that was
            // passed in. The 24dp start padding indents the form under its header.
            WorkplaceForm(
                modifier = Modifier.padding(start = 24.dp),
                title = R.string.attendanceLabelPunchIn,
                dateTime = dateTime,
                form = form,
                onDateTimeChanged = onDateTimeChanged,
                onWorkplaceChanged = onWorkplaceChanged,
                onCreateReasonChanged = onCreateReasonChanged
            )
        }
    }
}

/**
 * Same as PunchInSection except for the title and the logged checkbox field. Any layout or
 * animation change must be made in both.
 */
@Composable
fun PunchOutSection(
    modifier: Modifier = Modifier,
    checked: Boolean,
    form: FormUiState.WorkplaceForm,
    onCheckClick: () -> Unit,
    dateTime: DateTime,
    onDateTimeChanged: (DateTime) -> Unit,
    onWorkplaceChanged: (String, String) -> Unit,
    onCreateReasonChanged: (String) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        FormHeader(
            title = R.string.attendanceLabelPunchOut,
            checked = checked,
            onCheckClick = {
                Analysis.AttCreateTracker.logWithCheckBox(
                    subaction = Analysis.AttCreate.SubAction.Tap_Attend,
                    checkBoxField = Analysis.AttCreate.CheckBox.PunchOut
                )
                onCheckClick()
            }
        )

        AnimatedVisibility(
            visible = checked,
            enter = slideInHorizontally(initialOffsetX = { (it * 0.2).toInt() }) + fadeIn(),
            exit = slideOutHorizontally(targetOffsetX = { (it * 0.2).toInt() }) + fadeOut()
        ) {
            WorkplaceForm(
                modifier = Modifier.padding(start = 24.dp),
                title = R.string.attendanceLabelPunchOut,
                dateTime = dateTime,
                form = form,
                onDateTimeChanged = onDateTimeChanged,
                onWorkplaceChanged = onWorkplaceChanged,
                onCreateReasonChanged = onCreateReasonChanged
            )
        }
    }
}

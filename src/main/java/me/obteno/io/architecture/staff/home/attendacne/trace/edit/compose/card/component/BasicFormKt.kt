/*
 * Renders a time field and a reason field for a form, and opens a bottom-sheet time picker when
 * asked. A local picker flag drives the flow. Tapping the time section sets the flag and clears
 * focus, which composes DateTimeSheet. Choosing a time passes it to onDateTimeChanged, then
 * dismisses the sheet and resets the flag. The time badge and the error line both read
 * formUiState.timeDropDownState, and the reason's title and hint switch on isMandatory. Reason
 * edits go straight to onCreateReasonChanged, so the caller owns all form values.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import attendance.mapping.FormUiState
import app.navi.filter.CommonSection
import app.navi.filter.CommonSectionUpdated
import app.resources2.StringIds
import me.obteno.design_system.ValidationStatus as BadgeVariant
import me.obteno.design_system.ext.dismiss
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TimePickerType
import org.joda.time.DateTime
import me.obteno.io.cps.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BasicForm(
    modifier: Modifier = Modifier,
    isMandatory: Boolean = false,
    @StringRes titleRes: Int,
    selectedDate: DateTime,
    formUiState: FormUiState.BasicForm,
    onCreateReasonChanged: (String) -> Unit,
    onDateTimeChanged: (DateTime) -> Unit
) {

    // Skipping the partially expanded state makes the sheet open fully or not at all, and this
    // same state object is passed to dismiss when a time is selected.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    val scope = rememberCoroutineScope()
    val focus = LocalFocusManager.current
    // The open flag is kept only in this composition rather than in formUiState, so it resets if
    // BasicForm leaves composition.
    var picker by remember { mutableStateOf(false) }

    if (picker)
        DateTimeSheet(
            title = stringResource(id = titleRes),
            state = sheetState,
            selectedDate = selectedDate,
            currentDate = formUiState.dateTime,
            type = TimePickerType.TIME,
            onDismiss = { picker = false },
            onSelect = {
                onDateTimeChanged(it)
                dismiss(sheetState, scope) {
                    // On selection the flag is cleared inside dismiss's callback, while onDismiss
                    // clears it directly.
                    picker = false
                }
            }
        )

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {

            CommonSection(
                enabledLeftLabel = true,
                mandatory = true,
                badgeState = formUiState.timeDropDownState,
                title = stringResource(id = R.string.time_label),
                content = with(formUiState) {
                    time
                },
                placeholder = stringResource(id = R.string.time_placeholder),
                onTap = {
                    picker = true
                    focus.clearFocus()
                },
                typeface = IOTypeface.REGULAR
            )

            // This uses the same timeDropDownState as the badge, so the error line can appear only
            // while the badge is in Error, and a null timeErrorReason leaves it empty.
            AnimatedVisibility(
                visible = formUiState.timeDropDownState == BadgeVariant.Error,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                formUiState.timeErrorReason?.let { reason ->
                    ErrorText(text = reason)
                }
            }
        }

        val title = if (isMandatory) {
            stringResource(id = R.string.reason_title_required)
        } else {
            stringResource(id = R.string.reason_title)
        }

        // With isMandatory true, the hint is reason_hint followed by mandatory_note in
        // parentheses, with no space between them.
        val hint = if (isMandatory) {
            stringResource(id = R.string.reason_hint) + "(" + stringResource(id = R.string.mandatory_note) + ")"
        } else {
            stringResource(id = R.string.reason_hint)
        }

        CommonSectionUpdated(
            title = title,
            trailing = true,
            content = with(formUiState) {
                createReason
            },
            placeholder = hint,
            onValueChange = onCreateReasonChanged,
            typeface = IOTypeface.REGULAR
        )
    }
}

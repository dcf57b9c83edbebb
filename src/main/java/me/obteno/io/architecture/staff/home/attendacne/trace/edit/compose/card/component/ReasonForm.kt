/*
 * Renders the reason-entry form for adding a record: a read-only time field that opens a date-time
 * picker sheet, a read-only reason field that opens a selection popup, a free-text box shown only
 * for the Etc reason, and a text input for the creation reason. Every value comes from
 * formUiState, and every edit goes out through the callbacks. The composable keeps only two local
 * flags, which decide whether the picker or the popup is on screen.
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
import attendance.mapping.ReasonType
import input.commonInput
import input.commonInputComponent
import me.obteno.design_system.IOFixedInput
import me.obteno.design_system.InputStyle
import me.obteno.design_system.ValidationStatus
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.ext.dismiss
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TimePickerType
import org.joda.time.DateTime
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * 기록 추가 사유 입력란
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReasonForm(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    @StringRes titleRes: Int,
    selectedDate: DateTime,
    formUiState: FormUiState.ReasonForm,
    onReasonChanged: (ReasonType) -> Unit,
    onCreateReasonChanged: (String) -> Unit,
    onEtcReasonChanged: (String) -> Unit,
    onDateTimeChanged: (DateTime) -> Unit,
) {
    // Skipping the partially expanded state means the picker sheet opens fully. The same state
    // object is later passed to dismiss when a value is chosen.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // These flags live only in this composition. The parent never sees whether the picker is open.
    var isDatePickerOpen by remember { mutableStateOf(false) }
    if (isDatePickerOpen) {
        DateTimePicker(
            title = stringResource(id = titleRes),
            sheetState = sheetState,
            nowDateTime = selectedDate,
            selectedDateTime = formUiState.dateTime,
            timePickerType = TimePickerType.TIME,
            onDismiss = { isDatePickerOpen = false },
            onDateTimeChanged = remember(onDateTimeChanged, sheetState, scope) {
                {
                    // The new value is reported before dismissing, so the parent updates even if
                    // the dismiss step is delayed by the coroutine scope.
                    onDateTimeChanged(it)
                    // The open flag is cleared inside the dismiss callback rather than
                    // immediately. onDismiss also clears it, so either path closes the picker.
                    sheetState.dismiss(scope) { isDatePickerOpen = false }
                }
            },
        )
    }
    // This flag controls the reason popup separately from the date picker flag. Both could be set,
    // and each is cleared only by its own dismiss path.
    var isPickerOpen by remember { mutableStateOf(false) }
    if (isPickerOpen) {
        ReasonSelectPopup(
            onSelected = onReasonChanged,
            onDismissRequest = { isPickerOpen = false }
        )
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            commonInputComponent(
                enabled = true,
                readOnly = true,
                label = stringResource(id = R.string.timeLabel),
                text = formUiState.time,
                hint = stringResource(id = R.string.selectHint),
                dropDownState = formUiState.timeDropDownState,
                onClick = remember(focusManager) {
                    {
                        // Opening the picker and clearing focus together keeps a text field from
                        // holding focus while the sheet is up.
                        isDatePickerOpen = true
                        focusManager.clearFocus()
                    }
                },
                typeface = IOTypeface.REGULAR,
            )
            // The error area animates in only when the time field's status is Error. With a null
            // timeErrorReason it shows an empty padded slot.
            AnimatedVisibility(
                visible = formUiState.timeDropDownState == ValidationStatus.Error,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                formUiState.timeErrorReason?.let { ErrorText(text = it) }
            }
        }

        commonInputComponent(
            enabled = true,
            readOnly = true,
            label = stringResource(id = R.string.reasonLabel),
            text = formUiState.reason?.code?.let { stringResource(id = it) },
            hint = stringResource(id = R.string.selectHint),
            onClick = remember(focusManager) {
                {
                    isPickerOpen = true
                    focusManager.clearFocus()
                }
            },
            typeface = IOTypeface.REGULAR,
        )
        // The free-text box appears only for Etc. Switching to another reason removes it, but its
        // text is not cleared here.
        if (formUiState.reason is ReasonType.Etc) {
            IOFixedInput(
                type = OutlineType.BASIC,
                inputValue = (formUiState.reason as ReasonType.Etc).reason,
                hint = stringResource(id = R.string.inputHint),
                style = InputStyle.Default,
                background = ColorPalette.background(),
                onValueChanged = onEtcReasonChanged,
            )
        }

        commonInput(
            label = if (isSelected) {
                stringResource(id = R.string.selectedCreateReasonLabel)
            } else {
                stringResource(id = R.string.createReasonLabel)
            },
            enabled = true,
            text = formUiState.createReason,
            hint = if (isSelected) {
                "${stringResource(id = R.string.inputHint)}(${stringResource(id = R.string.selectedHintSuffix)})"
            } else {
                stringResource(id = R.string.inputHint)
            },
            typeface = IOTypeface.REGULAR,
            onValueChange = onCreateReasonChanged
        )

    }
}

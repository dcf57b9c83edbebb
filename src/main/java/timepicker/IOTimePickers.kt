package timepicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimeInput
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import jalderia.IOTypographyText
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.io.architecture.common.compose.IOMultiTimeSelectType
import me.obteno.io.cps.R
import org.joda.time.DateTime

/**
 * Bottom-sheet content picking one time of day (a break length is kept as a time of day, e.g. 01:30).
 * [initTime] gives the date and the first hour and minute; [submitEvent] gets it with the picked
 * hour and minute.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IORestTime(
    title: String,
    initTime: DateTime,
    onDismiss: () -> Unit,
    submitEvent: (DateTime) -> Unit,
) {
    val state = rememberTimePickerState(initTime.hourOfDay, initTime.minuteOfHour, is24Hour = true)
    TimeSheet(title, onDismiss, { submitEvent(initTime.withTime(state.hour, state.minute, 0, 0)) }) {
        TimeInput(state = state)
    }
}

/**
 * Bottom-sheet content picking a start and an end time; [selectType] tells which of the two the
 * user tapped, and that one is shown first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IOMultiTime(
    title: String,
    startTime: DateTime,
    endTime: DateTime,
    selectType: IOMultiTimeSelectType,
    onDismiss: () -> Unit,
    submitEvent: (DateTime, DateTime) -> Unit,
) {
    val startState = rememberTimePickerState(startTime.hourOfDay, startTime.minuteOfHour, is24Hour = true)
    val endState = rememberTimePickerState(endTime.hourOfDay, endTime.minuteOfHour, is24Hour = true)
    var editing by remember { mutableStateOf(selectType) }
    TimeSheet(
        title,
        onDismiss,
        {
            submitEvent(
                startTime.withTime(startState.hour, startState.minute, 0, 0),
                endTime.withTime(endState.hour, endState.minute, 0, 0),
            )
        },
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            IOButton(
                size = ButtonSize.Medium,
                style = if (editing == IOMultiTimeSelectType.START) ButtonStyle.Filled else ButtonStyle.Outlined,
                text = stringResource(R.string.start),
                onClick = { editing = IOMultiTimeSelectType.START },
            )
            IOButton(
                size = ButtonSize.Medium,
                style = if (editing == IOMultiTimeSelectType.END) ButtonStyle.Filled else ButtonStyle.Outlined,
                text = stringResource(R.string.multi_time_end),
                onClick = { editing = IOMultiTimeSelectType.END },
            )
        }
        TimeInput(state = if (editing == IOMultiTimeSelectType.START) startState else endState)
    }
}

@Composable
private fun TimeSheet(
    title: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IOTypographyText(text = title, style = AppTypography.Title, color = ColorPalette.textPrimary)
        content()
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            IOButton(
                size = ButtonSize.Large,
                style = ButtonStyle.Outlined,
                text = stringResource(R.string.cancel),
                modifier = Modifier.weight(1f),
                textColor = ColorPalette.textPrimary,
                backgroundColor = ColorPalette.white,
                onClick = onDismiss,
            )
            IOButton(
                size = ButtonSize.Large,
                style = ButtonStyle.Filled,
                text = stringResource(R.string.confirm),
                modifier = Modifier.weight(1f),
                onClick = onConfirm,
            )
        }
    }
}

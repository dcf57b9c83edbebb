package me.obteno.io.architecture.leave.request

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import me.obteno.io.architecture.common.compose.IOMultiTimeSelectType
import org.joda.time.DateTime
import timepicker.IOMultiTime
import me.obteno.io.cps.R

/**
 * Content of the multi-time picker sheet of the leave add dialog; both times must be non-null, or
 * the !! below throws. A true second element in [selection] opens on the start time, false on the
 * end.
 */
@Composable
fun DateRangeContent(
    fragment: LeaveAddDialogFragment,
    startTime: DateTime?,
    endTime: DateTime?,
    selection: Pair<DateTime, Boolean>,
    dismiss: () -> Unit,
) {
    IOMultiTime(
        title = stringResource(R.string.multiTimeSelectTitle),
        startTime = startTime!!,
        endTime = endTime!!,
        selectType = if (selection.second) IOMultiTimeSelectType.START else IOMultiTimeSelectType.END,
        onDismiss = { dismiss() },
        submitEvent = { start, end -> applyDateRange(dismiss, selection, fragment, start, end) },
    )
}

/**
 * Closes the picker first, then moves both picked times onto the selected day and stores them as
 * the range. An end at or before the start is read as crossing midnight and lands on the next day,
 * e.g. start 22:00, end 06:00 on the 5th gives an end at 06:00 on the 6th.
 */
private fun applyDateRange(
    dismiss: () -> Unit,
    selection: Pair<DateTime, Boolean>,
    fragment: LeaveAddDialogFragment,
    startTime: DateTime,
    endTime: DateTime,
) {
    dismiss.invoke()
    val day = selection.first
    val newStart = startTime.withDate(day.year, day.monthOfYear, day.dayOfMonth)
    val newEnd =
        if (endTime.isAfter(startTime)) {
            endTime.withDate(day.year, day.monthOfYear, day.dayOfMonth)
        } else {
            endTime.withDate(day.year, day.monthOfYear, day.dayOfMonth).plusDays(1)
        }
    fragment.viewModel.setTimeRange(newStart, newEnd)
}

/*
 * Shows a modal bottom sheet holding either a time picker or a calendar date picker, chosen by
 * timePickerType, and passes the picked DateTime straight to onDateTimeSelected. Both pickers
 * start from selectedDate combined with the hour and minute of selectedTime, and the sheet stays
 * open after a pick unless the caller closes it.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.datetime.ServerTimeSync
import timepicker.CalendarTimeDialog
import timepicker.IOSingleTime
import me.obteno.design_system.basic.IOModalBottomSheet
import me.obteno.design_system.ext.dismiss
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TimePickerType
import org.joda.time.DateTime

@Composable
internal fun TimePickerBottomSheet(
    title: String,                           // dialog title
    sheetState: SheetState,
    selectedDate: DateTime,
    selectedTime: DateTime?,
    timePickerType: TimePickerType,          // DATE or TIME
    onDismissRequest: () -> Unit,
    onDateTimeSelected: (DateTime) -> Unit,
) {
    // Remembered scope for the sheetState.dismiss calls made when either inner picker asks to
    // close.
    val coroutineScope = rememberCoroutineScope()
    IOModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState
    ) {
        when (timePickerType) {
            // Initial time keeps selectedDate's day and takes the hour and minute from
            // selectedTime, with seconds and millis zeroed: 9:30 gives 09:30:00.000 on that day,
            // and a null selectedTime gives midnight.
            TimePickerType.TIME -> IOSingleTime(
                title = title,
                initialTime = selectedDate.withTime(selectedTime?.hourOfDay ?: 0, selectedTime?.minuteOfHour ?: 0, 0, 0),
                onDismissRequest = {
                    sheetState.dismiss(coroutineScope) { onDismissRequest() }
                },
                onTimeSelected = onDateTimeSelected
            )

            TimePickerType.DATE -> CalendarTimeDialog(
                title = title,
                selectedTime = selectedDate.withTime(selectedTime?.hourOfDay ?: 0, selectedTime?.minuteOfHour ?: 0, 0, 0),
                initialDate = selectedDate,
                minDate = if (selectedDate.isToday()) selectedDate else selectedDate.plusDays(1),
                onDismissRequest = {
                    sheetState.dismiss(coroutineScope) { onDismissRequest() }
                },
                onDateTimeSelected = onDateTimeSelected
            )
        }
    }
}

/**
 * Compares only year, month and day against ServerTimeSync.getNow(), so the time of day is
 * ignored.
 */
private fun DateTime.isToday(): Boolean {
    val nowTime = ServerTimeSync.getNow()
    return nowTime.year == year && nowTime.monthOfYear == monthOfYear && nowTime.dayOfMonth == dayOfMonth
}

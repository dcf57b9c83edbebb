package app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOCalendarMonth
import me.obteno.design_system.Selection
import me.obteno.design_system.basic.IOModalBottomSheet
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import org.joda.time.DateTime

/*
 * Contents of the bottom sheets LegacyFeatureNavigationImpl opens (ComposeConvertBottomDialog):
 * each reports its choice and then closes the sheet through onClose.
 */

/** A month calendar; picking a day reports it. */
@Composable
internal fun CalendarMonthContent(
    currentDate: DateTime,
    onResult: (DateTime) -> Unit,
    onClose: () -> Unit,
) {
    IOCalendarMonth(
        modifier = Modifier.padding(vertical = 20.dp),
        mode = Selection.Single(currentDate),
        initDate = currentDate,
        onSelectDate = { dates ->
            dates.firstOrNull()?.let {
                onResult(it)
                onClose()
            }
        },
    )
}

/** A 24-hour clock for a rest time; the day of restTime is kept, seconds are zero. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SelectRestTimeContent(
    title: String,
    restTime: DateTime,
    onResult: (DateTime) -> Unit,
    onClose: () -> Unit,
) {
    val state = rememberTimePickerState(
        initialHour = restTime.hourOfDay,
        initialMinute = restTime.minuteOfHour,
        is24Hour = true,
    )
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        IOText(text = title, fontSize = 18.sp, typeface = IOTypeface.SEMI_BOLD)
        TimePicker(state = state)
        IOButton(text = stringResource(R.string.confirm), paddingValues = PaddingValues()) {
            onResult(restTime.withTime(state.hour, state.minute, 0, 0))
            onClose()
        }
    }
}

/**
 * Two 24-hour inputs for a begin and a finish time on the day of startTime. When allowCrossDates
 * is set, a finish before the begin falls on the next day; otherwise such a period cannot be
 * confirmed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SelectTimePeriodContent(
    title: String,
    startTime: DateTime,
    endTime: DateTime,
    allowCrossDates: Boolean,
    onResult: (DateTime, DateTime) -> Unit,
    onClose: () -> Unit,
) {
    val begin = rememberTimePickerState(startTime.hourOfDay, startTime.minuteOfHour, true)
    val finish = rememberTimePickerState(endTime.hourOfDay, endTime.minuteOfHour, true)
    val beginTime = startTime.withTime(begin.hour, begin.minute, 0, 0)
    var finishTime = startTime.withTime(finish.hour, finish.minute, 0, 0)
    if (allowCrossDates && finishTime.isBefore(beginTime)) {
        finishTime = finishTime.plusDays(1)
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        IOText(text = title, fontSize = 18.sp, typeface = IOTypeface.SEMI_BOLD)
        TimeInput(state = begin)
        TimeInput(state = finish)
        IOButton(
            text = stringResource(R.string.confirm),
            paddingValues = PaddingValues(),
            enabled = !finishTime.isBefore(beginTime),
        ) {
            onResult(beginTime, finishTime)
            onClose()
        }
    }
}

/** A sheet with a month calendar for one date up to endDate (no bound when null). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DatePickerSheet(
    title: String,
    sheetState: SheetState,
    initialDate: DateTime,
    endDate: DateTime?,
    onDismiss: () -> Unit,
    onDateSelected: (DateTime) -> Unit,
) {
    IOModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        IOText(
            text = title,
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 8.dp),
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )
        IOCalendarMonth(
            modifier = Modifier.padding(vertical = 20.dp),
            mode = Selection.Single(initialDate),
            initDate = initialDate,
            maxDate = endDate,
            onSelectDate = { dates -> dates.firstOrNull()?.let(onDateSelected) },
        )
    }
}

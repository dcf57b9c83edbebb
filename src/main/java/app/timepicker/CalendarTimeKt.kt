/*
 * Renders a titled date-and-time picker panel and reports the chosen moment through callbacks. The
 * date and time rows at the top show the current selection and switch the body between a calendar
 * view and an hour/minute picker, both classic Android views hosted through AndroidView. The
 * calendar updates the date state only for dates inside the optional bounds, the time picker
 * updates separate hour and minute states, and confirm merges the three into one DateTime.
 */
package app.timepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import java.time.LocalDate
import me.obteno.design_system.IOButtonSize
import me.obteno.design_system.IOFixedWidthSelectorField
import me.obteno.design_system.RenderWeightedIOGhostButton
import me.obteno.design_system.IOSelectorField
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.view.HourMinutePickerView
import me.obteno.io.architecture.common.view.IOCalendarView
import org.joda.time.DateTime
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.io.cps.R

@Composable
fun IOCalendarTime(
    title: String,
    initialTime: DateTime = ServerTimeSync.getNow(),
    minTime: DateTime? = null,
    maxTime: DateTime? = null,
    onClickCancel: () -> Unit,
    onClickConfirm: (DateTime) -> Unit,
) {
    val context = LocalContext.current
    // Used only to turn the calendar's measured pixel height into dp.
    val density = LocalDensity.current
    // 0 shows the calendar, 1 shows the hour/minute picker
    var pickerMode by remember { mutableStateOf(0) }
    var dateTimeState by remember { mutableStateOf(initialTime) }
    // Hour and minute are seeded once from the initial time and kept apart from dateTimeState, so
    // picking a day in the calendar never changes the time shown.
    var hourState by remember { mutableStateOf(dateTimeState.hourOfDay) }
    var minuteState by remember { mutableStateOf(dateTimeState.minuteOfHour) }
    // Starts at 0.dp and is filled in when the calendar is laid out. Because the panel always
    // opens in calendar mode, the time picker gets a real height the first time it appears.
    var calendarHeight by remember { mutableStateOf(0.dp) }
    // Built once per composition and reused, so switching back to calendar mode reattaches the
    // same view with its month and selection intact. The listener keeps the minTime and maxTime
    // from the first composition.
    val calendarView by remember {
        // The dot drawables are prepared here but not handed to the calendar view
        val dotNormal = ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.calendar_dot)
        dotNormal?.setBounds(0, 0, AppUtils.dpToPx(6), AppUtils.dpToPx(6))
        val dotFull = ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.calendar_dot_full)
        dotFull?.setBounds(0, 0, AppUtils.dpToPx(6), AppUtils.dpToPx(6))
        val view = IOCalendarView(context, null)
        view.visibleBorderBottom = false
        view.selectable = true
        // Joda's monthOfYear is 1-based like java.time, so the fields can be passed straight to
        // LocalDate.of.
        view.currentDate = LocalDate.of(dateTimeState.year, dateTimeState.monthOfYear, dateTimeState.dayOfMonth)
        view.startDate = LocalDate.of(dateTimeState.year, dateTimeState.monthOfYear, dateTimeState.dayOfMonth)
        view.minDate = if (minTime != null) LocalDate.of(minTime.year, minTime.monthOfYear, minTime.dayOfMonth) else null
        view.maxDate = if (maxTime != null) LocalDate.of(maxTime.year, maxTime.monthOfYear, maxTime.dayOfMonth) else null
        view.bindCalendar()
        view.onDateListener = object : IOCalendarView.OnDateListener {
            override fun onDateSelectionChanged(date: DateTime, isLongClick: Boolean) {}
            override fun onSelectionCleared() {}
            override fun onMonthChanged(date: DateTime) {}
            override fun onRangeSelected(startDate: DateTime?, toDate: DateTime?) {
                if (startDate != null) {
                    // Both bounds are inclusive; the min bound is compared by day only, so any date
                    // on the min day is accepted. A rejected date leaves the previous selection in place.
                    if ((minTime == null || !startDate.withTimeAtStartOfDay().isBefore(minTime.withTimeAtStartOfDay())) && (maxTime == null || !startDate.isAfter(maxTime))) {
                        // The new date keeps whatever time of day the calendar supplied. That time
                        // is discarded on confirm.
                        dateTimeState = startDate
                    }
                }
            }
        }
        mutableStateOf(view)
    }
    Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)).padding(top = 28.dp)) {
        IOText(title, Modifier.padding(horizontal = 20.dp), ColorPalette.textPrimary, 18.sp, IOTypeface.SEMI_BOLD)
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp, end = 20.dp)
        ) {
            // Shows dateTimeState, so it re-renders after each accepted calendar selection.
            IOSelectorField(
                weight = 1f,
                content = DateTimeUtils.DOT_DATE_WEEKDAY.print(dateTimeState),
                isTyping = true,
                isLabelUppercase = true,
                foreColor = ColorPalette.fieldText,
                onClickListener = {
                    pickerMode = 0
                }
            )
            IOFixedWidthSelectorField(
                content = String.format("%02d:%02d", hourState, minuteState),
                isTyping = true,
                isLabelUppercase = true,
                foreColor = ColorPalette.fieldText,
                width = 112.dp,
                contentPadding = PaddingValues(start = 8.dp),
                onClickListener = {
                    pickerMode = 1
                }
            )
        }
        if (pickerMode == 0) {
            // The factory returns the remembered instance rather than a new view. Both this view
            // and the time picker box apply the 25.dp vertical padding outside the measured
            // height, so the two modes fill the same space.
            AndroidView(factory = { calendarView }, modifier = Modifier.fillMaxWidth().padding(vertical = 25.dp).onGloballyPositioned { coordinates ->
                calendarHeight = with(density) { coordinates.size.height.toDp() }
            })
        } else {
            // Fixing the height to the last calendar height keeps the panel from changing size
            // when the mode switches.
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 25.dp).height(calendarHeight)) {
                // A new picker is created each time time mode is entered. It is seeded from the
                // current hour and minute state, so it reopens at the last chosen time.
                AndroidView(factory = {
                    HourMinutePickerView(context).apply {
                        setCurrentHour(hourState)
                        setCurrentMinute(minuteState)
                        setValueChangeListener { hour, minute ->
                            hourState = hour
                            minuteState = minute
                        }
                    }
                }, modifier = Modifier.fillMaxWidth())
            }
        }
        Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.divider))
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(8.dp)) {
            // Cancel only invokes the callback and does not reset any picker state.
            RenderWeightedIOGhostButton(weight = 1f, size = IOButtonSize.Default, title = stringResource(R.string.SERVER_BTN), titleColor = ColorPalette.textPrimary, onClick = onClickCancel)
            Spacer(modifier = Modifier.padding(horizontal = 8.dp).width(1.dp).height(18.dp).background(ColorPalette.separator))
            // The confirm button is set in semi-bold to set it apart from cancel.
            RenderWeightedIOGhostButton(weight = 1f, size = IOButtonSize.Default, title = stringResource(R.string.DATE_TIME_CONFIRM_BTN), titleColor = ColorPalette.textPrimary, titleTypeface = IOTypeface.SEMI_BOLD, onClick = {
                onClickConfirm(dateTimeState.withTime(hourState, minuteState, 0, 0))
            })
        }
    }
}

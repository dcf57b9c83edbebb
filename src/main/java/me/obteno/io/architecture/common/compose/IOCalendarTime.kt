/*
 * Renders a date-and-time picker panel: a header with a date dropdown and a time dropdown, a body
 * that switches between a calendar view and an hour/minute selector, and Cancel/OK buttons. The
 * calendar and the time selector each write into remembered Compose state: the picked day goes
 * into selectedDateTime, and hour and minute go into two separate states. The dropdown labels are
 * built from that same state. OK merges the stored day with the stored hour and minute and passes
 * the result to onClickConfirm.
 */
package me.obteno.io.architecture.common.compose

import android.graphics.drawable.Drawable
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
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.view.IOCalendarView
import me.obteno.io.architecture.common.view.IOTimeSelectView
import me.obteno.io.cps.R
import me.obteno.ui.compose.IOBasicDropdown
import me.obteno.ui.compose.IOBasicDropdownInBox
import me.obteno.ui.compose.IOButtonStyle
import me.obteno.ui.compose.IOGhostButton
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import util.WorkplaceUtils
import app.util.ServerClock as Clock
import pn.DateFormats
import rn.ThemeColors
import org.joda.time.DateTime
import java.time.LocalDate

/**
 * All inputs are read only at first composition. The calendar view, its min/max limits and the
 * initial date, hour and minute are remembered then, so new argument values on recomposition are
 * ignored.
 */
@Composable
fun IOCalendarTime(
    title: String,
    selectedDateTime: DateTime = Clock.now(),
    minDate: DateTime? = null,
    maxDate: DateTime? = null,
    onClickCancel: () -> Unit,
    onClickConfirm: (DateTime) -> Unit,
) {
    val context = LocalContext.current
    val localDensity = LocalDensity.current

    // Values for viewType. The panel opens in calendar mode because viewType starts at 0.
    val typeCalendar = 0
    val typeTimePicker = 1

    var viewType by remember { mutableStateOf(0) }

    // This state shadows the parameter of the same name, so every later use in this function reads
    // and writes the state.
    var selectedDateTime by remember { mutableStateOf(selectedDateTime) }
    // The MutableState holders are kept as well as the delegated vars because the holders
    // themselves are passed to the time selector's listener below.
    val selectedHourState = remember { mutableStateOf(selectedDateTime.hourOfDay) }
    var selectedHour by selectedHourState
    val selectedMinuteState = remember { mutableStateOf(selectedDateTime.minuteOfHour) }
    var selectedMinute by selectedMinuteState

    // The calendar's measured height, reused to size the time selector's box so the panel stays
    // the same height when the mode changes. It is filled in before any switch because calendar
    // mode is shown first.
    var calendarHeight by remember { mutableStateOf(0.dp) }

    // The view instance is created once and reused, so the calendar keeps its own state while the
    // time selector is shown.
    val calendarView by remember {
        val selectedDot: Drawable? = ContextCompat.getDrawable(IOApp.context, R.drawable.xml_circle_app_color1)
            ?.apply { setBounds(0, 0, WorkplaceUtils.dpToPx(6), WorkplaceUtils.dpToPx(6)) }
        val whiteDot: Drawable? = ContextCompat.getDrawable(IOApp.context, R.drawable.xml_circle_w)
            ?.apply { setBounds(0, 0, WorkplaceUtils.dpToPx(6), WorkplaceUtils.dpToPx(6)) }

        val minDate_ = minDate
        val maxDate_ = maxDate

        mutableStateOf(IOCalendarView(context, null).apply {
            setVisibleBorderBottom(false)
            setSelectable(true)
            // The calendar limits are reduced to whole days through LocalDate, which drops the
            // time of day from minDate and maxDate.
            setStartDate(selectedDateTime)
            setMinDate(
                if (minDate_ == null)
                    null
                else
                    LocalDate.of(minDate_.year, minDate_.monthOfYear, minDate_.dayOfMonth)
            )
            setMaxDate(
                if (maxDate_ == null)
                    null
                else
                    LocalDate.of(maxDate_.year, maxDate_.monthOfYear, maxDate_.dayOfMonth)
            )
            // Called only after the start date and both limits have been set.
            refresh()
            setOnDateListener(object : IOCalendarView.OnDateListener {
                override fun onDateSelected(start: DateTime?, end: DateTime?) {
                    // A null start changes nothing, so the previous selection stays.
                    if (start == null)
                        return
                    // Ignore dates outside the allowed range
                    if (minDate_ != null) {
                        // Compared by day only, as the calendar's own LocalDate limits are, so
                        // the min day itself is accepted whatever time minDate carries.
                        if (start.withTimeAtStartOfDay().isBefore(minDate_.withTimeAtStartOfDay())) {
                            return
                        }
                    }
                    // Unlike the min check, this compares full timestamps. For example, with
                    // maxDate at 18:00 on day D, a start of D 00:00 is not after it and is
                    // accepted.
                    if (maxDate_ != null) {
                        if (start.isAfter(maxDate_)) {
                            return
                        }
                    }
                    // The whole DateTime is stored, including its time of day. That time is later
                    // replaced on confirm, so only the day matters here.
                    selectedDateTime = start
                }

                override fun onDateChecked(date: DateTime, selected: Boolean) = Unit

                override fun onDateClicked(date: DateTime) = Unit

                override fun onCleared() = Unit
            })
        })
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .padding(top = 28.dp)
    ) {
        IOText(
            title,
            modifier = Modifier.padding(horizontal = 20.dp),
            color = ThemeColors.primaryText(),
            fontSize = 18.sp,
            typeface = IOTypeface.BOLD,
        )

        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp, end = 20.dp)
        ) {
            IOBasicDropdownInBox(
                1f,
                DateFormats.dateFormatter.print(selectedDateTime),
                showBorderBottom = true,
                isUnderlineText = true,
                primaryColor = ThemeColors.accent()
            ) {
                viewType = typeCalendar
            }
            // The label is zero-padded, so hour 9 and minute 5 display as "09:05".
            IOBasicDropdown(
                String.format(
                    "%02d:%02d",
                    selectedHour,
                    selectedMinute,
                ),
                true,
                true,
                ThemeColors.accent(),
                112.dp,
                PaddingValues(start = 8.dp)
            ) {
                viewType = typeTimePicker
            }
        }

        if (viewType == typeCalendar) {
            // The factory returns the remembered calendarView, so showing the calendar again
            // reattaches the same instance instead of building a new one.
            AndroidView(
                factory = { calendarView },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 25.dp)
                    .onGloballyPositioned {
                        // Measured inside the vertical padding. The time selector's Box applies
                        // the same 25.dp padding outside its height, so both modes take the same
                        // total height.
                        calendarHeight = with(localDensity) { it.size.height.toDp() }
                    },
            )
        } else {
            // If this branch ever ran before the calendar was measured, calendarHeight would still
            // be 0.dp and the box would have no height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 25.dp)
                    .height(calendarHeight)
            ) {
                // A new selector is created each time time mode is entered, seeded from the
                // current hour and minute so it shows the last chosen values.
                AndroidView(
                    factory = {
                        IOTimeSelectView(context)
                            .apply {
                                setCurrentHour(selectedHour)
                                setCurrentMinute(selectedMinute)
                                // It receives the state holders rather than the current numbers.
                                setValueChangeListener(
                                    IOCalendarTimeIOCalendarTimeClosure1x4x1x1x1(selectedHourState, selectedMinuteState)
                                )
                            }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ThemeColors.divider())
        )
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IOGhostButton(
                1f,
                style = IOButtonStyle.Default,
                text = stringResource(R.string.dialog_common_btn_cancel),
                borderColor = ThemeColors.primaryText(),
            ) {
                // Cancel only reports the tap. The remembered selections stay as they are.
                onClickCancel.invoke()
            }
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .width(1.dp)
                    .height(18.dp)
                    .background(ThemeColors.separator())
            )
            IOGhostButton(
                1f,
                style = IOButtonStyle.Default,
                text = stringResource(R.string.dialog_common_btn_ok),
                borderColor = ThemeColors.primaryText(),
                fontTypeface = IOTypeface.BOLD
            ) {
                // Seconds and milliseconds are set to zero. For example, a stored day D at 08:00,
                // with hour 14 and minute 30, is confirmed as D 14:30:00.000.
                onClickConfirm.invoke(
                    selectedDateTime.withTime(
                        selectedHour,
                        selectedMinute,
                        0,
                        0,
                    ),
                )
            }
        }
    }
}

/*
 * Renders a summary panel for one schedule template: a vertical bar in the template's color beside
 * a column holding the type title, the template info and type-specific details.
 * ScheduleExcelStatisticBottomContent builds the title and its suffix from SCH_TYPE, then hands
 * the same SCHTempletData to TemplateWorkContent, TemplateTrainingContent or TemplateEtcContent.
 * Types other than "1", "4" and "9" show only the title and the template info. Each detail
 * composable stacks ScheduleCalendarText rows under a 12dp top gap.
 */
package me.obteno.io.feature.schedule.excel.statistics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.schedule.calendar.view.ScheduleCalendarText
import me.obteno.io.feature.schedule.calendar.view.TemplateInfoContent
import me.obteno.io.shared.schedule.SCHTempletData
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import util2.parseDateTime
import me.obteno.io.cps.R

@Composable
fun ScheduleExcelStatisticBottomContent(
    data: SCHTempletData?
) {
    // A null template renders nothing at all.
    data?.let { data ->
        val color = Color(android.graphics.Color.parseColor(data.TMPL_COLOR))
        // The row's height is set to IntrinsicSize.Min so the color bar's fillMaxHeight stretches
        // only to the height of the text column; without it the bar would take all the height it
        // is offered.
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 32.dp
                )
                .height(IntrinsicSize.Min)
        ) {
            //템플릿 색상 바
            Spacer(
                modifier = Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .background(color, RoundedCornerShape(2.dp))
            )
            Column(
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        top = 4.dp,
                        bottom = 4.dp
                    )
                    .wrapContentWidth()
            ) {
                // Codes "2" and "5" share the day-off label, and any unlisted code falls back to
                // the same label as "0".
                val title = stringResource(
                    when (data.SCH_TYPE) {
                        "0" -> R.string.scheduleTypeNone
                        "1" -> R.string.scheduleTypeWork
                        "2", "5" -> R.string.scheduleTypeDayOff
                        "3" -> R.string.scheduleTypeLeave
                        "4" -> R.string.scheduleTypeTraining
                        "9" -> R.string.scheduleTypeEtc
                        else -> R.string.scheduleTypeNone
                    }
                )
                // Only day-off and leave types get a parenthesized subtype suffix, so type "3"
                // with leave name "A" shows the leave label followed by "(A)".
                val typeName = when (data.SCH_TYPE) {
                    "2", "5" -> "(${data.SCH_DAY_OFF_TYPE_NAME})"
                    "3" -> "(${data.SCH_LEAVE_TYPE_NAME})"
                    else -> ""
                }
                IOText(
                    text = title + typeName,
                    color = ColorPalette.TextStrong,
                    fontSize = 16.sp,
                    typeface = IOTypeface.SEMI_BOLD
                )
                TemplateInfoContent(
                    Modifier.padding(top = 8.dp, bottom = 4.dp),
                    data,
                    color
                )
                // This dispatch repeats the SCH_TYPE codes from the title choice; a new type must
                // be added in both places to get both a label and details.
                when(data.SCH_TYPE) { //일정
                    "1" -> {
                        TemplateWorkContent(data = data)
                    }
                    "4" -> { //교육
                        TemplateTrainingContent(data = data)
                    }
                    "9" -> { //기타
                        TemplateEtcContent(data = data)
                    }
                    else -> {}
                }
            }
        }
    }
}

@Composable
fun TemplateTrainingContent(data: SCHTempletData) {
    // The time range appears only when both the attendance and quitting times are non-empty.
    val isExistWorkTime = (data.SCH_ATTENDANCE_TIME.isNullOrEmpty() == false) && data.SCH_QUITTING_TIME.isNullOrEmpty() == false //출퇴근 시간
    val isExistMemo = data.SCH_ETC_MEMO.isNullOrEmpty() == false
    //없는 컨텐츠
    if(!isExistWorkTime && !isExistMemo) return

    Column(
        modifier = Modifier
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isExistWorkTime) {
            ScheduleCalendarText(
                title = R.string.attendanceTimeRange,
                content = "${data.SCH_ATTENDANCE_TIME}~${data.SCH_QUITTING_TIME}",
            )
        }
        data.SCH_ETC_MEMO?.let {
            ScheduleCalendarText(
                modifier = Modifier.padding(top = 6.dp),
                title = R.string.memoLabel,
                content = it,
            )
        }
    }
}

/**
 * 일정 정보 중 기타 일정에서만 사용..
 */
@Composable
fun TemplateEtcContent(data: SCHTempletData) {
    //없는 컨텐츠
    if(data.SCH_ETC_MEMO.isNullOrEmpty()) return

    Column(
        modifier = Modifier
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        data.SCH_ETC_MEMO?.let {
            ScheduleCalendarText(
                title = R.string.memoLabel,
                content = it,
            )
        }
    }
}
/**
 * Unlike the other detail views, this has no early return: it always shows the attendance range
 * and the break time side by side, with the memo below.
 */
@Composable
fun TemplateWorkContent(data: SCHTempletData) {
    Column(
        modifier = Modifier
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            ScheduleCalendarText(
                title = R.string.attendanceTimeRange,
                content = "${data.SCH_ATTENDANCE_TIME}~${data.SCH_QUITTING_TIME}",
            )
            // Only the time of day of the parsed break value is used, via minuteOfDay; e.g. 01:30
            // gives 90, so 1 hour and 30 minutes. A null SCH_BREAK_TIME or a null parse result
            // leaves breakTime null.
            val breakTime = data
                .SCH_BREAK_TIME
                ?.let { time ->
                    time.parseDateTime()
                }?.let { date ->
                    val minuteOfDay = date.minuteOfDay
                    val hours = minuteOfDay / 60
                    val minutes = minuteOfDay % 60

                    var content = ""
                    // Zero-valued parts are omitted, so a break of 00:00 yields an empty string
                    // rather than null, and the noBreakTime fallback below is not used for it.
                    if (hours > 0) { //10시간 ...
                        content = "${hours}${stringResource(R.string.hourUnit)}"
                    }
                    if(minutes > 0) {
                        // A space is inserted only when an hour part already exists, so 45 minutes
                        // renders as just the number and the minute unit.
                        content = "${if (content.isNotEmpty()) "$content " else content}${minutes}${stringResource(R.string.minuteUnit)}" //10시간 30분
                    }
                    content
                }

            // The 8dp start padding separates this entry from the attendance range on the same
            // row.
            ScheduleCalendarText(
                modifier = Modifier.padding(start = 8.dp),
                title = R.string.breakTime,
                content = breakTime ?: stringResource(R.string.noBreakTime),
            )
        }

        // The memo sits below the row with a 6dp gap and is shown whenever SCH_ETC_MEMO is
        // non-null.
        data.SCH_ETC_MEMO?.let {
            ScheduleCalendarText(
                modifier = Modifier.padding(top = 6.dp),
                title = R.string.memoLabel,
                content = it,
            )
        }
    }
}

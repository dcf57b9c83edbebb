/*
 * Renders the schedule card on the staff home screen. ScheduleCard chooses what to show from the
 * load status: a fading placeholder skeleton while loading, the day's schedule on success, and an
 * error panel on failure. On success, ScheduleContent draws a heading and an optional template
 * badge, then hands off to ScheduleItems. ScheduleItems lists one schedule line followed by one
 * line per overtime request, and each line is a single text with a bold label that is cut to one
 * line. The card takes clicks only in the success state.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dateutil.DateFormats
import me.obteno.io.architecture.ext.withBoldSpan
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.ScheduleTemplateBadge
import me.obteno.io.cps.R
import me.obteno.io.data.G.SCHEDULE
import me.obteno.io.shared.otw.OTW
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.design_system.util.IOTypeface
import me.obteno.ui.compose.annotatedTextWithInlineContent
import me.obteno.ui.compose.ext.placeholder
import jalderia.IOText
import textutil.joinTimeRange
import textutil.withSpacePrefix
import theme.ThemeColors

/**
 * 일정에 대한 카드 UI.
 * 카드 상태에 따라 로딩, 일정 내용, 오류 내용을 표시합니다.
 */

@Composable
fun ScheduleCard(
    scheduleData: ScheduleData,
    otwRequest: List<OTW_REQUEST>,
    onCardClick: () -> Unit,
    cardState: StaffViewModel.LoadStatus,
) {
    // The skeleton lives in AnimatedVisibility rather than in the when below, so it can fade out
    // after the status leaves Loading. During that fade, the success or error content is already
    // drawn under it.
    StaffCardBase(
        Modifier,
        content = {
            AnimatedVisibility(
                visible = cardState is StaffViewModel.LoadStatus.Loading,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                LoadingContent()
            }

            when (cardState) {
                StaffViewModel.LoadStatus.Success -> ScheduleContent(scheduleData, otwRequest)
                StaffViewModel.LoadStatus.Failure -> ErrorContent(cardType = CardType.SCHEDULE)
                // Nothing is drawn for Loading here because the AnimatedVisibility block above
                // already shows the skeleton.
                StaffViewModel.LoadStatus.Loading -> {}
            }
        },
        // Success 상태에서만 카드를 클릭할 수 있습니다.
        onClick = if (cardState is StaffViewModel.LoadStatus.Success) onCardClick else null,
    )
}

/**
 * Lays out the success state: a 20sp bold heading, then a 6dp-spaced column holding the optional
 * badge and the schedule lines.
 */
@Composable
private fun ScheduleContent(scheduleData: ScheduleData, otwRequest: List<OTW_REQUEST>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        IOText(
            text = stringResource(R.string.today_schedule),
            color = ThemeColors.titleColor,
            fontSize = 20.sp,
            typeface = IOTypeface.BOLD,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The badge appears only when both the template name and color are present. Android's
            // parseColor throws IllegalArgumentException on a string it cannot parse, so
            // TMPL_COLOR must be in a form such as #RRGGBB.
            if (scheduleData.TMPL_NAME != null && scheduleData.TMPL_COLOR != null) {
                ScheduleTemplateBadge(Modifier, Color(android.graphics.Color.parseColor(scheduleData.TMPL_COLOR)), scheduleData.TMPL_NAME)
            }

            ScheduleItems(scheduleData = scheduleData, otwRequest = otwRequest)
        }
    }
}

/**
 * Draws a skeleton roughly shaped like the success content: one title block and two text bars of
 * decreasing width.
 */
@Composable
private fun LoadingContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Sizes in order: a 120x24dp title, a 16dp gap, a 240dp bar, a 10dp gap, and a 192dp bar,
        // each 16dp tall.
        LoadingTitle()
        Spacer(Modifier.height(16.dp))
        LoadingBar(width = 240.dp)
        Spacer(Modifier.height(10.dp))
        LoadingBar(width = 192.dp)
    }
}

/**
 * Draws a fixed-size rounded placeholder block standing in for the card heading.
 */
@Composable
private fun LoadingTitle(modifier: Modifier = Modifier) {
    Spacer(
        modifier
            .size(width = 120.dp, height = 24.dp)
            .placeholder(RoundedCornerShape(12.dp))
    )
}

/**
 * Draws a 16dp-tall rounded placeholder bar; the caller sets the width so the bars differ in
 * length.
 */
@Composable
private fun LoadingBar(modifier: Modifier = Modifier, width : Dp) {
    Spacer(
        modifier
            .size(width = width, height = 16.dp)
            .placeholder(RoundedCornerShape(12.dp))
    )
}

/**
 * Public so other screens can reuse the same list of schedule and overtime lines.
 */
@Composable
fun ScheduleItems(modifier: Modifier = Modifier, scheduleData: ScheduleData, otwRequest: List<OTW_REQUEST>) {
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The schedule line always comes first, followed by overtime lines in list order. An empty
        // otwRequest leaves only the schedule line.
        ScheduleItem(scheduleData = scheduleData)

        otwRequest.forEach { otw ->
            OverTimeItem(otw = otw)
        }
    }
}

/**
 * Builds one line: a type-specific title, an optional time range, and the workplace name.
 */
@Composable
private fun ScheduleItem(modifier: Modifier = Modifier, scheduleData: ScheduleData) {
    // The title is chosen by matching SCH_TYPE against the SCHEDULE names in order. A null or
    // unrecognised type gets the same no-schedule title as NOSCHEDULE.
    val title = when {
        SCHEDULE.WORK.equalsName(scheduleData.SCH_TYPE) -> buildString {
            append(stringResource(R.string.schedule_title_01))
        }

        SCHEDULE.HOLIDAY.equalsName(scheduleData.SCH_TYPE) -> buildString {
            append(stringResource(R.string.schedule_title_02))

            scheduleData.SCH_DAY_OFF_TYPE_NAME?.let {
                append(it.withSpacePrefix())
            }
        }

        SCHEDULE.LEAVE.equalsName(scheduleData.SCH_TYPE) -> buildString {
            append(stringResource(R.string.schedule_title_03))

            // A non-empty leave list takes precedence over SCH_LEAVE_TYPE_NAME. Entries without a
            // type name are skipped without leaving an extra slash, so names A, null, B give
            // "A/B".
            val leaveList = scheduleData.SCH_LEAVE_LIST
            if (!leaveList.isNullOrEmpty()) {
                var typeNames = ""
                leaveList.forEach { leave ->
                    leave.LEAVE_TYPE?.LEAVE_TYPE_NAME?.let { name ->
                        if (typeNames.isNotEmpty()) {
                            typeNames += "/"
                        }
                        typeNames += name
                    }
                }
                append(typeNames.withSpacePrefix())
            } else {
                scheduleData.SCH_LEAVE_TYPE_NAME?.let {
                    append(it.withSpacePrefix())
                }
            }
        }

        SCHEDULE.STUDY.equalsName(scheduleData.SCH_TYPE) -> buildString {
            append(stringResource(R.string.schedule_title_04))
        }

        SCHEDULE.ETC.equalsName(scheduleData.SCH_TYPE) -> buildString {
            append(stringResource(R.string.schedule_title_09))

            scheduleData.SCH_ETC_MEMO?.let {
                append(it.withSpacePrefix())
            }
        }

        SCHEDULE.NOSCHEDULE.equalsName(scheduleData.SCH_TYPE) -> buildString {
            append(stringResource(R.string.schedule_title_06))
        }

        else -> buildString {
            append(stringResource(R.string.schedule_title_06))
        }
    }

    // The range appears only when both times are present, for example "09:00~18:00". Otherwise
    // time stays empty.
    val time = buildString {
        val start = scheduleData.SCH_ATTENDANCE_TIME
        val end = scheduleData.SCH_QUITTING_TIME

        if (start != null && end != null) {
            append("$start~$end")
            // For STUDY, the memo follows the time range, so it shows only when both times exist.
            // For ETC, the memo goes in the title instead.
            if (SCHEDULE.STUDY.equalsName(scheduleData.SCH_TYPE)) {
                scheduleData.SCH_ETC_MEMO?.let {
                    append(it.withSpacePrefix())
                }
            }
        }
    }

    // The title is passed both as part of the full text and as the segment to set in
    // IOTypeface.BOLD.
    val text = withBoldSpan(
        "$title $time " + scheduleData.SCH_WORKPLACE_NAME.withSpacePrefix(),
        IOTypeface.BOLD,
        title
    )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Limited to one line with an ellipsis, so a long workplace name or memo is cut off rather
        // than wrapping.
        annotatedTextWithInlineContent(
            text = text,
            color = ThemeColors.textColor,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Renders one overtime request as the overtime label, its time range, and its duration.
 */
@Composable
private fun OverTimeItem(modifier: Modifier = Modifier, otw: OTW) {
    // Each time is converted from SOURCE_TIME_FORMAT to TARGET_TIME_FORMAT, and the duration is
    // built from the minute count by formatMinutes.
    val startTime = DateFormats.formatTime(otw.OTW_START_TIME, DateFormats.SOURCE_TIME_FORMAT, DateFormats.TARGET_TIME_FORMAT)
    val endTime = DateFormats.formatTime(otw.OTW_END_TIME, DateFormats.SOURCE_TIME_FORMAT, DateFormats.TARGET_TIME_FORMAT)
    val otwMinute = DateFormats.formatMinutes(otw.OTW_TIME_MINUTE)

    // The label is resolved twice, once inside the text and once as the bold segment. Both use the
    // same resource, so they always match.
    val text = withBoldSpan(
        stringResource(R.string.overtime) + " ${joinTimeRange(startTime, endTime)}" + otwMinute.withSpacePrefix(),
        IOTypeface.BOLD,
        stringResource(R.string.overtime)
    )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses the same single-line ellipsis styling as the schedule line, so every row in the
        // list lines up alike.
        annotatedTextWithInlineContent(
            text = text,
            color = ThemeColors.textColor,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = {}
        )
    }
}

/*
 * Renders a rounded card in which the user explains an attendance anomaly. The card has three
 * parts from top to bottom: an info section chosen by AbnormalType, a divider, and reason radio
 * options with an optional free-text area and template shortcuts. ReasonInputCard is the entry
 * point; it hands the timing, workplace and schedule inputs to AbnormalInfoSection and the reason
 * data to ReasonOptions. Each info layout is built from the same badge-over-value pattern: a time
 * pair, a workplace pair, a schedule plus the current time, a missed punch-in list, or a single
 * auto punch-out time. No composable here holds state of its own, so option selection and typed
 * text come from the caller and leave only through onOptionClick, onTmplClick and onInputChange.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason.compose.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.a0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import me.obteno.io.data.Account

import model.AbnormalOption
import model.ScheduleInfoModel
import model.TimeInfoModel

import util.WorkplaceUtils

import time.DateFormatUtil
import time.IOServerTime

import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.ui.compose.BadgeSize
import me.obteno.ui.compose.BadgeStyle
import me.obteno.ui.compose.IOCapsuleBadge
import me.obteno.ui.compose.IOInput
import me.obteno.ui.compose.IORadio
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.ui.compose.InputSize
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.ext.clickableItem

import org.joda.time.DateTime

import theme.ThemeColors

/**
 * The card holds no state of its own. The caller owns the selected option and the typed text, and
 * must pass updated values back after each callback before the card changes. Null reasons and null
 * templates become empty lists before reaching ReasonOptions, so null and empty behave the same.
 * Which of the timing, workplace and list inputs matter depends on type; the rest may stay null.
 */
@Composable
fun ReasonInputCard(
    modifier: Modifier = Modifier,
    type: AbnormalType,
    originWorkplace: String? = null,
    currentWorkplace: String? = null,
    autoPunchOutTime: DateTime? = null,
    schTime: DateTime? = null,
    currentTime: DateTime? = null,
    reasons: List<AbnormalOption>? = null,
    selfInput: String,
    selfInputTmpl: List<String>? = null,
    noPunchInList: List<ScheduleData>? = null,
    onInputChange: (String) -> Unit,
    onTmplClick: (String) -> Unit,
    onOptionClick: (AbnormalOption) -> Unit
) {
    Column(
        modifier = modifier
            .background(ThemeColors.cardBackground, RoundedCornerShape(20.dp))
            .padding(horizontal = 20.dp, vertical = 28.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        AbnormalInfoSection(
            type = type,
            autoPunchOutTime = autoPunchOutTime,
            schTime = schTime,
            currentTime = currentTime,
            noPunchInList = noPunchInList,
            originWorkplace = originWorkplace,
            currentWorkplace = currentWorkplace
        )
        Divider(modifier = Modifier.fillMaxWidth(), color = ThemeColors.divider)
        ReasonOptions(
            modifier = Modifier,
            reasons = reasons ?: emptyList(),
            selfInput = selfInput,
            selfInputTmpl = selfInputTmpl ?: emptyList(),
            onInputChange = onInputChange,
            onTmplClick = onTmplClick,
            onOptionClick = onOptionClick
        )
    }
}

@Composable
private fun AbnormalInfoSection(
    type: AbnormalType,
    autoPunchOutTime: DateTime? = null,
    schTime: DateTime? = null,
    currentTime: DateTime? = null,
    noPunchInList: List<ScheduleData>? = null,
    originWorkplace: String? = null,
    currentWorkplace: String? = null
) {
    // Each branch needs its own inputs and draws nothing when they are missing; for example, Late
    // with a null schTime shows no info. Types not listed fall to the empty else. Only
    // NoScheduledAttendance always draws, because it reads today's schedule itself and falls back
    // to server time.
    when (type) {
        AbnormalType.OtherWorkplaceAttendance -> {
            // Without an actual workplace there is nothing to compare, so the section is skipped.
            // A missing allocated workplace is shown with the no-info string instead.
            if (currentWorkplace != null) {
                AbnormalWorkplaceInfo(
                    originWorkplace = originWorkplace ?: stringResource(R.string.schedule_etc_no_info),
                    currentWorkplace = currentWorkplace
                )
            }
        }
        AbnormalType.Early -> {
            // Early compares the scheduled end time with now. The now row uses the
            // highlight/primary color pair so it stands out from the schedule row.
            if (schTime != null && currentTime != null) {
                AbnormalTimeInfo(
                    originPunchInTimeInfo = TimeInfoModel(
                        schTime,
                        stringResource(R.string.time_schedule_end),
                        ThemeColors.textPrimary,
                        ThemeColors.textSecondary
                    ),
                    currentTimeInfo = TimeInfoModel(
                        currentTime,
                        stringResource(R.string.time_now),
                        ThemeColors.highlight,
                        ThemeColors.primary
                    )
                )
            }
        }
        // Same two-row layout as Early, but the first row is labeled with the assigned attendance
        // time instead of the schedule end.
        AbnormalType.Late -> {
            if (schTime != null && currentTime != null) {
                AbnormalTimeInfo(
                    originPunchInTimeInfo = TimeInfoModel(
                        schTime,
                        stringResource(R.string.assigned_att_time),
                        ThemeColors.textPrimary,
                        ThemeColors.textSecondary
                    ),
                    currentTimeInfo = TimeInfoModel(
                        currentTime,
                        stringResource(R.string.time_now),
                        ThemeColors.highlight,
                        ThemeColors.primary
                    )
                )
            }
        }
        AbnormalType.NoScheduledAttendance -> {
            val scheduleData = Account.getTodaySchedule()
            val schType = scheduleData.SCH_TYPE
            // The first matching type wins. STUDY and TRAINING share one title, day off and
            // holiday both use getDayOffString, leave uses getLeaveString, and any unmatched type
            // falls to the no-schedule text.
            val scheduleText = when {
                G.SCHEDULE.STUDY.equalsName(schType) -> stringResource(R.string.schedule_title_04)
                G.SCHEDULE.TRAINING.equalsName(schType) -> stringResource(R.string.schedule_title_04)
                G.SCHEDULE.ETC.equalsName(schType) -> stringResource(R.string.away_radio04)
                G.SCHEDULE.DAYOFF.equalsName(schType) -> getDayOffString(scheduleData)
                G.SCHEDULE.HOLIDAY.equalsName(schType) -> getDayOffString(scheduleData)
                G.SCHEDULE.LEAVE.equalsName(schType) -> getLeaveString(scheduleData)
                else -> stringResource(R.string.leader_board_no_schedule)
            }
            NoScheduleAttendanceInfo(
                originPunchInScheduleInfo = ScheduleInfoModel(
                    scheduleText,
                    stringResource(R.string.assigned_schedule),
                    ThemeColors.textPrimary,
                    ThemeColors.textSecondary
                ),
                currentTimeInfo = TimeInfoModel(
                    currentTime ?: IOServerTime.now(),
                    stringResource(R.string.time_now),
                    ThemeColors.highlight,
                    ThemeColors.primary
                )
            )
        }
        AbnormalType.NotAttendance -> {
            // isNullOrEmpty smart-casts the list to non-null. It also skips the empty case, which
            // would otherwise show only the badge with no dates.
            if (!noPunchInList.isNullOrEmpty()) {
                NoPunchInDateInfo(noPunchInList = noPunchInList)
            }
        }
        AbnormalType.AutoPunchOut -> {
            // Both colors are highlight, so badge and value share one color, unlike the other time
            // rows.
            if (autoPunchOutTime != null) {
                AutoPunchOutDateInfo(
                    timeInfoModel = TimeInfoModel(
                        autoPunchOutTime,
                        stringResource(R.string.auto_punchout_date),
                        ThemeColors.highlight,
                        ThemeColors.highlight
                    )
                )
            }
        }
        else -> {}
    }
}

@Composable
private fun AbnormalTimeInfo(
    modifier: Modifier = Modifier,
    originPunchInTimeInfo: TimeInfoModel,
    currentTimeInfo: TimeInfoModel
) {
    // The reference row always sits above the current row, with 28dp between them; argument order
    // decides what appears on top.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(28.dp)
    ) {
        TimeInfo(timeInfoModel = originPunchInTimeInfo)
        TimeInfo(timeInfoModel = currentTimeInfo)
    }
}

@Composable
fun AbnormalWorkplaceInfo(
    modifier: Modifier = Modifier,
    originWorkplace: String,
    currentWorkplace: String
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(28.dp)
    ) {
        // The allocated workplace uses the muted textSecondary badge and the actual one uses the
        // primary badge. This mirrors the reference-versus-current coloring of the time rows.
        WorkplaceInfo(
            label = stringResource(R.string.allocated_workplace),
            workplaceName = originWorkplace,
            backgroundColor = ThemeColors.textSecondary,
            textColor = ThemeColors.textPrimary
        )
        WorkplaceInfo(
            label = stringResource(R.string.actual_workplace),
            workplaceName = currentWorkplace,
            backgroundColor = ThemeColors.primary,
            textColor = ThemeColors.highlight
        )
    }
}

@Composable
private fun AutoPunchOutDateInfo(
    modifier: Modifier = Modifier,
    timeInfoModel: TimeInfoModel
) {
    TimeInfo(modifier = modifier, timeInfoModel = timeInfoModel)
}

@Composable
fun NoPunchInDateInfo(
    modifier: Modifier = Modifier,
    noPunchInList: List<ScheduleData>
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        IOCapsuleBadge(
            size = BadgeSize.Regular,
            style = BadgeStyle.Solid,
            text = stringResource(R.string.no_att_schedule),
            textColor = ThemeColors.cardBackground,
            backgroundColor = a0_2.a()
        )
        // Each missed schedule gets one row. SCH_DATE is reformatted from the server date format
        // to the display format, and the time is the attendance and quitting times joined by a
        // tilde; for example, 09:00 and 18:00 give 09:00~18:00.
        noPunchInList.forEach { scheduleData ->
            val date = DateFormatUtil.convert(
                scheduleData.SCH_DATE,
                DateFormatUtil.SERVER_DATE_FORMAT,
                DateFormatUtil.DISPLAY_DATE_FORMAT
            )
            val time = "${scheduleData.SCH_ATTENDANCE_TIME}~${scheduleData.SCH_QUITTING_TIME}"
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IOText(text = date, color = ThemeColors.highlight, fontSize = 18.sp)
                IOText(
                    text = time,
                    color = ThemeColors.highlight,
                    fontSize = 18.sp,
                    typeface = IOTypeface.BOLD
                )
            }
        }
    }
}

@Composable
private fun NoScheduleAttendanceInfo(
    modifier: Modifier = Modifier,
    originPunchInScheduleInfo: ScheduleInfoModel,
    currentTimeInfo: TimeInfoModel
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(28.dp)
    ) {
        // The schedule text goes on top and the current time below, matching the two-row layout of
        // AbnormalTimeInfo.
        ScheduleInfo(scheduleInfoModel = originPunchInScheduleInfo)
        TimeInfo(timeInfoModel = currentTimeInfo)
    }
}

@Composable
private fun ReasonOption(
    reasonOptionModel: AbnormalOption,
    onOptionClick: (AbnormalOption) -> Unit
) {
    // The click lambda is remembered with the callback and the option as keys. IORadio therefore
    // gets the same instance across recompositions until either key stops comparing equal.
    IORadio(
        selected = reasonOptionModel.selected,
        color = ThemeColors.primary,
        text = reasonOptionModel.text,
        onClick = remember(onOptionClick, reasonOptionModel) { { onOptionClick(reasonOptionModel) } }
    )
}

/**
 * Only the first Checked option's selected flag counts. For example, if the only Checked option is
 * unselected and another option is selected, the text area stays hidden. The modifier parameter is
 * applied to the self-input section, not to this column.
 */
@Composable
private fun ReasonOptions(
    modifier: Modifier = Modifier,
    reasons: List<AbnormalOption>,
    selfInput: String,
    selfInputTmpl: List<String>,
    onInputChange: (String) -> Unit,
    onTmplClick: (String) -> Unit,
    onOptionClick: (AbnormalOption) -> Unit
) {
    // The self-input section shows when its option is selected or when there are no options at all
    val selfInputSelected = reasons.firstOrNull { it is AbnormalOption.Checked }?.selected == true
    Column {
        IOText(
            text = stringResource(R.string.reason_will_receive_to_leader_admin),
            color = ThemeColors.textSecondary,
            fontSize = 14.sp
        )
        Column(
            modifier = Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Options render in list order, and each shows its own selected flag; nothing here
            // tracks which option is chosen.
            reasons.forEach { reason ->
                ReasonOption(reason, onOptionClick)
            }
        }
        // When options exist, the text area is indented 24dp so it sits under the radios; with no
        // options it lines up with the hint text. Hiding the section removes it from composition,
        // but the typed text survives because it lives in the caller's selfInput.
        AnimatedVisibility(visible = selfInputSelected || reasons.isEmpty()) {
            SelfInputSection(
                modifier = modifier
                    .padding(top = 12.dp)
                    .then(if (reasons.isNotEmpty()) Modifier.padding(start = 24.dp) else Modifier),
                selfInput = selfInput,
                selfInputTmpls = selfInputTmpl,
                onTmplClick = onTmplClick,
                onInputChange = onInputChange
            )
        }
    }
}

@Composable
private fun ScheduleInfo(
    modifier: Modifier = Modifier,
    scheduleInfoModel: ScheduleInfoModel
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        IOCapsuleBadge(
            size = BadgeSize.Regular,
            style = BadgeStyle.Solid,
            text = scheduleInfoModel.label,
            textColor = ThemeColors.cardBackground,
            backgroundColor = scheduleInfoModel.labelColor
        )
        IOText(
            text = scheduleInfoModel.value,
            color = scheduleInfoModel.valueColor,
            fontSize = 18.sp,
            typeface = IOTypeface.BOLD
        )
    }
}

@Composable
fun SelfInputSection(
    modifier: Modifier = Modifier,
    selfInput: String,
    selfInputTmpls: List<String>,
    onTmplClick: (String) -> Unit,
    onInputChange: (String) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The field is fed from selfInput, and edits leave only through onInputChange. The caller
        // must store the new text and recompose with it.
        IOInput(
            outlineType = OutlineType.BASIC,
            value = selfInput,
            hint = stringResource(R.string.schedule_auto_dialog_hint),
            size = InputSize.MultiLine,
            backgroundColor = ThemeColors.inputBackground,
            onValueChange = onInputChange
        )
        // The bordered template box is left out when there are no templates, so no empty frame
        // appears.
        if (selfInputTmpls.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .background(ThemeColors.cardBackground, RoundedCornerShape(12.dp))
                    .border(1.dp, ThemeColors.border, RoundedCornerShape(12.dp))
                    .padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each template row passes its own text to onTmplClick; what that does to
                // selfInput is up to the caller.
                selfInputTmpls.forEach { reason ->
                    SelfInputTemplate(reason = reason, onTmplClick = onTmplClick)
                }
            }
        }
    }
}

@Composable
fun SelfInputTemplate(
    modifier: Modifier = Modifier,
    reason: String,
    onTmplClick: (String) -> Unit
) {
    // The click lambda is remembered, keyed on the callback and the template text, so the row
    // keeps the same handler while neither changes.
    Row(
        modifier = modifier.clickableItem(
            false,
            onClick = remember(onTmplClick, reason) { { onTmplClick(reason) } }
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets the text take the width left over by the icon. Long templates are cut to
        // one line with an ellipsis so the icon stays visible.
        IOText(
            text = reason,
            modifier = Modifier.weight(1f),
            color = ThemeColors.textSecondary,
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The icon is decorative, so it has no content description; it is tinted to match the
        // template text.
        Image(
            painter = painterResource(R.drawable.ic_inside),
            contentDescription = null,
            modifier = Modifier
                .background(ThemeColors.iconBackground, CircleShape)
                .padding(6.dp),
            colorFilter = ColorFilter.tint(ThemeColors.textSecondary)
        )
    }
}

@Composable
private fun TimeInfo(
    modifier: Modifier = Modifier,
    timeInfoModel: TimeInfoModel
) {
    // The badge carries the model's label on the model's label color, with card-background text.
    // Below it, the date and time share one row in the value color, with the time in bold.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        IOCapsuleBadge(
            size = BadgeSize.Regular,
            style = BadgeStyle.Solid,
            text = timeInfoModel.label,
            textColor = ThemeColors.cardBackground,
            backgroundColor = timeInfoModel.labelColor
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IOText(
                text = timeInfoModel.dateText,
                color = timeInfoModel.valueColor,
                fontSize = 18.sp
            )
            IOText(
                text = timeInfoModel.timeText,
                color = timeInfoModel.valueColor,
                fontSize = 18.sp,
                typeface = IOTypeface.BOLD
            )
        }
    }
}

@Composable
fun WorkplaceInfo(
    modifier: Modifier = Modifier,
    label: String,
    workplaceName: String,
    backgroundColor: Color,
    textColor: Color
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Same badge-over-bold-text layout as ScheduleInfo, but it takes a plain label and colors
        // instead of a model.
        IOCapsuleBadge(
            size = BadgeSize.Regular,
            style = BadgeStyle.Solid,
            text = label,
            textColor = ThemeColors.cardBackground,
            backgroundColor = backgroundColor
        )
        IOText(
            text = workplaceName,
            color = textColor,
            fontSize = 18.sp,
            typeface = IOTypeface.BOLD
        )
    }
}

/**
 * Must be composable because stringResource reads resources from the composition. A non-empty
 * day-off type name is added in parentheses; for example, a type name Annual gives the day-off
 * title followed by (Annual). A null or empty name leaves the title alone.
 */
@Composable
fun getDayOffString(scheduleData: ScheduleData): String {
    var dayOff = stringResource(R.string.schedule_title_02)
    if (!scheduleData.SCH_DAY_OFF_TYPE_NAME.isNullOrEmpty()) {
        dayOff = dayOff + "(" + scheduleData.SCH_DAY_OFF_TYPE_NAME + ")"
    }
    return dayOff
}

/**
 * Composable for the same stringResource reason. With a non-empty leave list, entries whose type
 * or name is null are skipped, so A, null, B becomes A/B before going through
 * WorkplaceUtils.toSuffix. If every name is null, an empty string is still passed to toSuffix.
 */
@Composable
fun getLeaveString(scheduleData: ScheduleData): String {
    var leave = stringResource(R.string.schedule_title_03)
    if (!scheduleData.SCH_LEAVE_LIST.isNullOrEmpty()) {
        // Join the names of all leave types with "/"
        var leaveNames = ""
        scheduleData.SCH_LEAVE_LIST.forEach { request ->
            request.LEAVE_TYPE?.LEAVE_TYPE_NAME?.let { name ->
                if (leaveNames.isNotEmpty()) {
                    leaveNames += "/"
                }
                leaveNames += name
            }
        }
        leave += WorkplaceUtils.toSuffix(leaveNames)
    } else {
        // Without a leave list, this falls back to the single SCH_LEAVE_TYPE_NAME. When that is
        // also null, only the leave title is returned.
        leave = scheduleData.SCH_LEAVE_TYPE_NAME?.let { leave + WorkplaceUtils.toSuffix(it) } ?: leave
    }
    return leave
}

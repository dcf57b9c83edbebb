/*
 * Renders a white rounded card that first shows the facts behind an attendance irregularity and
 * then lets the user pick or type a reason. ReasonInputCard stacks AbnormalInfoSection, a divider
 * and ReasonOptions. AbnormalInfoSection picks one of several small layouts by AbnormalType, and
 * those layouts are built from the shared TimeInfo, ScheduleInfo and WorkplaceInfo blocks. All
 * state is hoisted: the composables only read the reasons, free text and templates they are given,
 * and they report taps and edits through the three callbacks. The caller must therefore feed
 * updated values back for the screen to change.
 */
package app.abnormal.compose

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import jalderia.IOTextStyled
import me.obteno.design_system.IOInput
import me.obteno.design_system.IOLabel
import me.obteno.design_system.LabelIcon
import me.obteno.design_system.LabelType
import me.obteno.ui.compose.IORadio
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.ext.clickableWithoutRipple
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.shared.schedule.ScheduleData
import info.model.Reason
import info.model.Reason.SelfInputReason
import info.model.ScheduleInfoModel
import info.model.TimeInfoModel
import org.joda.time.DateTime
import app.graphics.palette.ColorPalette
import resources.R
import strings.asLabelSuffix

/**
 * Entry point of the card. Nullable lists are turned into empty ones with orEmpty before they
 * reach ReasonOptions, so a null reason list behaves like an empty one, and an empty list makes
 * the free-text input visible at once.
 */
@Composable
fun ReasonInputCard(
    modifier: Modifier = Modifier,
    type: AbnormalType,
    originWorkplace: String? = null,
    workplace: String? = null,
    attendanceDate: DateTime? = null,
    attendanceTime: DateTime? = null,
    quittingTime: DateTime? = null,
    selectableReasons: List<Reason>? = null,
    selfInput: String,
    selfInputTmpls: List<String>? = null,
    noPunchInList: List<ScheduleData>? = null,
    onInputChange: (String) -> Unit,
    onTmplClick: (String) -> Unit,
    onOptionClick: (reason: Reason) -> Unit,
) {
    // The card gets a white rounded background and inner padding, and its children are spaced 20dp
    // apart so the info, the divider and the reasons sit evenly.
    Column(
        modifier = modifier
            .background(
                color = ColorPalette.white,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(horizontal = 20.dp, vertical = 28.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // Only the parameters that the given type reads are used here; the others may stay null.
        AbnormalInfoSection(
            type = type,
            attendanceDate = attendanceDate,
            attendanceTime = attendanceTime,
            quittingTime = quittingTime,
            noPunchInList = noPunchInList,
            originWorkplace = originWorkplace,
            workplace = workplace
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.backgroundBg
        )
        ReasonOptions(
            modifier = Modifier,
            selectableReasons = selectableReasons.orEmpty(),
            selfInput = selfInput,
            selfInputTmpls = selfInputTmpls.orEmpty(),
            onInputChange = onInputChange,
            onTmplClick = onTmplClick,
            onOptionClick = onOptionClick
        )
    }
}

/**
 * Chooses the info layout for the irregularity type. Apart from NoScheduledAttendance, each branch
 * draws nothing when the data it needs is null or empty, and the card then shows only the divider
 * and the reasons.
 */
@Composable
fun AbnormalInfoSection(
    type: AbnormalType,
    attendanceDate: DateTime? = null,
    attendanceTime: DateTime? = null,
    quittingTime: DateTime? = null,
    noPunchInList: List<ScheduleData>? = null,
    originWorkplace: String? = null,
    workplace: String? = null
) {
    when (type) {
        AbnormalType.Early -> {
            // Both times are required. In this branch attendanceTime fills the schedule row and
            // quittingTime fills the punch row.
            if (attendanceTime != null && quittingTime != null) {
                AbnormalTimeInfo(
                    originTime = TimeInfoModel(
                        attendanceTime,
                        stringResource(R.string.early_leave_schedule_label),
                        ColorPalette.gray800,
                        ColorPalette.gray600
                    ),
                    currentTime = TimeInfoModel(
                        quittingTime,
                        stringResource(R.string.punch_time_label),
                        ColorPalette.blue600,
                        ColorPalette.blue500
                    )
                )
            }
        }

        AbnormalType.Late -> {
            // Same layout and null check as Early; only the label of the first row differs.
            if (attendanceTime != null && quittingTime != null) {
                AbnormalTimeInfo(
                    originTime = TimeInfoModel(
                        attendanceTime,
                        stringResource(R.string.late_schedule_label),
                        ColorPalette.gray800,
                        ColorPalette.gray600
                    ),
                    currentTime = TimeInfoModel(
                        quittingTime,
                        stringResource(R.string.punch_time_label),
                        ColorPalette.blue600,
                        ColorPalette.blue500
                    )
                )
            }
        }

        AbnormalType.NoScheduledAttendance -> {
            // Unlike the other branches, the schedule comes from Account.todaySchedule and not
            // from the parameters, so this branch renders whatever the parameters hold.
            val scheduleData = Account.todaySchedule
            val scheduleType = scheduleData.SCH_TYPE
            // The first matching schedule type wins. STUDY and TRAINING share the education label,
            // DAYOFF and HOLIDAY both go through getDayOffString, and LEAVE goes through
            // getLeaveString. Any value matching none of these gets the default label.
            val scheduleTypeName = when {
                G.SCHEDULE.STUDY.equalsName(scheduleType) -> stringResource(R.string.education_schedule)
                G.SCHEDULE.TRAINING.equalsName(scheduleType) -> stringResource(R.string.education_schedule)
                G.SCHEDULE.ETC.equalsName(scheduleType) -> stringResource(R.string.etc_schedule)
                G.SCHEDULE.DAYOFF.equalsName(scheduleType) -> getDayOffString(scheduleData)
                G.SCHEDULE.HOLIDAY.equalsName(scheduleType) -> getDayOffString(scheduleData)
                G.SCHEDULE.LEAVE.equalsName(scheduleType) -> getLeaveString(scheduleData)
                else -> stringResource(R.string.default_schedule)
            }

            NoScheduleAttendanceInfo(
                scheduleInfo = ScheduleInfoModel(
                    scheduleTypeName,
                    stringResource(R.string.schedule_label),
                    ColorPalette.gray800,
                    ColorPalette.gray600
                ),
                timeInfo = TimeInfoModel(
                    // falls back to the current time when no punch time is given
                    quittingTime ?: ServerTimeSync.getNow(),
                    stringResource(R.string.punch_time_label),
                    ColorPalette.blue600,
                    ColorPalette.blue500
                )
            )
        }

        AbnormalType.NotAttendance -> {
            // isNullOrEmpty also smart-casts the list to non-null for the call below.
            if (!noPunchInList.isNullOrEmpty()) {
                NoPunchInDateInfo(noPunchInList = noPunchInList)
            }
        }

        AbnormalType.AutoPunchOut -> {
            // Nothing is shown when attendanceDate is null. Both colors are the same blue, so the
            // label and the text match.
            attendanceDate?.let {
                AutoPunchOutDateInfo(timeInfo = TimeInfoModel(
                    it,
                    stringResource(R.string.auto_punch_out_label),
                    ColorPalette.blue600,
                    ColorPalette.blue600
                ))
            }
        }

        AbnormalType.OtherWorkplaceAttendance -> {
            // The block appears only when the current workplace is known. A missing origin
            // workplace falls back to a default string instead of hiding the block.
            workplace?.let {
                AbnormalWorkplaceInfo(
                    originWorkplace = originWorkplace ?: stringResource(R.string.origin_workplace_default),
                    currentWorkplace = it
                )
            }
        }
    }
}

/**
 * Stacks two TimeInfo blocks 28dp apart, the first for the expected time and the second for the
 * actual punch.
 */
@Composable
fun AbnormalTimeInfo(
    modifier: Modifier = Modifier, originTime: TimeInfoModel, currentTime: TimeInfoModel
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(28.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TimeInfo(timeInfo = originTime)
        TimeInfo(timeInfo = currentTime)
    }
}

/**
 * Same two-block stack as AbnormalTimeInfo, but the first block shows a schedule type name instead
 * of a time.
 */
@Composable
fun NoScheduleAttendanceInfo(
    modifier: Modifier = Modifier, scheduleInfo: ScheduleInfoModel, timeInfo: TimeInfoModel
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(28.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ScheduleInfo(scheduleInfo = scheduleInfo)
        TimeInfo(timeInfo = timeInfo)
    }
}

/**
 * Two WorkplaceInfo blocks: gray colors mark the original workplace and blue marks the current
 * one.
 */
@Composable
fun AbnormalWorkplaceInfo(
    modifier: Modifier = Modifier, originWorkplace: String, currentWorkplace: String
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(28.dp),
        horizontalAlignment = Alignment.Start
    ) {
        WorkplaceInfo(
            label = stringResource(R.string.origin_workplace_label),
            workplaceName = originWorkplace,
            labelColor = ColorPalette.gray600,
            textColor = ColorPalette.gray800
        )
        WorkplaceInfo(
            label = stringResource(R.string.current_workplace_label),
            workplaceName = currentWorkplace,
            labelColor = ColorPalette.blue500,
            textColor = ColorPalette.blue600
        )
    }
}

/**
 * Thin wrapper that forwards to TimeInfo and keeps the caller's modifier.
 */
@Composable
fun AutoPunchOutDateInfo(
    modifier: Modifier = Modifier,
    timeInfo: TimeInfoModel
) {
    TimeInfo(
        modifier = modifier,
        timeInfo = timeInfo
    )
}

/**
 * Lists each schedule that lacks a punch-in under one title, one row per entry, in list order.
 */
@Composable
fun NoPunchInDateInfo(
    modifier: Modifier = Modifier, noPunchInList: List<ScheduleData>
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        IOLabel(
            type = LabelType.Basic,
            iconSize = LabelIcon.Size.SMALL,
            title = stringResource(R.string.no_punch_in_title),
            backgroundColor = ColorPalette.white,
            labelColor = ColorPalette.gray600
        )
        // DateTimeUtils reformats each entry's SCH_DATE from the ISO_DATE pattern to the
        // DOT_DATE_WEEKDAY pattern before it is displayed.
        noPunchInList.forEach { scheduleData ->
            val date = DateTimeUtils.convertDateString(
                scheduleData.SCH_DATE,
                DateTimeUtils.ISO_DATE,
                DateTimeUtils.DOT_DATE_WEEKDAY
            )
            // The start and end times are joined with a tilde, so the values 09:00 and 18:00 show
            // as 09:00~18:00.
            val time = scheduleData.SCH_ATTENDANCE_TIME + "~" + scheduleData.SCH_QUITTING_TIME
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IOTextStyled(
                    text = date,
                    color = ColorPalette.blue600,
                    fontSize = 18.sp
                )
                IOTextStyled(
                    text = time,
                    color = ColorPalette.blue600,
                    fontSize = 18.sp,
                    typeface = IOTypeface.SEMI_BOLD
                )
            }
        }
    }
}

/**
 * A label chip over a semi-bold schedule type name. The model's backgroundColor is used as the
 * text color, not as a background.
 */
@Composable
fun ScheduleInfo(
    modifier: Modifier = Modifier, scheduleInfo: ScheduleInfoModel
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        IOLabel(
            type = LabelType.Basic,
            iconSize = LabelIcon.Size.SMALL,
            title = scheduleInfo.label,
            backgroundColor = ColorPalette.white,
            labelColor = scheduleInfo.labelColor
        )
        IOTextStyled(
            text = scheduleInfo.scheduleTypeName,
            color = scheduleInfo.backgroundColor,
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
    }
}

/**
 * Shared block for one point in time. The chip title comes from dateText, and below it the label
 * and timeText sit side by side, both in the model's backgroundColor, with timeText in semi-bold.
 */
@Composable
fun TimeInfo(
    modifier: Modifier = Modifier, timeInfo: TimeInfoModel
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        IOLabel(
            type = LabelType.Basic,
            iconSize = LabelIcon.Size.SMALL,
            title = timeInfo.dateText,
            backgroundColor = ColorPalette.white,
            labelColor = timeInfo.labelColor
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            IOTextStyled(
                text = timeInfo.label,
                color = timeInfo.backgroundColor,
                fontSize = 18.sp
            )
            IOTextStyled(
                text = timeInfo.timeText,
                color = timeInfo.backgroundColor,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
        }
    }
}

/**
 * Workplace counterpart of ScheduleInfo, taking the label, name and colors directly instead of
 * through a model.
 */
@Composable
fun WorkplaceInfo(
    modifier: Modifier = Modifier,
    label: String,
    workplaceName: String,
    labelColor: Color,
    textColor: Color
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        IOLabel(
            type = LabelType.Basic,
            iconSize = LabelIcon.Size.SMALL,
            title = label,
            backgroundColor = ColorPalette.white,
            labelColor = labelColor
        )
        IOTextStyled(
            text = workplaceName,
            color = textColor,
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
    }
}

/**
 * Draws the radio list of reasons and, under it, the free-text section. Which option is checked is
 * read from each Reason's isChecked, so the selection changes only when the caller supplies new
 * reasons after onOptionClick.
 */
@Composable
fun ReasonOptions(
    modifier: Modifier = Modifier,
    selectableReasons: List<Reason>,
    selfInput: String,
    selfInputTmpls: List<String>,
    onInputChange: (String) -> Unit,
    onTmplClick: (String) -> Unit,
    onOptionClick: (Reason) -> Unit
) {

    // find returns the first SelfInputReason, if there is one; its checked state alone decides
    // whether the text input opens while options exist.
    val selfInputReason = selectableReasons.find { it is SelfInputReason }

    // A missing self-input option yields false, so a non-empty list without one keeps the input
    // hidden.
    val isSelfInputChecked = selfInputReason?.isChecked ?: false

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IOTextStyled(
            text = stringResource(R.string.reason_options_title),
            color = ColorPalette.gray600,
            fontSize = 14.sp
        )
        Column(
            modifier = Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Options are drawn in list order, 16dp apart.
            selectableReasons.forEach { reason ->
                ReasonOption(
                    reason = reason,
                    onOptionClick = onOptionClick
                )
            }
        }
        // the free-text input is shown when its option is checked or when there are no options at all
        AnimatedVisibility(
            visible = isSelfInputChecked || selectableReasons.isEmpty()
        ) {
            // The caller's modifier is applied here rather than to the outer Column. When options
            // exist, the 24dp start padding indents the input under the radio labels; with no
            // options it sits flush left.
            SelfInputSection(
                modifier = modifier
                    .padding(top = 12.dp)
                    .then(
                        if (selectableReasons.isNotEmpty()) Modifier.padding(start = 24.dp) else Modifier
                    ),
                selfInput = selfInput,
                selfInputTmpls = selfInputTmpls,
                onTmplClick = onTmplClick,
                onInputChange = onInputChange
            )
        }
    }
}

/**
 * One radio button. A tap passes the whole Reason object, not just its label, to onOptionClick.
 */
@Composable
fun ReasonOption(
    reason: Reason, onOptionClick: (reason: Reason) -> Unit
) {
    IORadio(
        isChecked = reason.isChecked,
        text = reason.label
    ) {
        onOptionClick(reason)
    }
}

/**
 * A text field plus an optional boxed list of templates. Edits go straight to onInputChange, and
 * the field shows only the selfInput passed in.
 */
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
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        IOInput(
            outlineType = OutlineType.BASIC,
            value = selfInput,
            placeholder = stringResource(R.string.self_input_placeholder),
            backgroundColor = ColorPalette.inputBg,
            onValueChange = onInputChange
        )
        // An empty template list hides the bordered box entirely rather than drawing an empty
        // frame.
        if (selfInputTmpls.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .background(
                        color = ColorPalette.white,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = ColorPalette.gray200,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(10.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                selfInputTmpls.forEach {
                    SelfInputTemplate(
                        reason = it,
                        onTmplClick = onTmplClick
                    )
                }
            }
        }
    }
}

/**
 * One template row. A tap anywhere on the row sends the template text to onTmplClick, and what
 * that does to the input is decided by the caller.
 */
@Composable
fun SelfInputTemplate(
    modifier: Modifier = Modifier, reason: String, onTmplClick: (String) -> Unit
) {
    Row(
        modifier = modifier.clickableWithoutRipple(false) { onTmplClick(reason) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // weight(1f) gives the text all the room left beside the icon. Long templates are cut to
        // one line with an ellipsis, so the icon stays in view.
        IOTextStyled(
            text = reason,
            modifier = Modifier.weight(1f),
            color = ColorPalette.gray600,
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Image(
            painter = painterResource(R.drawable.ic_self_input_template),
            contentDescription = null,
            modifier = Modifier
                .background(
                    color = ColorPalette.gray100,
                    shape = CircleShape
                )
                .padding(6.dp),
            colorFilter = ColorFilter.tint(ColorPalette.gray600)
        )
    }
}

/**
 * Builds the label used for LEAVE schedules. It is marked Composable because stringResource needs
 * a composition, so it can only be called from composable code.
 */
@Composable
fun getLeaveString(scheduleData: ScheduleData): String {
    var result: String = stringResource(R.string.leave)

    // A null list counts as empty here, so the fallback to SCH_LEAVE_TYPE_NAME covers both cases.
    if (scheduleData.SCH_LEAVE_LIST?.isNotEmpty() == true) {
        // Null leave types and null names are dropped, and the remaining names are joined with
        // slashes. For example, the names Annual and Sick give Annual/Sick, and a single name
        // stays as it is.
        val leaveName: String = scheduleData.SCH_LEAVE_LIST
            .mapNotNull { it.LEAVE_TYPE?.LEAVE_TYPE_NAME }
            .fold("") { acc, name ->
                if (acc.isNotEmpty()) "$acc/$name" else name
            }

        result += leaveName.asLabelSuffix()
    } else {
        // Without a list, the single type name is used. When that name is null, the plain leave
        // label is returned.
        val leaveName = scheduleData.SCH_LEAVE_TYPE_NAME

        if (leaveName != null) {
            result += leaveName.asLabelSuffix()
        }
    }

    return result
}

/**
 * Builds the label for DAYOFF and HOLIDAY schedules. It is Composable for the same stringResource
 * reason as getLeaveString.
 */
@Composable
fun getDayOffString(scheduleData: ScheduleData): String {
    var text: String = stringResource(R.string.day_off)
    // The type name is added in parentheses only when it is present and non-empty, so a type name
    // X gives the day-off label followed by (X).
    if (scheduleData.SCH_DAY_OFF_TYPE_NAME?.isNotEmpty() == true) {
        text += "(${scheduleData.SCH_DAY_OFF_TYPE_NAME})"
    }
    return text
}

/*
 * Builds a single-button popup that shows an attendance trace record's abnormal flags, with one
 * section for each flag that is set. AbnormalInfoDialog reads five flags from AttTraceData. For
 * each flag that is set it calls one content composable, and it places ContentDivider between
 * sections. The sections take their values from AttTraceData and ScheduleData and render them
 * through shared widgets such as AbnormalDialogTitle, WorkInfo and ReasonText. ModifiedContent
 * also uses ModifiedSubTitle, ApprovalStatus and ApprovalUserInfo, and its before and after rows
 * depend on isModify, isRequest and whether historyInfo is present.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.abnormal.compose.getDayOffString
import app.abnormal.compose.getLeaveString
import app.attendance.widgets.AbnormalDialogTitle
import app.attendance.widgets.ReasonText
import app.attendance.widgets.WorkInfo
import app.datetime.DateTimeUtils
import app.mapper3.toUserFromShared
import app.popup.showPopup
import app.text.AppUtils
import jalderia.IOText
import jalderia.alignToTextLine
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.net.IORestClient
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import me.obteno.io.data.G
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.ui.util.withTypeface
import me.obteno.design_system.ProfileSecond
import me.obteno.design_system.config.DisplayType
import me.obteno.design_system.util.IOTypeface
import me.obteno.ui.compose.annotatedTextWithInlineContent
import theme.ThemeColors
import util2.isOne
import me.obteno.io.cps.R

/**
 * Entry point of the popup. The caller supplies the schedule and trace records and the confirm
 * callback. Sections appear in a fixed order (index 0 to 4), no matter which flags are set.
 */
@Composable
fun AbnormalInfoDialog(
    modifier: Modifier = Modifier,
    scheduleData: ScheduleData,
    attTraceData: AttTraceData,
    onClickConfirm: () -> Unit
) {
    // The scroll state is remembered so the scroll position survives recomposition while the popup
    // stays open.
    val scrollState = rememberScrollState()
    // Position in this list is meaningful: the index is what the `when` below uses to pick a
    // section. Reordering these entries changes which content is shown for which flag. Each raw
    // flag is reduced to a Boolean by AppUtils.isStringOne.
    val abnormalList = listOf(
        AppUtils.isStringOne(attTraceData.abnormalNsa),
        AppUtils.isStringOne(attTraceData.abnormalOwa),
        AppUtils.isStringOne(attTraceData.abnormalMod),
        AppUtils.isStringOne(attTraceData.abnormalAco),
        AppUtils.isStringOne(attTraceData.abnormalTwa)
    )
    // Only a confirm action is wired. Everything inside the lambda becomes the popup body.
    showPopup(modifier = modifier, isSingleButton = true, onClickConfirm = onClickConfirm) {
        // Vertical scrolling lets several stacked sections fit inside the popup.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Walks all five flags and skips the false ones, so only the raised sections are
            // composed.
            abnormalList.forEachIndexed { index, isAbnormal ->
                if (isAbnormal) {
                    // The first set flag gets no divider, so dividers appear only between
                    // sections. For example, with flags [false, true, false, true, false], index 1
                    // is drawn bare and index 3 is preceded by a divider.
                    if (index != abnormalList.indexOfFirst { it }) {
                        ContentDivider()
                    }
                    // Maps the flag's position to its section. There are five branches, one for
                    // each list entry.
                    when (index) {
                        0 -> NoScheduledAttendanceContent(scheduleData = scheduleData, attTraceData = attTraceData)
                        1 -> OtherWorkplaceAttendanceContent(scheduleData = scheduleData, attTraceData = attTraceData)
                        2 -> ModifiedContent(attTraceData = attTraceData, scheduleData = scheduleData)
                        3 -> AutoPunchOutContent(attTraceData = attTraceData)
                        4 -> ZallaLinAttendanceContent(attTraceData = attTraceData)
                    }
                }
            }
        }
    }
}

/**
 * Horizontal rule with 24dp of space above and below, used to separate two abnormal sections.
 */
@Composable
private fun ContentDivider(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.size(24.dp))
        Divider(modifier.fillMaxWidth(), color = ThemeColors.divider())
        Spacer(Modifier.size(24.dp))
    }
}

/**
     일정없이 출근한 경우
 */
@Composable
private fun NoScheduledAttendanceContent(
    modifier: Modifier = Modifier,
    scheduleData: ScheduleData,
    attTraceData: AttTraceData
) {

    // Section layout: title, then the schedule row, then the actual punch row, then an optional
    // reason.
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        AbnormalDialogTitle(abnormalType = AbnormalType.NoScheduledAttendance)

        // The schedule row text comes from getSchTypeString, so leave, day-off and holiday
        // schedules show their own label instead of a time.
        WorkInfo(
            modifier = Modifier.padding(top = 16.dp),
            actualLabel = stringResource(id = R.string.schedule),
            actualLabelColor = ThemeColors.secondaryText(),
            actualDateTime = getSchTypeString(scheduleData),
            actualDateTimeColor = ThemeColors.primaryText()
        )

        val workplaceName = attTraceData.workplaceName
        val zallaLinName = attTraceData.TEMP_WORKPLACE_NAME

        // When TEMP_WORKPLACE_NAME is null or empty, the plain workplace name is shown. Otherwise
        // the temp_workplace label is shown with workplaceName in parentheses. The temp name only
        // decides which format is used.
        val workplaceNameValue =
            if (zallaLinName.isNullOrEmpty()) workplaceName else "${stringResource(R.string.temp_workplace)}(${workplaceName})"

        WorkInfo(
            modifier = Modifier.padding(top = 16.dp),
            actualLabel = stringResource(id = R.string.text_after),
            actualLabelColor = ThemeColors.highlight(),
            actualDateTime = "${DateTimeUtils.formatDate(attTraceData.mDate, DateTimeUtils.DOT_DATE)} ${attTraceData.time}",
            actualDateTimeColor = ThemeColors.highlight(),
            actualWorkplace = workplaceNameValue
        )

        // The reason row is drawn only when both abnormalReason and its noSchedulePunchIn entry
        // are non-null.
        attTraceData.abnormalReason?.noSchedulePunchIn?.let { reason ->
            ReasonText(
                modifier = Modifier.padding(top = 12.dp),
                reason = reason
            )
        }

    }
}

/**
     다른 사업장에 출근한 경우
 */
@Composable
private fun OtherWorkplaceAttendanceContent(
    modifier: Modifier = Modifier,
    scheduleData: ScheduleData,
    attTraceData: AttTraceData
) {
    // Compares the scheduled workplace (from ScheduleData) with the workplace actually punched at
    // (from AttTraceData). Explicit spacers supply the gaps here instead of padding modifiers.
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        AbnormalDialogTitle(abnormalType = AbnormalType.OtherWorkplaceAttendance)

        Spacer(Modifier.size(16.dp))

        // The assigned row takes SCH_WORKPLACE_NAME from the schedule and passes it through the
        // date-time slot of WorkInfo.
        WorkInfo(actualLabel = stringResource(id = R.string.assigned),
                 actualLabelColor = ThemeColors.secondaryText(),
                 actualDateTime = scheduleData.SCH_WORKPLACE_NAME,
                 actualDateTimeColor = ThemeColors.primaryText())

        Spacer(Modifier.size(16.dp))
        WorkInfo(actualLabel = stringResource(id = R.string.actual),
                 actualLabelColor = ThemeColors.highlight(),
                 actualDateTime = attTraceData.workplaceName,
                 actualDateTimeColor = ThemeColors.highlight())

        // This 12dp spacer is composed even when no reason follows, so the section keeps its
        // bottom gap in both cases.
        Spacer(Modifier.size(12.dp))
        // The reason is read from abnormalReason.otherWorkplacePunchIn. Nothing is drawn if either
        // level is null.
        attTraceData.abnormalReason?.otherWorkplacePunchIn?.let { reason ->
            ReasonText(reason = reason)
        }

    }
}

/**
     기타사업장 근무
 */
@Composable
fun ZallaLinAttendanceContent(
    modifier: Modifier = Modifier,
    attTraceData: AttTraceData
) {
    // Holds the latest layout of the workplace text. The text's onTextLayout callback writes it,
    // and that write triggers recomposition.
    var textLayoutResult: TextLayoutResult? by remember { mutableStateOf(null) }
    // 첫 줄 기준으로 아이콘 세로 정렬
    val alignment = remember(textLayoutResult) {
        alignToTextLine(textLayoutResult, 0)
    }
    // INOUT_TYPE chooses which label and which timestamp are shown. 1 uses ATTENDANCE_TIME, 2 uses
    // QUITTING_TIME, and both are converted from ISO_DATE_TIME to DOT_DATE_WEEKDAY_MINUTE.
    val (titleText, timeText) = when (attTraceData.INOUT_TYPE) {
        1    -> Pair(
            first = stringResource(R.string.punched_in),
            second = DateTimeUtils.convertDateString(attTraceData.ATTENDANCE_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
        )

        // Mirrors the branch above for the punch-out side.
        2    -> Pair(
            first = stringResource(R.string.punched_out),
            second = DateTimeUtils.convertDateString(attTraceData.QUITTING_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
        )

        else -> Pair(
            first = "",
            second = ""
        )
    }
    // In this section the workplace is always shown in the temp_workplace format. There is no
    // plain-name fallback.
    val workplaceNameValue = "${stringResource(R.string.temp_workplace)}(${attTraceData.workplaceName})"

    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Uses explicit title and icon resources instead of an AbnormalType.
        AbnormalDialogTitle(titleResId = R.string.temp_workplace, iconResId = R.drawable.ic_abnormal_attendance)

        // With an INOUT_TYPE other than 1 or 2, this and the following time text render empty
        // strings, but their padding is still applied.
        IOText(
            text = titleText,
            modifier = Modifier.padding(top = 16.dp),
            color = ThemeColors.primaryText(),
            fontSize = 16.sp
        )

        IOText(
            text = timeText,
            modifier = Modifier.padding(top = 12.dp),
            color = ThemeColors.primaryText(),
            fontSize = 16.sp,
            typeface = IOTypeface.BOLD
        )

        // Row of the company icon plus the workplace name. The icon is aligned to the text's first
        // line through `alignment`.
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The icon is decorative, so contentDescription is null.
            Icon(
                painter = painterResource(R.drawable.ic_common_company),
                contentDescription = null,
                modifier = Modifier.align(alignment),
                tint = ThemeColors.primaryText()
            )

            // Its onTextLayout callback stores the layout result, closing the loop with the
            // remembered alignment above.
            IOText(
                text = workplaceNameValue,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = ThemeColors.primaryText(),
                fontSize = 14.sp,
                onTextLayout = {
                    textLayoutResult = it
                }
            )
        }

        // The reason appears only when zallaLinReason is non-null and non-empty, and
        // ClientConfig.isReasonEnabled() also allows it.
        attTraceData.zallaLinReason?.let { reason ->
            if (reason.isNotEmpty() && ClientConfig.isReasonEnabled()) {
                ReasonText(
                    modifier = Modifier.padding(top = 12.dp),
                    reason = reason
                )
            }
        }
    }
}

/**
     수정된 근무: 사업장, 타각, 퇴실
 */
@Composable
private fun ModifiedContent(
    modifier: Modifier = Modifier,
    attTraceData: AttTraceData,
    scheduleData: ScheduleData
) {
    // Order of rows: title, subtitle, approval status, approver box, a before row, an after row,
    // then an optional reason. The before and after rows and the reason each branch on isModify.
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // 수정 근무 타이틀
        AbnormalDialogTitle(titleResId = R.string.sch_stat_abnormal_modified, iconResId = R.drawable.ic_abnormal_punch_time)

        // 수정근무 중 상단에 표시되는 텍스트
        ModifiedSubTitle(
            modifier = Modifier.padding(
                top = 12.dp
            ),
            attTraceData = attTraceData
        )

        // Renders nothing unless isRequest is set, so for a plain modification only the subtitle
        // precedes the rows.
        ApprovalStatus(
            modifier = Modifier.padding(top = 16.dp),
            attTraceData = attTraceData
        )

        // Renders nothing when approvalUserInfo is null.
        ApprovalUserInfo(
            modifier = Modifier.padding(top = 12.dp),
            attTraceData = attTraceData
        )

        // First branch, the before row. For a modification it shows the pre-edit values from
        // historyInfo, or "-" when there is no history. Otherwise it shows the scheduled quitting
        // time.
        if (attTraceData.isModify.isOne()) {
            // History INOUT_TYPE is compared as a String here, while attTraceData.INOUT_TYPE is
            // compared as an Int further down. Any other history value draws no before row.
            attTraceData.historyInfo?.let { history ->
                when (history.INOUT_TYPE) {
                    "1"  -> {
                        // Gives name(code) when both are present, for example "Main(07)". It gives
                        // the name alone when the code is null, and null when the name is null.
                        val beWorkplaceName = history.BE_WORKPLACE_NAME?.let {
                            history.BE_WORKPLACE_CODE?.let { code -> "$it($code)" } ?: it
                        }

                        // When BE_WORKPLACE_NAME is null, the label falls back to the
                        // temp_workplace format built from BE_TEMP_WORKPLACE_NAME.
                        WorkInfo(
                            modifier = Modifier.padding(top = 16.dp),
                            actualLabel = stringResource(id = R.string.text_before),
                            actualLabelColor = ThemeColors.secondaryText(),
                            actualDateTime = DateTimeUtils.convertDateString(history.BE_ATTENDANCE_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE),
                            actualDateTimeColor = ThemeColors.primaryText(),
                            actualWorkplace = beWorkplaceName
                                ?: "${stringResource(R.string.temp_workplace)}(${history.BE_TEMP_WORKPLACE_NAME})"
                        )
                    }

                    "2"  -> {
                        // Same name and code composition as the punch-in case, but paired with
                        // BE_QUITTING_TIME.
                        val beWorkplaceName = history.BE_WORKPLACE_NAME?.let {
                            history.BE_WORKPLACE_CODE?.let { code -> "$it($code)" } ?: it
                        }

                        // Same fallback to the temp workplace name as in the punch-in case.
                        WorkInfo(
                            modifier = Modifier.padding(top = 16.dp),
                            actualLabel = stringResource(id = R.string.text_before),
                            actualLabelColor = ThemeColors.secondaryText(),
                            actualDateTime = DateTimeUtils.convertDateString(history.BE_QUITTING_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE),
                            actualDateTimeColor = ThemeColors.primaryText(),
                            actualWorkplace = beWorkplaceName
                                ?: "${stringResource(R.string.temp_workplace)}(${history.BE_TEMP_WORKPLACE_NAME})"
                        )
                    }
                }
            } ?: run {
                // Reached when isModify is set but historyInfo is null. It shows a placeholder
                // dash because there are no previous values.
                WorkInfo(
                    modifier = Modifier.padding(top = 16.dp),
                    actualLabel = stringResource(id = R.string.text_before),
                    actualLabelColor = ThemeColors.secondaryText(),
                    actualDateTime = "-",
                    actualDateTimeColor = ThemeColors.primaryText()
                )
            }
        } else {
            // When SCH_QUITTING_TIME is present, SCH_DATE is converted from ISO_DATE to DOT_DATE
            // and the raw quitting time is appended. Otherwise the schedule-type label is used.
            val schDateTime = scheduleData.SCH_QUITTING_TIME?.let {
                "${DateTimeUtils.convertDateString(scheduleData.SCH_DATE, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE)} ${scheduleData.SCH_QUITTING_TIME}"
            } ?: getSchTypeString(scheduleData)

            // This schedule row stands in for the before row on the request path.
            WorkInfo(
                modifier = Modifier.padding(
                    top = 16.dp
                ),
                actualLabel = stringResource(id = R.string.schedule),
                actualLabelColor = ThemeColors.secondaryText(),
                actualDateTime = schDateTime,
                actualDateTimeColor = ThemeColors.primaryText()
            )
        }

        // 근무정보
        if (attTraceData.isModify.isOne()) {
            // Second branch, the after row. Without history, the current record's own fields are
            // used, chosen by the Int INOUT_TYPE. Values other than 1 or 2 draw nothing.
            if (attTraceData.historyInfo == null) {
                when (attTraceData.INOUT_TYPE) {
                    1 -> {

                        // Builds name(code) from the record itself. Unlike the history rows, there
                        // is no temp workplace fallback, so a null name leaves the workplace slot
                        // null.
                        val workplaceName = attTraceData.WORKPLACE_NAME?.let {
                            attTraceData.WORKPLACE_CODE?.let { code -> "$it($code)" } ?: it
                        }
                        WorkInfo(
                            modifier = Modifier.padding(
                                top = 16.dp
                            ),
                            actualLabel = stringResource(id = R.string.text_after),
                            actualLabelColor = ThemeColors.highlight(),
                            actualDateTime = DateTimeUtils.convertDateString(attTraceData.ATTENDANCE_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE),
                            actualDateTimeColor = ThemeColors.highlight(),
                            actualWorkplace = workplaceName
                        )
                    }

                    // Punch-out variant, which reads QUITTING_TIME instead of ATTENDANCE_TIME.
                    2 -> {

                        val workplaceName = attTraceData.WORKPLACE_NAME?.let {
                            attTraceData.WORKPLACE_CODE?.let { code -> "$it($code)" } ?: it
                        }

                        WorkInfo(
                            modifier = Modifier.padding(
                                top = 16.dp
                            ),
                            actualLabel = stringResource(id = R.string.text_after),
                            actualLabelColor = ThemeColors.highlight(),
                            actualDateTime = DateTimeUtils.convertDateString(attTraceData.QUITTING_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE),
                            actualDateTimeColor = ThemeColors.highlight(),
                            actualWorkplace = workplaceName
                        )
                    }
                }
            } else {
                // With history, the after row uses the AF_ fields, the post-edit counterparts of
                // the BE_ fields used in the before row.
                when (attTraceData.historyInfo!!.INOUT_TYPE) {
                    "1"  -> {

                        // Same composition rule as before: name(code), the name alone, or null,
                        // which triggers the temp workplace fallback below.
                        val afWorkplaceName = attTraceData.historyInfo!!.AF_WORKPLACE_NAME?.let {
                            attTraceData.historyInfo!!.AF_WORKPLACE_CODE?.let { code -> "$it($code)" } ?: it
                        }

                        WorkInfo(
                            modifier = Modifier.padding(
                                top = 16.dp
                            ),
                            actualLabel = stringResource(id = R.string.text_after),
                            actualLabelColor = ThemeColors.highlight(),
                            actualDateTime = DateTimeUtils.convertDateString(attTraceData.historyInfo!!.AF_ATTENDANCE_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE),
                            actualDateTimeColor = ThemeColors.highlight(),
                            actualWorkplace = afWorkplaceName
                                ?: "${stringResource(R.string.temp_workplace)}(${attTraceData.historyInfo!!.AF_TEMP_WORKPLACE_NAME})"
                        )
                    }

                    "2"  -> {

                        // Punch-out variant, which reads AF_QUITTING_TIME.
                        val afWorkplaceName = attTraceData.historyInfo!!.AF_WORKPLACE_NAME?.let {
                            attTraceData.historyInfo!!.AF_WORKPLACE_CODE?.let { code -> "$it($code)" } ?: it
                        }

                        WorkInfo(
                            modifier = Modifier.padding(
                                top = 16.dp
                            ),
                            actualLabel = stringResource(id = R.string.text_after),
                            actualLabelColor = ThemeColors.highlight(),
                            actualDateTime = DateTimeUtils.convertDateString(attTraceData.historyInfo!!.AF_QUITTING_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE),
                            actualDateTimeColor = ThemeColors.highlight(),
                            actualWorkplace = afWorkplaceName
                                ?: "${stringResource(R.string.temp_workplace)}(${attTraceData.historyInfo!!.AF_TEMP_WORKPLACE_NAME})"
                        )
                    }
                }
            }
        } else {
            // Not a modification: shows the staff-requested quitting time under the
            // assigned_by_staff label.
            WorkInfo(
                modifier = Modifier.padding(top = 16.dp),
                actualLabel = stringResource(R.string.assigned_by_staff),
                actualLabelColor = ThemeColors.highlight(),
                actualDateTime = DateTimeUtils.convertDateString(attTraceData.requestQuittingTime, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE),
                actualDateTimeColor = ThemeColors.highlight()
            )
        }

        // 사유
        if (attTraceData.isModify.isOne()) {
            // Modification memos are shown only when non-empty, and they carry the modifying user
            // and modifyDt alongside the text.
            attTraceData.modifyMemo?.takeIf { it.isNotEmpty() }?.let {
                ReasonText(
                    modifier = Modifier.padding(top = 12.dp), reason = it, user = attTraceData.modifyUserInfo?.toUserFromShared(), dateTime = attTraceData.modifyDt
                )
            }
        } else if (attTraceData.isRequest.isOne()) {
            // Request memos carry no user or time. When neither isModify nor isRequest is set, no
            // reason row is drawn.
            attTraceData.requestMemo?.takeIf { it.isNotEmpty() }?.let {
                ReasonText(
                    modifier = Modifier.padding(top = 12.dp), reason = it
                )
            }
        }
    }
}

/**
 * Picks the line shown under the modified-work title. Request state takes precedence over
 * modification state.
 */
@Composable
private fun ModifiedSubTitle(
    modifier: Modifier = Modifier,
    attTraceData: AttTraceData
) {
    // For requests the text depends only on approvalStatus: one string once approved and another
    // while pending.
    val text = if (attTraceData.isRequest.isOne()) {
        if (attTraceData.approvalStatus.isOne()) {
            stringResource(R.string.punch_out_time_approval)
        } else {
            stringResource(R.string.approval_dialog_punch_out_info_title)
        }
    } else {
        // For a modification without history, the title follows the record's Int INOUT_TYPE.
        if (attTraceData.isModify.isOne() && attTraceData.historyInfo == null) {
            when (attTraceData.INOUT_TYPE) {
                1    -> stringResource(id = R.string.mod_punch_in_title)
                2    -> stringResource(id = R.string.mod_punch_out_title)
                else -> ""
            }
        } else if (attTraceData.isModify.isOne() && attTraceData.historyInfo != null) {
            // With history, the title follows the history's String INOUT_TYPE instead.
            when (attTraceData.historyInfo!!.INOUT_TYPE) {
                "1"  -> stringResource(R.string.mod_punch_in_title)
                "2"  -> stringResource(R.string.mod_punch_out_title)
                else -> ""
            }
        } else {
            ""
        }
    }
    // Composed even when the text is empty, so the caller's 12dp top padding is still applied.
    IOText(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = ThemeColors.primaryText(),
        fontSize = 16.sp
    )
}

/**
     퇴실 시간 요청의 승인 여부
 */
@Composable
private fun ApprovalStatus(
    modifier: Modifier = Modifier,
    attTraceData: AttTraceData
) {
    // Nothing is composed for non-request records.
    if (attTraceData.isRequest.isOne()) {
        // Once approved, the converted QUITTING_TIME is prefixed to the done text, and only that
        // date part is set in bold.
        val annotated = if (attTraceData.approvalStatus.isOne()) {
            val dateTime = DateTimeUtils.convertDateString(attTraceData.QUITTING_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
            val text = "$dateTime ${stringResource(R.string.approval_mod_punch_out_done)}"
            text.withTypeface(
                typeface = IOTypeface.BOLD,
                target = dateTime
            )
        } else {
            // While pending, the whole status_approval string is passed as the bold target.
            stringResource(R.string.status_approval).let {
                it.withTypeface(typeface = IOTypeface.BOLD, target = it)
            }
        }

        // Renders the styled string produced by withTypeface.
        annotatedTextWithInlineContent(
            text = annotated,
            modifier = modifier,
            color = ThemeColors.primaryText(),
            fontSize = 16.sp
        )
    }
}

/**
     퇴실 시간 요청의 승인자 정보
 */
@Composable
private fun ApprovalUserInfo(
    modifier: Modifier = Modifier,
    attTraceData: AttTraceData
) {
    // The approver box exists only when approvalUserInfo is non-null.
    attTraceData.approvalUserInfo?.let {
        // A null conversion becomes an empty string. The subtitle then starts with a space before
        // the approval_ok text.
        val approvalDt = DateTimeUtils.convertDateString(attTraceData.approvalDt, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE) ?: ""
        // Converts the shared user record into the fields that ProfileSecond needs.
        val user = it.toUserFromShared()
        // Rounded 8dp box with inner padding that frames the approver profile.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = ThemeColors.boxBackground(),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            // The image URL is built only when userRegImg is non-null. A null userName is shown as
            // an empty string.
            ProfileSecond(
                userRoleType = user.userRoleType,
                imageUrl = user.userRegImg?.let { IORestClient.getImageUrl(it) },
                userName = user.userName ?: "",
                subText = "$approvalDt ${stringResource(R.string.approval_ok)}",
                displayType = DisplayType.EMPHA
            )
        }
    }
}

/**
     퇴실 자동 처리
 */
@Composable
fun AutoPunchOutContent(
    modifier: Modifier = Modifier,
    attTraceData: AttTraceData
) {
    // Layout: title, then the processed quitting time, then an optional reason.
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        AbnormalDialogTitle(abnormalType = AbnormalType.AutoPunchOut)

        // QUITTING_TIME is converted from ISO_DATE_TIME to DOT_DATE_WEEKDAY_MINUTE and reused as
        // the bold target below.
        val dateTime = DateTimeUtils.convertDateString(attTraceData.QUITTING_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
        annotatedTextWithInlineContent(
            text = "$dateTime ${stringResource(R.string.approval_mod_punch_out_done)}".withTypeface(
                typeface = IOTypeface.BOLD,
                target = dateTime
            ),
            modifier = Modifier.padding(top = 16.dp),
            color = ThemeColors.primaryText(),
            fontSize = 16.sp
        )

        // The reason is drawn only when abnormalReason and its autoPunchOut entry are both
        // non-null.
        attTraceData.abnormalReason?.autoPunchOut?.let { reason ->
            ReasonText(
                modifier = Modifier.padding(top = 12.dp),
                reason = reason
            )
        }
    }
}

/**
     일정 유형에 따른 표시 문자열
 */
@Composable
fun getSchTypeString(scheduleData: ScheduleData): String {
    // Resolved before the branch is chosen, so this string resource is read on every call. It is
    // used only when no leave, day-off or holiday type matches, and it falls back to the
    // no-schedule string when SCH_TYPE_NAME is null.
    val schTypeName = scheduleData.SCH_TYPE_NAME ?: stringResource(id = R.string.leader_board_no_schedule)
    // Checks are made in order against SCH_TYPE. The first match wins, and the fallback is the
    // type name.
    return when {
        // Leave schedules are formatted by getLeaveString.
        G.SCHEDULE.LEAVE.equalsName(scheduleData.SCH_TYPE)   -> getLeaveString(scheduleData)
        G.SCHEDULE.DAYOFF.equalsName(scheduleData.SCH_TYPE)  -> getDayOffString(scheduleData)
        // Holiday is handled the same way as day-off: both go through getDayOffString.
        G.SCHEDULE.HOLIDAY.equalsName(scheduleData.SCH_TYPE) -> getDayOffString(scheduleData)
        else                                                 -> schTypeName
    }
}

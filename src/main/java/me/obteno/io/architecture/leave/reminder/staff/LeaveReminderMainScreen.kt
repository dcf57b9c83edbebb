/*
 * Renders a staff leave reminder detail screen in Jetpack Compose. The screen collects a detail
 * flow from the view model, starts a one-time load through a closure object, and shows a progress
 * popup while a shared boolean state is true. The collected detail is published through
 * LocalLeaveReminderDetail before the Scaffold content is built, so the status body deeper in the
 * tree can read it without it being passed down. The status card and body map each
 * LeaveReminderSubmitStatusType to a color, an icon, a headline, a guide line and an action
 * callback. The history view draws one node of a vertical timeline, and the node's HistoryPosition
 * decides which connecting lines it draws.
 */
package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.HistoryPosition
import me.obteno.design_system.IOButton
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOProfile
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.shared.leave.LeaveReminderDetail
import me.obteno.io.shared.leave.LeaveReminderEventType
import me.obteno.io.shared.leave.LeaveReminderHistory
import me.obteno.io.shared.leave.LeaveReminderSubmitStatusType
import me.obteno.io.shared.user.User
import resources.R
import app.graphics.palette.ColorPalette
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import config.ServerConfig
import app.popup.IOProgressPopup
import jalderia.IOText
import typography.IOTextRes
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Passes the navigation callbacks on to the top bar and the content. reminderId goes only to the
 * load closure, and the viewModel defaults to the Hilt instance of the nearest
 * ViewModelStoreOwner.
 */
@Composable
fun LeaveReminderMainScreen(
    viewModel: LeaveReminderMainViewModel = hiltViewModel(),
    reminderId: String,
    back: () -> Unit,
    moveReport: () -> Unit,
    moveRequest: () -> Unit,
    moveAssigned: () -> Unit,
    openProfile: (User) -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // remember keeps this flag across recompositions. The same MutableState is handed to the load
    // closure, so whatever that closure writes decides whether the popup below shows.
    val showProgress = remember { mutableStateOf(false) }

    // collectAsState turns the flow into Compose state, so each emitted detail recomposes the
    // provider and the content that read it.
    val detail = viewModel.getDetailFlow().collectAsState()

    // The effect is keyed on Unit, so it runs once when the screen enters composition. A different
    // reminderId passed in later does not restart the load.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            // The closure object gets the view model, the id, the remembered scope, the context
            // and the progress flag. It is then invoked with the launched coroutine's own scope as
            // its argument.
            LeaveReminderMainScreenLeaveReminderMainScreenClosure1x1x1(
                viewModel,
                reminderId,
                coroutineScope,
                context,
                showProgress,
            ).invoke(this)
        }
    }

    // The popup is drawn before the Scaffold and stays for as long as the shared flag is true.
    if (showProgress.value) IOProgressPopup()

    // Provides the current detail, which may be null, to the hasRequest check in
    // LeaveReminderStatusBody. Reading detail.value here makes this block recompose on each
    // emission.
    CompositionLocalProvider(LocalLeaveReminderDetail provides detail.value) {
        // The top bar is built from the back callback alone. The content lambda passes Scaffold's
        // inner padding to the content closure, together with the detail State itself rather than
        // its value.
        Scaffold(
            topBar = { LeaveReminderActionButton(back).renderButton() },
            backgroundColor = ColorPalette.backgroundSecondary,
            content = {
                LeaveReminderMainScreenLeaveReminderMainScreenClosure2x2(
                    detail,
                    moveReport,
                    moveRequest,
                    moveAssigned,
                    openProfile,
                ).renderContent(it)
            },
        )
    }
}

/**
 * Shows a static waiting notice that takes no data: a thin inset rule between two 24dp gaps, then
 * a row with an icon and a message.
 */
@Composable
internal fun LeaveReminderWaitingView() {
    Column(
        modifier = Modifier
            .background(color = ColorPalette.backgroundPrimary),
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        // A 1dp-high Spacer serves as the rule. Because padding comes before background, the
        // colored line is inset 20dp on each side instead of running edge to edge.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .background(color = colorResource(R.color.leave_reminder_waiting_divider)),
        )

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 2dp padding applied after clip shrinks the drawn icon to 14dp inside the 18dp
            // circular background.
            Image(
                painter = painterResource(R.drawable.ic_leave_reminder_waiting),
                contentDescription = null,
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.leave_reminder_waiting_icon_background),
                        shape = CircleShape,
                    )
                    .size(18.dp)
                    .clip(CircleShape)
                    .padding(2.dp),
            )

            IOTextRes(
                text = stringResource(R.string.leave_reminder_waiting_message),
                modifier = Modifier.padding(start = 12.dp),
                color = R.color.leave_reminder_status_text,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Builds a rounded card row whose background color and leading icon both follow
 * detail.submitStatus. The text and button beside the icon come from LeaveReminderStatusBody.
 */
@Composable
internal fun LeaveReminderStatusCard(
    detail: LeaveReminderDetail,
    moveReport: () -> Unit,
    moveRequest: () -> Unit,
    moveAssigned: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = when (detail.submitStatus) {
                    LeaveReminderSubmitStatusType.NEED_SUBMIT -> colorResource(R.color.leave_reminder_card_need_submit)
                    LeaveReminderSubmitStatusType.WAIT_APPROVE -> colorResource(R.color.leave_reminder_card_wait_approve)
                    LeaveReminderSubmitStatusType.APPROVED -> colorResource(R.color.leave_reminder_card_approved)
                    LeaveReminderSubmitStatusType.REJECTED -> colorResource(R.color.leave_reminder_card_rejected)
                    // NEED_ASSIGN and ASSIGNED share the NEED_SUBMIT background color, and so does
                    // any status not listed here.
                    LeaveReminderSubmitStatusType.NEED_ASSIGN,
                    LeaveReminderSubmitStatusType.ASSIGNED -> colorResource(R.color.leave_reminder_card_need_submit)
                    else -> colorResource(R.color.leave_reminder_card_need_submit)
                },
                shape = RoundedCornerShape(20.dp),
            )
            .clip(RoundedCornerShape(20.dp))
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both assignment statuses use the same icon, and unlisted statuses fall back to the
        // deadline icon.
        Image(
            painter = when (detail.submitStatus) {
                LeaveReminderSubmitStatusType.NEED_SUBMIT -> painterResource(R.drawable.ic_submit_status_deadline)
                LeaveReminderSubmitStatusType.WAIT_APPROVE -> painterResource(R.drawable.ic_submit_status_waiting)
                LeaveReminderSubmitStatusType.APPROVED -> painterResource(R.drawable.ic_submit_status_checkmark)
                LeaveReminderSubmitStatusType.REJECTED -> painterResource(R.drawable.ic_submit_status_reject)
                LeaveReminderSubmitStatusType.NEED_ASSIGN -> painterResource(R.drawable.ic_submit_status_assigned)
                LeaveReminderSubmitStatusType.ASSIGNED -> painterResource(R.drawable.ic_submit_status_assigned)
                else -> painterResource(R.drawable.ic_submit_status_deadline)
            },
            colorFilter = when (detail.submitStatus) {
                // Only APPROVED and REJECTED get their own tint. Every other status uses the
                // primary text color.
                LeaveReminderSubmitStatusType.NEED_SUBMIT, LeaveReminderSubmitStatusType.WAIT_APPROVE -> ColorFilter.tint(ColorPalette.textPrimary)
                LeaveReminderSubmitStatusType.APPROVED -> ColorFilter.tint(ColorPalette.statusApproved)
                LeaveReminderSubmitStatusType.REJECTED -> ColorFilter.tint(ColorPalette.statusRejected)
                else -> ColorFilter.tint(ColorPalette.textPrimary)
            },
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )

        LeaveReminderStatusBody(
            detail = detail,
            moveReport = moveReport,
            moveRequest = moveRequest,
            moveAssigned = moveAssigned,
        )
    }
}


/**
 * Shows a headline, one status-specific guide line and, for every status except NEED_ASSIGN, an
 * action button. The button's label, colors and callback are all picked from the same status.
 */
@Composable
private fun LeaveReminderStatusBody(
    detail: LeaveReminderDetail,
    moveReport: () -> Unit,
    moveRequest: () -> Unit,
    moveAssigned: () -> Unit,
) {
    // Waiting for approval, unless the provided plan is still at its first approval step
    val hasRequest = detail.submitStatus == LeaveReminderSubmitStatusType.WAIT_APPROVE &&
            LocalLeaveReminderDetail.current?.planInfo?.aprvStep != 1


    // hasRequest reads the composition local, not the detail parameter. Outside a
    // LocalLeaveReminderDetail provider the local is null, and null != 1 is true, so a
    // WAIT_APPROVE detail then counts as having a request.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        IOTextRes(
            text = when (detail.submitStatus) {
                LeaveReminderSubmitStatusType.NEED_SUBMIT -> stringResource(R.string.leave_reminder_status_need_submit)
                LeaveReminderSubmitStatusType.WAIT_APPROVE -> stringResource(R.string.leave_reminder_status_wait_approve)
                LeaveReminderSubmitStatusType.APPROVED -> stringResource(R.string.leave_reminder_status_approved)
                LeaveReminderSubmitStatusType.REJECTED -> stringResource(R.string.leave_reminder_status_rejected)
                LeaveReminderSubmitStatusType.NEED_ASSIGN -> stringResource(R.string.leave_reminder_status_need_assign)
                LeaveReminderSubmitStatusType.ASSIGNED -> stringResource(R.string.leave_reminder_status_assigned)
                else -> stringResource(R.string.leave_reminder_status_need_submit)
            },
            color = R.color.leave_reminder_status_text,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )

        when (detail.submitStatus) {
            // The day count is the number of whole days between the server-synced now and the end
            // of the deadline day, made absolute. At 10:00 two days before the deadline the gap is
            // about 2 days 14 hours, which gives 2. At 10:00 two days after the deadline day the
            // gap is about -34 hours, which truncates to -1 and is shown as 1. If toDateTime()
            // yields null, no deadline line is drawn.
            LeaveReminderSubmitStatusType.NEED_SUBMIT -> {
                (detail.submitEndDate.toDateTime())?.let { date ->
                    IOTextRes(
                        text = stringResource(
                            R.string.leave_reminder_submit_deadline,
                            "${(DateTimeUtils.DOT_DATE.print(date))} (${(stringResource(R.string.leave_reminder_day_count, kotlin.math.abs(Duration(ServerTimeSync.getNow(), date.withTime(23, 59, 59, 59)).standardDays).toInt()))})"
                        ),
                        modifier = Modifier.padding(top = 2.dp),
                        color = R.color.leave_reminder_status_text,
                        fontSize = 14.sp,
                    )
                }
            }

            LeaveReminderSubmitStatusType.WAIT_APPROVE -> {
                // When hasRequest is true no guide line is drawn, so only the headline and the
                // button remain.
                if (!hasRequest) {
                    IOTextRes(
                        text = stringResource(
                            R.string.leave_reminder_wait_approve_guide
                        ),
                        modifier = Modifier.padding(top = 2.dp),
                        color = R.color.leave_reminder_status_text,
                        fontSize = 14.sp,
                    )
                }
            }

            // aprvAutoRegUse switches the guide to the auto-registration text. The ASSIGNED branch
            // below uses the same switch.
            LeaveReminderSubmitStatusType.APPROVED -> {
                IOTextRes(
                    text = if (detail.aprvAutoRegUse) {
                        stringResource(
                            R.string.leave_reminder_auto_register_guide
                        )
                    } else {
                        stringResource(
                            R.string.leave_reminder_approved_guide
                        )
                    },
                    modifier = Modifier.padding(top = 2.dp),
                    color = R.color.leave_reminder_status_text,
                    fontSize = 14.sp,
                )
            }

            LeaveReminderSubmitStatusType.REJECTED -> {
                IOTextRes(
                    text = stringResource(
                        R.string.leave_reminder_rejected_guide
                    ),
                    modifier = Modifier.padding(top = 2.dp),
                    color = R.color.leave_reminder_status_text,
                    fontSize = 14.sp,
                )
            }


            LeaveReminderSubmitStatusType.NEED_ASSIGN -> {
                // If expiredDate is null, nothing is shown under the headline.
                detail.expiredDate?.let { deadline ->
                    // 만료 기준 2개월 전 (월말이면 표시 달도 월말)
                    val baseDate = if (deadline.dayOfMonth == DateTime().withDate(
                            deadline.year,
                            deadline.monthOfYear,
                            1
                        ).plusMonths(1).minusDays(1).dayOfMonth
                    ) {
                        // The condition above finds the last day of the deadline's month by taking
                        // the 1st of that month, adding a month and subtracting a day. Only that
                        // day number is compared, so the time of day carried by DateTime() does
                        // not matter.
                        val minus2 = deadline.minusMonths(2)
                        // If the deadline falls on the last day of a 28-day February, going back
                        // two months gives the 28th of December, which is then moved to the 31st.
                        minus2.withDate(minus2.year, minus2.monthOfYear, minus2.dayOfMonth().maximumValue)
                    } else {
                        // minusMonths clamps to the shorter month. A deadline on the 29th of April
                        // becomes the 28th of February in a non-leap year, and a deadline on the
                        // 15th simply moves back to the 15th.
                        deadline.minusMonths(2)
                    }

                    IOTextRes(
                        text = stringResource(
                            R.string.leave_reminder_need_assign_guide,
                            DateTimeUtils.DOT_DATE.print(baseDate)
                        ),
                        modifier = Modifier.padding(top = 2.dp),
                        color = R.color.leave_reminder_status_text,
                        fontSize = 14.sp,
                    )
                }
            }

            LeaveReminderSubmitStatusType.ASSIGNED -> {
                IOTextRes(
                    text = stringResource(
                        if (detail.aprvAutoRegUse) {
                            R.string.leave_reminder_auto_register_guide
                        } else {
                            R.string.leave_reminder_assigned_guide
                        }
                    ),
                    modifier = Modifier.padding(top = 2.dp),
                    color = R.color.leave_reminder_status_text,
                    fontSize = 14.sp,
                )
            }

            else -> {
            }
        }

        // 액션 버튼
        if (detail.submitStatus != LeaveReminderSubmitStatusType.NEED_ASSIGN) {
            // The button appears for every status except NEED_ASSIGN. A status not named in these
            // whens still gets a button with the report label and the primary colors, but clicking
            // it does nothing.
            IOButton(
                size = ButtonSize.Small,
                style = ButtonStyle.Filled,
                text = stringResource(
                    when (detail.submitStatus) {
                        LeaveReminderSubmitStatusType.NEED_SUBMIT -> R.string.leave_reminder_action_report

                        LeaveReminderSubmitStatusType.WAIT_APPROVE ->
                            if (hasRequest) R.string.leave_reminder_action_request
                            else R.string.leave_reminder_action_request

                        LeaveReminderSubmitStatusType.APPROVED -> R.string.leave_reminder_action_request

                        LeaveReminderSubmitStatusType.REJECTED -> R.string.leave_reminder_action_report

                        LeaveReminderSubmitStatusType.ASSIGNED -> R.string.leave_reminder_action_assigned
                        else -> R.string.leave_reminder_action_report
                    }
                ),
                backgroundColor = when (detail.submitStatus) {
                    // Background and text colors are chosen as pairs. APPROVED and ASSIGNED share
                    // the approved pair, and each fill is matched by its on* text color below.
                    LeaveReminderSubmitStatusType.NEED_SUBMIT -> ColorPalette.textPrimary
                    LeaveReminderSubmitStatusType.WAIT_APPROVE -> ColorPalette.statusWaiting
                    LeaveReminderSubmitStatusType.APPROVED, LeaveReminderSubmitStatusType.ASSIGNED -> ColorPalette.statusApproved
                    LeaveReminderSubmitStatusType.REJECTED -> ColorPalette.statusRejected
                    else -> ColorPalette.textPrimary
                },
                textColor = when (detail.submitStatus) {
                    LeaveReminderSubmitStatusType.NEED_SUBMIT -> ColorPalette.onTextPrimary
                    LeaveReminderSubmitStatusType.WAIT_APPROVE -> ColorPalette.onStatusWaiting
                    LeaveReminderSubmitStatusType.APPROVED, LeaveReminderSubmitStatusType.ASSIGNED -> ColorPalette.onStatusApproved
                    LeaveReminderSubmitStatusType.REJECTED -> ColorPalette.onStatusRejected
                    else -> ColorPalette.onTextPrimary
                },
                modifier = Modifier.padding(top = 8.dp),
                onClick = {
                    when (detail.submitStatus) {
                        // NEED_SUBMIT and REJECTED open the report flow, WAIT_APPROVE and APPROVED
                        // open the request flow, and ASSIGNED opens the assigned view.
                        LeaveReminderSubmitStatusType.NEED_SUBMIT -> {
                            moveReport()
                        }

                        LeaveReminderSubmitStatusType.WAIT_APPROVE -> {
                            if (hasRequest) {
                                moveRequest()
                            } else {
                                moveRequest()
                            }
                        }

                        LeaveReminderSubmitStatusType.APPROVED -> {
                            moveRequest()
                        }

                        LeaveReminderSubmitStatusType.REJECTED -> {
                            moveReport()
                        }

                        LeaveReminderSubmitStatusType.ASSIGNED -> {
                            moveAssigned()
                        }
                        else -> {
                        }
                    }
                },
            )
        }
    }
}

/**
 * Draws one timeline entry. It can show a connector from the previous node (MIDDLE, LAST), then an
 * 18dp circle with the event label, then a connector toward the next node (FIRST, MIDDLE), then an
 * optional reviewer comment and profile, and finally the registration time.
 */
@Composable
internal fun LeaveReminderStatusHistoryView(
    history: LeaveReminderHistory,
    position: HistoryPosition,
    openProfile: (User) -> Unit,
) {
    val density = LocalDensity.current
    // The value is measured from the label on each layout pass. It starts at 0dp, so the connector
    // beside the label has no length until the first positioning callback triggers a
    // recomposition.
    var indicatorOffsetX by remember { mutableStateOf(0.dp) }

    Column(
        modifier = Modifier
            .background(
                color = ColorPalette.backgroundPrimary,
            )
            .padding(horizontal = 20.dp),
    ) {
        if (position == HistoryPosition.MIDDLE || position == HistoryPosition.LAST) {
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // 8.5dp of space before the 1dp line centers it on the 18dp circle: 8.5 + 0.5 = 9,
                // the circle's radius.
                Spacer(modifier = Modifier.width(8.5.dp))

                Divider(
                    modifier = Modifier
                        .height(20.dp)
                        .width(1.dp),
                    color = ColorPalette.divider,
                )

                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row {
                Column {
                    // drawCircle without a radius uses half of the smaller side, which is 9dp
                    // here, and the inner dot uses width / 4, which is 4.5dp. LAST and SOLO
                    // entries get the active colors.
                    Canvas(
                        modifier = Modifier.size(18.dp),
                    ) {
                        // outer circle
                        drawCircle(
                            color = when (position) {
                                HistoryPosition.LAST, HistoryPosition.SOLO -> ColorPalette.timelineCircleActive
                                else -> ColorPalette.timelineCircle
                            },
                        )

                        // dot
                        drawCircle(
                            color = when (position) {
                                HistoryPosition.LAST, HistoryPosition.SOLO -> ColorPalette.textPrimary
                                else -> ColorPalette.timelineDot
                            },
                            radius = size.width / 4,
                        )
                    }
                }

                Spacer(modifier = Modifier.width(12.dp))

                // RESUBMITTED shows the same label as MODIFIED, and any other event type renders
                // an empty string.
                IOText(
                    text = when (history.eventType) {
                        LeaveReminderEventType.NEED_SUBMIT -> stringResource(
                            R.string.leave_reminder_event_need_submit
                        )

                        LeaveReminderEventType.SUBMITTED -> stringResource(
                            R.string.leave_reminder_event_submitted
                        )

                        LeaveReminderEventType.APPROVED -> stringResource(
                            R.string.leave_reminder_event_approved
                        )

                        LeaveReminderEventType.REJECTED -> stringResource(
                            R.string.leave_reminder_event_rejected
                        )

                        LeaveReminderEventType.MODIFIED -> stringResource(
                            R.string.leave_reminder_event_modified
                        )

                        LeaveReminderEventType.RESUBMITTED -> stringResource(
                            R.string.leave_reminder_event_modified
                        )

                        LeaveReminderEventType.OVERDUE -> stringResource(
                            R.string.leave_reminder_event_overdue
                        )

                        LeaveReminderEventType.ASSIGNED_ADMIN -> stringResource(
                            R.string.leave_reminder_event_assigned_admin
                        )

                        LeaveReminderEventType.ASSIGNED_SYSTEM -> stringResource(
                            R.string.leave_reminder_event_assigned_system
                        )

                        else -> ""
                    },
                    modifier = Modifier.onGloballyPositioned { coordinates ->
                        indicatorOffsetX = density.run {
                            // The label height minus the 18dp circle gives the connector length.
                            // For example, a 24dp-tall label yields a 6dp connector under the
                            // circle.
                            coordinates.size.height.toDp() - 18.dp
                        }
                    },
                    color = ColorPalette.textPrimary,
                    fontSize = 14.sp,
                    typeface = when (position) {
                        HistoryPosition.LAST, HistoryPosition.SOLO -> IOTypeface.SEMI_BOLD
                        else -> IOTypeface.REGULAR
                    },
                )
            }

            // The 18dp top padding skips the circle, so, counting that padding, the line ends at
            // the Box's bottom edge and continues into the row below.
            if (position == HistoryPosition.MIDDLE || position == HistoryPosition.FIRST) {
                Divider(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 8.5.dp, top = 18.dp)
                        .height(indicatorOffsetX)
                        .width(1.dp),
                    color = ColorPalette.divider,
                )
            }
        }

        // IntrinsicSize.Min lets the fillMaxHeight connector stretch exactly as tall as the detail
        // column beside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
        ) {
            if (position == HistoryPosition.MIDDLE || position == HistoryPosition.FIRST) {
                Divider(
                    modifier = Modifier
                        .padding(horizontal = 8.5.dp)
                        .width(1.dp)
                        .fillMaxHeight(),
                    color = ColorPalette.divider,
                )
            } else {
                // 18dp matches the divider's 8.5 + 1 + 8.5 footprint, so the details stay aligned
                // for LAST and SOLO entries.
                Spacer(modifier = Modifier.width(18.dp))
            }

            Spacer(modifier = Modifier.width(12.dp))

            Column {
                // Only rejected, approved and admin-assigned events show a comment and a profile,
                // and only when regUserInfo is present. The comment line is also skipped when
                // message is null or empty.
                if (history.eventType == LeaveReminderEventType.REJECTED ||
                    history.eventType == LeaveReminderEventType.APPROVED ||
                    history.eventType == LeaveReminderEventType.ASSIGNED_ADMIN
                ) {
                    history.regUserInfo?.let { regUserInfo ->
                        if (!history.message.isNullOrEmpty()) {
                            Spacer(modifier = Modifier.height(4.dp))

                            IOText(
                                text = if (history.eventType == LeaveReminderEventType.APPROVED) {
                                    "(${stringResource(R.string.leave_reminder_approve_comment)} : ${history.message})"
                                } else if (history.eventType == LeaveReminderEventType.REJECTED) {
                                    "(${stringResource(R.string.leave_reminder_reject_comment)} : ${history.message})"
                                } else {
                                    "(${history.message})"
                                },
                                color = ColorPalette.textPrimary,
                                fontSize = 14.sp,
                                typeface = if (position == HistoryPosition.LAST) IOTypeface.SEMI_BOLD else IOTypeface.REGULAR,
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // The image path is joined onto ServerConfig.imageBaseUrl only when it is
                        // present, and a missing name becomes an empty string.
                        IOProfile(
                            regUserInfo.userRoleType,
                            regUserInfo.userRegImg?.let { ServerConfig.imageBaseUrl + it },
                            regUserInfo.userName ?: "",
                            Color.Transparent,
                            onClick = { openProfile(regUserInfo) },
                        )
                    }
                }

                Spacer(modifier = Modifier.height(12.dp))

                // Every entry ends with its registration time, printed with DOT_DATE_MINUTE
                // whatever the event type.
                IOText(
                    text = DateTimeUtils.DOT_DATE_MINUTE.print(history.regDt),
                    color = ColorPalette.textTertiary,
                    fontSize = 12.sp,
                )
            }
        }
    }
}

/**
 * The default is null, so readers outside the screen's provider see no detail. With
 * compositionLocalOf, a change to the provided value recomposes only the places that read current.
 */
val LocalLeaveReminderDetail = compositionLocalOf<LeaveReminderDetail?> { null }

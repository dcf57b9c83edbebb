/*
 * Shows a staff member's leave reminder request as a vertically scrolling screen fed by the main
 * view model's detail flow. LeaveReminderRequestScreen collects that flow into a State and starts
 * a one-time coroutine on entry. It then lays out a row of approval step cards, the submit date,
 * the leave plan list and the settings view. ApprovalStatusHeader turns the plan's approval steps
 * into a snapping horizontal list and picks the starting card from the approval info.
 * ApprovalStatusCard draws one step, with colours, avatar, texts and connector images chosen from
 * that step's approval info, the overall progress and an out-of-date flag. Card clicks pass info,
 * step and progress up through the same callback the screen receives.
 */
package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.datetime.DateTimeUtils
import util2.parseDateTime
import jalderia.IOText
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import me.obteno.design_system.HistoryPosition
import me.obteno.design_system.IOTopAppBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.ext.dpToPx
import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.shared.approval.ApprovalInfo
import me.obteno.io.shared.approval.ApprovalStep
import me.obteno.io.shared.leave.ApproveProcessType
import me.obteno.io.shared.leave.ApproveProgressType
import me.obteno.io.shared.leave.LeaveReminderPlanDetail
import me.obteno.io.shared.leave.LeaveReminderSubmitStatusType
import org.joda.time.DateTime
import app.popup.IOPopup
import app.popup.IOProgressPopup
import avatar.IOAvatar
import res.R
import app.graphics.palette.ColorPalette

/**
 * The screen reads everything from mainViewModel's detail flow. The request view model is used
 * only for the download action and the entry coroutine. Navigation goes out through back,
 * moveReport and the approval manager callback.
 */
@Composable
internal fun LeaveReminderRequestScreen(
    mainViewModel: LeaveReminderMainViewModel,
    viewModel: LeaveReminderRequestViewModel = hiltViewModel(),
    back: () -> Unit,
    moveReport: () -> Unit,
    openApprovalManagerDialog: (aprvInfo: ApprovalInfo?, aprvStep: ApprovalStep?, aprvProgress: ApproveProgressType?) -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    val showProgress = remember { mutableStateOf(false) }
    // reminderDetail is a State, so each read of reminderDetail.value below sees the latest
    // emission and triggers recomposition when it changes. detail is a snapshot taken once per
    // composition and is null until plan info arrives.
    val reminderDetail = mainViewModel.getDetailFlow().collectAsState()
    val detail = reminderDetail.value?.planInfo

    // With Unit as the key this runs once each time the screen enters composition, not on
    // recomposition. The work runs in the screen's remembered scope, which is cancelled when the
    // screen leaves composition.
    LaunchedEffect(Unit) {
        // The block gets the State object rather than its current value, so it can read detail
        // values that arrive after launch. It also gets showProgress, the flag that drives the
        // progress popup below.
        coroutineScope.launch(
            block = LeaveReminderRequestScreenLeaveReminderRequestScreenClosure1x1x1(
                reminderDetail,
                viewModel,
                context,
                showProgress
            )
        )
    }

    // Nothing else in this function sets showProgress, so the popup shows and hides only as the
    // launched block changes the flag.
    if (showProgress.value) {
        IOProgressPopup()
    }

    // The download action does nothing while the detail or its reminderId is still null. It reads
    // the state at click time, not at composition time.
    val buttonElements = listOf(
        TopBarAction.Icon(
            icon = R.drawable.ic_download,
            onClick = {
                reminderDetail.value?.reminderId?.let { reminderId ->
                    viewModel.downloadFile(reminderId)
                }
            },
            tint = ColorPalette.iconTint
        )
    )
    Scaffold(
        topBar = {
            IOTopAppBar(
                title = stringResource(R.string.leave_reminder_request_title),
                actions = buttonElements,
                navigation = TopBarAction.Icon(
                    icon = R.drawable.ic_back,
                    onClick = { back() }
                )
            )
        },
        backgroundColor = ColorPalette.background
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            // The approval header is skipped entirely until plan info is loaded, but the spacers
            // around it always keep their height.
            Spacer(modifier = Modifier.height(10.dp))
            if (detail != null) {
                ApprovalStatusHeader(detail, openApprovalManagerDialog)
            }
            Spacer(modifier = Modifier.height(28.dp))
            // The modification date is shown if present, otherwise the registration date
            detail?.modDt?.let { modDt ->
                SubmitDateView(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    regDate = modDt
                )
            } ?: detail?.regDt?.let { regDt ->
                SubmitDateView(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    regDate = regDt
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The plan list becomes clickable, opening the report, only when the request is
            // rejected, or when it waits for approval at step 1. For example, a request waiting at
            // step 2 gets a list with no click handler. Any other status also gets no click
            // handler.
            val isFirstAprvStep = reminderDetail.value?.planInfo?.aprvStep == 1
            if ((isFirstAprvStep && reminderDetail.value?.submitStatus == LeaveReminderSubmitStatusType.WAIT_APPROVE)
                || reminderDetail.value?.submitStatus == LeaveReminderSubmitStatusType.REJECTED
            ) {
                // reminderDays falls back to 0f and the item list to empty, so the list renders
                // even before the detail has loaded.
                LeaveReminderPlanList(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    planItemList = detail?.planItemList ?: emptyList(),
                    reminderDays = reminderDetail.value?.reminderDays?.toFloat() ?: 0f,
                    onClick = { moveReport() }
                )
            } else {
                LeaveReminderPlanList(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    planItemList = detail?.planItemList ?: emptyList(),
                    reminderDays = reminderDetail.value?.reminderDays?.toFloat() ?: 0f
                )
            }
            // aprvAutoRegUse defaults to false and settings may pass through as null while the
            // detail is missing.
            LeaveReminderSettingView(
                Modifier.padding(horizontal = 20.dp),
                reminderDetail.value?.aprvAutoRegUse ?: false,
                reminderDetail.value?.settings,
                false
            )
        }
    }
}

/**
 * Prints the localized submit-date label, a space, and the date in the DOT_DATE_WEEKDAY_MINUTE
 * format, right-aligned across the full width.
 */
@Composable
internal fun SubmitDateView(
    modifier: Modifier = Modifier,
    regDate: DateTime
) {
    IOText(
        text = stringResource(R.string.submit_date) + " " + DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(
            regDate
        ),
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        color = colorResource(R.color.text_submit_date),
        fontSize = 14.sp,
        textAlign = TextAlign.End
    )
}

/**
 * Draws one approval step as a rounded card, with an optional message line under it and connector
 * images on the sides. isSubmitDateOutOfDate only changes styling, except that it also picks the
 * out-of-date avatar background.
 */
@Composable
internal fun ApprovalStatusCard(
    position: HistoryPosition,
    step: ApprovalStep,
    info: ApprovalInfo?,
    isSubmitDateOutOfDate: Boolean,
    currentApprovalProgress: ApproveProgressType?,
    onClickCard: (aprvInfo: ApprovalInfo?, aprvStep: ApprovalStep?, aprvProgress: ApproveProgressType?) -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // Card width is the screen width minus 100dp, so a 360dp screen gives 260dp cards.
    // ApprovalStatusHeader uses the same formula to centre a card.
    val cardWidth = ((screenWidth - 50.dp) - 50.dp)
    var isMessageExpanded by remember { mutableStateOf(false) }
    var isDeletedHintDisplay by remember { mutableStateOf(false) }
    // This is also true when currentApprovalProgress is null, because only WAIT counts as not
    // progressed.
    val isApprovalProgressed = currentApprovalProgress != ApproveProgressType.WAIT

    // The popup is composed only while isMessageExpanded is true. Closing it sets the flag back to
    // false, which removes it on the next recomposition.
    if (isMessageExpanded) {
        // The title is empty for any process type other than approve or reject.
        val title = when (info?.aprvProcess) {
            ApproveProcessType.APRV -> stringResource(R.string.approval_message_title)
            ApproveProcessType.REJECT -> stringResource(R.string.reject_message_title)
            else -> ""
        }
        val message = info?.message ?: ""
        val closeLabel = stringResource(R.string.confirm)
        IOPopup(
            backgroundShow = true,
            closeButtonClick = { isMessageExpanded = false }
        ) {
            IOText(text = title, typeface = IOTypeface.SEMI_BOLD)
            IOText(text = message)
        }
    }

    Row(verticalAlignment = Alignment.Top) {
        // The leading edge gets a 9dp gap for the first or only card, and an incoming flow image
        // for later cards. The trailing edge, handled after the column, mirrors this, so
        // connectors link neighbouring cards.
        when (position) {
            HistoryPosition.FIRST, HistoryPosition.SOLO ->
                Spacer(modifier = Modifier.width(9.dp))

            HistoryPosition.LAST, HistoryPosition.MIDDLE ->
                Image(
                    painter = painterResource(id = R.drawable.ic_approval_flow_in),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 25.dp)
                )
        }
        // IntrinsicSize.Max sizes the column to its widest child, which keeps the card and the
        // message row aligned.
        Column(modifier = Modifier.width(IntrinsicSize.Max)) {
            val displayAction: () -> Unit = { onClickCard(info, step, currentApprovalProgress) }

            // Background and clip come before ioClickable, so the click area has the rounded
            // shape. The inner padding comes last so it sits inside the coloured area.
            Row(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .width(cardWidth)
                    .height(60.dp)
                    .background(
                        when {
                            // An approved step is shown in the approved colour only once overall
                            // progress has left WAIT and the date is not out of date. Otherwise it
                            // keeps the waiting colour. A rejected step is always red. With no
                            // decision, the card is out-of-date coloured only while still waiting
                            // and out of date.
                            info?.aprvProcess == ApproveProcessType.APRV -> {
                                if (currentApprovalProgress != ApproveProgressType.WAIT && !isSubmitDateOutOfDate) ColorPalette.cardApproved
                                else ColorPalette.cardWaiting
                            }

                            info?.aprvProcess == ApproveProcessType.REJECT -> ColorPalette.cardRejected
                            else -> {
                                if (isSubmitDateOutOfDate && !isApprovalProgressed) ColorPalette.cardOutOfDate
                                else ColorPalette.cardDefault
                            }
                        },
                        RoundedCornerShape(16.dp)
                    )
                    .clip(RoundedCornerShape(16.dp))
                    .ioClickable(false, onClick = displayAction)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A known approver shows their avatar. Without one, a placeholder icon is shown on
                // the out-of-date background when waiting and out of date, and on the normal
                // background otherwise.
                if (info?.aprvUserInfo != null) {
                    IOAvatar(
                        size = 30.dp,
                        userRoleType = info.aprvUserInfo.userRoleType,
                        imageUrl = info.aprvUserInfo.userRegImg,
                        onClick = {}
                    )
                } else if (isSubmitDateOutOfDate && !isApprovalProgressed) {
                    Image(
                        painter = painterResource(id = R.drawable.leave_reminder_not_detected_approver_profile),
                        contentDescription = null,
                        modifier = Modifier
                            .background(colorResource(R.color.profile_background_out_of_date), CircleShape)
                            .size(30.dp)
                            .clip(CircleShape)
                            .padding(5.dp)
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.leave_reminder_not_detected_approver_profile),
                        contentDescription = null,
                        modifier = Modifier
                            .background(colorResource(R.color.profile_background), CircleShape)
                            .size(30.dp)
                            .clip(CircleShape)
                            .padding(5.dp)
                    )
                }
                Column(modifier = Modifier.padding(start = 8.dp)) {
                    // The date line is hidden only in one case: the overall progress is REJECT and
                    // this step has no approver user info.
                    if (currentApprovalProgress != ApproveProgressType.REJECT || info?.aprvUserInfo != null) {
                        val text = if (info?.aprvUserInfo != null) {
                            // The approver's registration time is formatted the same way as the
                            // submit date. If parseDateTime returns null, the text is empty.
                            info.regDt.parseDateTime()?.let { dateTime ->
                                DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(dateTime)
                            } ?: ""
                        } else {
                            stringResource(R.string.approval_waiting)
                        }
                        IOText(
                            text = text,
                            color = colorResource(if (info?.aprvUserInfo != null) {
                                // The primary text colour needs both a non-WAIT progress and an
                                // in-date submission. Steps with no approver use secondary for
                                // out-of-date and tertiary otherwise.
                                if (currentApprovalProgress != ApproveProgressType.WAIT && !isSubmitDateOutOfDate) R.color.text_primary
                                else R.color.text_secondary
                            } else {
                                if (isSubmitDateOutOfDate) R.color.text_secondary else R.color.text_tertiary
                            }),
                            fontSize = 12.sp,
                            lineHeight = 16.sp
                        )
                    }
                    // A decided step shows the approved or rejected label. An undecided step shows
                    // its first approver plus a count of the rest, so three approvers named A, B
                    // and C show "A+2".
                    val lastApproverName = when {
                        info?.aprvProcess == ApproveProcessType.APRV ->
                            stringResource(R.string.approval_approved)
                        info?.aprvProcess == ApproveProcessType.REJECT ->
                            stringResource(R.string.approval_rejected)
                        else -> {
                            val aprvUserList = step.aprvUserList
                            // first() throws on an empty list, so an undecided step needs at least
                            // one entry in aprvUserList.
                            val firstApprover = aprvUserList.first().userName
                            if (aprvUserList.size > 1) {
                                "$firstApprover+${aprvUserList.size - 1}"
                            } else {
                                "$firstApprover"
                            }
                        }
                    }
                    IOText(
                        text = lastApproverName,
                        color = colorResource(if (info?.aprvUserInfo != null) {
                            if (currentApprovalProgress != ApproveProgressType.WAIT && !isSubmitDateOutOfDate) R.color.text_primary
                            else R.color.text_secondary
                        } else {
                            if (isSubmitDateOutOfDate) R.color.text_secondary else R.color.text_tertiary
                        }),
                        fontSize = 14.sp,
                        typeface = IOTypeface.SEMI_BOLD,
                        lineHeight = 18.sp
                    )
                }
            }
            // The message row appears only when the step's info has a non-empty message. A null
            // info or a blank-length message shows nothing.
            val infoMsg = info?.message
            if (!infoMsg.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .width(cardWidth)
                        .padding(start = 4.dp, top = 10.dp, end = 4.dp)
                        .ioClickable(false, onClick = {
                            // The full message opens in a popup only when it is cut off
                            if (isDeletedHintDisplay) {
                                isMessageExpanded = true
                            }
                        }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reject messages get the reject-reason prefix and the error colour. Every
                    // other message uses the approval-message prefix and the primary colour.
                    val text = if (info?.aprvProcess == ApproveProcessType.REJECT) {
                        stringResource(R.string.reject_reason) + " : " + info.message
                    } else {
                        stringResource(R.string.approval_message) + " : " + info?.message
                    }
                    IOText(
                        text = text,
                        modifier = Modifier.weight(1f),
                        color = colorResource(if (info?.aprvProcess == ApproveProcessType.REJECT) R.color.text_error else R.color.text_primary),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        onTextLayout = { result ->
                            isDeletedHintDisplay = result.hasVisualOverflow
                        }
                    )
                    // The more icon appears only after a layout pass has found overflow. It uses
                    // the same flag that lets a click open the full-message popup.
                    if (isDeletedHintDisplay) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_message_more),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            colorFilter = ColorFilter.tint(
                                if (info?.aprvProcess == ApproveProcessType.REJECT) ColorPalette.cardRejected
                                else ColorPalette.cardWaiting
                            )
                        )
                    }
                }
            }
        }
        // Trailing connector: the first and middle cards get an outgoing flow image, while the
        // only and last cards end with a 9dp gap.
        when (position) {
            HistoryPosition.FIRST, HistoryPosition.MIDDLE ->
                Image(
                    painter = painterResource(id = R.drawable.ic_approval_flow_out),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 25.dp)
                )

            HistoryPosition.SOLO, HistoryPosition.LAST ->
                Spacer(modifier = Modifier.width(9.dp))
        }
    }
}

/**
 * Builds the horizontal row of approval steps for the plan and chooses which card to show first.
 * Card clicks are forwarded unchanged through onClickCard.
 */
@Composable
internal fun ApprovalStatusHeader(
    planDetail: LeaveReminderPlanDetail,
    onClickCard: (aprvInfo: ApprovalInfo?, aprvStep: ApprovalStep?, aprvProgress: ApproveProgressType?) -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val cardWidth = ((screenWidth - 50.dp) - 50.dp)
    // A null step list becomes an empty list, which yields an empty row.
    val aprvSteps = planDetail.aprvStepList ?: emptyList<ApprovalStep>()
    // Index of the card to scroll to: the highest step with approval info, one less unless still waiting
    val spaceToCenter = AtomicReference<Int?>()
    // The default is 0 when there is no approval info. For example, a highest info step of 3 gives
    // 2 once progress has left WAIT, and stays 3 while waiting. With no info and a non-WAIT
    // progress the value becomes -1.
    spaceToCenter.set(planDetail.aprvInfoList?.maxByOrNull { it.aprvStep }?.aprvStep ?: 0)
    if (planDetail.aprvProgress != ApproveProgressType.WAIT) {
        // The non-null assertion holds because the reference was set to a non-null Int just above.
        spaceToCenter.set(spaceToCenter.get()!! - 1)
    }
    BoxWithConstraints {
        // Negative scroll offset that centres the focused card in the row
        val offset = if (spaceToCenter.get() == 0) 0 else {
            // The 34dp is added to cardWidth before centring. For example, a 360dp row with 260dp
            // cards gives (360 - 294) / 2 = 33dp, converted to pixels with dpToPx and negated.
            val dynamicOffsetDifference = (cardWidth + 34.dp)
            ((maxWidth.dpToPx() - dynamicOffsetDifference.dpToPx()) / 2).toInt() * -1
        }

        // Negative targets such as -1 are clamped to 0, and index 0 always starts with no offset.
        val firstIndex = spaceToCenter.get()!!.coerceAtLeast(0)
        // rememberLazyListState uses these values only for its first composition. Later changes to
        // the plan's approval info do not move the row.
        val state = rememberLazyListState(firstIndex, if (firstIndex == 0) 0 else offset)
        // The snap provider is recreated only when the list state changes, so the fling behaviour
        // stays stable across recompositions.
        val snapLayoutInfoProvider = remember(state) { SnapLayoutInfoProvider(state) }
        val flingBehavior2 = rememberSnapFlingBehavior(snapLayoutInfoProvider)

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            verticalAlignment = Alignment.Top,
            flingBehavior = flingBehavior2
        ) {
            // There is one item per approval step, and a null key means items are keyed by
            // position. Each item's content gets the step list, the plan, this BoxWithConstraints
            // scope, the focus reference and the click callback, and is invoked with its index.
            items(
                count = aprvSteps.size,
                key = null,
                contentType = LeaveReminderRequestScreenApprovalStatusHeaderInvokeLambdaInlinedItemsIndexedDefaultClosure1x5x2(
                    aprvSteps
                ),
                itemContent = { index ->
                    LeaveReminderRequestScreenApprovalStatusHeaderInvokeLambdaInlinedItemsIndexedDefaultClosure1x5x3(
                        aprvSteps,
                        planDetail,
                        this@BoxWithConstraints,
                        aprvSteps,
                        spaceToCenter,
                        onClickCard
                    ).invoke(this, index)
                }
            )
        }
    }
}

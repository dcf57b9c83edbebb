/*
 * Draws a leader's leave reminder status screen in Compose: a top bar with back and menu icons, an
 * optional header, and a content area whose state comes from LeaveReminderStatusViewModel.
 * LeaveReminderStatusContent collects the view model's date, date type and result flows, then
 * publishes the result through LocalSubmitStatus. SubmitRateCard, SubmitListView and
 * NotSubmitStatusChipsView read their counts from that local instead of taking parameters.
 * NotSubmitListView pages status items from the view model, launches two coroutines that receive
 * the paging items and the refresh flow, and renders each item as a LeaveReminderStatusCard. Row,
 * chip, badge and avatar clicks go to view model methods, so each default viewModel() lookup that
 * resolves the same ViewModelStoreOwner shares one instance.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import config.ServerConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import me.obteno.design_system.BorderStyle
import me.obteno.design_system.ChipSize
import me.obteno.design_system.IOBoxBadge
import me.obteno.design_system.IOProgressHalfCircle
import me.obteno.design_system.IOTopAppBar
import me.obteno.design_system.ProfileBasic
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.ext.rippleClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.ext.formatDateRange
import me.obteno.io.shared.leave.LeaveReminderRequestStatusType
import me.obteno.io.shared.leave.LeaveReminderStatus
import me.obteno.io.shared.leave.LeaveReminderSubmitStatus
import me.obteno.io.shared.leave.LeaveReminderSubmitStatusType
import me.obteno.io.shared.leave.LeaveReminderType
import me.obteno.io.shared.user.User
import res.R
import jalderia.IOText
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.platform.LocalDensity
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import org.joda.time.DateTime
import app.navi.filter.applyTypefaceFirst
import app.graphics.palette.ColorPalette
import app.text.AppUtils

/**
 * Holds the latest submit status for the subtree under LeaveReminderStatusContent's provider;
 * outside it the value is null, which readers here turn into zero counts or a "-" text. Because it
 * is a compositionLocalOf, a new value recomposes only the composables that read it.
 */
internal val LocalSubmitStatus = compositionLocalOf<LeaveReminderSubmitStatus?> { null }

/**
 *
 * @param onMenuClick 메뉴 클릭
 */
@Composable
fun LeaveReminderStatusScreen(
    isActive: Boolean? = null,
    onMenuClick: (() -> Unit)? = null,
    header: (@Composable () -> Unit)? = null,
    refreshFlow: Flow<HashMap<String, String>?>,
    onClickNeedRequest: (DateSelectDialog.TYPE, DateTime, DateTime) -> Unit,
    back: () -> Unit,
) {
    // One menu icon. It gets the primary tint only when isActive is true, since a null isActive is
    // treated as false. A null onMenuClick leaves the icon tappable, but a tap does nothing.
    val menuItems = listOf<TopBarAction>(
        TopBarAction.Icon(
            R.drawable.ic_menu,
            { onMenuClick?.invoke() },
            tint = if (isActive ?: false) ColorPalette.primary else null
        )
    )
    Scaffold(
        topBar = {
            IOTopAppBar(
                title = stringResource(R.string.leave_reminder_status_title),
                actions = menuItems,
                navigation = TopBarAction.Icon(R.drawable.ic_back, { back() })
            )
        },
        backgroundColor = ColorPalette.divider
    ) {
        // The header comes first in the column, so it is measured before the content below it and
        // can push that content down.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                header?.invoke()
                // Only the refresh flow and the need-request callback are passed on; the content
                // resolves its own view model through viewModel().
                LeaveReminderStatusContent(refreshFlow = refreshFlow, onClickNeedRequest = onClickNeedRequest)
            }
        }
    }
}

/**
 * Turns the view model's start date, end date, date type and result flows into Compose state. It
 * then hands them to LeaveReminderStatusScreenLeaveReminderStatusContentClosure1x1, together with
 * the view model, a two-page pager state, a coroutine scope, a scroll state, a page height and the
 * refresh flow.
 */
@Composable
internal fun LeaveReminderStatusContent(
    viewModel: LeaveReminderStatusViewModel = viewModel(),
    refreshFlow: Flow<HashMap<String, String>?>,
    onClickNeedRequest: (DateSelectDialog.TYPE, DateTime, DateTime) -> Unit,
) {
    // BoxWithConstraints supplies maxHeight, which the page height below is derived from.
    BoxWithConstraints {
        val startDate = viewModel.getStartDateFlow().collectAsState()
        val endDate = viewModel.getEndDateFlow().collectAsState()
        val dateType = viewModel.getDateTypeFlow().collectAsState()
        val submitStatus = viewModel.getResultFlow().collectAsState()
        // The page is 48.dp taller than the space available; for example, a 600.dp maximum height
        // gives a 648.dp page.
        val pageHeight = maxHeight + 48.dp
        // Starts on page 0 with no page offset; the trailing lambda fixes the page count at 2.
        val pagerState = rememberPagerState(0, 0f) { 2 }
        // The scope and scroll state are remembered, so they survive recomposition, and the scope
        // is cancelled when this content leaves composition.
        val scope = rememberCoroutineScope()
        val scrollState = rememberScrollState()

        // Provides the current result value on every recomposition, so each new value from the
        // result flow reaches every LocalSubmitStatus reader inside the content.
        CompositionLocalProvider(
            LocalSubmitStatus provides submitStatus.value,
            content = {
                LeaveReminderStatusScreenLeaveReminderStatusContentClosure1x1(
                    scrollState,
                    viewModel,
                    submitStatus,
                    onClickNeedRequest,
                    dateType,
                    startDate,
                    endDate,
                    pageHeight,
                    pagerState,
                    scope,
                    refreshFlow
                ).invoke()
            }
        )
    }
}

/**
 * Card with the submit rate title, a submitted/target count and a half-circle gauge with the rate
 * value drawn over its bottom centre.
 */
@Composable
internal fun SubmitRateCard() {
    // A missing status counts as a 0.0 rate, which later shows "-" with no percent sign.
    val submitRate = LocalSubmitStatus.current?.submitRate ?: 0.0

    Column(
        modifier = Modifier
            .padding(start = 18.dp, top = 16.dp, end = 18.dp)
            .background(ColorPalette.waitApprove, RoundedCornerShape(20.dp))
            .padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        IOText(
            stringResource(R.string.leave_reminder_submit_rate),
            Modifier.fillMaxWidth(),
            colorResource(R.color.text_primary),
            14.sp
        )
        // Shows submitted over target in parentheses; with 3 submitted out of 10 it reads
        // "(3/10)", and either missing count shows as 0.
        IOText(
            "(" + (LocalSubmitStatus.current?.submittedCnt ?: 0) + "/" + (LocalSubmitStatus.current?.targetCnt ?: 0) + ")",
            Modifier
                .fillMaxWidth()
                .padding(top = 2.dp),
            colorResource(R.color.text_secondary),
            12.sp
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The rate is passed to the gauge as a Float without scaling, so the gauge and the
            // rate must use the same scale.
            IOProgressHalfCircle(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(top = 6.dp, bottom = 10.dp),
                percent = submitRate.toFloat(),
                width = 110.dp,
                height = 60.dp,
                progressColor = ColorPalette.notSubmitted,
                backgroundColor = ColorPalette.waitApprove
            )
            // Both children of the Box are aligned to BottomCenter, so this number row is drawn
            // over the gauge rather than below it.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 5.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // Exactly 0.0, including a missing status, shows "-"; any other rate goes through
                // AppUtils.formatDoubleObj.
                IOText(
                    if (submitRate == 0.0) "-" else AppUtils.formatDoubleObj(submitRate),
                    Modifier.alignByBaseline(),
                    colorResource(R.color.text_primary),
                    24.sp,
                    IOTypeface.SEMI_BOLD
                )

                // The percent sign appears only after a positive rate. Both texts use
                // alignByBaseline, so the 24.sp number and the 14.sp sign share one baseline.
                if (submitRate > 0.0) {
                    IOText(
                        "%",
                        Modifier.alignByBaseline(),
                        colorResource(R.color.text_primary),
                        14.sp
                    )
                }
            }
        }
    }
}

/**
 * Rounded pill with a tinted icon, a label that includes the count, and a trailing arrow; a tap
 * anywhere on it calls onClick.
 */
@Composable
internal fun NeedRequestSubmit(modifier: Modifier = Modifier, count: Int, onClick: () -> Unit) {
    // The clip comes before rippleClickable, so the ripple stays inside the 17.dp rounded shape.
    // The 6.dp padding comes after it, so the padding is part of the tappable area.
    Row(
        modifier = modifier
            .background(ColorPalette.needAssignBackground, RoundedCornerShape(17.dp))
            .clip(RoundedCornerShape(17.dp))
            .rippleClickable(
                showRipple = true,
                rippleColor = ColorPalette.needAssignBackground,
                onClick = { onClick() }
            )
            .padding(6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_need_request),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .background(ColorPalette.needAssignBackground, CircleShape)
                .padding(4.dp),
            colorFilter = ColorFilter.tint(ColorPalette.needAssign)
        )

        // Appends the count, formatted by AppUtils.formatInt, in parentheses to the need-request
        // label. The weight pushes the arrow to the far end of the row.
        IOText(
            stringResource(R.string.leave_reminder_need_request) + "(" + AppUtils.formatInt(count) + ")",
            Modifier.weight(1f),
            ColorPalette.assigned,
            14.sp
        )

        Image(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ColorPalette.assigned)
        )
    }
}

/**
 * Stacks three fixed rows: approved, rejected and waiting approval. Approved and rejected rows
 * open the approval history for their own type; the waiting row opens the approval screen with no
 * type.
 */
@Composable
internal fun SubmitListView(viewModel: LeaveReminderStatusViewModel = viewModel()) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 20.dp, top = 20.dp, end = 20.dp)
    ) {
        // Read once here and shared by all three rows; a null status gives each row a null count,
        // shown as "-".
        val statusItems = LocalSubmitStatus.current

        SubmitListItem(
            type = LeaveReminderSubmitStatusType.APPROVED,
            count = statusItems?.aprvCnt,
            onClick = { viewModel.openLeaveReminderApprovalHistory(it) }
        )

        SubmitListItem(
            type = LeaveReminderSubmitStatusType.REJECTED,
            count = statusItems?.rejectCnt,
            onClick = { viewModel.openLeaveReminderApprovalHistory(it) }
        )

        SubmitListItem(
            type = LeaveReminderSubmitStatusType.WAIT_APPROVE,
            count = statusItems?.aprvWaitCnt,
            onClick = { viewModel.openLeaveReminderApproval() }
        )
    }
}

/**
 * Tappable row with a type icon on a coloured circle, the type's label and a count. Any type other
 * than the three listed falls back to the approved icon, colour and label.
 */
@Composable
private fun SubmitListItem(
    type: LeaveReminderSubmitStatusType,
    count: Int?,
    onClick: (LeaveReminderSubmitStatusType) -> Unit
) {
    // The clip comes before the background and the click modifier, so both the fill and the ripple
    // follow the 20.dp corners. The bottom padding sits outside the clip, so the 10.dp gap between
    // rows is not tappable.
    Row(
        modifier = Modifier
            .padding(bottom = 10.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(ColorPalette.surface, RoundedCornerShape(20.dp))
            .rippleClickable(
                showRipple = true,
                rippleColor = ColorPalette.textSecondary,
                onClick = { onClick(type) }
            )
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(
                when (type) {
                    LeaveReminderSubmitStatusType.APPROVED -> R.drawable.ic_approved
                    LeaveReminderSubmitStatusType.REJECTED -> R.drawable.ic_rejected
                    LeaveReminderSubmitStatusType.WAIT_APPROVE -> R.drawable.ic_wait_approve
                    else -> R.drawable.ic_approved
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .background(
                    when (type) {
                        LeaveReminderSubmitStatusType.APPROVED -> ColorPalette.approvedBackground
                        LeaveReminderSubmitStatusType.REJECTED -> ColorPalette.needAssignBackground
                        LeaveReminderSubmitStatusType.WAIT_APPROVE -> ColorPalette.waitApprove
                        else -> ColorPalette.approvedBackground
                    },
                    CircleShape
                )
                .padding(6.dp),
            colorFilter = ColorFilter.tint(ColorPalette.notSubmitted)
        )

        // The weight lets the label take the free width, so the count stays at the right edge.
        IOText(
            stringResource(
                when (type) {
                    LeaveReminderSubmitStatusType.APPROVED -> R.string.leave_reminder_approved
                    LeaveReminderSubmitStatusType.REJECTED -> R.string.leave_reminder_rejected
                    LeaveReminderSubmitStatusType.WAIT_APPROVE -> R.string.leave_reminder_wait_approve
                    else -> R.string.leave_reminder_approved
                }
            ),
            Modifier
                .padding(start = 4.dp)
                .weight(1f),
            colorResource(R.color.text_primary),
            16.sp
        )

        // A null or zero count shows "-"; any other value goes through AppUtils.formatInt.
        IOText(
            count?.let { if (it == 0) "-" else AppUtils.formatInt(it) } ?: "-",
            Modifier.padding(start = 20.dp),
            colorResource(R.color.text_primary),
            20.sp,
            IOTypeface.SEMI_BOLD
        )
    }
}

/**
 * Paged list of reminder statuses with the status chips as its first item. Two coroutines tie the
 * paging items to the view model and to the refresh flow.
 */
@Composable
internal fun NotSubmitListView(
    viewModel: LeaveReminderStatusViewModel = viewModel(),
    refreshFlow: Flow<HashMap<String, String>?>
) {
    val coroutineScope = rememberCoroutineScope()
    // Collects the view model's paging flow into LazyPagingItems, which recomposes this list as
    // pages load.
    val statusList = viewModel.loadStateFlow.collectAsLazyPagingItems()

    // With a Unit key the effect runs once each time this composable enters composition. The two
    // launches use the remembered scope, not the effect's own scope, so both run until this
    // composable leaves composition and are cancelled then.
    LaunchedEffect(Unit) {
        coroutineScope.launch(block = LeaveReminderStatusScreenNotSubmitListViewClosure1x1x1(viewModel, statusList))
        coroutineScope.launch(
            block = LeaveReminderStatusScreenNotSubmitListViewClosure1x1x2(refreshFlow, viewModel, statusList)
        )
    }

    // The chips are the first lazy item, so they scroll away with the list instead of staying
    // pinned.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 20.dp)
    ) {
        item {
            NotSubmitStatusChipsView()
        }

        // With no items, a spinner shows while the refresh or append state is Loading. Otherwise,
        // including an error state, a zero-height spacer stands in for the list.
        if (statusList.itemCount == 0) {
            if (statusList.loadState.refresh != LoadState.Loading && statusList.loadState.append != LoadState.Loading) {
                item {
                    Spacer(modifier = Modifier.fillMaxWidth())
                }
            } else {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
        } else {
            // Items are keyed by reminderId so they keep their identity as pages arrive. Loaded
            // items must not share a reminderId, because LazyColumn rejects duplicate keys.
            items(statusList.itemCount, key = statusList.itemKey { it.reminderId }) { index ->
                val status = statusList[index]
                // Reading statusList[index] also tells Paging which index was accessed, which can
                // trigger loading of the next page. A null placeholder renders nothing.
                if (status != null) {
                    WaitListItemView(status = status)
                }
            }
        }
    }
}

/**
 * Horizontally scrollable row of four filter chips with a 20.dp gap at each end. A chip tap
 * scrolls that chip fully into view and then sets it as the view model's current status type.
 */
@Composable
internal fun NotSubmitStatusChipsView(viewModel: LeaveReminderStatusViewModel = viewModel()) {
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // The selected chip is whichever type equals this state, so selection follows the view model
    // rather than local state.
    val currentType by viewModel.getCurrentStatusTypeState().collectAsState()
    // Stays 0 until the first layout pass; the scroll check compares chip positions against it.
    var rowWidth by remember { mutableStateOf(0f) }
    // The 20.dp end gap in pixels, kept as an extra margin whenever a chip is scrolled into view.
    val padding = with(LocalDensity.current) { 20.dp.toPx() }

    // Scrolls the chip row so that a chip cut off at either edge becomes fully visible.
    fun checkPosition(x: Float, width: Int) {
        // x is the chip's left edge in root coordinates. With x = -30 and a 60px margin, the row
        // scrolls by -90, leaving the chip 60px from the left edge.
        if (x < 0f) {
            coroutineScope.launch {
                scrollState.animateScrollBy(x - padding)
            }
        } else if (width + x > rowWidth) {
            coroutineScope.launch {
                scrollState.animateScrollBy(x + width - rowWidth + padding)
            }
        }
    }

    Row(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .horizontalScroll(scrollState)
            .onGloballyPositioned {
                // boundsInRoot is clipped to what is visible, so this is the row's on-screen width
                // rather than the full width of all four chips.
                rowWidth = it.boundsInRoot().width
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Leading 20.dp gap, matched by the trailing spacer at the end of the row.
        Spacer(modifier = Modifier.width(20.dp))

        val statusItems = LocalSubmitStatus.current

        // Each chip handler scrolls first and then updates the type. A missing status shows each
        // chip's count as 0.
        NotSubmitStatusChip(
            isSelect = currentType == LeaveReminderRequestStatusType.NOT_SUBMITTED,
            type = LeaveReminderRequestStatusType.NOT_SUBMITTED,
            count = statusItems?.notSubmittedCnt ?: 0,
            onClick = { type, x, width ->
                checkPosition(x, width)
                viewModel.updateCurrentStatusType(type)
            }
        )

        NotSubmitStatusChip(
            isSelect = currentType == LeaveReminderRequestStatusType.NEED_SUBMIT,
            type = LeaveReminderRequestStatusType.NEED_SUBMIT,
            count = statusItems?.submitRequiredCnt ?: 0,
            onClick = { type, x, width ->
                checkPosition(x, width)
                viewModel.updateCurrentStatusType(type)
            }
        )

        NotSubmitStatusChip(
            isSelect = currentType == LeaveReminderRequestStatusType.NEED_ASSIGN,
            type = LeaveReminderRequestStatusType.NEED_ASSIGN,
            count = statusItems?.assignRequiredCnt ?: 0,
            onClick = { type, x, width ->
                checkPosition(x, width)
                viewModel.updateCurrentStatusType(type)
            }
        )

        NotSubmitStatusChip(
            isSelect = currentType == LeaveReminderRequestStatusType.ASSIGNED,
            type = LeaveReminderRequestStatusType.ASSIGNED,
            count = statusItems?.assignedCnt ?: 0,
            onClick = { type, x, width ->
                checkPosition(x, width)
                viewModel.updateCurrentStatusType(type)
            }
        )

        Spacer(modifier = Modifier.width(20.dp))
    }
}

/**
 * Fixed-height 34.dp pill whose border and fill depend on whether it is selected. A tap reports
 * its type along with its last measured root x position and pixel width.
 */
@Composable
private fun NotSubmitStatusChip(
    isSelect: Boolean,
    type: LeaveReminderRequestStatusType,
    count: Int,
    onClick: (LeaveReminderRequestStatusType, Float, Int) -> Unit,
) {
    // Updated on every layout pass and read only when the chip is tapped, so a tap always reports
    // the latest position.
    var chipX by remember { mutableStateOf(0f) }
    var chipWidth by remember { mutableStateOf(0) }

    // A selected chip uses its type's colour for both the border and the fill; an unselected chip
    // has the plain border over the surface colour. Unlisted types fall back to the not-submitted
    // colour.
    val borderColor = if (isSelect) {
        when (type) {
            LeaveReminderRequestStatusType.NOT_SUBMITTED -> ColorPalette.notSubmitted
            LeaveReminderRequestStatusType.NEED_SUBMIT -> ColorPalette.needSubmit
            LeaveReminderRequestStatusType.NEED_ASSIGN -> ColorPalette.needAssign
            LeaveReminderRequestStatusType.ASSIGNED -> ColorPalette.assigned
            else -> ColorPalette.notSubmitted
        }
    } else {
        ColorPalette.border
    }

    val backgroundColor = if (isSelect) {
        when (type) {
            LeaveReminderRequestStatusType.NOT_SUBMITTED -> ColorPalette.notSubmitted
            LeaveReminderRequestStatusType.NEED_SUBMIT -> ColorPalette.needSubmit
            LeaveReminderRequestStatusType.NEED_ASSIGN -> ColorPalette.needAssign
            LeaveReminderRequestStatusType.ASSIGNED -> ColorPalette.assigned
            else -> ColorPalette.notSubmitted
        }
    } else {
        ColorPalette.surface
    }

    // onGloballyPositioned sits after the 8.dp end padding but before the inner padding, so the
    // reported width includes the 16.dp side padding and excludes the gap to the next chip.
    Box(
        modifier = Modifier
            .padding(end = 8.dp)
            .height(34.dp)
            .border(1.dp, borderColor, RoundedCornerShape(17.dp))
            .background(backgroundColor, RoundedCornerShape(17.dp))
            .onGloballyPositioned {
                chipX = it.positionInRoot().x
                chipWidth = it.size.width
            }
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .rippleClickable(showRipple = false, onClick = { onClick(type, chipX, chipWidth) }),
        contentAlignment = Alignment.Center
    ) {
        // The count is appended raw in parentheses, so 3 gives "(3)" without AppUtils formatting.
        // includeFontPadding = false removes the extra font padding inside the fixed chip height.
        IOText(
            text = stringResource(
                when (type) {
                    LeaveReminderRequestStatusType.NOT_SUBMITTED -> R.string.leave_reminder_not_submitted
                    LeaveReminderRequestStatusType.NEED_SUBMIT -> R.string.leave_reminder_need_submit
                    LeaveReminderRequestStatusType.NEED_ASSIGN -> R.string.leave_reminder_need_assign
                    LeaveReminderRequestStatusType.ASSIGNED -> R.string.leave_reminder_assigned
                    else -> R.string.leave_reminder_not_submitted
                }
            ) + "(" + count + ")",
            color = colorResource(if (isSelect) R.color.chip_text_selected else R.color.chip_text_unselected),
            fontSize = 14.sp,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
}

/**
 * Binds one status card to the view model. A NEED_ASSIGN badge opens the need-assign dialog with
 * no arguments, an ASSIGNED badge opens the assigned dialog for this status, and other badge types
 * do nothing. An avatar tap passes the user to updateUser.
 */
@Composable
internal fun WaitListItemView(
    viewModel: LeaveReminderStatusViewModel = viewModel(),
    status: LeaveReminderStatus
) {
    LeaveReminderStatusCard(
        status = status,
        onClickBadge = {
            when (it) {
                LeaveReminderSubmitStatusType.NEED_ASSIGN -> viewModel.openNeedAssignDialog()
                LeaveReminderSubmitStatusType.ASSIGNED -> viewModel.openAssignedDialog(status)
                else -> {}
            }
        },
        onClickAvatar = { viewModel.updateUser(it) }
    )
}

/**
 * Card with a status badge, the user's profile, a divider, and a row showing the period, the
 * reminder type and the number of days. Badge and avatar taps are reported through the two
 * callbacks, so the card itself holds no state.
 */
@Composable
fun LeaveReminderStatusCard(
    status: LeaveReminderStatus,
    onClickBadge: (LeaveReminderSubmitStatusType) -> Unit,
    onClickAvatar: (User) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, bottom = 10.dp)
            .background(ColorPalette.surface, RoundedCornerShape(20.dp))
            .padding(16.dp)
    ) {
        // REQUEST_FAILED uses the need-request label; any status outside the four listed uses the
        // not-submitted label.
        val label = stringResource(
            when (status.submitStatus) {
                LeaveReminderSubmitStatusType.NEED_ASSIGN -> R.string.leave_reminder_need_assign
                LeaveReminderSubmitStatusType.ASSIGNED -> R.string.leave_reminder_assigned
                LeaveReminderSubmitStatusType.NEED_SUBMIT -> R.string.leave_reminder_need_submit
                LeaveReminderSubmitStatusType.REQUEST_FAILED -> R.string.leave_reminder_need_request
                else -> R.string.leave_reminder_not_submitted
            }
        )

        // The label, text colour, background and trailing icon are each chosen from submitStatus,
        // so all four must be kept in step when a status is added.
        IOBoxBadge(
            size = ChipSize.XSmall,
            type = BorderStyle.Solid,
            label = label,
            textColor = when (status.submitStatus) {
                LeaveReminderSubmitStatusType.NEED_ASSIGN -> ColorPalette.needAssign
                LeaveReminderSubmitStatusType.ASSIGNED -> ColorPalette.assigned
                LeaveReminderSubmitStatusType.NEED_SUBMIT -> ColorPalette.needSubmit
                LeaveReminderSubmitStatusType.REQUEST_FAILED -> ColorPalette.assigned
                else -> ColorPalette.notSubmitted
            },
            backgroundColor = when (status.submitStatus) {
                LeaveReminderSubmitStatusType.NEED_ASSIGN -> ColorPalette.needAssignBackground
                LeaveReminderSubmitStatusType.ASSIGNED -> ColorPalette.assignedBackground
                LeaveReminderSubmitStatusType.NEED_SUBMIT -> ColorPalette.needSubmitBackground
                LeaveReminderSubmitStatusType.REQUEST_FAILED -> ColorPalette.needAssignBackground
                else -> ColorPalette.notSubmittedBackground
            },
            trailingIconRes = when (status.submitStatus) {
                LeaveReminderSubmitStatusType.NEED_ASSIGN,
                LeaveReminderSubmitStatusType.ASSIGNED,
                LeaveReminderSubmitStatusType.REQUEST_FAILED -> R.drawable.ic_arrow_right
                else -> null
            },
            trailingIconTint = when (status.submitStatus) {
                LeaveReminderSubmitStatusType.NEED_ASSIGN -> ColorPalette.needAssign
                LeaveReminderSubmitStatusType.ASSIGNED -> ColorPalette.assigned
                LeaveReminderSubmitStatusType.REQUEST_FAILED -> ColorPalette.assigned
                else -> null
            },
            onClick = { onClickBadge(status.submitStatus) }
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The image URL is built only when userRegImg is non-null, by prefixing
        // ServerConfig.imageBaseUrl; otherwise null is passed. A missing name or group becomes an
        // empty string.
        ProfileBasic(
            status.userInfo.userRoleType,
            status.userInfo.userRegImg?.let { ServerConfig.imageBaseUrl + it },
            status.userInfo.userName ?: "",
            status.userInfo.groupInfo?.groupName ?: "",
            color = ColorPalette.surface,
            contentPadding = PaddingValues(bottom = 16.dp),
            onClick = { onClickAvatar(status.userInfo) }
        )

        // A 1.dp full-width line drawn as a Spacer with a background.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(ColorPalette.divider)
        )

        Row(
            modifier = Modifier.padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Failed requests show the statutory period; all others show the submit period. A null
            // start date puts "-" after the line break.
            val periodText = if (status.submitStatus == LeaveReminderSubmitStatusType.REQUEST_FAILED) {
                stringResource(R.string.leave_reminder_statutory_period) + "\n" +
                    (status.statutoryStartDate?.formatDateRange(status.statutoryEndDate) ?: "-")
            } else {
                stringResource(R.string.leave_reminder_submit_period) + "\n" +
                    (status.submitStartDate?.formatDateRange(status.submitEndDate) ?: "-")
            }

            IOText(
                text = periodText,
                modifier = Modifier.weight(1f),
                color = ColorPalette.textSecondary,
                fontSize = 12.sp,
                lineHeight = 16.sp
            )

            // This when has no else, so it compiles only while it covers every LeaveReminderType;
            // adding a type requires a branch here.
            IOText(
                text = when (status.leaveReminderType) {
                    LeaveReminderType.ANNUAL -> stringResource(R.string.leave_reminder_annual)
                    LeaveReminderType.MONTH_1_TIME -> stringResource(R.string.leave_reminder_month_1_time)
                    LeaveReminderType.MONTH_2_TIME -> stringResource(R.string.leave_reminder_month_2_time)
                },
                color = ColorPalette.notSubmitted,
                fontSize = 16.sp
            )

            // A 1.dp by 12.dp vertical bar separating the reminder type from the days.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .width(1.dp)
                    .height(12.dp)
                    .background(ColorPalette.separator)
            )

            // The days are formatted once, so the same string is both the start of the text and
            // the argument to applyTypefaceFirst, which applies the semi-bold typeface.
            val days = AppUtils.formatDoubleObj(status.reminderDays)
            IOText(
                text = AnnotatedString(days + stringResource(R.string.leave_reminder_days_suffix))
                    .applyTypefaceFirst(IOTypeface.SEMI_BOLD, days),
                color = ColorPalette.notSubmitted,
                fontSize = 16.sp
            )
        }
    }
}

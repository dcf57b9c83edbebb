/*
 * Renders the staff home screen as a LazyColumn of cards under a fixed top bar, with sections
 * switched on or off by FuncSet checks. Data comes from three view models as lifecycle-aware
 * collected flows, and user actions go back as UI events. Two MutableState flags, one per tooltip
 * balloon, are shared by the cards that show the balloons, focusTaskCard and the balloon dismiss
 * listeners that clear them. When the task load status becomes Success, focusTaskCard may scroll
 * to the task card and raise its balloon. Each ON_RESUME launches a coroutine that works with both
 * view models.
 */
package me.obteno.io.architecture.staff.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.rememberBalloonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.resources2.ResourceIds
import app.resources2.ViewIds
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.home.StaffHomeViewModel
import me.obteno.io.feature.attendance.locationverification.LocationVerificationViewModel
import me.obteno.io.util.FuncSet
import theme.AppColors
import util.Analysis
import util.Analysis.StaffHome.Action
import util.Analysis.StaffHome.SubAction
import me.obteno.io.cps.R

/**
 * Only viewModel has a default, obtained through viewModel(); the other two view models must be
 * passed in by the caller, so they can be shared with other screens.
 */
@Composable
fun StaffHomeScreen(
    viewModel: StaffHomeViewModel = viewModel(),
    parentViewModel: StaffViewModel,
    locationVerificationViewModel: LocationVerificationViewModel,
    hasNewNotification: Boolean,
    navigateToWorkplaceDetailActivity: (String) -> Unit,
    unreadChatCount: Int,
    onAddMemoClick: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // These flags are remembered across recompositions. Setting one to true asks the matching card
    // to show its balloon, and the balloon's dismiss listener sets it back to false.
    val taskBalloonVisibility = remember { mutableStateOf(false) }
    val featureBalloonVisibility = remember { mutableStateOf(false) }

    // The builder block runs inside a remembered builder, so both balloons get their settings once
    // per composition rather than on every recomposition.
    val taskBalloonBuilder = rememberBalloonBuilder {
        buildTaskBalloon(taskBalloonVisibility, this)
    }
    val featureBalloonBuilder = rememberBalloonBuilder {
        buildFeatureBalloon(featureBalloonVisibility, this)
    }

    // Shared by the LazyColumn top padding and the overlay bar height, so the first card starts
    // below the bar.
    val topBarHeight = 56.dp

    val userState = parentViewModel.userState.collectAsStateWithLifecycle()
    val attendanceList = parentViewModel.tasks.collectAsStateWithLifecycle()
    val scheduleData = parentViewModel.schedule.collectAsStateWithLifecycle()
    val title = viewModel.title.collectAsStateWithLifecycle()
    val taskModelList = parentViewModel.taskSummary.collectAsStateWithLifecycle()
    val scheduleList = parentViewModel.otwRequest.collectAsStateWithLifecycle()
    val taskCardState = parentViewModel.taskLoadStatus.collectAsStateWithLifecycle()
    val attendanceCardState = parentViewModel.loadUserStatus.collectAsStateWithLifecycle()
    val attendanceAlertVisible = parentViewModel.askPunchOut.collectAsStateWithLifecycle()
    val favoriteList = viewModel.favoriteList.collectAsStateWithLifecycle()
    val favoriteMenuList = viewModel.favoriteMenuList.collectAsStateWithLifecycle()
    val featureList = viewModel.featureList.collectAsStateWithLifecycle()
    val hasAttendanceNotice = parentViewModel.done.collectAsStateWithLifecycle()
    val isAttendanceBannerVisible = parentViewModel.attendanceSet.collectAsStateWithLifecycle()
    val verificationList = locationVerificationViewModel.replyWaitList.collectAsStateWithLifecycle()

    // The menu list is rebuilt on every recomposition, so showDot and the badge always follow the
    // latest hasNewNotification and unreadChatCount.
    val menuItems = mutableListOf<MenuItem2>(
        MenuItem2.DotButton(R.drawable.notificationIcon, {
            Analysis.StaffHomeTracker.log(Action.Header, SubAction.Noti)
            viewModel.sendEvent(StaffHomeViewModel.UiEvent.NotificationClick)
        }, showDot = hasNewNotification)
    )
    if (FuncSet.useChat()) {
        // Inserting at index 0 puts the chat button before the notification button. The badge
        // shows only for counts above zero; for example, 3 unread gives the badge text "3".
        menuItems.add(0, MenuItem2.BadgeButton(R.drawable.chatIcon, {
            Analysis.StaffHomeTracker.log(Action.Header, SubAction.Chat)
            viewModel.sendEvent(StaffHomeViewModel.UiEvent.ChatClick)
        }, showBadge = unreadChatCount > 0, badgeText = unreadChatCount.toString()))
    }
    // A read-only copy is handed to the top bar, so the bar never sees the mutable list.
    val naviMenus = menuItems.toList()

    val scrollState = rememberLazyListState()

    // The Unit key means this collection starts once when the screen enters composition and runs
    // until it leaves. Recomposition does not restart it, so events are not collected twice.
    LaunchedEffect(Unit) {
        viewModel.attendanceEvent.collect(
            AttendanceCollector(parentViewModel, scope, viewModel, scrollState, taskBalloonVisibility, userState)
        )
    }

    // Keyed on the load status, so the effect restarts each time the status changes but acts only
    // when it is Success.
    LaunchedEffect(taskCardState.value) {
        if (taskCardState.value is StaffViewModel.LoadStatus.Success) {
            if (!FuncSet.useAtt()) {
                focusTaskCard(parentViewModel, scope, viewModel, scrollState, taskBalloonVisibility)
            } else {
                // This reads the flow's current value directly instead of the collected state,
                // which gives the freshest user state at this moment. A null user state still
                // allows the focus.
                val value = parentViewModel.userState.value
                // Skip focusing while inoutType is 2
                if (value == null || value.inoutType != 2) {
                    focusTaskCard(parentViewModel, scope, viewModel, scrollState, taskBalloonVisibility)
                }
            }
        }
    }

    // The observer is added again whenever the lifecycle owner changes. The returned
    // LifecycleObserverDisposable is the result whose dispose runs when the key changes or the
    // screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The coroutine runs in the composition's scope, so it is cancelled if the screen
                // leaves composition.
                scope.launch(block = StaffHomeScreenStaffHomeScreenObserverClosure3x1x1x1(parentViewModel, viewModel))
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // The top bar Box is declared after the list, so it is drawn on top and the cards scroll
    // beneath it.
    Box(modifier = Modifier.background(AppColors.homeBackground)) {
        // The top padding is 56 + 16 = 72 dp, which keeps the first item 16 dp below the bar. The
        // 80 dp bottom padding leaves room at the end of the list.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = topBarHeight + 16.dp,
                end = 16.dp,
                bottom = 80.dp
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            if (FuncSet.useLocationCheck()) {
                val list = verificationList.value
                // A null key makes these items keyed by position, so their state follows the index
                // rather than the entry when the list changes.
                items(
                    list.size,
                    null,
                    StaffHomeScreenStaffHomeScreenLambdaLambdaLambdaInlinedItemsDefaultClosure45x43x42x3(
                        StaffHomeScreenStaffHomeScreenLambdaLambdaLambdaInlinedItemsDefaultClosure45x43x42x1,
                        list
                    )
                ) { index -> StaffHomeScreenStaffHomeScreenLambdaLambdaLambdaInlinedItemsDefaultClosure45x43x42x4(list, viewModel)(this, index) }
            }
            // The item order here (verification, favorites, schedule, attendance alert, attendance
            // card, task card, features) sets each card's index, which the scroll in focusTaskCard
            // depends on.
            if (favoriteList.value.isNotEmpty()) {
                item { FavoriteCardContent(viewModel, taskCardState, favoriteList, favoriteMenuList)(this) }
            }
            if (FuncSet.useSch()) {
                item { ScheduleCardContent(viewModel, scheduleData, scheduleList, taskCardState)(this) }
            }
            if (FuncSet.useAtt()) {
                if (attendanceAlertVisible.value) {
                    item {
                        StaffHomeScreenStaffHomeScreenClosure4x1x1x4(
                            featureBalloonBuilder,
                            viewModel,
                            parentViewModel,
                            featureBalloonVisibility,
                            isAttendanceBannerVisible,
                            hasAttendanceNotice
                        )(this)
                    }
                }
                item {
                    AttendanceCardContent(
                        userState,
                        navigateToWorkplaceDetailActivity,
                        viewModel,
                        parentViewModel,
                        scope,
                        scrollState,
                        onAddMemoClick,
                        attendanceList,
                        attendanceAlertVisible,
                        attendanceCardState,
                        taskBalloonVisibility,
                        featureBalloonVisibility
                    )(this)
                }
            }
            item {
                StaffHomeScreenStaffHomeScreenClosure4x1x1x6(
                    taskBalloonBuilder,
                    viewModel,
                    taskBalloonVisibility,
                    taskModelList,
                    taskCardState
                )(this)
            }
            // Feature titles act as keys, so two features with the same title would break
            // LazyColumn's rule that keys are unique. The key lambda reads the list at the time
            // the key is asked for.
            items(
                featureList.value.size,
                key = { index -> featureList.value[index].title }
            ) { index -> FeatureItemContent(featureList, taskCardState)(this, index) }
        }

        Box(modifier = Modifier.height(topBarHeight)) {
            IOTopNaviBasic(
                title = title.value,
                backgroundColor = AppColors.naviBarBackground,
                menuItems = naviMenus
            )
            Divider(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                color = AppColors.divider
            )
        }
    }
}

/**
 * Called from the Success effect. Both the scroll and the balloon happen inside a coroutine, so
 * this returns at once.
 */
internal fun focusTaskCard(
    parentViewModel: StaffViewModel,
    scope: CoroutineScope,
    viewModel: StaffHomeViewModel,
    scrollState: LazyListState,
    taskBalloonVisibility: MutableState<Boolean>
) {
    val taskDataList = parentViewModel._filteredTaskCount
    // Only when some tasks are still left to do
    if (taskDataList.allTotalCount > 0 && taskDataList.allTotalCount > taskDataList.allDoneCount) {
        scope.launch {
            // The check happens inside the coroutine, so once the view model records that the
            // balloon was shown, later calls do nothing.
            if (viewModel.isTaskBalloonShown()) {
                return@launch
            }
            // The scroll suspends until it finishes. If the coroutine is cancelled during the
            // scroll, the balloon is neither shown nor recorded, so a later Success can try again.
            scrollState.animateScrollToItem(viewModel.taskCardIndex, Int.MAX_VALUE)
            taskBalloonVisibility.value = true
            // This is recorded only after the flag is set, which marks the balloon as shown just
            // once it was requested.
            viewModel.setTaskBalloonShown()
        }
    }
}

/**
 * Sets a bottom arrow centred at 0.5, small padding and margins, rounded corners, an overshoot
 * animation and an auto-dismiss after 3000 ms.
 */
private fun buildTaskBalloon(
    visibility: MutableState<Boolean>, builder: Balloon.Builder
) {
    builder.setArrowSize(7)
    builder.setArrowPosition(0.5f)
    builder.setArrowOrientation(ArrowOrientation.BOTTOM)
    builder.setWidth(Int.MIN_VALUE)
    builder.setHeight(Int.MIN_VALUE)
    builder.setPaddingVertical(6)
    builder.setPaddingHorizontal(10)
    builder.setMarginHorizontal(12)
    builder.setMarginVertical(4)
    builder.setCornerRadius(6.0f)
    builder.setAutoDismissDuration(3000L)
    // Clearing the flag on dismiss keeps it matched to what is on screen, so a later true shows
    // the balloon again instead of being ignored as unchanged.
    builder.setOnBalloonDismissListener {
        visibility.value = false
    }
    builder.setBackgroundColorResource(R.color.balloonBackground)
    builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT)
}

/**
 * Uses the same settings as the task balloon, but is bound to the feature flag.
 */
private fun buildFeatureBalloon(
    visibility: MutableState<Boolean>, builder: Balloon.Builder
) {
    builder.setArrowSize(7)
    builder.setArrowPosition(0.5f)
    builder.setArrowOrientation(ArrowOrientation.BOTTOM)
    builder.setWidth(Int.MIN_VALUE)
    builder.setHeight(Int.MIN_VALUE)
    builder.setPaddingVertical(6)
    builder.setPaddingHorizontal(10)
    builder.setMarginHorizontal(12)
    builder.setMarginVertical(4)
    builder.setCornerRadius(6.0f)
    builder.setAutoDismissDuration(3000L)
    // This resets only the feature flag, so dismissing this balloon leaves the task balloon's
    // state untouched.
    builder.setOnBalloonDismissListener {
        visibility.value = false
    }
    builder.setBackgroundColorResource(R.color.balloonBackground)
    builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT)
}

package me.obteno.io.architecture.staff.home.compose.card.attendance

import me.obteno.io.feature.attendance.request.punchout.RequestPunchOutActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.LegacyFeatureNavigationImpl
import app.popup.showConfirmPopupWithTitle
import app.text.AppUtils
import com.journeyapps.barcodescanner.ScanIntentResult
import java.util.concurrent.atomic.AtomicReference
import jalderia.IOText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOInput
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.common.camera.qr.QRCameraActivity
import me.obteno.io.architecture.common.dialog.ComposeConvertDialogFragment
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.home.abnormal.reason.AbnormalReasonDialogFragment
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import me.obteno.io.architecture.staff.home.compose.AttendanceItem
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardAttendanceCardClosure5x1
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardAttendanceCardClosure5x2
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardAttendanceCardClosure5x3
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardAttendanceCardClosure5x4
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardAttendanceCardClosure5x5
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardAttendanceCardClosure5x6
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardAttendanceCardShowOTPClosure4x2x1
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardAttendanceCardShowOTPClosure4x2x2
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardAttendanceCardShowOTPClosure4x2x3
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardLifecycleEffectObserverClosure1x1
import me.obteno.io.architecture.staff.home.compose.card.StaffCardBase
import me.obteno.io.architecture.staff.home.compose.card.UserAuthSelectContent
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.feature.attendance.notfound.assign.workplace.NotFoundAssignWorkplaceActivity
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.terms.Punch
import me.obteno.io.shared.workplace.WifiData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.ui.base.findActivity
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import theme.ThemeColors

/**
 * The home attendance card: the user's state of the day (its workplace opens the workplace, the
 * state line its actions), the clock, the day's time line (a tap opens the attendance), the
 * attendance buttons of the state (punch in; punch out, away and move; return or arrive) run by
 * AttendanceCardViewModel, and the memo button. When the attendance has not been checked the card
 * asks for it; when the tasks failed to load it offers the reload and the refresh of the task card.
 */
@Composable
fun AttendanceCard(
    userState: UserState,
    attendanceList: List<AttendanceItem>,
    attendanceNotChecked: Boolean,
    openWorkplace: () -> Unit,
    openAttendance: () -> Unit,
    taskFailed: StaffViewModel.LoadStatus,
    refresh: () -> Unit,
    reload: () -> Unit,
    clockIn: () -> Unit,
    onStatusAction: () -> Unit,
    onAction: () -> Unit,
    viewModel: AttendanceCardViewModel = hiltViewModel(),
) {
    val activity = LocalContext.current.findActivity() as IODaggerBaseActivity
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The punches read the state the home shows.
    SideEffect { viewModel.userState = userState }

    val cameraRef = remember { AtomicReference<Any?>(null) }
    val abnormalReasonRef = remember { AtomicReference<Any?>(null) }
    val cameraState = remember { mutableStateOf(false) }
    val messageSheetState = remember { mutableStateOf(false) }
    val mockLocationState = remember { mutableStateOf(false) }
    val wifiFailedState = remember { mutableStateOf(false) }
    val invalidQrState = remember { mutableStateOf(false) }

    val qrLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        ScanIntentResult.parseActivityResult(result.resultCode, result.data).contents?.let {
            viewModel.onResultQrScanSuccess(it)
        }
    }
    val workplaceLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onWorkplaceResult(viewModel, it)
    }
    val zallaLinLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onWorkplaceResult(viewModel, it)
    }
    val assignWorkplaceLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The not-found screen's temporary-workplace way: the punch goes on at a temporary
        // workplace for the auth mode the screen echoes; any other result is a workplace or none.
        val mode = it.data?.getStringExtra(NotFoundAssignWorkplaceActivity.EXTRA_KEY_AUTH_MODE)
        if (it.resultCode == NotFoundAssignWorkplaceActivity.RESULT_CHECK_IN_ZALLA_LIN && mode != null) {
            viewModel.checkInZallaLin(AUTH_MODE.valueOf(mode))
        } else {
            onWorkplaceResult(viewModel, it)
        }
    }
    val requestLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        reload()
    }

    LaunchedEffect(viewModel) {
        viewModel.events.collect(
            AttendanceViewEventCollector(
                activity, qrLauncher, viewModel, workplaceLauncher, zallaLinLauncher, cameraRef,
                cameraState, reload, refresh, clockIn, scope, abnormalReasonRef, requestLauncher,
                refresh, assignWorkplaceLauncher, messageSheetState, mockLocationState,
                wifiFailedState, invalidQrState
            )
        )
    }
    // The clock ticks while the home is shown.
    DisposableEffect(lifecycleOwner) {
        val observer = AttendanceCardLifecycleEffectObserverClosure1x1(
            onResume = { viewModel.restartTimer() },
            onStop = { viewModel.stopTimer() },
        )
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverHandle(lifecycleOwner, observer)
    }

    val currentDate by viewModel.currentTimeTextFlow.collectAsStateWithLifecycle()
    val currentTime by viewModel.elapsedTextFlow.collectAsStateWithLifecycle()

    StaffCardBase(modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp)) {
        Column(modifier = Modifier.padding(20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IOText(
                    text = stringResource(R.string.home_attendance_title),
                    modifier = Modifier.weight(1f),
                    fontSize = 17.sp,
                    typeface = IOTypeface.BOLD,
                )
                IOText(text = "$currentDate $currentTime", color = ThemeColors.descText(), fontSize = 13.sp)
            }
            Spacer(modifier = Modifier.height(8.dp))
            IOText(
                text = stringResource(statusText(userState.inoutType)),
                modifier = Modifier.clickable { onStatusAction() },
                fontSize = 15.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )
            userState.workplaceName?.takeIf { it.isNotEmpty() }?.let {
                IOText(
                    text = it,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clickable { openWorkplace() },
                    color = ThemeColors.descText(),
                    fontSize = 14.sp,
                )
            }
            if (attendanceList.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Column(modifier = Modifier.clickable { openAttendance() }) {
                    attendanceList.forEach { item -> TimeLineRow(item) }
                }
            }
            if (attendanceNotChecked) {
                Spacer(modifier = Modifier.height(8.dp))
                IOText(
                    text = stringResource(R.string.attendance_card_not_checked),
                    color = ThemeColors.descText(),
                    fontSize = 13.sp,
                )
            }
            if (taskFailed == StaffViewModel.LoadStatus.Failure) {
                Spacer(modifier = Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IOText(
                        text = stringResource(R.string.staff_task_load_failed),
                        modifier = Modifier.weight(1f),
                        color = ThemeColors.descText(),
                        fontSize = 13.sp,
                    )
                    IOText(
                        text = stringResource(R.string.retry),
                        modifier = Modifier.clickable {
                            reload()
                            refresh()
                        },
                        color = ThemeColors.selectedText(),
                        fontSize = 13.sp,
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                attendanceButtons(userState).forEach { type ->
                    IOButton(
                        size = ButtonSize.Medium,
                        style = ButtonStyle.Filled,
                        text = stringResource(type.titleResId),
                        modifier = Modifier.weight(1f),
                        onClick = buttonAction(type, viewModel, activity),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                IOButton(
                    size = ButtonSize.Medium,
                    style = ButtonStyle.Outlined,
                    text = stringResource(R.string.addMemo),
                    modifier = Modifier.weight(1f),
                    textColor = ThemeColors.primaryText(),
                    backgroundColor = ThemeColors.backgroundColor(),
                    onClick = onAction,
                )
            }
        }
    }

    if (messageSheetState.value) {
        showConfirmPopupWithTitle(
            isSingleButton = true,
            onClickConfirm = { messageSheetState.value = false },
            onDismiss = { messageSheetState.value = false },
            title = stringResource(R.string.commonPopupTitle),
            body = stringResource(R.string.attendanceGraceTimeMessage),
        )
    }
    if (mockLocationState.value) {
        MockLocationPopup(onConfirmClick = { mockLocationState.value = false })
    }
    if (wifiFailedState.value) {
        WifiScanningFailedPopup(
            onConfirmClick = { wifiFailedState.value = false },
            onCancelClick = { wifiFailedState.value = false },
        )
    }
    if (invalidQrState.value) {
        InvalidQRPopup(onConfirmClick = { invalidQrState.value = false })
    }
}

/** The buttons of the state a user's last record leaves them in: 1 in, 2 out, 3 away, 4 back. */
internal fun attendanceButtons(userState: UserState): List<AttendanceButtonType> = when (userState.inoutType) {
    1, 4 -> listOf(AttendanceButtonType.PUNCH_OUT, AttendanceButtonType.AWAY, AttendanceButtonType.MOVE)
    3 -> listOf(if (userState.awayType == Punch.AwayType.MOVE.key) AttendanceButtonType.ARRIVE else AttendanceButtonType.RETURN)
    else -> listOf(AttendanceButtonType.PUNCH_IN)
}

private fun buttonAction(type: AttendanceButtonType, viewModel: AttendanceCardViewModel, activity: IODaggerBaseActivity): () -> Unit =
    when (type) {
        AttendanceButtonType.PUNCH_IN -> AttendanceCardAttendanceCardClosure5x1(viewModel, activity)
        AttendanceButtonType.PUNCH_OUT -> AttendanceCardAttendanceCardClosure5x2(viewModel, activity)
        AttendanceButtonType.MOVE -> AttendanceCardAttendanceCardClosure5x3(viewModel)
        AttendanceButtonType.AWAY -> AttendanceCardAttendanceCardClosure5x4(viewModel)
        AttendanceButtonType.ARRIVE -> AttendanceCardAttendanceCardClosure5x5(viewModel, activity)
        AttendanceButtonType.RETURN -> AttendanceCardAttendanceCardClosure5x6(viewModel, activity)
    }

/** The state a user's last record leaves them in: 1 punched in, 2 out, 3 away, 4 back. */
private fun statusText(inoutType: Int): Int = when (inoutType) {
    1 -> R.string.trace_punch_in
    2 -> R.string.trace_punch_out
    3 -> R.string.trace_away
    4 -> R.string.trace_return
    else -> R.string.attendance_card_before_work
}

@Composable
private fun TimeLineRow(item: AttendanceItem) {
    val label = when (item.inoutType) {
        "1" -> R.string.trace_punch_in
        "2" -> R.string.trace_punch_out
        "3" -> R.string.trace_away
        else -> R.string.trace_return
    }
    val time = when (item.inoutType) {
        "1" -> item.attendanceTime
        "2" -> item.quittingTime
        "3" -> item.awayStartTime
        else -> item.awayEndTime
    }
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 2.dp)) {
        IOText(text = stringResource(label), modifier = Modifier.weight(1f), fontSize = 14.sp)
        IOText(text = time.orEmpty(), color = ThemeColors.descText(), fontSize = 14.sp)
    }
}

// -------------------------------------------------------------------------------------------------
// What the card does for the view model's events (AttendanceViewEventCollector)

/** The workplace a selection or not-found screen returned, or none (the step is cancelled). */
private fun onWorkplaceResult(viewModel: AttendanceCardViewModel, result: ActivityResult) {
    val data = result.data
    val zallaLin = data?.getSerializableExtra("EXTRA_KEY_TEMP_WORKPLACE2") as? ZallaLin
    val place = data?.getSerializableExtra("EXTRA_KEY_PLACE_DATA") as? WorkplaceLegacy
    val workplace = zallaLin
        ?: place?.let { p -> viewModel.workplaceFilter?.result?.firstOrNull { it.workplaceId == p.WORKPLACE_ID } }
    if (workplace != null) viewModel.onWorkplaceSelected(workplace) else viewModel.resumeWorkplace()
}

internal fun showWorkplaceSelect(
    activity: IODaggerBaseActivity,
    viewModel: AttendanceCardViewModel,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    workplaces: ArrayList<WifiData>,
    mode: AUTH_MODE,
) {
    val arguments = bundleOf(
        "EXTRA_KEY_WIFI_LIST" to workplaces,
        "EXTRA_KEY_AUTH_MODE" to mode,
        "EXTRA_KEY_PAGE" to "PAGE_SELECT",
    )
    launcher.launch(AppNavigator.zallaLinIntent(activity).putExtras(arguments))
}

internal fun showZallaLinSelect(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, activity: Activity, data: Bundle) {
    launcher.launch(AppNavigator.zallaLinIntent(activity).putExtras(data))
}

internal fun showCreateZallaLin(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, activity: Activity, data: Bundle) {
    launcher.launch(AppNavigator.zallaLinIntent(activity).putExtras(data))
}

/** No workplace at the user's location: the temporary-workplace screen's not-found page. */
internal fun showCannotFoundWorkplace(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, activity: Activity, data: Bundle) {
    launcher.launch(AppNavigator.zallaLinIntent(activity).putExtras(data))
}

/** No allocated workplace at the user's location: the assigned-workplace not-found screen. */
internal fun showCannotFoundAssignWorkplace(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, activity: Activity, data: Bundle) {
    launcher.launch(
        Intent().setClassName(activity, "me.obteno.io.feature.attendance.notfound.assign.workplace.NotFoundAssignWorkplaceActivity")
            .putExtras(data)
    )
}

/** The kinds of away a user picks, with the memo that goes with it. */
internal fun showRequestAwayDialog(activity: IODaggerBaseActivity, viewModel: AttendanceCardViewModel) {
    AppUtils.showFragmentIfAbsent(
        activity.supportFragmentManager,
        ComposeConvertDialogFragment.create { close ->
            Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
                IOText(text = stringResource(R.string.attendanceAway), fontSize = 18.sp, typeface = IOTypeface.BOLD)
                listOf(
                    Punch.AwayType.MEAL to R.string.awayMeal,
                    Punch.AwayType.REST to R.string.awayBreak,
                    Punch.AwayType.OUTDOOR to R.string.away,
                ).forEach { (awayType, title) ->
                    IOText(
                        text = stringResource(title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                close()
                                viewModel.doAwayOut(awayType, null)
                            }
                            .padding(vertical = 12.dp),
                        fontSize = 16.sp,
                    )
                }
            }
        }
    )
}

/** Moving to another workplace is confirmed first. */
internal fun showMoveConfirmDialog(activity: IODaggerBaseActivity, viewModel: AttendanceCardViewModel) {
    AppUtils.showFragmentIfAbsent(
        activity.supportFragmentManager,
        ComposeConvertDialogFragment.create { close ->
            showConfirmPopupWithTitle(
                onClickCancel = close,
                onClickConfirm = {
                    close()
                    viewModel.doAwayOut(Punch.AwayType.MOVE, null)
                },
                onDismiss = close,
                title = stringResource(R.string.moveToOtherWorkplaceTitle),
                body = stringResource(R.string.moveToOtherWorkplaceLabel),
            )
        }
    )
}

/** The face camera; its result goes back to the waiting user check. */
internal fun showCamera(
    cameraRef: AtomicReference<Any?>,
    viewModel: AttendanceCardViewModel,
    activity: IODaggerBaseActivity,
    cameraState: MutableState<Boolean>,
    mode: AUTH_MODE,
    block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit,
) {
    val close = LegacyFeatureNavigationImpl().navigateFaceCameraDialogFragment(
        activity.supportFragmentManager,
        null,
        null,
        null,
        onCancel = { viewModel.resumeUserAuthResult() },
        onAuthFailed = { viewModel.resumeUserAuthResult() },
    ) { success, imagePath ->
        if (success) viewModel.onResultAuth(AttendanceCardViewModel.AuthResult.FaceAuthResult(imagePath))
        else viewModel.resumeUserAuthResult()
    }
    cameraRef.set(close)
    cameraState.value = true
}

internal fun closeCamera(cameraRef: AtomicReference<Any?>, cameraState: MutableState<Boolean>) {
    @Suppress("UNCHECKED_CAST")
    (cameraRef.getAndSet(null) as? () -> Unit)?.invoke()
    cameraState.value = false
}

/** The one-time password: asked for, typed and checked in the OTP dialog, or face instead. */
internal fun showOTP(
    activity: IODaggerBaseActivity,
    viewModel: AttendanceCardViewModel,
    mode: AUTH_MODE,
    block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit,
) {
    val isSuccess = AtomicReference<Boolean?>(null)
    LegacyFeatureNavigationImpl().navigateUserAuthOTPDialogFragment(
        activity.supportFragmentManager,
        dismissCallback = {},
        onClickFace = AttendanceCardAttendanceCardShowOTPClosure4x2x2({}, viewModel, mode, block),
        onResultOTP = AttendanceCardAttendanceCardShowOTPClosure4x2x3(isSuccess, {}, viewModel),
        onCancelAuth = AttendanceCardAttendanceCardShowOTPClosure4x2x1({}, viewModel),
    )
}

/** How the user checks themselves (OTP or face), asked once and kept. */
internal fun showUserAuthSelect(
    activity: IODaggerBaseActivity,
    viewModel: AttendanceCardViewModel,
    mode: AUTH_MODE,
    block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit,
    qrMode: Boolean,
) {
    var selected = false
    AppUtils.showFragmentIfAbsent(
        activity.supportFragmentManager,
        ComposeConvertDialogFragment.create(onDismiss = { if (!selected) viewModel.resumeUserAuthType() }) { close ->
            UserAuthSelectContent { userAuthMode ->
                selected = true
                close()
                // The check chosen opens in a dialog of the same class: the closed one leaves first.
                activity.supportFragmentManager.executePendingTransactions()
                viewModel.onUserAuthSelected(userAuthMode)
            }
        }
    )
}

/**
 * The reason for the abnormal punch of the type (late, early, no schedule, another workplace), asked
 * in the abnormal-reason dialog (AbnormalReasonDialogFragment: the client's reason templates and
 * the self-input reason); the reason goes back to the waiting punch, and closing the dialog without
 * one leaves the punch waiting.
 */
internal fun showAbnormalReason(
    abnormalReasonRef: AtomicReference<Any?>,
    viewModel: AttendanceCardViewModel,
    activity: IODaggerBaseActivity,
    type: AbnormalType,
    workplace: me.obteno.io.shared.workplace.Workplace? = null,
) {
    val dialog = AbnormalReasonDialogFragment.create(type, data = workplace) { reason ->
        when (type) {
            AbnormalType.Late -> viewModel.onReasonLate(reason)
            AbnormalType.NoScheduledAttendance -> viewModel.onReasonNoSchedule(reason)
            AbnormalType.Early -> viewModel.onReasonGoEarly(reason)
            else -> viewModel.onReasonOtherWorkplace(reason)
        }
    }
    abnormalReasonRef.set(dialog)
    AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, dialog)
}

internal fun showPunchInNotAvailable(scope: CoroutineScope, activity: Activity, availableTime: DateTime?) {
    scope.launch {
        val message = availableTime
            ?.let { activity.getString(R.string.punchInNotAvailableFrom, it.toString("HH:mm")) }
            ?: activity.getString(R.string.punchInNotAvailable)
        IOToast.makeFromText(activity, message).show()
    }
}

/** The day's attendance is still open on another day: the punch-out request screen. */
internal fun showRequestPunchOut(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    activity: Activity,
    attendanceTime: DateTime,
    page: String,
    earlyReason: String?,
) {
    IOToast.makeFromText(activity, activity.getString(R.string.punchOutOtherDay, attendanceTime.toString("yyyy-MM-dd"))).show()
    launcher.launch(
        Intent(activity, RequestPunchOutActivity::class.java)
            .putExtra(RequestPunchOutActivity.EXTRA_PAGE, page)
            .putExtra(RequestPunchOutActivity.EXTRA_DATE, attendanceTime.toString("yyyy-MM-dd HH:mm:ss"))
            .putExtra(RequestPunchOutActivity.EXTRA_EARLY_REASON, earlyReason)
    )
}

internal fun punchInDone(
    activity: Activity,
    onDone: () -> Unit,
    onRetry: () -> Unit,
    onComplete: () -> Unit,
    attendanceDone: AttendanceCardViewModel.AttendanceDone,
) {
    IOToast.makeFromText(activity, doneMessage(activity, R.string.punched_in, attendanceDone)).show()
    onDone()
    onRetry()
    onComplete()
}

internal fun punchOutDone(
    activity: Activity,
    onDone: () -> Unit,
    onRetry: () -> Unit,
    attendanceDone: AttendanceCardViewModel.AttendanceDone,
) {
    IOToast.makeFromText(activity, doneMessage(activity, R.string.punched_out, attendanceDone)).show()
    onDone()
    onRetry()
}

internal fun awayOutDone(activity: Activity, onDone: () -> Unit, onRetry: () -> Unit, awayType: Punch.AwayType) {
    IOToast.makeFromText(activity, activity.getString(if (awayType == Punch.AwayType.MOVE) R.string.move else R.string.away)).show()
    onDone()
}

internal fun returnInDone(
    activity: Activity,
    onDone: () -> Unit,
    onRetry: () -> Unit,
    awayType: Punch.AwayType,
    attendanceDone: AttendanceCardViewModel.AttendanceDone,
) {
    val title = if (awayType == Punch.AwayType.MOVE) R.string.moveEnd else R.string.awayEnd
    IOToast.makeFromText(activity, doneMessage(activity, title, attendanceDone)).show()
    onDone()
}

private fun doneMessage(activity: Activity, title: Int, done: AttendanceCardViewModel.AttendanceDone): String =
    "${activity.getString(title)} ${done.time.toString("HH:mm")} ${done.workplace.workplaceName.orEmpty()}".trim()

/** Tasks of the day are not done yet: the attendance opens to them. */
internal fun gotoTodayTaskDueToTaskNotDone(onGotoTodayTask: () -> Unit) {
    onGotoTodayTask()
}

internal fun setExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setDialogVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setSheetVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setFabVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

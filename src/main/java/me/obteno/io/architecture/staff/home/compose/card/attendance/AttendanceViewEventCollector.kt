/*
 * Turns attendance-card view events into UI actions: toasts, dialogs, camera handling, activity
 * launches and Compose state flags. Because it implements FlowCollector, a flow collected into it
 * sends each event through emit to handleViewEvent, which logs the event and picks one helper by
 * its type. The class keeps no state of its own. The launchers, atomic references and MutableState
 * holders belong to the caller and are passed on to the helpers. Four flag events set their state
 * holders to true, and nothing in this class sets them back to false.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.common.camera.qr.QRCameraActivity
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import me.obteno.io.architecture.staff.home.compose.card.attendance.AttendanceCardViewModel.ViewEvent
import me.obteno.io.ui.util.IOToast
import unnamed.ShopLogger

/**
 * A result from an activity started through a launcher goes to that launcher's own registered
 * callback, so choosing a launcher for an event decides which handler sees the result.
 * zallaLinLauncher serves three events: select, page-not-found and create.
 */
class AttendanceViewEventCollector(
    private val activity: IODaggerBaseActivity,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val viewModel: AttendanceCardViewModel,
    private val workplaceLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val zallaLinLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val cameraRef: AtomicReference<Any?>,
    private val cameraState: MutableState<Boolean>,
    private val onDone: () -> Unit,
    private val onRetry: () -> Unit,
    private val onComplete: () -> Unit,
    private val scope: CoroutineScope,
    private val abnormalReasonRef: AtomicReference<Any?>,
    private val requestLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val onGotoTodayTask: () -> Unit,
    private val assignWorkplaceLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val expandedState: MutableState<Boolean>,
    private val dialogVisibleState: MutableState<Boolean>,
    private val sheetVisibleState: MutableState<Boolean>,
    private val fabVisibleState: MutableState<Boolean>
) : FlowCollector<ViewEvent> {

    /**
     * Runs once per event, in emission order; the next event is not handled until this call
     * returns.
     */
    suspend fun handleViewEvent(viewEvent: ViewEvent) {
        val logger = ShopLogger.instance
        // Logged before dispatch, so the event is recorded whichever branch runs.
        logger.logDebug("viewEvent collect : $viewEvent")
        // The four reason events share abnormalReasonRef and differ only in AbnormalType, and just
        // OtherWorkplace also passes a workplace. PunchInDone also passes onComplete, which
        // PunchOutDone does not. ShowRequestPunchOut always passes "SELECT" and null.
        when (viewEvent) {
            is ViewEvent.ShowToast -> {
                IOToast.makeFromText(activity, viewEvent.message).show()
            }
            is ViewEvent.ShowWorkplaceSelect -> showWorkplaceSelect(activity, viewModel, workplaceLauncher, viewEvent.workplaces, viewEvent.mode)
            is ViewEvent.ShowZallaLinSelect -> showZallaLinSelect(zallaLinLauncher, activity, viewEvent.data)
            // Object events like this carry no data, so they match by equality without is.
            ViewEvent.ShowRequestAwayDialog -> showRequestAwayDialog(activity, viewModel)
            ViewEvent.ShowMoveConfirmDialog -> showMoveConfirmDialog(activity, viewModel)
            is ViewEvent.ShowCamera -> showCamera(cameraRef, viewModel, activity, cameraState, viewEvent.mode, viewEvent.block)
            // Uses the same cameraRef and cameraState holders as the ShowCamera branch.
            ViewEvent.CloseCamera -> closeCamera(cameraRef, cameraState)
            is ViewEvent.PunchInDone -> punchInDone(activity, onDone, onRetry, onComplete, viewEvent.attendanceDone)
            is ViewEvent.PunchInNotAvailable -> showPunchInNotAvailable(scope, activity, viewEvent.availableTime)
            is ViewEvent.ShowLateReason -> showAbnormalReason(abnormalReasonRef, viewModel, activity, AbnormalType.Late)
            is ViewEvent.ShowNoScheduledAttendanceReason -> showAbnormalReason(abnormalReasonRef, viewModel, activity, AbnormalType.NoScheduledAttendance)
            is ViewEvent.ShowEarlyReason -> showAbnormalReason(abnormalReasonRef, viewModel, activity, AbnormalType.Early)
            is ViewEvent.ShowOtherWorkplaceReason -> showAbnormalReason(abnormalReasonRef, viewModel, activity, AbnormalType.OtherWorkplaceAttendance, viewEvent.workplace)
            is ViewEvent.PunchOutDone -> punchOutDone(activity, onDone, onRetry, viewEvent.attendanceDone)
            is ViewEvent.ShowRequestPunchOut -> showRequestPunchOut(requestLauncher, activity, viewEvent.attendanceTime, "SELECT", null)
            is ViewEvent.AwayOutDone -> awayOutDone(activity, onDone, onRetry, viewEvent.awayType)
            is ViewEvent.ReturnInDone -> returnInDone(activity, onDone, onRetry, viewEvent.awayType, viewEvent.attendanceDone)
            // Only this branch uses onGotoTodayTask, and it passes the callback straight through.
            ViewEvent.GotoTodayTask -> gotoTodayTaskDueToTaskNotDone(onGotoTodayTask)
            is ViewEvent.ShowUserAuthSelect -> showUserAuthSelect(activity, viewModel, viewEvent.mode, viewEvent.block, viewEvent.qrMode)
            is ViewEvent.ShowOtp -> showOTP(activity, viewModel, viewEvent.mode, viewEvent.block)
            is ViewEvent.PageNotFoundEvent -> showCannotFoundWorkplace(zallaLinLauncher, activity, viewEvent.data)
            is ViewEvent.QrAuthEvent -> showCannotFoundAssignWorkplace(assignWorkplaceLauncher, activity, viewEvent.data)
            // Passes expandedState with true; no branch here passes false.
            ViewEvent.ShowMessageSheet -> setExpanded(expandedState, true)
            // The only activity this class starts directly; its result goes to launcher's
            // callback, not back to this collector.
            ViewEvent.OpenQrCamera -> launcher.launch(Intent(activity, QRCameraActivity::class.java))
            // SetStateF targets dialogVisibleState.
            ViewEvent.SetStateF -> setDialogVisible(dialogVisibleState, true)
            // SetStateE targets sheetVisibleState.
            ViewEvent.SetStateE -> setSheetVisible(sheetVisibleState, true)
            is ViewEvent.ShowCreateZallaLin -> showCreateZallaLin(zallaLinLauncher, activity, viewEvent.data)
            // SetStateG targets fabVisibleState.
            ViewEvent.SetStateG -> setFabVisible(fabVisibleState, true)
        }
    }

    /**
     * Flow collection calls emit once per value, so passing this object to collect routes every
     * event into handleViewEvent.
     */
    override suspend fun emit(value: ViewEvent) {
        handleViewEvent(value)
    }
}

/*
 * Acts as the FlowCollector for the attendance card's view events. Each emitted ViewEvent is
 * logged and then dispatched by type to a single reaction: an AttendanceCardEffects call,
 * launchPunchOut, a toast, or the activity's long progress indicator. The constructor holds
 * everything those reactions need. That includes the activity, the view model, three
 * activity-result launchers, atomic references to the open camera and the abnormal reason dialog,
 * and callbacks for done, refresh and going to today's tasks. The collector keeps no state of its
 * own beyond these references.
 */
package me.obteno.io.architecture.staff.home.compose.card

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.common.camera.CameraController
import me.obteno.io.architecture.staff.home.abnormal.reason.AbnormalReasonDialogFragment
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import me.obteno.io.architecture.staff.home.compose.card.AttendanceCardViewModel.ViewEvent
import me.obteno.io.data.G.AUTH_MODE
import logging.Logger
import me.obteno.io.ui.util.IOToast

/**
 * Turns the view events of [AttendanceCardViewModel] into dialogs, screens and toasts.
 */
class AttendanceCardEventCollector(
    private val activity: IODaggerBaseActivity,
    private val model: AttendanceCardViewModel,
    private val zallaLinLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val cameraRef: AtomicReference<CameraController?>,
    private val onDone: () -> Unit,
    private val onRefresh: () -> Unit,
    private val scope: CoroutineScope,
    private val abnormalReasonDialogRef: AtomicReference<AbnormalReasonDialogFragment?>,
    private val punchOutLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val onGotoTodayTask: () -> Unit,
    private val workplaceNotFoundLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : FlowCollector<ViewEvent> {
    /**
     * Flow collection calls emit once per event, in emission order and one at a time, so a slow
     * branch delays handling of the next event.
     */
    override suspend fun emit(viewEvent: ViewEvent) {
        // Logs the whole event through its toString before dispatch, so every event reaches the
        // log even when its branch has no visible effect.
        Logger.info("viewEvent collect : $viewEvent")
        // The branch is chosen by event type. For ShowLongProgress, visible true turns the long
        // progress on, while false calls hideLongProgress instead of passing false to
        // setLongProgress.
        when (viewEvent) {
            is ViewEvent.ShowToast -> IOToast.makeFromText(activity, viewEvent.message).show()
            is ViewEvent.ShowLongProgress ->
                if (viewEvent.visible) activity.setLongProgress(true)
                else activity.hideLongProgress()
            is ViewEvent.ShowWorkplaceSelect -> AttendanceCardEffects.showWorkplaceSelect(
                activity,
                model,
                viewEvent.workplaces,
                viewEvent.mode
            )
            is ViewEvent.ShowZallaLinSelect -> AttendanceCardEffects.showZallaLinSelect(
                zallaLinLauncher,
                activity,
                viewEvent.data
            )
            // Dismiss2 carries no fields and leads to showRequestAwayDialog, which receives only
            // the activity and the view model.
            ViewEvent.Dismiss2 -> AttendanceCardEffects.showRequestAwayDialog(activity, model)
            // Idle also carries no fields and leads to showMoveConfirmDialog with the activity and
            // the view model.
            ViewEvent.Idle -> AttendanceCardEffects.showMoveConfirmDialog(activity, model)
            is ViewEvent.ShowCamera -> AttendanceCardEffects.showCamera(
                cameraRef,
                model,
                activity,
                viewEvent.mode,
                viewEvent.block
            )
            // Dismiss closes the camera through the same cameraRef that the ShowCamera branch
            // hands to showCamera, so the controller to close is found there.
            ViewEvent.Dismiss -> AttendanceCardEffects.closeCamera(cameraRef)
            is ViewEvent.PunchInDone -> AttendanceCardEffects.punchInDone(
                activity,
                onDone,
                onRefresh,
                viewEvent.attendanceDone
            )
            is ViewEvent.ShowPunchInNotAvailable -> AttendanceCardEffects.showPunchInNotAvailable(
                scope,
                activity,
                viewEvent.availableTime
            )
            is ViewEvent.ShowPunchInLate -> AttendanceCardEffects.showAbnormalReason(
                abnormalReasonDialogRef,
                model,
                activity,
                AbnormalType.Late
            )
            is ViewEvent.ShowPunchInNoSchedule -> AttendanceCardEffects.showAbnormalReason(
                abnormalReasonDialogRef,
                model,
                activity,
                AbnormalType.NoScheduledAttendance
            )
            is ViewEvent.ShowPunchOutEarly -> AttendanceCardEffects.showAbnormalReason(
                abnormalReasonDialogRef,
                model,
                activity,
                AbnormalType.Early
            )
            is ViewEvent.ShowOtherWorkplace -> AttendanceCardEffects.showAbnormalReason(
                abnormalReasonDialogRef,
                model,
                activity,
                AbnormalType.OtherWorkplaceAttendance,
                viewEvent.workplace
            )
            is ViewEvent.PunchOutDone -> AttendanceCardEffects.punchOutDone(
                activity,
                onDone,
                viewEvent.attendanceDone
            )
            is ViewEvent.ShowRequestPunchOut -> launchPunchOut(
                punchOutLauncher,
                activity,
                viewEvent.attendanceTime,
                viewEvent.userState,
                0,
                null
            )
            is ViewEvent.AwayOutDone -> AttendanceCardEffects.awayOutDone(
                activity,
                onDone,
                viewEvent.awayType
            )
            is ViewEvent.ReturnInDone -> AttendanceCardEffects.returnInDone(
                activity,
                onDone,
                viewEvent.awayType,
                viewEvent.attendanceDone
            )
            // Retry carries no data and only routes to onGotoTodayTask through
            // gotoTodayTaskDueToTaskNotDone.
            ViewEvent.Retry -> AttendanceCardEffects.gotoTodayTaskDueToTaskNotDone(onGotoTodayTask)
            is ViewEvent.ShowWorkplaceNotFound -> when (viewEvent.mode) {
                // The not-found screen depends on the mode. PUNCHIN uses
                // workplaceNotFoundLauncher, PUNCHOUT reuses punchOutLauncher with the punch-out
                // details, and every other mode goes to the return screen, where a null isArrive
                // counts as false.
                AUTH_MODE.PUNCHIN -> AttendanceCardEffects.showPunchInWorkplaceNotFound(
                    activity,
                    workplaceNotFoundLauncher
                )
                // This branch shares punchOutLauncher with ShowRequestPunchOut, so results from
                // both reach the same handler. It forwards the event's goEarlyReason, whereas
                // ShowRequestPunchOut passes the fixed arguments 0 and null to launchPunchOut.
                AUTH_MODE.PUNCHOUT -> AttendanceCardEffects.showPunchOutWorkplaceNotFound(
                    activity,
                    punchOutLauncher,
                    viewEvent.attendanceTime,
                    viewEvent.userState,
                    viewEvent.goEarlyReason
                )
                else -> AttendanceCardEffects.showReturnWorkplaceNotFound(
                    activity,
                    workplaceNotFoundLauncher,
                    viewEvent.isArrive ?: false,
                )
            }
            is ViewEvent.ShowUserAuthSelect -> AttendanceCardEffects.showUserAuthSelect(
                activity,
                model,
                viewEvent.mode,
                viewEvent.block
            )
            is ViewEvent.ShowOTP -> AttendanceCardEffects.showOTP(
                activity,
                model,
                viewEvent.mode,
                viewEvent.block,
            )
        }
    }
}

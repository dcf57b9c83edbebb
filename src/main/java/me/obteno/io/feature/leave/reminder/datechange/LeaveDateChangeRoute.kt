/*
 * Connects the leave date change screen to its view model: UI state is collected with the
 * lifecycle, and popup visibility is held in local remembered state. Progress popup visibility
 * follows the start and end callbacks that TrackBaseViewEvent receives for the view model's
 * uiEvents. The view model's events flow is collected once and handed to LeaveDateChangeCollector
 * together with the popup setters. Screen callbacks go straight to view model methods. The add
 * button opens the leave add dialog on the hosting activity, and the dialog's result returns
 * through onLeavesSelected.
 */
package me.obteno.io.feature.leave.reminder.datechange

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import attendance.popup.AttendanceCloseAlertPopup
import attendance.popup.AttendanceCloseInfo
import leave.datechange.state.LeaveDateChangeUiState
import leave.datechange.state.LegacyLeaveData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.ui.base.TrackBaseViewEvent
import me.obteno.io.ui.base.findActivity
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import app.popup.IOProgressPopup

@Composable
internal fun LeaveDateChangeRoute(
    viewModel: LeaveDateChangeViewModel = viewModel()
) {
    val context = LocalContext.current
    val activity = context.findActivity()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Each state is destructured into a value and a setter, so the setters can be passed on as
    // plain lambdas.
    val (isShowProgressPopup, setShowProgressPopup) = remember { mutableStateOf(false) }
    if (isShowProgressPopup) {
        IOProgressPopup(true)
    }

    // The dates list and its visibility flag are separate states, so the popup shows whatever list
    // was last set; closing it clears only the flag.
    val (invalidRequestDates, setInvalidRequestDates) = remember { mutableStateOf<List<String>>(listOf()) }
    val (isShowInvalidRequestDatesPopup, setShowInvalidRequestDatesPopup) = remember { mutableStateOf(false) }
    if (isShowInvalidRequestDatesPopup) {
        InvalidLeaveRequestDatesPopup(invalidRequestDates) {
            setShowInvalidRequestDatesPopup(false)
        }
    }

    val (isShowAttendanceCloseAlertPopup, setShowAttendanceCloseAlertPopup) = remember { mutableStateOf(false) }
    val (closeAlertInfo, setCloseAlertInfo) = remember { mutableStateOf<List<AttendanceCloseInfo>>(emptyList()) }
    if (isShowAttendanceCloseAlertPopup) {
        AttendanceCloseAlertPopup(
            AttendanceCloseAlertPopupType.LEAVE_REQUEST,
            closeAlertInfo
        ) {
            setShowAttendanceCloseAlertPopup(false)
        }
    }

    TrackBaseViewEvent(
        context,
        viewModel.uiEvents,
        { setShowProgressPopup(true) },
        { setShowProgressPopup(false) }
    )
    // Keyed on Unit, so collection starts once and recomposition does not restart it. The captured
    // setters still write to the remembered states.
    LaunchedEffect(Unit) {
        viewModel.events.collect(
            LeaveDateChangeCollector(
                activity = activity,
                setInvalidRequestDates = setInvalidRequestDates,
                showInvalidRequestDatesPopup = { setShowInvalidRequestDatesPopup(true) },
                showAttendanceCloseAlertPopup = { setShowAttendanceCloseAlertPopup(true) },
                setCloseAlertInfo = setCloseAlertInfo
            )
        )
    }

    LeaveDateChangeScreen(
        uiState = uiState,
        onBackClick = activity::finish,
        onMemoChanged = viewModel::updateMemo,
        onAfterLeaveDeleteClick = viewModel::removeLeave,
        onAddButtonClick = {
            showLeaveAddDialogFragment(activity, viewModel, uiState)
        },
        requestLeaveDateChange = viewModel::submitLeaveDateChange,
        onPictureAttachSuccess = viewModel::toggleImageId,
        onDocumentAttachSuccess = viewModel::toggleDocumentId,
        onAttachedPictureDelete = viewModel::toggleImageId,
        onAttachedDocumentDelete = viewModel::toggleDocumentId
    )
}

private fun showLeaveAddDialogFragment(
    activity: Activity,
    viewModel: LeaveDateChangeViewModel,
    uiState: LeaveDateChangeUiState
) {
    // Any other activity type makes the add click do nothing.
    if (activity is LeaveDateChangeActivity) {
        // Missing day, half and quarter units fall back to "1", "0" and "0"; a missing leave type id or name
        // throws here, inside the click handler, instead of opening the dialog.
        val leaveConfig = LegacyLeaveData(
            viewModel.useDay ?: "1",
            viewModel.useHalf ?: "0",
            viewModel.useQuarter ?: "0",
            viewModel.leaveTypeId ?: throw IllegalArgumentException("leaveTypeId는 null일 수 없음"),
            viewModel.leaveName ?: throw IllegalArgumentException("leavTypeName은 null일 수 없음"),
        )

        // The list is only used when every entry is a ScheduleData
        val beforeLeaves = viewModel.selectedSchedules
        // For example, three selected schedules with only two of them ScheduleData gives 2 != 3,
        // so an empty list is passed rather than a partial one.
        val beforeDates = beforeLeaves
            .filterIsInstance<ScheduleData>()
            .takeIf { it.size == beforeLeaves.size }
            .orEmpty()

        // The dialog's selection is delivered to the view model through onDone; nothing on this
        // path updates local state.
        activity.showLeaveAddDialog(
            leaveConfig = leaveConfig,
            beforeDates = beforeDates,
            selectAgreeDay = uiState.beforeLeave.dateTime,
            onDone = viewModel::onLeavesSelected
        )
    }
}

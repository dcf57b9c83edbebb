package me.obteno.io.feature.leave.reminder.datechange

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import attendance.popup.AttendanceCloseAlertPopup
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

    val (isShowProgressPopup, setShowProgressPopup) = remember { mutableStateOf(false) }
    if (isShowProgressPopup) {
        IOProgressPopup(true)
    }

    // The dates are stored separately from the visibility flag, so the collector can set them
    // before it shows the popup.
    val (invalidRequestDates, setInvalidRequestDates) = remember { mutableStateOf<List<ScheduleData>>(listOf()) }
    val (isShowInvalidRequestDatesPopup, setShowInvalidRequestDatesPopup) = remember { mutableStateOf(false) }
    if (isShowInvalidRequestDatesPopup) {
        InvalidLeaveRequestDatesPopup(invalidRequestDates) {
            setShowInvalidRequestDatesPopup(false)
        }
    }

    val (isShowAttendanceCloseAlertPopup, setShowAttendanceCloseAlertPopup) = remember { mutableStateOf(false) }
    val (closeAlertInfo, setCloseAlertInfo) = remember { mutableStateOf<List<Any>>(emptyList()) }
    if (isShowAttendanceCloseAlertPopup) {
        AttendanceCloseAlertPopup(
            AttendanceCloseAlertPopupType.LEAVE_REQUEST,
            closeAlertInfo
        ) {
            setShowAttendanceCloseAlertPopup(false)
        }
    }

    // The progress popup is driven only by the base view events' show and hide callbacks.
    TrackBaseViewEvent(
        context,
        viewModel.baseViewEvent,
        { setShowProgressPopup(true) },
        { setShowProgressPopup(false) }
    )
    // Keyed on Unit, the collector is started once per composition of this route, so ui events are
    // not collected twice on recomposition.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect(
            LeaveDateChangeCollector(
                activity = activity,
                setInvalidRequestDates = setInvalidRequestDates,
                showInvalidRequestDatesPopup = { setShowInvalidRequestDatesPopup(true) },
                showAttendanceCloseAlertPopup = { setShowAttendanceCloseAlertPopup(true) },
                setCloseAlertInfo = setCloseAlertInfo
            )
        )
    }

    leaveDateChangeScreen(
        uiState = uiState,
        onClickBack = activity::finish,
        onCommentChanged = viewModel::onMemoChanged,
        onClickDeleteChange = viewModel::deleteAfterLeave,
        onClickEditChange = {
            showLeaveAddDialogFragment(activity, viewModel, uiState)
        },
        onClickApplyRequest = viewModel::requestLeaveDateChange,
        onDeleteImage = viewModel::updateAttachedImageIds,
        onDeleteDocument = viewModel::updateAttachedDocumentIds,
        onAddImages = viewModel::updateAttachedImageIds,
        onAddDocuments = viewModel::updateAttachedDocumentIds
    )
}

private fun showLeaveAddDialogFragment(
    activity: AppCompatActivity,
    viewModel: LeaveDateChangeViewModel,
    uiState: LeaveDateChangeUiState
) {
    // Nothing happens for any other activity type, so the edit dialog opens only when this route
    // is hosted by LeaveDateChangeActivity.
    if (activity is LeaveDateChangeActivity) {
        // Missing amount and times fall back to "1", "0" and "0"; a missing leave type id or name
        // throws here, inside the click handler, instead of opening the dialog.
        val leaveConfig = LegacyLeaveData(
            viewModel.leaveAmount ?: "1",
            viewModel.leaveStartTime ?: "0",
            viewModel.leaveEndTime ?: "0",
            viewModel.leaveTypeId ?: throw IllegalArgumentException("leaveTypeId는 null일 수 없음"),
            viewModel.leaveTypeName ?: throw IllegalArgumentException("leavTypeName은 null일 수 없음"),
        )

        // The list is only used when every entry is a ScheduleData
        val beforeLeaves = viewModel.beforeLeaves
        // Worked example: 3 entries that are all ScheduleData give all 3; if even one of the 3 is
        // not ScheduleData, the filter keeps 2, the sizes differ, and the result is an empty list
        // rather than a partial one.
        val beforeDates = beforeLeaves
            .filterIsInstance<ScheduleData>()
            .takeIf { it.size == beforeLeaves.size }
            .orEmpty()

        activity.showLeaveAddDialog(
            leaveConfig = leaveConfig,
            beforeDates = beforeDates,
            afterDates = uiState.beforeLeave.dates,
            onDone = viewModel::addAfterLeaves
        )
    }
}

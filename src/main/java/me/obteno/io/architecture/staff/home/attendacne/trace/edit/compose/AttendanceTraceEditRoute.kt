/*
 * Connects the attendance trace edit view model to its screen: UI state and selected tab are
 * collected with lifecycle awareness, and the screen's callbacks are forwarded to view model
 * methods. Two event streams are also consumed: success events go to SuccessCollector with the
 * context and the dismiss and success callbacks, while pending-request events feed
 * TrackErrorPopupEvent. That composable keeps popup visibility and text in remembered state and
 * controls three popups. CommonErrorPopup and DateErrorPopup both delegate to showInfoPopup.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import attendance.popup.AttendanceCloseAlertPopup
import infopopup.showInfoPopup
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.AttendanceTraceEditViewModel
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType

@Composable
fun AttendanceTraceEditRoute(
    viewModel: AttendanceTraceEditViewModel,
    dismiss: () -> Unit,
    goSchedule: (User?, DatePeriod?) -> Unit,
    goOtw: (DatePeriod?) -> Unit,
    onEditSuccess: () -> Unit,
) {
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val selectedTab by viewModel.selectedTabFlow.collectAsStateWithLifecycle()

    val context = LocalContext.current
    // Keyed on Unit, so collection starts once when the route enters composition and is cancelled
    // when it leaves; recomposition does not restart it, so the collector keeps the dismiss and
    // onEditSuccess captured at first launch.
    LaunchedEffect(key1 = Unit) {
        viewModel.successEvents.collect(SuccessCollector(context, dismiss, onEditSuccess))
    }

    TrackErrorPopupEvent(
        errorFlow = viewModel.pendingRequestEvents,
    )

    // The schedule and OTW lambdas read viewModel.user and viewModel.dateTime when invoked, not
    // when composed.
    AttendanceTraceEditScreen(
        uiState = uiState,
        selectedTab = selectedTab,
        pendingCreateEvents = viewModel.pendingCreateEvents,
        onTabChanged = viewModel::changeCreateBtnEnable,
        onFormChanged = viewModel::changeEditBtnEnable,
        onCreateForm = viewModel::createAttendanceTrace,
        onCreatePastForm = viewModel::createPastAttendanceTrace,
        onEditForm = viewModel::modifyAttendanceTrace,
        onCreateMid = viewModel::requestAttendanceTraceModification,
        onOpenSchedule = { goSchedule(viewModel.user, viewModel.dateTime) },
        onOpenOtw = { goOtw(viewModel.dateTime) },
        onBack = dismiss,
    )
}

@Composable
fun TrackErrorPopupEvent(
    errorFlow: SharedFlow<TrackErrorEvent>,
) {
    // Each popup has its own flag: it is drawn while the flag is true, and its dismiss callback
    // sets the flag back to false.
    val commonErrorPopupVisible = remember { mutableStateOf(false) }
    val dateErrorPopupVisible = remember { mutableStateOf(false) }
    val attendanceClosePopupVisible = remember { mutableStateOf(false) }

    // The common and date popups share this text, so whichever event wrote it last supplies the
    // message.
    val description = remember { mutableStateOf("") }

    val date = remember { mutableStateOf("") }

    val closeInfoList = remember { mutableStateOf(emptyList<AttendanceCloseInfo>()) }

    if (commonErrorPopupVisible.value) {
        CommonErrorPopup(description.value) {
            commonErrorPopupVisible.value = false
        }
    }

    if (dateErrorPopupVisible.value) {
        DateErrorPopup(description.value, date.value) {
            dateErrorPopupVisible.value = false
        }
    }

    if (attendanceClosePopupVisible.value) {
        AttendanceCloseAlertPopup(
            type = AttendanceCloseAlertPopupType.ATTENDANCE_TRACE_EDIT,
            commonAlertInfoList = closeInfoList.value,
        ) {
            attendanceClosePopupVisible.value = false
        }
    }

    // collectLatest cancels handling of an event if a newer one arrives first; the closure gets
    // the mutable states so it can set text and flags outside composition.
    LaunchedEffect(key1 = Unit) {
        errorFlow.collectLatest(
            AttendanceTraceEditRouteTrackErrorPopupEventClosure4x1x1(
                description,
                commonErrorPopupVisible,
                date,
                dateErrorPopupVisible,
                attendanceClosePopupVisible,
                closeInfoList,
            ),
        )
    }
}

@Composable
fun CommonErrorPopup(
    message: String,
    onDismiss: () -> Unit,
) {
    showInfoPopup(
        onDismiss = onDismiss,
        mainText = message,
    )
}

@Composable
fun DateErrorPopup(
    message: String,
    date: String,
    onDismiss: () -> Unit,
) {
    // The date goes in its own dateText slot beside the main message.
    showInfoPopup(
        onDismiss = onDismiss,
        mainText = message,
        dateText = date,
    )
}

package me.obteno.io.feature.approval.attendance.screen.modification

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.attendance.trace2.AttendanceModificationRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.domain.usecase.approval.ApproveAttendanceTraceModificationRequest
import me.obteno.domain.usecase.approval.RejectAttendanceTraceModificationRequest
import me.obteno.domain.usecase.attendance.GetAttendanceTraceModificationRequestDetail
import me.obteno.io.cps.R
import me.obteno.io.feature.approval.attendance.AttendanceApprovalDestination
import me.obteno.io.feature.approval.attendance.AttendanceApprovalExceptionHandler
import me.obteno.io.ui.base.BaseViewModel

/**
 * One attendance time modification request, opened from its route; the leader approves it or
 * rejects it with a reason.
 */
@HiltViewModel
class AttendanceModificationRequestDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getAttendanceTraceModificationRequestDetail: GetAttendanceTraceModificationRequestDetail,
    private val approveAttendanceTraceModificationRequest: ApproveAttendanceTraceModificationRequest,
    private val rejectAttendanceTraceModificationRequest: RejectAttendanceTraceModificationRequest,
) : BaseViewModel() {

    override val exceptionHandler: CoroutineExceptionHandler = AttendanceApprovalExceptionHandler(this)

    private val route = savedStateHandle.toRoute<AttendanceApprovalDestination.AttendanceRequestDetail>()

    /**
     * In history mode the viewer is the requester, who only reads the request.
     */
    val isUserHistoryMode: Boolean = route.isUserHistoryMode

    /**
     * Null until the request has been loaded.
     */
    private val mutableRequest = MutableStateFlow<AttendanceModificationRequest?>(null)
    val request: StateFlow<AttendanceModificationRequest?> = mutableRequest.asStateFlow()

    /**
     * Emits once an approve or reject call has gone through.
     */
    private val processedEvents = MutableSharedFlow<Unit>()
    val processed: SharedFlow<Unit> = processedEvents.asSharedFlow()

    init {
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            mutableRequest.value = getAttendanceTraceModificationRequestDetail(
                GetAttendanceTraceModificationRequestDetail.RequestDetailParams(route.requestId)
            )
            uiEventFlow.emit(UiEvent.DismissProgress)
        }
    }

    fun approve() {
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            approveAttendanceTraceModificationRequest(
                ApproveAttendanceTraceModificationRequest.RequestValues(route.requestId)
            )
            uiEventFlow.emit(UiEvent.DismissProgress)
            uiEventFlow.emit(UiEvent.Factory.resToast(R.string.apprnav_approved))
            processedEvents.emit(Unit)
        }
    }

    fun reject(reason: String) {
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            rejectAttendanceTraceModificationRequest(
                RejectAttendanceTraceModificationRequest.RejectRequestValues(route.requestId, reason)
            )
            uiEventFlow.emit(UiEvent.DismissProgress)
            uiEventFlow.emit(UiEvent.Factory.resToast(R.string.apprnav_rejected))
            processedEvents.emit(Unit)
        }
    }
}

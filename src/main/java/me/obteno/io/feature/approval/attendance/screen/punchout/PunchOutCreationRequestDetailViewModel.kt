package me.obteno.io.feature.approval.attendance.screen.punchout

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
import me.obteno.domain.usecase.approval.ApprovePunchOutCreationRequest
import me.obteno.domain.usecase.attendance.GetAttendanceTraceModificationRequestDetail
import me.obteno.io.cps.R
import me.obteno.io.feature.approval.attendance.AttendanceApprovalDestination
import me.obteno.io.feature.approval.attendance.AttendanceApprovalExceptionHandler
import me.obteno.io.ui.base.BaseViewModel

/**
 * A request to create a missing punch-out, opened from its route. The leader approves it here;
 * rejecting it (with the punch-out time the leader sets instead) is its own screen.
 */
@HiltViewModel
class PunchOutCreationRequestDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getAttendanceTraceModificationRequestDetail: GetAttendanceTraceModificationRequestDetail,
    private val approvePunchOutCreationRequest: ApprovePunchOutCreationRequest,
) : BaseViewModel() {

    override val exceptionHandler: CoroutineExceptionHandler = AttendanceApprovalExceptionHandler(this)

    private val route = savedStateHandle.toRoute<AttendanceApprovalDestination.PunchOutCreationRequestDetail>()

    val requestId: Int = route.requestId

    /**
     * The schedule date the punch-out is asked for, handed on to the reject screen.
     */
    val schDate: String = route.schDate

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
     * Emits once the approve call has gone through.
     */
    private val processedEvents = MutableSharedFlow<Unit>()
    val processed: SharedFlow<Unit> = processedEvents.asSharedFlow()

    init {
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            mutableRequest.value = getAttendanceTraceModificationRequestDetail(
                GetAttendanceTraceModificationRequestDetail.RequestDetailParams(requestId)
            )
            uiEventFlow.emit(UiEvent.DismissProgress)
        }
    }

    fun approve() {
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            approvePunchOutCreationRequest(ApprovePunchOutCreationRequest.RequestValues(requestId))
            uiEventFlow.emit(UiEvent.DismissProgress)
            uiEventFlow.emit(UiEvent.Factory.resToast(R.string.apprnav_approved))
            processedEvents.emit(Unit)
        }
    }
}

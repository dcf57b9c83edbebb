package me.obteno.io.feature.approval.attendance.screen.punchout.reject

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.attendance.trace2.AttendanceModificationRequest
import app.util.ServerClock
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import me.obteno.domain.usecase.approval.RejectPunchOutCreationRequest
import me.obteno.domain.usecase.attendance.GetAttendanceTraceModificationRequestDetail
import me.obteno.io.cps.R
import me.obteno.io.feature.approval.attendance.AttendanceApprovalDestination
import me.obteno.io.feature.approval.attendance.AttendanceApprovalExceptionHandler
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime
import util2.parseDateTime

/**
 * Rejects a punch-out creation request with a reason and the punch-out time the leader records
 * instead, at the workplace the request named. (Written plainly for the navigation host; the
 * left-out PunchOutCreationRequestRejectViewModel beside it needs the schedule clock-state tree.)
 */
@HiltViewModel
class PunchOutCreationRejectViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getAttendanceTraceModificationRequestDetail: GetAttendanceTraceModificationRequestDetail,
    private val rejectPunchOutCreationRequest: RejectPunchOutCreationRequest,
) : BaseViewModel() {

    override val exceptionHandler: CoroutineExceptionHandler = AttendanceApprovalExceptionHandler(this)

    private val route = savedStateHandle.toRoute<AttendanceApprovalDestination.PunchOutCreationReject>()

    /**
     * Null until the request has been loaded.
     */
    private val mutableRequest = MutableStateFlow<AttendanceModificationRequest?>(null)
    val request: StateFlow<AttendanceModificationRequest?> = mutableRequest.asStateFlow()

    /**
     * Emits once the reject call has gone through.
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

    /**
     * The time the screen starts from: the one asked for, else the start of the schedule date,
     * else now.
     */
    fun initialTime(request: AttendanceModificationRequest): DateTime =
        request.afterRecord?.time ?: route.schDate.parseDateTime() ?: ServerClock.now()

    /**
     * A punch-out time in the future is refused before any call is made.
     */
    fun reject(time: DateTime, reason: String) {
        if (time.isAfter(ServerClock.now())) {
            showToast(R.string.errorFutureTime)
            return
        }
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            rejectPunchOutCreationRequest(
                RejectPunchOutCreationRequest.PunchOutRequestValues(
                    requestId = route.requestId,
                    time = time,
                    workplaceId = mutableRequest.value?.afterRecord?.workplace?.workplaceId,
                    reason = reason
                )
            )
            uiEventFlow.emit(UiEvent.DismissProgress)
            uiEventFlow.emit(UiEvent.Factory.resToast(R.string.apprnav_rejected))
            processedEvents.emit(Unit)
        }
    }
}

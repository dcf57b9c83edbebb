/*
 * Drives a screen for rejecting a punch-out creation request, identified by the request id and
 * schedule date taken from the navigation route. When the state flow starts, it loads the request
 * detail and then that user's schedule summary, and turns them into a ClockState. Every user or
 * load event goes through sendIntent into a channel, and scan folds those events into uiState,
 * starting from Loading. One-shot instructions such as closing or opening sheets go out separately
 * on sideEffectFlow. requestInfo is only usable after loadDetail has assigned it.
 */
package me.obteno.io.feature.approval.attendance.screen.punchout.reject

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import schedule.clock.ClockState
import schedule.clock.DropdownState
import clock.toClockState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import errors.ErrorInfo
import app.timecard.event.ScreenEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.domain.usecase.approval.RejectPunchOutCreationRequest
import me.obteno.domain.usecase.attendance.GetAttendanceTraceModificationRequestDetail
import me.obteno.domain.usecase.schedule.GetScheduleSummary
import me.obteno.io.feature.approval.attendance.AttendanceApprovalDestination
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import app.resources2.StringIds
import app.util.format
import app.util.ServerClock
import app.attendance.trace2.AttendanceModificationRequest
import util.Analysis
import util2.parseDateTime
import me.obteno.io.cps.R

@HiltViewModel
class PunchOutCreationRequestRejectViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    private val getAttendanceTraceModificationRequestDetail: GetAttendanceTraceModificationRequestDetail,
    private val getScheduleSummary: GetScheduleSummary,
    internal val rejectPunchOutCreationRequest: RejectPunchOutCreationRequest,
) : BaseViewModel() {
    /**
     * Added to viewModelScope when uiState is started, so a failure thrown while loading in
     * onStart goes to this handler.
     */
    override val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Both properties decode the same route object, one for the request id and one for the
     * schedule date string.
     */
    internal val requestId =
        savedStateHandle.toRoute<AttendanceApprovalDestination.PunchOutCreationReject>().requestId

    private val date: String = savedStateHandle.toRoute<AttendanceApprovalDestination.PunchOutCreationReject>().schDate

    /**
     * Parses the displayed punch-out text back with the same pattern it was formatted with. If
     * parsing yields null, it falls back to the device's current time. Before the state is
     * Success, it uses server time.
     */
    val selectedDateTime: DateTime
        get() = if (uiState.value is ClockState.Success) {
            val formatter = DateTimeFormat.forPattern("yyyy.MM.dd(EEE) HH:mm")
            (uiState.value as ClockState.Success).punchOutTime.parseDateTime(formatter) ?: DateTime()
        } else {
            ServerClock.instance.now()
        }

    /**
     * Assigned only in loadDetail; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var requestInfo: AttendanceModificationRequest

    private lateinit var scheduleSummaryData: ScheduleData

    /**
     * Rendezvous channel: each send suspends until the scan collector takes the event, which is
     * why sendIntent wraps it in a launched coroutine.
     */
    internal val intentChannel = Channel<ScreenEvent>()

    internal val sideEffectEvents = MutableSharedFlow<PunchOutCreationRequestRejectSideEffect>()

    /**
     * The two calls run in sequence because the schedule query needs the user id from the request
     * detail. A request without a user fails with IOCommonException before any schedule call, so
     * the screen stays in Loading.
     */
    internal suspend fun loadDetail(requestId: Int) {
        requestInfo = getAttendanceTraceModificationRequestDetail.invoke(GetAttendanceTraceModificationRequestDetail.RequestDetailParams(requestId))
        scheduleSummaryData = getScheduleSummary.invoke(
            GetScheduleSummary.ScheduleSummaryRequest(
                userId = requestInfo.user?.userId ?: throw IOCommonException(message = "userId is null"),
                date = date,
                isUserScheduleOnly = true
            )
        )
        // loadDetail runs inside onStart, before scan receives anything, so the result is queued
        // as a Loaded event rather than returned, and that event replaces the Loading state.
        sendIntent(
            ScreenEvent.Loaded(
                uiState = requestInfo.toClockState(scheduleSummaryData),
            )
        )
    }

    /**
     * Eager start begins loading as soon as the view model is built, even if no UI collects yet.
     */
    val uiState: StateFlow<ClockState> = intentChannel.receiveAsFlow()
        .onStart { loadDetail(requestId) }
        .scan(ClockState.Loading, PunchOutCreationRequestRejectViewModelUiStateClosure2(this))
        .stateIn(
            scope = viewModelScope + exceptionHandler,
            started = SharingStarted.Eagerly,
            initialValue = ClockState.Loading
        )

    val sideEffectFlow: SharedFlow<PunchOutCreationRequestRejectSideEffect> = sideEffectEvents.asSharedFlow()

    /**
     * A MutableSharedFlow with no replay or buffer drops an emission when nobody is collecting, so
     * a side effect sent while the UI is not subscribed is lost.
     */
    internal fun emitSideEffect(sideEffect: PunchOutCreationRequestRejectSideEffect) {
        viewModelScope.launch {
            sideEffectEvents.emit(sideEffect)
        }
    }

    fun sendIntent(intent: ScreenEvent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    /**
     * Returns the next state for each event; some branches also log analytics or emit side
     * effects. Most branches leave any non-Success state unchanged.
     */
    internal fun reduce(state: ClockState, event: ScreenEvent): ClockState {
        return when (event) {
            is ScreenEvent.Content2 -> {
                handleError(state, event.error)
            }

            is ScreenEvent.Loaded -> {
                event.uiState
            }

            is ScreenEvent.Loading -> {
                showLoading(state)
            }

            // Closing changes no state; the UI reacts to the Close side effect.
            ScreenEvent.ClickClose -> {
                Analysis.LeaderApprTracker.logWithButton(
                    Analysis.LeaderAppr.Action.Attendance,
                    Analysis.LeaderAppr.SubAction.PunchOut,
                    Analysis.LeaderAppr.Button.Cancel
                )
                emitSideEffect(PunchOutCreationRequestRejectSideEffect.Close)
                state
            }

            // The Error event only turns off the loading flag; it does not touch dropdownState.
            ScreenEvent.Error -> clearError(state)

            is ScreenEvent.ModifyReason -> updateRemark(state, event.reason)

            is ScreenEvent.ModifyPunchOutTime -> updateDateTime(state, event.newTime)

            is ScreenEvent.ClickDropdown -> toggleAgreement(state)

            ScreenEvent.ClickWorkplaceInput -> {
                emitSideEffect(PunchOutCreationRequestRejectSideEffect.ShowWorkplaceSelectSheet)
                state
            }

            is ScreenEvent.ModifyWorkplace -> updateLocation(state, event.workplaceId, event.workplaceName, event.workplaceCode)

            ScreenEvent.ClickReject -> {
                Analysis.LeaderApprTracker.logWithButton(
                    Analysis.LeaderAppr.Action.Attendance,
                    Analysis.LeaderAppr.SubAction.PunchOut,
                    Analysis.LeaderAppr.Button.Reject
                )
                rejectRequest(state, requestId)
            }

            ScreenEvent.ClickTimeInput -> {
                emitSideEffect(PunchOutCreationRequestRejectSideEffect.ShowCalendarSheet)

                state
            }
        }
    }

    /**
     * Stores the time in display format and checks it against server time. For example, a time one
     * minute after server now sets the future-time error; any earlier or equal time resets the
     * dropdown to NormalState, clearing a previous error.
     */
    private fun updateDateTime(state: ClockState, time: DateTime): ClockState {
        return when (state) {
            is ClockState.Success ->
                state.copy(
                    punchOutTime = time.format(DateTimePrintFormat.yyyyMMddEEEHHmm),
                    dropdownState = when {
                        time.isAfter(ServerClock.instance.now()) -> DropdownState.ErrorState(context.getString(R.string.errorFutureTime))
                        else -> DropdownState.NormalState
                    }
                )
            else -> state
        }
    }

    private fun updateRemark(state: ClockState, reason: String): ClockState {
        // Input longer than 100 characters is ignored whole and the previous reason is kept;
        // exactly 100 characters is accepted.
        return if (reason.length > 100) {
            state
        } else {
            when (state) {
                is ClockState.Success -> state.copy(reason = reason)
                else -> state
            }
        }
    }

    /**
     * Stores the chosen workplace and sets isZallaLin to false; a null workplace code is stored as
     * null.
     */
    private fun updateLocation(state: ClockState, workplaceId: String, workplaceName: String, workplaceCode: String?): ClockState {
        return when (state) {
            is ClockState.Success -> state.copy(isZallaLin = false, workplaceId = workplaceId, workplaceName = workplaceName, workplaceCode = workplaceCode)
            else -> state
        }
    }



    private fun clearError(state: ClockState): ClockState = when (state) {
        is ClockState.Success -> state.copy(isLoading = false)
        else -> state
    }

    /**
     * Keeps the current fields and only raises the flag, so the form stays visible behind the
     * loading indicator.
     */
    private fun showLoading(state: ClockState): ClockState = when (state) {
        is ClockState.Success -> state.copy(isLoading = true)
        else -> state
    }

    /**
     * Starts the reject work with the current Success snapshot and request id, and at once returns
     * a loading copy. That flag stays set until a later Error, Content2 or Loaded event replaces
     * it.
     */
    private fun rejectRequest(state: ClockState, requestId: Int): ClockState {
        return when (state) {
            is ClockState.Success -> {
                val formatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy.MM.dd(EEE) HH:mm")
                // The parsed value is discarded.
                state.punchOutTime.parseDateTime(formatter)
                // The block captures this snapshot, so edits made after the click are not part of
                // the submitted request.
                launchSafely(block = PunchOutCreationRequestRejectViewModelRejectRequestClosure(state, requestId, this))
                state.copy(isLoading = true)
            }

            else -> state
        }
    }

    /**
     * The error argument is not read; the only effect is clearing the loading flag on a Success
     * state.
     */
    private fun handleError(state: ClockState, error: ErrorInfo?): ClockState {
        return when (state) {
            is ClockState.Success -> state.copy(isLoading = false)
            else -> {
                state
            }
        }
    }

    /**
     * One-shot UI instructions are kept out of ClockState so they are not re-applied when the UI
     * collects uiState again.
     */
    sealed interface PunchOutCreationRequestRejectSideEffect {
        data object CloseWithResult : PunchOutCreationRequestRejectSideEffect

        data object Close : PunchOutCreationRequestRejectSideEffect

        data object ShowCalendarSheet : PunchOutCreationRequestRejectSideEffect

        data object ShowWorkplaceSelectSheet : PunchOutCreationRequestRejectSideEffect

        data class ShowAttendanceClosePopup(val executions: List<*>) :
            PunchOutCreationRequestRejectSideEffect
    }

    /**
     * ClickDropdown flips reference visibility; a second click restores the previous value.
     */
    private fun toggleAgreement(state: ClockState): ClockState = when (state) {
        is ClockState.Success -> state.copy(isReferenceVisible = !state.isReferenceVisible)
        else -> state
    }
}

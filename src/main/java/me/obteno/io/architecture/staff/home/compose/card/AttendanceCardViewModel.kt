/*
 * Backs an attendance card by holding injected workplace and attendance use cases, sending one-off
 * UI events through a shared flow and exposing time text, current time and duration as state
 * flows. On creation it collects the current-time flow into a collector bound to this view model
 * for as long as viewModelScope lives. One work timer job is held at a time; restart and cancel
 * swap or clear it. Punch-in first runs a check use case, then launches a coroutine picked by the
 * check's outcome.
 */
package me.obteno.io.architecture.staff.home.compose.card

import android.content.Context
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import records.AbnormalReason2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import me.obteno.domain.usecase.attendance.AwayOutV2
import me.obteno.domain.usecase.attendance.PunchInV2
import me.obteno.domain.usecase.attendance.PunchOutV2
import me.obteno.domain.usecase.attendance.ReturnInV2
import me.obteno.domain.usecase.common.LogDevice
import me.obteno.domain.usecase.common.SendCyteNiaResult
import me.obteno.domain.usecase.workplace.GetNearbyWorkplaces
import me.obteno.domain.usecase.workplace.GetTempWorkplacesByGPSLocation
import me.obteno.domain.usecase.workplace.GetWorkplacesByLocation
import me.obteno.io.architecture.data.attendance.usecase.CheckPunchIn
import me.obteno.io.architecture.data.attendance.usecase.CheckPunchOut
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.workplace.Workplace
import org.joda.time.DateTime
import app.util.ServerClock as Clock
import result.DataResult
import javax.inject.Inject

@HiltViewModel
class AttendanceCardViewModel @Inject constructor(
    // Injections
    @ApplicationContext context: Context,
    getWorkplacesByLocation: GetWorkplacesByLocation,
    getTempWorkplacesByGPSLocation: GetTempWorkplacesByGPSLocation,
    checkPunchIn: CheckPunchIn,
    punchIn: PunchInV2,
    checkPunchOut: CheckPunchOut,
    punchOut: PunchOutV2,
    awayOut: AwayOutV2,
    returnIn: ReturnInV2,
    logDevice: LogDevice,
    sendCyteNiaResult: SendCyteNiaResult,
    getNearbyWorkplaces: GetNearbyWorkplaces
) : KotlinBaseViewModel(context) {

    /**
     * Constructor parameters are plain, not properties, so each is kept in a field; the internal
     * ones stay reachable from same-module code such as the closures launched below, which receive
     * this view model.
     */
    private val workplacesByLocation = getWorkplacesByLocation
    private val tempWorkplacesByGps = getTempWorkplacesByGPSLocation
    internal val checkPunchIn = checkPunchIn
    internal val punchIn = punchIn
    internal val checkPunchOut = checkPunchOut
    internal val punchOut = punchOut
    internal val awayOut = awayOut
    internal val returnIn = returnIn
    internal val logDevice = logDevice
    internal val sendCyteNiaResult = sendCyteNiaResult
    internal val nearbyWorkplaces = getNearbyWorkplaces

    // State variables
    internal val continuations = ContinuationMap()
    private var userState: UserState? = null
    /**
     * Null until restartWorkJob runs and again after cancelWorkJob; this is the only handle
     * through which the timer is stopped.
     */
    private var workJob: Job? = null
    internal var currentRecord: AbnormalReason2? = null
    internal var lastUpdateMillis: Long = 0

    // Action (UI events)
    internal val _events = MutableSharedFlow<CardEvent>()
    val events: SharedFlow<CardEvent> = _events

    /**
     * Seeded from the server clock once at construction; later text comes only from writes to this
     * flow.
     */
    internal val mutableTimeText = MutableStateFlow(
        formatDate(Clock.now())
    )
    val dialogMessage: StateFlow<String> =
        mutableTimeText

    // Card view payloads
    internal val dateTimeFlow = MutableStateFlow(value = Clock.now())
    internal val attendanceTime: StateFlow<DateTime> = dateTimeFlow

    /**
     * Shown until something writes a measured duration.
     */
    internal val mutableDuration = MutableStateFlow("00:00:00")
    val duration: StateFlow<String> = mutableDuration

    /**
     * Collecting a StateFlow never completes on its own, so this coroutine runs until
     * viewModelScope is cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            attendanceTime.collect(CurrentTimeCollector(this@AttendanceCardViewModel))
        }
    }

    /**
     * Cancelling the old job first keeps this method from leaving two timers it created running;
     * start() runs the new job if it was created unstarted and does nothing if it is already
     * active.
     */
    fun restartWorkJob() {
        if (workJob?.isActive == true) workJob?.cancel()
        workJob = getTimer()
        workJob?.start()
    }

    /**
     * Safe to call with no job; clearing the field makes the next restart build a fresh timer.
     */
    fun cancelWorkJob() {
        if (workJob?.isActive == true) workJob?.cancel()
        workJob = null
    }

    /**
     * A workplace with fromConfirmWifi true yields ConfirmWifi, any other yields Standard, each
     * wrapping the same workplace.
     */
    internal fun createCardState(workplace: Workplace): CardState =
        if (workplace.fromConfirmWifi)
            CardState.ConfirmWifi(workplace)
        else CardState.Standard(workplace)

    /**
     * emit suspends, so it runs in a coroutine rather than in this non-suspending call.
     */
    fun tryAwayOut() {
        viewModelScope.launch {
            _events.emit(CardEvent.Dismiss2)
        }
    }

    fun tryMoveOut() {
        viewModelScope.launch {
            _events.emit(CardEvent.Idle)
        }
    }

    fun tryPunchIn() {
        viewModelScope.launch {
            // Starts the actual punch-in, optionally with the abnormal records to submit
            fun processPunchIn(list: List<AbnormalReason2>? = null) {
                // Launches a separate coroutine in viewModelScope, so the punch-in outlives the
                // coroutine that ran the check.
                viewModelScope.launch(
                    block = AttendanceCardViewModelTryPunchInProcessPunchInClosure1x1(this@AttendanceCardViewModel, list)
                )
            }

            // Suspends until the check returns; a Success goes straight to punch-in with no
            // abnormal records.
            val result = checkPunchIn(CheckPunchIn.Params())
            when (result) {
                is DataResult.Success -> {
                    processPunchIn()
                }

                is DataResult.Error -> {
                    // Binding the reason to r lets each type branch pass its smart-cast result to
                    // its closure; a null reason or any unlisted reason falls to the empty branch
                    // and nothing further happens.
                    when (val r = result.detail?.reason) {
                        // Matched by equality, while the branches below match by type.
                        CheckPunchIn.Result.Allowed -> {
                            viewModelScope.launch(
                                block = AttendanceCardViewModelTryPunchInClosure1x2x1(this@AttendanceCardViewModel)
                            )
                        }

                        is CheckPunchIn.Result.NoAttendance -> {
                            viewModelScope.launch(
                                block = AttendanceCardViewModelTryPunchInClosure1x2x2(this@AttendanceCardViewModel, r)
                            )
                        }

                        is CheckPunchIn.Result.Late -> {
                            viewModelScope.launch(
                                block = AttendanceCardViewModelTryPunchInClosure1x2x3(this@AttendanceCardViewModel, r)
                            )
                        }

                        is CheckPunchIn.Result.NoSchedule -> {
                            viewModelScope.launch(
                                block = AttendanceCardViewModelTryPunchInClosure1x2x4(this@AttendanceCardViewModel, r)
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

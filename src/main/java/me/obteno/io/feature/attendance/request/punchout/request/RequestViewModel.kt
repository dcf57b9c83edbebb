/*
 * Runs the screen for requesting a punch-out at a chosen time: it loads the day's schedule and
 * attendance traces, proposes a default time, and submits the request with the device location.
 * Every change goes through intentChannel as a RequestIntent. uiState folds those intents into a
 * RequestScreenUiState, starting from Loading, and reduceState turns each intent into the next
 * state while pushing one-off navigation events through sideEffectFlow. reload posts its result
 * back as a Loaded intent, so every editing intent before that is ignored, because each handler
 * changes only a Success state. The workplace coordinates and ZallaLin reason live in mutable
 * fields outside the UI state. reload and updateWorkplace write them, and requestPunchOut reads
 * them when building the request.
 */
package me.obteno.io.feature.attendance.request.punchout.request

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import util2.parseDateTime
import dateparse.toDateTime
import app.util.ServerClock
import app.util.format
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
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.usecase.attendance.GetAttendanceTrace
import me.obteno.domain.usecase.attendance.RequestPunchOutCreation
import me.obteno.domain.usecase.location.GetCurrentLocation
import me.obteno.domain.usecase.schedule.GetScheduleSummary
import me.obteno.domain.usecase.workplace.GetTempWorkplaces
import me.obteno.io.feature.attendance.request.punchout.RequestPunchOutDestination
import me.obteno.io.feature.attendance.request.punchout.request.intent.RequestIntent
import me.obteno.io.feature.attendance.request.punchout.request.model.RequestScreenUiState
import attendance.schedule.TimeDropdownState
import attendance.punch.toScheduleInfo
import attendance.popup.AttendanceCloseInfo
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import popup.PopupResult
import me.obteno.io.cps.R.string as Strings
import app.result.ApiResult
import util.Analysis
import util.Analysis.AttEdit.SubAction

/**
 * Hilt view model whose only public inputs are sendIntent, currentDateTime and loadTempWorkplaces;
 * all screen state leaves through uiState and sideEffects.
 */
@HiltViewModel
class RequestViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    private val getScheduleSummary: GetScheduleSummary,
    private val requestPunchOutCreation: RequestPunchOutCreation,
    private val getAttendanceTrace: GetAttendanceTrace,
    private val getCurrentLocation: GetCurrentLocation,
    private val getTempWorkplaces: GetTempWorkplaces,
) : BaseViewModel() {

    companion object

    /**
     * Latest trace of the day from the last reload, or null when the day has no traces.
     */
    private var attTraceData: AttTraceData? = null
    /**
     * Coordinates put inside ZallaLin on submit; 0.0 when the trace lacks them or its ZallaLin
     * text does not parse as a number.
     */
    private var workplaceLatValue: Double = 0.0
    private var workplaceLngValue: Double = 0.0
    /**
     * Reason copied into ZallaLin on submit; replaced whenever a workplace is selected.
     */
    private var zallaLinReasonValue: String? = null

    /**
     * Combined with viewModelScope for the coroutine that collects uiState.
     */
    override val exceptionHandler: CoroutineExceptionHandler =
        RequestViewModelExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * - SideEffect
     */
    sealed interface SideEffect {
        data class ShowAttendanceClosePopup(
            val closeInfos: List<AttendanceCloseInfo>,
        ) : SideEffect

        // Emitted only after requestPunchOutCreation returns without throwing.
        data object CloseWithResult : SideEffect

        data object Back : SideEffect
        data object ShowTimeSelectPopup : SideEffect
        data object ShowWorkplaceSelectPopup : SideEffect
    }

    /**
     * No replay: an event emitted while nothing is collecting is lost, not queued for a later
     * collector.
     */
    private val sideEffectFlow = MutableSharedFlow<SideEffect>()
    val sideEffects: SharedFlow<SideEffect> = sideEffectFlow.asSharedFlow()

    /**
     * - Arguments
     */
    private val punchOutTimeArg: String = savedStateHandle.toRoute<RequestPunchOutDestination.Request>().date
    /**
     * Sent unchanged as the request's date field.
     */
    private val dateArg: String = savedStateHandle.toRoute<RequestPunchOutDestination.Request>().date

    /**
     * Rendezvous channel: send suspends until the scan collector takes the intent, which is why
     * sendIntent sends from a launched coroutine.
     */
    private val intentChannel = Channel<RequestIntent>()

    // 구독 시작 시 데이터를 불러오고, 들어오는 인텐트로 상태를 누적
    val uiState: StateFlow<RequestScreenUiState> =
        intentChannel.receiveAsFlow()
            .onStart {
                // reload only launches work and returns at once, so Loading is emitted first and
                // Success follows later through a Loaded intent.
                reload()
            }
            .scan(
                RequestScreenUiState.Loading,
                RequestViewModelUiStateClosure2(this),
            )
            .stateIn(
                viewModelScope + exceptionHandler,
                SharingStarted.Eagerly,
                RequestScreenUiState.Loading,
            )

    private fun reload() {
        launchSafety {
            // An unparsable argument throws here, no Loaded intent is sent, and the state stays
            // Loading.
            val punchOutTime = punchOutTimeArg.parseDateTime()
                ?: throw IOCommonException(
                    message = "requestDt is null",
                )
            // The same server-format date string keys both the schedule lookup and the trace
            // lookup.
            val schAttDate = punchOutTime.format(DateTimePrintFormat.Server_yyyyMMdd)
            val scheduleData = fetchScheduleData(schAttDate)

            val userId: String = UserConfig.userId ?: throw IOCommonException(message = "userId is null")

            when (val result = getAttendanceTrace(GetAttendanceTrace.RequestValues(userId, schAttDate))) {
                is ApiResult.Success -> {
                    // applyTimes fills mDate on each trace object in place, and
                    // buildScheduleDateTime and hasAfter depend on it.
                    val attendanceTrace: List<AttTraceData> = result.data.traces.map { it.applyTimes() }
                    attTraceData = attendanceTrace.lastOrNull()
                    zallaLinReasonValue = attTraceData?.zallaLinReason
                    // For a ZallaLin trace with zallaLinLat "37.5" this yields 37.5; with text
                    // that does not parse it yields 0.0.
                    workplaceLatValue = if (attTraceData?.isZallaLin == true) {
                        attTraceData?.zallaLinLat?.toDoubleOrNull() ?: 0.0
                    } else {
                        attTraceData?.workplaceLat ?: 0.0
                    }
                    workplaceLngValue = if (attTraceData?.isZallaLin == true) {
                        attTraceData?.zallaLinLng?.toDoubleOrNull() ?: 0.0
                    } else {
                        attTraceData?.workplaceLng ?: 0.0
                    }

                    // Computed from the traces that already have mDate filled.
                    val schDateTime = buildScheduleDateTime(attendanceTrace, scheduleData, schAttDate)
                    val date = punchOutTime.format(DateTimePrintFormat.yyyyMMddEEE)
                    val uiModel = scheduleData.toScheduleInfo(punchOutTime)

                    sendIntent(
                        RequestIntent.Loaded(
                            uiState = RequestScreenUiState.Success(
                                date = date,
                                schedule = uiModel,
                                punchOutTime = schDateTime,
                                isZallaLin = attendanceTrace.lastOrNull()?.isZallaLin == true,
                                workplaceId = attendanceTrace.lastOrNull()?.WORKPLACE_ID,
                                workplaceName = attendanceTrace.lastOrNull()?.workplaceName
                                    ?: throw IOCommonException(message = "attendanceTrace.lastOrNull()?.workplaceName is null"),
                                workplaceCode = attendanceTrace.lastOrNull()?.WORKPLACE_CODE,
                                timeDropdownState = TimeDropdownState.Normal,
                                isErrorActive = false,
                            ),
                        ),
                    )
                }

                is ApiResult.Error -> throw IOCommonException()
            }
        }
    }

    private suspend fun fetchScheduleData(schAttDate: String): ScheduleData {
        return getScheduleSummary(
            GetScheduleSummary.ScheduleSummaryRequest(
                userId = UserConfig.userId ?: throw IOCommonException(message = "userId is null"),
                schDate = schAttDate,
            ),
        )
    }

    /**
     * Suspends the caller and returns the use case result unchanged; it touches no state here.
     */
    suspend fun loadTempWorkplaces() = getTempWorkplaces.fetchTempWorkplaces()

    /**
     * 현재 위치를 조회해 조기 퇴근 신청을 보내고, 완료되면 결과와 함께 화면을 닫는다.
     */
    private fun requestPunchOut(currentState: RequestScreenUiState): RequestScreenUiState {
        // Before loading finishes, ClickSave does nothing.
        if (currentState !is RequestScreenUiState.Success) return currentState
        launchSafety {
            val currentLocation = when (val result = getCurrentLocation.fetchCurrentLocation(GetCurrentLocation.CurrentLocationParams())) {
                is ApiResult.Success -> result.data
                is ApiResult.Error -> throw IOCommonException(message = "currentLocation UseCase Error")
            }
            // punchOutTime is held as display text, so it is parsed back with this pattern. If the
            // text does not match, toDateTime gives null and the request is abandoned with an
            // exception.
            val formatter = DateTimeFormat.forPattern("yyyy.MM.dd(EEE) HH:mm")
            val requestDt = currentState.punchOutTime.toDateTime(formatter)
                ?: throw IOCommonException(message = "currentState.punchOutTime.toDateTime(formatter) is null")

            requestPunchOutCreation(
                RequestPunchOutCreation.Params(
                    requestDt = requestDt,
                    workplaceId = if (currentState.isZallaLin) null else currentState.workplaceId,
                    zallaLin = if (currentState.isZallaLin) {
                        // Uses the stored workplace coordinates and reason, not the device
                        // location fetched above.
                        ZallaLin(null, zallaLinReasonValue).apply {
                            this.workplaceId = currentState.workplaceId
                            this.workplaceName = currentState.workplaceName
                            this.workplaceLat = workplaceLatValue
                            this.workplaceLng = workplaceLngValue
                        }
                    } else null,
                    workplaceLat = currentLocation.latitude,
                    workplaceLng = currentLocation.longitude,
                    reason = currentState.reason,
                    date = dateArg,
                ),
            )

            emitSideEffect(SideEffect.CloseWithResult)
        }
        // The launched request runs in the background, so this state is returned before it
        // finishes. isErrorActive becomes true at once, and an ErrorEvent resets it.
        return currentState.copy(
            isErrorActive = true,
        )
    }

    /**
     * Safe to call from any thread on the main-bound scope; each intent waits in its own coroutine
     * until the reducer takes it.
     */
    fun sendIntent(intent: RequestIntent) {
        viewModelScope.launch {
            intentChannel.send(
                intent,
            )
        }
    }

    /**
     * Launching keeps reduceState non-suspending even though emit may suspend.
     */
    internal fun emitSideEffect(sideEffect: SideEffect) {
        viewModelScope.launch {
            sideEffectFlow.emit(
                sideEffect,
            )
        }
    }

    // 설정된 조기퇴근 시간, 없으면 현재 시점
    fun currentDateTime(): DateTime {
        // When the state is not Success or the text fails to parse, this falls back to the device
        // clock through DateTime(), not ServerClock.
        if (uiState.value is RequestScreenUiState.Success) {
            val formatter = DateTimeFormat.forPattern("yyyy.MM.dd(EEE) HH:mm")
            return (uiState.value as RequestScreenUiState.Success).punchOutTime.toDateTime(formatter) ?: DateTime()
        }
        return DateTime()
    }

    /**
     * 스케줄의 퇴근 시간과 출퇴근 기록으로 기본 조기퇴근 신청 시간을 계산
     */
    private fun buildScheduleDateTime(
        attendanceTrace: List<AttTraceData>,
        scheduleData: ScheduleData,
        schAttDate: String,
    ): String {
        val schDateTime = schAttDate.parseDateTime()
        // The schedule's quitting time is moved onto the schedule date, keeping its clock time;
        // for example, an 18:00 quitting time becomes 18:00 on schAttDate.
        val endDateTime = scheduleData.SCH_QUITTING_TIME?.parseDateTime()?.let {
            if (schDateTime == null) throw IOCommonException(message = "schDateTime is null")
            it.withDate(
                schDateTime.year,
                schDateTime.monthOfYear,
                schDateTime.dayOfMonth,
            )
        }
        // Branches are checked in order and the first match wins, so a quitting time still ahead
        // always yields the current server time.
        return when {
            // isAfterNow compares against the device clock, while the returned value comes from
            // ServerClock.
            endDateTime != null && endDateTime.isAfterNow -> {
                ServerClock.now().format(DateTimePrintFormat.yyyyMMddEEEHHmm)
            }

            // Once the schedule date has started and no trace falls after the quitting time, the
            // scheduled quitting time itself is proposed.
            endDateTime != null && schDateTime != null && schDateTime.isBeforeNow && !hasAfter(attendanceTrace, endDateTime) -> {
                endDateTime.format(DateTimePrintFormat.yyyyMMddEEEHHmm)
            }

            // Reached only when schedule type is "1"; it proposes the current server time.
            endDateTime != null && !hasAfter(attendanceTrace, endDateTime) && scheduleData.SCH_TYPE == "1" -> {
                ServerClock.now().format(DateTimePrintFormat.yyyyMMddEEEHHmm)
            }

            else -> {
                // Otherwise the last trace time plus one minute, with seconds dropped; for
                // example, a last trace at 18:42:30 gives 18:43.
                attendanceTrace.lastOrNull()?.mDate?.let {
                    // At hour 23 and minute 59 the time rolls over to 00:00 of the next day.
                    val time = it.withTime(it.hourOfDay, it.minuteOfHour, 0, 0).plusMinutes(1)
                    time.format(DateTimePrintFormat.yyyyMMddEEEHHmm)
                } ?: throw IOCommonException(message = "attendanceTrace.lastorNull() is Null")
            }
        }
    }

    /**
     * Strict comparison: a trace exactly at the quitting time does not count, and traces without
     * mDate are ignored.
     */
    private fun hasAfter(
        attendanceTrace: List<AttTraceData>,
        endDateTime: DateTime,
    ) = attendanceTrace.any { it.mDate?.isAfter(endDateTime) == true }

    /**
     * Mutates the receiver and returns the same object. Types 1 to 4 pick attendance, quitting,
     * away-start or away-end time, so type 2 with QUITTING_TIME set fills mDate from it, and any
     * other type leaves mDate as it was.
     */
    fun AttTraceData.applyTimes(): AttTraceData {
        when (INOUT_TYPE) {
            1 -> mDate = ATTENDANCE_TIME?.parseDateTime()
            2 -> mDate = QUITTING_TIME?.parseDateTime()
            3 -> mDate = awayStartTime?.parseDateTime()
            4 -> mDate = awayEndTime?.parseDateTime()
        }
        return this
    }

    /**
     * A time later than server now is still stored but marks the dropdown with an error message; a
     * past or equal time clears it.
     */
    private fun updateTime(
        currentState: RequestScreenUiState,
        time: DateTime,
    ): RequestScreenUiState {
        if (currentState !is RequestScreenUiState.Success) return currentState
        val description = if (time.isAfter(ServerClock.now())) {
            TimeDropdownState.Error(message = context.getString(Strings.punch_out_time_after_now))
        } else {
            TimeDropdownState.Normal
        }

        return currentState.copy(
            punchOutTime = time.format(DateTimePrintFormat.yyyyMMddEEEHHmm),
            timeDropdownState = description,
        )
    }

    /**
     * Coordinates and reason go to fields rather than the state copy, so they outlive this state
     * and are read only at submit time.
     */
    private fun updateWorkplace(
        currentState: RequestScreenUiState,
        isZallaLin: Boolean,
        workplaceId: String?,
        workplaceName: String?,
        workplaceCode: String?,
        workplaceLat: Double,
        workplaceLng: Double,
        zallaLinReason: String?,
    ): RequestScreenUiState {
        if (currentState !is RequestScreenUiState.Success) return currentState
        workplaceLatValue = workplaceLat
        workplaceLngValue = workplaceLng
        zallaLinReasonValue = zallaLinReason

        return currentState.copy(
            isZallaLin = isZallaLin,
            workplaceId = workplaceId,
            workplaceName = workplaceName,
            workplaceCode = workplaceCode,
        )
    }

    private fun clearError(currentState: RequestScreenUiState): RequestScreenUiState {
        if (currentState !is RequestScreenUiState.Success) return currentState
        return currentState.copy(isErrorActive = false)
    }

    /**
     * A non-Success state passes through unchanged; a Success state makes this throw
     * NullPointerException.
     */
    private fun handlePopupResult(
        currentState: RequestScreenUiState,
        result: PopupResult?,
    ): RequestScreenUiState {
        if (currentState is RequestScreenUiState.Success) {
            // 결과 없이 호출되므로 성공 상태에서는 진행하지 못한다
            throw NullPointerException()
        }
        return currentState
    }

    /**
     * Runs synchronously for each intent; navigation and popups are only launched as side effects
     * and leave the state as it was.
     */
    internal fun reduceState(
        currentState: RequestScreenUiState,
        event: RequestIntent,
    ): RequestScreenUiState {
        return when (event) {
            RequestIntent.ClickSave -> {
                // Logged on every save tap, including taps made before loading finishes.
                Analysis.AttEditTracker.log(SubAction.PunchOut)
                requestPunchOut(currentState)
            }

            RequestIntent.ClickTimeInput -> {
                emitSideEffect(SideEffect.ShowTimeSelectPopup)
                currentState
            }

            RequestIntent.ClickWorkplaceInput -> {
                emitSideEffect(SideEffect.ShowWorkplaceSelectPopup)
                currentState
            }

            is RequestIntent.InputReason -> {
                updateReason(currentState, event.reason)
            }

            is RequestIntent.Loaded -> {
                // Replaces the whole state, discarding any edits made earlier.
                event.uiState
            }

            is RequestIntent.SelectTime -> {
                updateTime(currentState, event.time)
            }

            is RequestIntent.SelectWorkplace -> {
                updateWorkplace(
                    currentState = currentState,
                    isZallaLin = event.isZallaLin,
                    workplaceId = event.workplaceId,
                    workplaceName = event.workplaceName,
                    workplaceCode = event.workplaceCode,
                    workplaceLat = event.workplaceLat,
                    workplaceLng = event.workplaceLng,
                    zallaLinReason = event.zallaLinReason,
                )
            }

            RequestIntent.ClickBack -> {
                emitSideEffect(SideEffect.Back)
                currentState
            }

            RequestIntent.ErrorEvent -> clearError(currentState)

            is RequestIntent.StateWithResult -> {
                event.result
                handlePopupResult(currentState, null)
            }
        }
    }

    /**
     * Stores the text as typed; nothing trims or checks it for emptiness here.
     */
    private fun updateReason(currentState: RequestScreenUiState, reason: String): RequestScreenUiState {
        if (currentState !is RequestScreenUiState.Success) return currentState
        return currentState.copy(reason = reason)
    }
}

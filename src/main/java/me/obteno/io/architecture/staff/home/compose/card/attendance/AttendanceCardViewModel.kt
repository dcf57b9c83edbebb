package me.obteno.io.architecture.staff.home.compose.card.attendance

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.datetime.DateTimeUtils
import app.result.ApiResult
import app.util.ServerClock
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.V_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.attendance.AttendanceFetchUseCase
import me.obteno.domain.usecase.attendance.AwayOutV2
import me.obteno.domain.usecase.attendance.GetUserState
import me.obteno.domain.usecase.attendance.GetWorkplaceAuthMode
import me.obteno.domain.usecase.attendance.PunchInV2
import me.obteno.domain.usecase.attendance.PunchOutV2
import me.obteno.domain.usecase.attendance.ReturnInV2
import me.obteno.domain.usecase.common.LogDevice
import me.obteno.domain.usecase.common.SendCyteNiaResult
import me.obteno.domain.usecase.location.GetWifiLocation
import me.obteno.domain.usecase.workplace.GetWorkplacesByLocation
import me.obteno.io.architecture.data.attendance.usecase.CheckPunchIn
import me.obteno.io.architecture.data.attendance.usecase.CheckPunchOut
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.terms.Punch
import org.joda.time.DateTime

@HiltViewModel
class AttendanceCardViewModel @Inject constructor(
    context: Context,
    private val getWorkplacesByLocation: GetWorkplacesByLocation,
    internal val checkPunchIn: CheckPunchIn,
    private val punchIn: PunchInV2,
    internal val checkPunchOut: CheckPunchOut,
    private val punchOut: PunchOutV2,
    internal val awayOut: AwayOutV2,
    internal val returnIn: ReturnInV2,
    internal val logDevice: LogDevice,
    private val sendCyteNiaResult: SendCyteNiaResult,
    private val getWorkplaceAuthMode: GetWorkplaceAuthMode,
    private val getWifiLocation: GetWifiLocation,
    private val getUserState: GetUserState,
    internal val expandShortLink: AttendanceFetchUseCase
) : KotlinBaseViewModel(context) {

    /**
     * Null until a workplace lookup result is stored here.
     */
    internal var workplaceFilter: GetWorkplacesByLocation.ResponseValues? = null

    private var timerJob: Job? = null

    internal var elapsedMillis: Long = 0L

    internal val continuations = ContinuationStore()

    internal val eventFlow = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = eventFlow

    /**
     * Seeded with the clock at construction so the text has a value before any timer runs.
     */
    internal val currentTimeTextState = MutableStateFlow(formatTime(ServerClock.now()))
    val currentTimeTextFlow: StateFlow<String> = currentTimeTextState

    internal val currentTimeState = MutableStateFlow(ServerClock.now())
    internal val currentTimeFlow: StateFlow<DateTime> = currentTimeState

    /**
     * Starts at "00:00:00" until a timer or other code writes a value.
     */
    internal val elapsedTextState = MutableStateFlow("00:00:00")
    val elapsedTextFlow: StateFlow<String> = elapsedTextState

    private val busyState = MutableStateFlow(false)
    val busyFlow = busyState.asStateFlow()

    internal var abnormalReason: Punch.AbnormalReason? = null

    private var userState: UserState? = null

    init {
        // Collects for the lifetime of viewModelScope; each emitted time is handed to
        // DateTimeCollector.
        viewModelScope.launch {
            currentTimeFlow.collect(DateTimeCollector(this@AttendanceCardViewModel))
        }
    }

    override val exceptionHandler: CoroutineExceptionHandler
        get() = CehExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Only sets busy to true; nothing in this class sets it back to false.
     */
    internal fun setBusy() {
        busyState.value = true
    }

    // Takes the clock once, then advances the current time locally every second.
    private fun startTimer(): Job {
        // Started lazily, so nothing runs until the returned Job is started or joined; the caller
        // decides when ticking begins.
        return viewModelScope.launch(V_2.b(), CoroutineStart.LAZY) {
            val now = ServerClock.now()
            // The elapsed text is set to the current time of day formatted with TIME_FORMAT, not
            // to a duration measured from zero.
            elapsedTextState.value = DateTimeUtils.parseDateTimeToStr(now, DateTimeUtils.TIME_FORMAT)
            currentTimeState.value = now
            currentTimeTextState.value = formatTime(now)
            // The first tick waits a full second after the clock is read, so the displayed time is
            // never advanced before one second has passed.
            delay(1_000)
            while (true) {
                // Adds 1000 ms to the last emitted value rather than reading the clock again, so
                // the displayed time drifts by any delay overrun and is corrected only when a new
                // timer is started.
                currentTimeState.value = currentTimeFlow.value.plus(1000L)
                delay(1_000)
            }
        }
    }

    /**
     * Returns the second element of the successful pair; any error yields an empty list, so
     * callers cannot tell a failure from an empty result.
     */
    internal suspend fun fetchWifiList() =
        when (val result = getWifiLocation(
            GetWifiLocation.WifiLocationParams()
        )) {
            is ApiResult.Success -> {
                result.data.second
            }
            is ApiResult.Error -> {
                emptyList()
            }
        }
}

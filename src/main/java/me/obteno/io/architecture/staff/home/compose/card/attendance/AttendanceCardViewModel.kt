package me.obteno.io.architecture.staff.home.compose.card.attendance

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import androidx.lifecycle.viewModelScope
import app.cytenia.CyteNiaCache
import app.datetime.DateTimeUtils
import app.result.ApiResult
import app.text.AppUtils
import app.text.ResourceStrings
import app.util.ServerClock
import co.ab180.airbridge.Airbridge
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import hosts.DomainRegistry
import io.sentry.Sentry
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.enums.AttWorkplaceAuth
import me.obteno.core.config.enums.AttWorkplaceAuthType
import me.obteno.domain.entity.WorkplaceAuthMode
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
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.attendance.usecase.CheckPunchIn
import me.obteno.io.architecture.data.attendance.usecase.CheckPunchOut
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.cps.R
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.net.data.CyteNiaList
import me.obteno.io.sc.data.CyteNiaData
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.location.IOWifiLocation
import me.obteno.io.shared.terms.Punch
import me.obteno.io.shared.workplace.WifiData
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import prefs.PreferenceStore
import unnamed.ShopLogger
import util2.parseDateTime

/**
 * The attendance card of the staff home: punch-in, punch-out, away, move and return. Each punch
 * finds the workplace (GPS, Wi-Fi or a scanned QR code), runs the user check the client asks for
 * (face or one-time password) and the abnormal-reason prompts (late, early, no schedule, another
 * workplace), then records it; the screen answers the prompts through the on* calls, which resume
 * the suspended step parked under its ContinuationType.
 */
@HiltViewModel
class AttendanceCardViewModel @Inject constructor(
    @ApplicationContext context: Context,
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
     * Face auth yields an optional image URL, while OTP auth yields an API result.
     */
    sealed class AuthResult {
        data class FaceAuthResult(val imageUrl: String?) : AuthResult()
        data class OtpAuthResult(val result: ApiResult<Any?>) : AuthResult()
    }

    /** One-off events the attendance card sends to the screen. */
    sealed class ViewEvent {
        data class ShowToast(val message: String) : ViewEvent()
        /**
         * `ArrayList` is used because `Bundle` takes this type.
         */
        data class ShowWorkplaceSelect(val workplaces: ArrayList<WifiData>, val mode: AUTH_MODE) : ViewEvent()
        /**
         * Bundle does not override equals, so events carrying a Bundle compare by instance, not
         * by content.
         */
        data class ShowZallaLinSelect(val data: Bundle) : ViewEvent()
        data class ShowCreateZallaLin(val data: Bundle) : ViewEvent()
        data class PageNotFoundEvent(val data: Bundle) : ViewEvent()
        data class QrAuthEvent(val data: Bundle) : ViewEvent()
        object ShowRequestAwayDialog : ViewEvent()
        object ShowMoveConfirmDialog : ViewEvent()
        /**
         * Data class equality compares the lambda by reference, so two ShowCamera events are equal
         * only when they hold the same callback instance. The same holds for ShowOtp.
         */
        data class ShowCamera(val mode: AUTH_MODE, val block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit) : ViewEvent()
        data class ShowOtp(val mode: AUTH_MODE, val block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit) : ViewEvent()
        data class ShowUserAuthSelect(val mode: AUTH_MODE, val block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit, val qrMode: Boolean) : ViewEvent()
        object CloseCamera : ViewEvent()
        data class PunchInDone(val attendanceDone: AttendanceDone) : ViewEvent()
        /**
         * A null time is allowed, so the screen must handle the case with no time to show.
         */
        data class PunchInNotAvailable(val availableTime: DateTime?) : ViewEvent()
        data class ShowLateReason(val currentTime: DateTime) : ViewEvent()
        data class ShowNoScheduledAttendanceReason(val currentTime: DateTime) : ViewEvent()
        data class ShowEarlyReason(val currentTime: DateTime) : ViewEvent()
        data class ShowOtherWorkplaceReason(val workplace: Workplace) : ViewEvent()
        data class PunchOutDone(val attendanceDone: AttendanceDone) : ViewEvent()
        data class ShowRequestPunchOut(val attendanceTime: DateTime, val userState: UserState) : ViewEvent()
        data class AwayOutDone(val awayType: Punch.AwayType) : ViewEvent()
        data class ReturnInDone(val awayType: Punch.AwayType, val attendanceDone: AttendanceDone) : ViewEvent()
        object GotoTodayTask : ViewEvent()
        /** The punch falls in the grace time before the scheduled time. */
        object ShowMessageSheet : ViewEvent()
        object OpenQrCamera : ViewEvent()
        /** The location is mocked. */
        object SetStateF : ViewEvent()
        /** The Wi-Fi scan failed. */
        object SetStateE : ViewEvent()
        /** The scanned QR code is not a workplace's. */
        object SetStateG : ViewEvent()
    }

    sealed class ContinuationEvent {
        /**
         * Idle carries no data, so every Idle is the same object.
         */
        object Idle : ContinuationEvent()
        data class WorkplaceSelected(val workplace: Workplace?) : ContinuationEvent()
        data class QrResult(val workplaceId: String) : ContinuationEvent()
        data class Late(val reason: String?) : ContinuationEvent()
        data class GoEarly(val reason: String?) : ContinuationEvent()
        data class NoSchedule(val reason: String?) : ContinuationEvent()
        data class OtherWorkplace(val reason: String?) : ContinuationEvent()
        data class UserAuthType(val type: String) : ContinuationEvent()
        data class UserAuth(val result: AuthResult?) : ContinuationEvent()
    }

    /**
     * One key per suspended step of the punch flow; each key holds at most one waiting
     * continuation in the store.
     */
    enum class ContinuationType {
        WORKPLACE,
        QR_WORKPLACE_ID,
        REASON_LATE,
        REASON_GO_EARLY,
        REASON_NO_SCHEDULE,
        REASON_OTHER_WORKPLACE,//다른 근무지 체크
        USER_AUTH_TYPE,
        USER_AUTH_RESULT,
    }

    data class AttendanceDone(
        val time: DateTime,
        val workplace: Workplace,
        val reason: String?,
    )

    /**
     * Apart from get and put, every member simply delegates to innerMap. The LinkedHashMap default
     * keeps entries in insertion order.
     */
    class ContinuationStore(val innerMap: MutableMap<ContinuationType, Continuation<*>> = LinkedHashMap()) :
        MutableMap<ContinuationType, Continuation<*>> {

        override val size: Int
            get() = innerMap.size

        override val entries: MutableSet<MutableMap.MutableEntry<ContinuationType, Continuation<*>>>
            get() = innerMap.entries

        override val keys: MutableSet<ContinuationType>
            get() = innerMap.keys

        override val values: MutableCollection<Continuation<*>>
            get() = innerMap.values

        override fun containsKey(key: ContinuationType): Boolean {
            return innerMap.containsKey(key)
        }

        override fun containsValue(value: Continuation<*>): Boolean {
            return innerMap.containsValue(value)
        }

        override fun clear() {
            innerMap.clear()
        }

        override fun isEmpty(): Boolean {
            return innerMap.isEmpty()
        }

        // 꺼낸 continuation은 저장소에서 제거된다
        override fun get(key: ContinuationType): Continuation<*>? {
            // Reading removes the entry, so each stored continuation can be taken and resumed at
            // most once through this map.
            val continuation = innerMap[key]
            innerMap.remove(key)
            return continuation
        }

        // 같은 타입으로 대기 중인 continuation이 있으면 null로 재개한 뒤 교체한다
        @Suppress("UNCHECKED_CAST")
        override fun put(key: ContinuationType, value: Continuation<*>): Continuation<*> {
            // A second request of the same type resumes the earlier waiting caller with null, so
            // the older caller gets no reason instead of hanging forever.
            val continuation = innerMap[key]
            if (continuation != null) {
                // Resuming a continuation that has already been resumed throws
                // IllegalStateException; it is swallowed so the new continuation is still stored.
                try {
                    (continuation as Continuation<Any?>).resumeWith(Result.success(null))
                } catch (e: IllegalStateException) {
                    // 이미 재개된 continuation은 무시
                }
            }
            innerMap[key] = value
            return value
        }

        override fun putAll(from: Map<out ContinuationType, Continuation<*>>) {
            innerMap.putAll(from)
        }

        override fun remove(key: ContinuationType): Continuation<*>? {
            return innerMap.remove(key)
        }
    }

    /**
     * Null until a workplace lookup result is stored here.
     */
    internal var workplaceFilter: GetWorkplacesByLocation.ResponseValues? = null

    private var timerJob: Job? = null

    internal var elapsedMillis: Long = 0L

    internal val continuations = ContinuationStore()

    internal val eventFlow = MutableSharedFlow<ViewEvent>()
    val events: SharedFlow<ViewEvent> = eventFlow

    /**
     * Seeded with the clock at construction so the text has a value before any timer runs.
     */
    internal val currentTimeTextState = MutableStateFlow(formatDate(ServerClock.now()))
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

    /** The user's state of the day, as the home shows it; the card sets it. */
    var userState: UserState? = null

    init {
        // Collects for the lifetime of viewModelScope; each emitted time is handed to
        // DateTimeCollector.
        viewModelScope.launch {
            currentTimeFlow.collect(DateTimeCollector(this@AttendanceCardViewModel))
        }
    }

    override val exceptionHandler: CoroutineExceptionHandler
        get() = CehExceptionHandler(CoroutineExceptionHandler.Key, this)

    override fun restoreState(args: Bundle?) {
    }

    fun currentUserState(): UserState? = userState

    /**
     * Only sets busy to true; clearBusy sets it back.
     */
    internal fun setBusy() {
        busyState.value = true
    }

    fun clearBusy() {
        busyState.value = false
    }

    // Takes the clock once, then advances the current time locally every second.
    private fun startTimer(): Job {
        // Started lazily, so nothing runs until the returned Job is started or joined; the caller
        // decides when ticking begins.
        return viewModelScope.launch(Dispatchers.Default, CoroutineStart.LAZY) {
            val now = ServerClock.now()
            // The elapsed text is set to the current time of day formatted with TIME_FORMAT, not
            // to a duration measured from zero.
            elapsedTextState.value = DateTimeUtils.formatDate(now, DateTimeUtils.HOUR_MINUTE_SECOND)
            currentTimeState.value = now
            currentTimeTextState.value = formatDate(now)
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

    fun restartTimer() {
        // Any still-running timer is cancelled first so that two timers never update the elapsed
        // text at the same time.
        if (timerJob?.isActive == true) {
            timerJob?.cancel()
        }
        timerJob = startTimer()

        // start() only has an effect if startTimer returned a lazily started job; on a job that is
        // already running it does nothing.
        timerJob?.start()
    }

    fun stopTimer() {
        if (timerJob?.isActive == true) {
            timerJob?.cancel()
        }
        // Clearing the reference lets restartTimer and the isActive checks treat the timer as
        // absent.
        timerJob = null
    }

    private fun formatDate(time: DateTime): String {
        // The language comes from the app locale and the region from the account's country code; a
        // RuntimeException from either lookup falls back to the plain app locale.
        val locale = try {
            Locale(IOApp.getLocale().language, Account.getClientData().COUNTRY_CODE)
        } catch (e: RuntimeException) {
            IOApp.getLocale()
        }
        // The skeleton "MMM d EEEE" is reordered per locale, so the month, day and weekday order
        // follows local convention.
        return DateTimeFormat.forPattern(DateFormat.getBestDateTimePattern(locale, "MMM d EEEE")).print(time)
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

    // ---------------------------------------------------------------------------------------------
    // Punch in

    fun tryPunchIn() {
        launchSafely {
            suspend fun processPunchIn(abnormalReasons: List<Punch.AbnormalReason>? = null) {
                setBusy()
                // Server time is stored in elapsedMillis before auth starts, so the value comes
                // from the server clock rather than the device clock.
                elapsedMillis = ServerClock.now().millis
                doAuth(
                    AUTH_MODE.PUNCHIN,
                    AttendanceCardViewModelTryPunchInProcessPunchInClosure1x2(this@AttendanceCardViewModel, abnormalReasons)
                )
            }

            // A stale attendance time skips reloading the record
            val state = currentUserState()
            // A record in the grace time shows the message sheet before any punch-in check; a
            // stale attendance time goes straight to the check.
            if ((state == null || !state.isAttendanceTimeStale()) && isPunchRecordDenied(2)) {
                eventFlow.emit(ViewEvent.ShowMessageSheet)
                return@launchSafely
            }
            when (val backData = checkPunchIn(CheckPunchIn.RequestValues(ResourceStrings.getResourceInt(wrappedContext)))) {
                is ApiResult.Success -> processPunchIn()
                is ApiResult.Error ->
                    when (val error = backData.errorBody?.errorData) {
                        CheckPunchIn.PunchInError.NotToday -> {
                            // A null available time means punch-in is not possible today at all,
                            // unlike the not-yet case that passes a time.
                            eventFlow.emit(ViewEvent.PunchInNotAvailable(null))
                        }

                        is CheckPunchIn.PunchInError.NotYet -> {
                            eventFlow.emit(ViewEvent.PunchInNotAvailable(error.availableTime))
                        }

                        is CheckPunchIn.PunchInError.Late -> {
                            // Punch-in goes ahead only when the reason prompt gives a result; null
                            // silently drops the attempt. A result of another type still punches
                            // in, with a fixed placeholder reason.
                            getLateReason(error.currentTime)?.let { result ->
                                processPunchIn(
                                    listOf(
                                        Punch.AbnormalReason(
                                            Punch.AbnormalType.LATE,
                                            (result as? ContinuationEvent.Late)?.reason ?: "ContinuationResult Error"
                                        )
                                    )
                                )
                            }
                        }

                        is CheckPunchIn.PunchInError.NoSchedule -> {
                            // Same rule as the late case: a null result skips punch-in, and an
                            // unexpected result type sends the placeholder reason.
                            getNoScheduleReason(error.currentTime)?.let { result ->
                                processPunchIn(
                                    listOf(
                                        Punch.AbnormalReason(
                                            Punch.AbnormalType.NO_SCHEDULE,
                                            (result as? ContinuationEvent.NoSchedule)?.reason ?: "ContinuationResult Error"
                                        ),
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
            }
        }
    }

    suspend fun doPunchIn(
        workplaceSource: WorkplaceSource,
        authType: AttendanceAuthType,
        abnormalReasons: List<Punch.AbnormalReason>?
    ) {
        setBusy()
        val bssidList =
            workplaceSource.workplace.wifiBssidList?.takeIf { it.isNotEmpty() }
                ?: if (workplaceSource.workplace is ZallaLin) {
                    null
                } else {
                    fetchWifiList()
                }
        val workplace = workplaceSource.workplace
        val matchType =
            if (workplace.fromConfirmWifi) Punch.MatchType.WIFI else Punch.MatchType.GPS
        val needSaveFaceImage =
            FuncSet.isNeedSaveFaceImage() && authType is AttendanceAuthType.Face
        // The face URL is sent only when saving face images is enabled and the auth was a face
        // match; otherwise null goes to the punch-in call.
        val faceUrl =
            (authType as? AttendanceAuthType.Face)?.getFaceUrl().takeIf { needSaveFaceImage }
        val result =
            punchIn(
                PunchInV2.PunchInParams(
                    authType.authType2, matchType, workplace, bssidList, faceUrl,
                    abnormalReasons
                )
            )
        when (result) {
            is ApiResult.Success -> {
                eventFlow.emit(ViewEvent.CloseCamera)
                logResult(true, true, null)
                // A missing or unparsable attendance time from the server falls back to the server
                // clock, so the card always gets a date.
                val date = result.data.attendanceTime?.parseDateTime() ?: ServerClock.now()
                punchInDone(date, workplace, null)
            }
            is ApiResult.Error -> processPunchError(result, true)
        }
        // Progress is hidden on both the success and error paths; an exception from the use case
        // would skip this line.
        ShopLogger.e("Hide Progress : doPunchIn")
        clearBusy()
    }

    fun punchInDone(
        attendanceTime: DateTime,
        workplace: Workplace,
        abnormalReasons: List<Punch.AbnormalReason>?,
    ) {
        viewModelScope.launch {
            // Punch-in shows the first reason of any type, or an empty string when the list is
            // null or empty.
            val abnormalReason: String = abnormalReasons?.firstOrNull()?.reason ?: ""
            val attendanceDone = AttendanceDone(attendanceTime, workplace, abnormalReason)

            eventFlow.emit(ViewEvent.PunchInDone(attendanceDone))
        }
    }

    suspend fun processPunchError(error: ApiResult.Error, isPunchIn: Boolean) {
        logResult(isPunchIn, false, "${error.statusCode} / ${error.errorBody?.errorMessage}")

        when (error.errorBody?.errorCode) {
            "INVALID_ATT_CKI_LIMIT_TIME" -> {
                // This limit error only produces an event for punch-in; for punch-out just the
                // CloseCamera below is emitted.
                if (isPunchIn)
                    eventFlow.emit(ViewEvent.PunchInNotAvailable(null))
            }

            "FACE_AUTH_IMAGE_NOT_FOUND" -> {
                eventFlow.emit(
                    ViewEvent.ShowToast(wrappedContext.getString(R.string.faceAuthImageNotFound))
                )
            }

            else -> {
                eventFlow.emit(
                    ViewEvent.ShowToast(
                        wrappedContext.getString(R.string.punchFailed) + " / " + "(${error.errorBody?.errorCode})",
                    )
                )

                // Only unrecognised error codes are reported to Sentry; the two known codes are
                // shown to the user only.
                Sentry.captureException(IOCommonException(error.errorBody))
            }
        }

        // CloseCamera is emitted after every error branch, including the punch-out limit case
        // that emits nothing else.
        eventFlow.emit(ViewEvent.CloseCamera)
    }

    // ---------------------------------------------------------------------------------------------
    // Punch out

    fun tryPunchOut(passDateCheck: Boolean) {
        // Without a loaded user state there is nothing to check against, so the punch-out attempt
        // is dropped silently.
        val userState = userState ?: return
        launchSafely {
            val recordDenied = isPunchRecordDenied(1)
            // Within the grace time the message sheet is shown and the punch-out check is not
            // run.
            if (recordDenied) {
                eventFlow.emit(ViewEvent.ShowMessageSheet)
                return@launchSafely
            }
            val params = CheckPunchOut.RequestValues(userState, Account.getTodaySchedule(), passDateCheck)
            val checkEntity = checkPunchOut(params)
            when (checkEntity) {
                is ApiResult.Success -> {
                    processPunchOut(null)
                }
                is ApiResult.Error -> {
                    when (val errorData = checkEntity.errorBody?.errorData) {
                        is CheckPunchOut.PunchOutError.NotSameDate -> {
                            eventFlow.emit(
                                ViewEvent.ShowRequestPunchOut(
                                    errorData.attendanceTime,
                                    userState
                                )
                            )
                        }
                        is CheckPunchOut.PunchOutError.GoEarly -> {
                            // A null result leaves the punch-out unsent; a result that is not
                            // GoEarly still punches out, with a placeholder reason text.
                            val result = getGoEarlyReason(errorData.currentTime)
                            if (result != null) {
                                val abnormalReasons = listOf(Punch.AbnormalReason(Punch.AbnormalType.GO_EARLY, (result as? ContinuationEvent.GoEarly)?.reason ?: "ContinuationResult Error"))
                                abnormalReason = abnormalReasons.first()
                                processPunchOut(abnormalReasons)
                            }
                        }
                        // Unfinished tasks of the day lead to today's task screen.
                        CheckPunchOut.PunchOutError.NotCompleteTask -> eventFlow.emit(ViewEvent.GotoTodayTask)
                        else -> Unit
                    }
                }
            }
        }
    }

    private suspend fun processPunchOut(abnormalReasons: List<Punch.AbnormalReason>?) {
        setBusy()
        // The elapsed counter is set from the server clock before authentication starts.
        elapsedMillis = ServerClock.now().millis
        doAuth(
            AUTH_MODE.PUNCHOUT,
            AttendanceCardViewModelTryPunchOutProcessPunchOutClosure1x1x2(this, abnormalReasons)
        )
    }

    suspend fun doPunchOut(
        source: WorkplaceSource,
        authType: AttendanceAuthType,
        abnormalReasons: List<Punch.AbnormalReason>?
    ) {
        setBusy()

        // BSSIDs saved on the workplace win; a ZallaLin without them sends null instead of
        // triggering a scan.
        val bssidList = when {
            !source.workplace.wifiBssidList.isNullOrEmpty() -> source.workplace.wifiBssidList
            source.workplace is ZallaLin -> null
            else -> fetchWifiList()
        }

        val result = punchOut(
            PunchOutV2.PunchOutParams(
                checkId = userState?.checkId ?: "",
                userAuthType = authType.authType2,
                matchType = if (source.workplace.fromConfirmWifi)
                    Punch.MatchType.WIFI
                else
                    Punch.MatchType.GPS,
                workplace = source.workplace,
                wifiLocations = bssidList,
                imagePath = if (FuncSet.isNeedSaveFaceImage() && authType is AttendanceAuthType.Face)
                    authType.getFaceUrl()
                else
                    null,
                abnormalReasons = abnormalReasons
            )
        )

        when (result) {
            is ApiResult.Error -> {
                processPunchError(result, false)
            }

            is ApiResult.Success -> {
                eventFlow.emit(
                    ViewEvent.CloseCamera
                )

                logResult(false, true, null)

                // If the server returns no quitting time, the current server time is used as the
                // punch-out time.
                val time = result.data.quittingTime
                    ?.let { it.parseDateTime() } ?: ServerClock.instance.now()

                punchOutDone(time, source.workplace, abnormalReasons)
            }
        }

        // Reached on both error and success so the progress indicator set by setBusy is always
        // hidden.
        ShopLogger.logDebugMessage("Hide Progress : doPunchOut")
        clearBusy()
    }

    suspend fun punchOutDone(
        time: DateTime,
        workplace: Workplace,
        abnormalReasonList: List<Punch.AbnormalReason>?,
    ) {
        // Only a GO_EARLY reason is shown for punch-out; other abnormal types give an empty
        // string.
        val abnormalReason: String =
            abnormalReasonList?.firstOrNull { it.type == Punch.AbnormalType.GO_EARLY }?.reason ?: ""

        val attendanceDone = AttendanceDone(time, workplace, abnormalReason)
        eventFlow.emit(ViewEvent.PunchOutDone(attendanceDone))

        // The punch-out result is emitted before the stay-check upload, so the UI updates even if
        // the upload is skipped or fails.
        if (!FuncSet.useCyteNia()) return

        @Suppress("UNCHECKED_CAST")
        val cyteNiaList = CyteNiaCache.getCyteNiaList() as ArrayList<CyteNiaData>? ?: return
        if (cyteNiaList.isEmpty()) return

        val listContainer = CyteNiaList(cyteNiaList)
        val request = SendCyteNiaResult.SendCyteNiaResultRequest(AppUtils.toJString(listContainer))

        val response = sendCyteNiaResult.invoke(request)

        when (response) {
            is ApiResult.Success -> {
                // Cached stay checks are cleared only after a successful send; on error they stay
                // cached for a later punch-out.
                CyteNiaCache.clearCyteNiaCache()
            }

            is ApiResult.Error -> Unit
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Away, move and return

    fun tryAwayOut() {
        viewModelScope.launch {
            // Outside the grace time the request-away dialog opens; within it the message sheet.
            if (!isPunchRecordDenied(3)) {
                eventFlow.emit(ViewEvent.ShowRequestAwayDialog)
            } else {
                eventFlow.emit(ViewEvent.ShowMessageSheet)
            }
        }
    }

    fun tryMoveOut() {
        viewModelScope.launch {
            // Within the grace time the message sheet is shown, otherwise the move-confirm dialog.
            when (isPunchRecordDenied(3)) {
                true -> eventFlow.emit(ViewEvent.ShowMessageSheet)
                else -> eventFlow.emit(ViewEvent.ShowMoveConfirmDialog)
            }
        }
    }

    fun doAwayOut(awayType: Punch.AwayType, message: String?) {
        // Without a loaded user state there is no check id to send, so nothing is launched.
        val currentState = userState ?: return
        launchSafely {
            setBusy()
            val response = awayOut(AwayOutV2.AwayOutValues(awayType, currentState.checkId, message))
            val afterAwayOut: suspend () -> Unit = AttendanceCardViewModelDoAwayOutClosure1x1x3(this@AttendanceCardViewModel)
            when (response) {
                is ApiResult.Success -> eventFlow.emit(ViewEvent.AwayOutDone(awayType))
                is ApiResult.Error -> {
                    eventFlow.emit(
                        ViewEvent.ShowToast("${wrappedContext.getString(R.string.awayOutError)} (${response.errorBody?.errorCode})")
                    )
                    Sentry.captureException(IOCommonException(response.errorBody))
                }
            }
            // The follow-up runs after both the success and the error branch, so it is reached
            // whatever the away-out result.
            afterAwayOut()
        }
    }

    fun tryReturnIn(isComingback: Boolean) {
        // isComingback selects ARRIVE; otherwise the request is a RETURN, and that mode is passed
        // to every workplace prompt below.
        val requestMode = if (isComingback) AUTH_MODE.ARRIVE else AUTH_MODE.RETURN
        // Without a known user state there is no check or away id to send, so nothing is launched.
        val state = userState ?: return
        launchSafely {
            setBusy()

            val targetWorkplace: Workplace? =
                if (isQRMode() && ClientConfig.attWorkplaceAuthType != AttWorkplaceAuthType.GPS) {
                    // Workplaces and the QR scan are requested at the same time
                    val getWorkplacesDeferred = async(
                        block = AttendanceCardViewModelTryReturnInTargetWorkplaceGetWorkplacesDeferredClosure1x1x1(this@AttendanceCardViewModel)
                    )
                    val scanResultDeferred = async(
                        block = AttendanceCardViewModelTryReturnInTargetWorkplaceScanResultDeferredClosure1x1x1(this@AttendanceCardViewModel)
                    )

                    // Both requests are already running; awaiting the location lookup first does
                    // not delay the scan.
                    val wsByLocationResult = getWorkplacesDeferred.await() ?: emptyList()
                    val qrEventData = scanResultDeferred.await()
                    val qrResultId = qrEventData?.workplaceId

                    // A scan that yields no workplace id ends the flow with no workplace, so no
                    // return-in request is sent.
                    if (qrResultId == null) {
                        null
                    } else {
                        // Only a QR-authenticated workplace with the scanned id counts; if none
                        // matches, the not-found prompt decides.
                        wsByLocationResult
                            .filter { it.attWorkplaceAuth == AttWorkplaceAuth.QR }
                            .firstOrNull { it.workplaceId == qrResultId }
                            ?: (showCannotFoundWorkplaceDialog(requestMode) as? ContinuationEvent.WorkplaceSelected)?.workplace
                    }
                } else {
                    val wsList = findWorkplaces()

                    if (wsList.isEmpty()) {
                        (showCannotFoundWorkplaceDialog(requestMode) as? ContinuationEvent.WorkplaceSelected)?.workplace
                    } else {
                        // A single regular workplace is used directly, but a ZallaLin still
                        // goes through the selection even when it is the only one.
                        if (wsList.size == 1) {
                            val ws = wsList.single()
                            if (ws is ZallaLin) {
                                (selectWorkplace(requestMode, wsList) as? ContinuationEvent.WorkplaceSelected)?.workplace
                            } else {
                                ws
                            }
                        } else {
                            (selectWorkplace(requestMode, wsList) as? ContinuationEvent.WorkplaceSelected)?.workplace
                        }
                    }
                }

            // Busy is set again once a workplace is chosen, since the prompts above may have run
            // in between.
            if (targetWorkplace != null) setBusy()

            // The workplace's own BSSID list wins; a fresh Wi-Fi scan runs only for non-temporary
            // workplaces, and a ZallaLin without a list sends null.
            val wifiBssidList =
                if (targetWorkplace?.wifiBssidList?.isNotEmpty() == true) targetWorkplace.wifiBssidList
                else if (targetWorkplace !is ZallaLin) fetchWifiList() else null

            // Returning here skips onComplete, so no cleanup callback runs when no workplace was
            // chosen.
            val currentWorkplace = targetWorkplace ?: return@launchSafely
            // A workplace confirmed by Wi-Fi is sent as a WIFI match; every other one is sent as
            // GPS.
            val reqFromCamera = currentWorkplace.fromConfirmWifi
            val result = returnIn(
                ReturnInV2.ReturnInRequest(
                    if (reqFromCamera) Punch.MatchType.WIFI else Punch.MatchType.GPS,
                    state.checkId,
                    state.awayId,
                    wifiBssidList,
                    currentWorkplace
                )
            )
            // onComplete runs after both success and error results, but not if returnIn throws.
            val onComplete: suspend () -> Unit =
                AttendanceCardViewModelTryReturnInClosure1x1x1x3(this@AttendanceCardViewModel)
            when (result) {
                is ApiResult.Success -> {
                    eventFlow.emit(
                        ViewEvent.ReturnInDone(
                            Punch.AwayType.fromKey(state.awayType),
                            AttendanceDone(ServerClock.now(), currentWorkplace, null)
                        )
                    )
                }
                is ApiResult.Error -> {
                    // The toast shows the server error code in parentheses, or "null" when the
                    // error body is missing.
                    val message = wrappedContext.getString(R.string.returnInError)
                    eventFlow.emit(
                        ViewEvent.ShowToast(
                            "$message (${result.errorBody?.errorCode})"
                        )
                    )
                    Sentry.captureException(IOCommonException(result.errorBody))
                }
            }
            onComplete()
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Workplace and user checks

    internal suspend fun doAuth(mode: AUTH_MODE, function: suspend (WorkplaceSource, AttendanceAuthType) -> Unit) {
        // In QR mode the scan decides the workplace whenever the workplace auth type is anything
        // other than GPS.
        if (isQRMode() && ClientConfig.attWorkplaceAuthType != AttWorkplaceAuthType.GPS) {
            authWithQR(mode, function)
            return
        }
        when {
            // OTP can be chosen only when recognition is needed and OTP is enabled; otherwise
            // recognition alone picks face auth, and with no recognition GPS auth is used.
            !FuncSet.isNeedRekognition()
                    || !FuncSet.isOTPAuthUse() ->
                when {
                    FuncSet.isNeedRekognition() -> {
                        authFaceWorkplace(mode, function)
                    }
                    else -> {
                        authWorkplace(mode, function)
                    }
                }
            else -> {
                val authwp = PreferenceStore.getInstance().getString(
                    "DB_KEY_CURRENT_USER_AUTH_MODE",
                    "NotSet"
                )
                // The "NotSet" default marks an auth mode that was never stored; only a stored
                // "OTP" picks OTP, and any other stored value falls through to face auth.
                if (authwp != "NotSet"
                ) {
                    when (authwp) {
                        "OTP" -> authOTPWorkplace(mode, function)
                        else -> authFaceWorkplace(mode, function)
                    }
                } else {
                    // No stored auth mode yet: ask for it, then authenticate again
                    ShopLogger.log("Hide Progress : doAuth")
                    clearBusy()
                    selectUserAuthType(mode, function) ?: return
                    setBusy()
                    doAuth(mode, function)
                }
            }
        }
    }

    fun authWorkplace(
        mode: AUTH_MODE,
        block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit
    ) {
        launchSafely {
            val workplaces = findWorkplaces()
            workplaces.forEach { workplace -> ShopLogger.instance.logDebugMessage("workplace WifiList :: $workplace || ${workplace.wifiBssidList}") }
            val selectedWorkplace = when {
                workplaces.isEmpty() -> {
                    val state = showCannotFoundWorkplaceDialog(mode)
                    (state as? ContinuationEvent.WorkplaceSelected)?.workplace
                }

                // A single regular workplace is used directly, but a single temp workplace still
                // goes through the selection so the user is asked to confirm it.
                workplaces.size == 1 -> {
                    val workplace = workplaces.first()
                    if (workplace is ZallaLin) {
                        val state = selectWorkplace(mode, workplaces)
                        (state as? ContinuationEvent.WorkplaceSelected)?.workplace
                    } else {
                        workplaces.first()
                    }
                }

                else -> {
                    val state = selectWorkplace(mode, workplaces)
                    (state as? ContinuationEvent.WorkplaceSelected)?.workplace
                }
            }
            // Every branch above can yield null when the continuation event is not
            // WorkplaceSelected; in that case block is never called.
            if (selectedWorkplace != null) {
                val config = findWorkplaceConfig(selectedWorkplace)
                block(config, AttendanceAuthType.NoAuth)
            }
        }
    }

    /* Launch Safely */
    fun authFaceWorkplace(
        mode: AUTH_MODE,
        block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit
    ) {
        // Auth and the workplace list run as two concurrent async jobs inside one launchSafely
        // scope; both are started before either is awaited, so fetching the list does not wait for
        // auth to finish.
        launchSafely {
            /* Get Auth Result & Workplace List */
            val authResult = async(block = AttendanceCardViewModelAuthFaceWorkplaceAuthResultClosure1x1(this@AttendanceCardViewModel, mode, block)) // Scheduled
            val getWorkplacesDeferred = async(block = AttendanceCardViewModelAuthFaceWorkplaceGetWorkplacesDeferredClosure1x1(this@AttendanceCardViewModel)) // Scheduled

            /* Get Auth Result & Workplace List */
            val userAuth = authResult.await()
            if (userAuth?.result == null) {
                /* Hide Progress */
                clearBusy()
                // A missing auth result ends the flow here, so the callback never runs and the
                // workplace list is left unawaited.
                return@launchSafely
            }

            /* Workplace List */
            val workplaceList = getWorkplacesDeferred.await()

            when (val data = userAuth.result) {
                is AuthResult.FaceAuthResult -> { // Face Auth Result
                    val currentWorkplace: Workplace?
                    val imageUrl: String = data.imageUrl ?: return@launchSafely

                    // Workplace resolution by list size: empty asks the not-found prompt, a single
                    // non-temp workplace is used directly, anything else goes through the
                    // selection.
                    when (workplaceList.size) {
                        // With no workplaces, attendance goes ahead regardless of location, and
                        // the workplace comes from the not-found prompt.
                        0 -> {
                            /* 위치 정보와 상관없이 출근 */
                            currentWorkplace = (showCannotFoundWorkplaceDialog(mode) as? ContinuationEvent.WorkplaceSelected)?.workplace
                        }

                        1 -> { // Select Workplace Size == 1
                            val workplace = workplaceList.first()
                            // A lone ZallaLin still needs a real-workplace check, so it is
                            // not used as is.
                            when (workplace) {
                                /* Start Real Workplace Check */
                                is ZallaLin -> { currentWorkplace = (selectWorkplace(mode, workplaceList) as? ContinuationEvent.WorkplaceSelected)?.workplace }
                                else -> { currentWorkplace = workplace }
                            }
                        }

                        else -> { currentWorkplace = (selectWorkplace(mode, workplaceList) as? ContinuationEvent.WorkplaceSelected)?.workplace }
                    }

                    /* Null Check */
                    if (currentWorkplace == null) return@launchSafely

                    /* Callback */
                    block(findWorkplaceConfig(currentWorkplace), AttendanceAuthType.Face(imageUrl))
                }

                is AuthResult.OtpAuthResult -> { // Otp Auth Result
                    // Same resolution as the face branch, except no image URL is required before
                    // continuing.
                    val currentWorkplace: Workplace?
                    when (workplaceList.size) {

                        0 -> {
                            currentWorkplace = (showCannotFoundWorkplaceDialog(mode) as? ContinuationEvent.WorkplaceSelected)?.workplace
                        }

                        1 -> { // Select Workplace Size == 1
                            val workplace = workplaceList.first()
                            when (workplace) {
                                /* Start Real Workplace Check */
                                is ZallaLin -> { currentWorkplace = (selectWorkplace(mode, workplaceList) as? ContinuationEvent.WorkplaceSelected)?.workplace }
                                else -> { currentWorkplace = workplace }
                            }
                        }

                        else -> { currentWorkplace = (selectWorkplace(mode, workplaceList) as? ContinuationEvent.WorkplaceSelected)?.workplace }
                    }

                    /* Null Check */
                    if (currentWorkplace == null) return@launchSafely

                    /* Callback */
                    block.invoke(findWorkplaceConfig(currentWorkplace), AttendanceAuthType.OtpAuth)
                }

                // Unreachable after the early return above; it only completes the when over a
                // nullable subject, logging and hiding the progress as that return does.
                null -> {
                    /* Hide Progress */
                    ShopLogger.instance.logTaggedDebug("logDevice", "Face Auth Failed")
                    ShopLogger.instance.logDebug("Hide Progress : authFaceWorkplace 1")
                    clearBusy()
                    return@launchSafely
                }
            }
        }
    }

    fun authOTPWorkplace(
        mode: AUTH_MODE,
        block: suspend (
            WorkplaceSource,
            AttendanceAuthType,
        ) -> Unit
    ) {
        launchSafely {
            // [1] user auth, workflow dependency: null, non-null (otpauth, faceauth)
            async(
                block = AttendanceCardViewModelAuthOTPWorkplaceAuthResultClosure1x1(
                    this@AttendanceCardViewModel,
                    mode,
                    block,
                )
            ).let { res ->

                val workplaceAsync = async(
                    block = AttendanceCardViewModelAuthOTPWorkplaceGetWorkplacesDeferredClosure1x1(
                        this@AttendanceCardViewModel,
                    )
                )

                // The workplace lookup runs concurrently with user auth; awaiting auth first lets
                // a missing result end the flow before the workplace list is used.
                val authRes = res.await()
                // A null auth result, or one whose result is null, cancels the check-in flow and
                // ends the coroutine without awaiting the workplace lookup.
                val authResult = authRes?.result ?: run {
                    ShopLogger.logEvent("logDevice", "OTP Auth Failed")
                    clearBusy()
                    return@launchSafely
                }

                val workplaces =
                    workplaceAsync.await()

                when (authResult) {
                    // [2] face auth
                    is AuthResult.FaceAuthResult -> {
                        // A face result without an image URL ends the flow silently.
                        val imageUrl = authResult.imageUrl ?: return@launchSafely

                        // Any event other than WorkplaceSelected yields null, and then block is
                        // not called.
                        val res = when {
                            workplaces.isEmpty() -> {
                                // no workplace found
                                (showCannotFoundWorkplaceDialog(mode)
                                        as? ContinuationEvent.WorkplaceSelected)?.workplace
                            }
                            // A single non-temporary workplace is used directly with no prompt; a
                            // lone ZallaLin still goes through selection so the user confirms
                            // it.
                            workplaces.size == 1
                                    && workplaces.last() !is ZallaLin -> {
                                workplaces.last()
                            }
                            else -> {
                                (selectWorkplace(mode, workplaces)
                                        as? ContinuationEvent.WorkplaceSelected)?.workplace
                            }
                        }

                        res?.let { wp ->
                            val config = findWorkplaceConfig(wp)
                            block(config, AttendanceAuthType.Face(imageUrl))
                        }
                    }

                    // [3] otp auth
                    is AuthResult.OtpAuthResult -> {
                        val res = when {
                            workplaces.isEmpty() -> {
                                // no workplace found
                                (showCannotFoundWorkplaceDialog(mode)
                                        as? ContinuationEvent.WorkplaceSelected)?.workplace
                            }
                            workplaces.size == 1
                                    && workplaces.last() !is ZallaLin -> {
                                workplaces.last()
                            }
                            else -> {
                                (selectWorkplace(mode, workplaces)
                                        as? ContinuationEvent.WorkplaceSelected)?.workplace
                            }
                        }

                        res?.let { wp ->
                            val config = findWorkplaceConfig(wp)
                            block(config, AttendanceAuthType.OtpAuth)
                        }
                    }
                }
            }
        }
    }

    fun authWithQR(
        mode: AUTH_MODE,
        block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit
    ) {
        launchSafely {
            setBusy()
            val workplacesDeferred = async(block = AttendanceCardViewModelAuthWithQRGetWorkplacesDeferredClosure1x1(this@AttendanceCardViewModel))
            val qrResultDeferred = async(block = AttendanceCardViewModelAuthWithQRScanResultDeferredClosure1x1(this@AttendanceCardViewModel))
            // Both lookups were started before either await, so the workplace query and the QR
            // scan run concurrently; the total wait is the slower of the two, not their sum.
            val workplaces = workplacesDeferred.await()
            val qrResult = qrResultDeferred.await()
            // A null scan result ends the flow here without a status message and without clearing
            // the busy flag set above.
            val workplaceId = qrResult?.workplaceId ?: return@launchSafely
            if (workplaces.isEmpty()) {
                logResult(mode == AUTH_MODE.PUNCHIN, false, "find workplaces is empty\nQR workplaceId : $workplaceId")
                showCannotFoundWorkplaceDialog(mode)
                return@launchSafely
            }
            // Only workplaces whose auth mode is QR can match, so a scanned id that belongs to a
            // workplace using another auth mode is reported as not found.
            val qrWorkplace = workplaces.filter { it.attWorkplaceAuth == AttWorkplaceAuth.QR }.firstOrNull { it.workplaceId == workplaceId }
            if (qrWorkplace != null) {
                // A null auth type means the user check was cancelled; the busy flag is cleared
                // only on that path, while on success it is left for the caller's block to handle.
                val punchContext = authUser(mode, block)
                when (punchContext) {
                    null -> {
                        logResult(mode == AUTH_MODE.PUNCHIN, false, "Cancel Face Auth")
                        clearBusy()
                    }

                    else -> {
                        val config = findWorkplaceConfig(qrWorkplace)
                        block(config, punchContext)
                    }
                }
            } else {
                logResult(mode == AUTH_MODE.PUNCHIN, false, "Can not found QR workplace from find workplaces\n" + "QR workplaceId : ${workplaceId}\n" + "Find Workplaces : ${AppUtils.toJsonString(workplaces)}")
                showCannotFoundWorkplaceDialog(mode)
            }

        }
    }

    internal suspend fun authUser(
        mode: AUTH_MODE,
        block: suspend (
            WorkplaceSource,
            AttendanceAuthType
        ) -> Unit,
    ): AttendanceAuthType? =
        when {
            // Both rekognition branches run the user check; the OTP flag does not change the
            // call made here.
            FuncSet.isNeedRekognition() && FuncSet.isOTPAuthUse() -> {
                doUserValidation(mode, block)
            }

            FuncSet.isNeedRekognition() -> {
                // require face auth
                doUserValidation(mode, block)
            }

            else -> {
                // no user auth required
                ContinuationEvent.Idle
            }
        }.let {
            // Idle means no auth was needed and maps to NoAuth, while a null event or null auth
            // result maps to null so callers can tell "no auth required" from "auth not
            // completed".
            when (it) {
                is ContinuationEvent.UserAuth ->
                    when (val d = it.result) {
                        is AuthResult.FaceAuthResult ->
                            AttendanceAuthType.Face(d.imageUrl)

                        is AuthResult.OtpAuthResult ->
                            AttendanceAuthType.OtpAuth

                        null ->
                            null
                    }
                ContinuationEvent.Idle ->
                    AttendanceAuthType.NoAuth

                null -> null

                else -> throw IllegalStateException()
            }
        }

    /**
     * Shows the user check the client asks for (OTP or the face camera) and suspends until its
     * result arrives through onResultAuth or resumeUserAuthResult.
     */
    internal suspend fun doUserValidation(mode: AUTH_MODE, block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit): ContinuationEvent? {
        return suspendCoroutine { continuation ->
            // Stored before any branch runs so resumeUserAuthResult, or the UI flow started by a
            // ShowOtp or ShowCamera event, can find and resume this suspended call.
            continuations[ContinuationType.USER_AUTH_RESULT] = continuation

            viewModelScope.launch {
                if (FuncSet.isNeedRekognition() && FuncSet.isOTPAuthUse()) {
                    // With both features on, a stored mode picks the screen directly: "OTP" shows
                    // the OTP screen and any other stored value falls back to the camera.
                    when (PreferenceStore.getInstance().getString("DB_KEY_CURRENT_USER_AUTH_MODE", "NotSet")) {
                        "NotSet" -> {
                            // With no stored mode, the type comes from the selection; an
                            // unrecognised or non-UserAuthType result resumes with a null auth
                            // result instead of showing a screen.
                            val t = selectUserAuthType(mode, block)
                            when ((t as? ContinuationEvent.UserAuthType)?.type) {
                                "OTP" -> eventFlow.emit(ViewEvent.ShowOtp(mode, block))
                                "Face" -> eventFlow.emit(ViewEvent.ShowCamera(mode, block))
                                else -> resumeUserAuthResult()
                            }
                        }

                        "OTP" -> eventFlow.emit(ViewEvent.ShowOtp(mode, block))
                        else -> eventFlow.emit(ViewEvent.ShowCamera(mode, block))
                    }
                } else if (FuncSet.isNeedRekognition()) {
                    eventFlow.emit(ViewEvent.ShowCamera(mode, block))
                } else {
                    // Without rekognition no user check is shown, so the caller resumes
                    // immediately with UserAuth(null).
                    resumeUserAuthResult()
                }
            }
        }
    }

    // Suspends until onUserAuthSelected delivers the chosen auth type.
    suspend fun selectUserAuthType(
        mode: AUTH_MODE,
        block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit,
    ): ContinuationEvent? {
        return suspendCoroutine {
            continuations[ContinuationType.USER_AUTH_TYPE] = it

            // The selection UI is emitted asynchronously; onUserAuthSelected resumes the stored
            // continuation once the user picks.
            viewModelScope.launch {
                eventFlow.emit(
                    ViewEvent.ShowUserAuthSelect(mode, block, true)
                )
            }

            clearBusy()
        }
    }

    fun changeUserAuthMode(
        userAuthMode: String,
        mode: AUTH_MODE,
        block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit
    ) {
        launchSafely(block = AttendanceCardViewModelChangeUserAuthModeClosure(userAuthMode, this, mode, block))
    }

    /**
     * Suspends until something resumes the continuation stored under WORKPLACE; if it is never
     * resumed, the caller stays suspended.
     */
    suspend fun selectWorkplace(mode: AUTH_MODE, workplaceList: List<Workplace>) = suspendCoroutine<ContinuationEvent?> { continuation ->
        /* HideProgress */
        ShopLogger.instance.logDebug("Hide Progress : getTargetWorkplace 2")
        // Progress is hidden before the selection screen is shown, so the spinner does not cover
        // it.
        clearBusy()

        /* Save Continuation */
        continuations[ContinuationType.WORKPLACE] = continuation

        /* Start Async */
        when (ClientConfig.isZallaLinTarget) {
            // For temp-workplace clients, temp and ordinary workplaces are split into two lists
            // and passed to one screen inside a Bundle.
            true -> {
                val zallaLinList = workplaceList.filterIsInstance<ZallaLin>()
                val wifiList = workplaceList.filter { it !is ZallaLin }.map { toWifiData(it) }
                val zallaLinDataList = zallaLinList.map { toZallaLinData(it) }
                val arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_WIFI_LIST", ArrayList(wifiList))
                    putSerializable("EXTRA_KEY_TEMP_WORKPLACE_LIST", ArrayList<TEMP_WORKPLACE>(zallaLinDataList))
                    putSerializable("EXTRA_KEY_AUTH_MODE", mode)
                    // The page key tells the screen to open on its selection page.
                    putSerializable("EXTRA_KEY_PAGE", "PAGE_SELECT")
                }
                /* 출근 스크린 변경 */
                viewModelScope.launch { eventFlow.emit(ViewEvent.ShowZallaLinSelect(arguments)) }
            }

            // Other clients get a selection screen built only from WifiData.
            false -> {
                /* 출근 스크린 변경 */
                val wifiDataList = ArrayList(workplaceList.map { toWifiData(it) })
                // The event is emitted from a separate coroutine, so this block returns right
                // away and the suspension depends only on the stored continuation.
                viewModelScope.launch { eventFlow.emit(ViewEvent.ShowWorkplaceSelect(wifiDataList, mode)) }
            }
        }
    }

    /**
     * Suspends until something resumes the continuation stored under WORKPLACE. The continuation
     * is stored before the event is launched so a quick response can find it; if nothing resumes
     * it, this call stays suspended.
     */
    internal suspend fun showCannotFoundWorkplaceDialog(mode: AUTH_MODE): ContinuationEvent? =
        suspendCoroutine { cont ->
            continuations.put(
                ContinuationType.WORKPLACE,
                cont
            )
            viewModelScope.launch(
                block = AttendanceCardViewModelShowCannotFoundWorkplaceDialogClosure2x1(
                    mode,
                    this@AttendanceCardViewModel,
                )
            )
        }

    fun checkInZallaLin(authMode: AUTH_MODE) {
        viewModelScope.launch {
            val tempWorkplaces = workplaceFilter?.tempWorkplaces
            if (tempWorkplaces?.isNotEmpty() == true) {
                val intent = Bundle()
                val tempList = tempWorkplaces.map { toZallaLinData(it) }
                intent.putSerializable("EXTRA_KEY_TEMP_WORKPLACE_LIST", ArrayList(tempList))
                intent.putSerializable("EXTRA_KEY_AUTH_MODE", authMode)
                intent.putSerializable("EXTRA_KEY_PAGE", "PAGE_SELECT")
                viewModelScope.launch(block = AttendanceCardViewModelCheckInZallaLinClosure1x1(this@AttendanceCardViewModel, intent))
            } else {
                val intent = Bundle()
                intent.putSerializable("EXTRA_KEY_PAGE", "PAGE_INPUT")

                intent.putSerializable("EXTRA_KEY_AUTH_MODE", authMode)

                viewModelScope.launch(block = AttendanceCardViewModelCheckInZallaLinClosure1x2(this@AttendanceCardViewModel, intent))
            }
        }
    }

    fun findWorkplaceConfig(selectedWorkplace: Workplace): WorkplaceSource {
        // Only an explicit true selects Wi-Fi; false falls back to the GPS source.
        return if (selectedWorkplace.fromConfirmWifi) {
            WorkplaceSource.WIFI(selectedWorkplace)
        } else {
            WorkplaceSource.GPS(selectedWorkplace)
        }
    }

    internal suspend fun findWorkplaces(): List<Workplace> {
        // QR workplaces are requested only in QR mode with a client auth type other than GPS,
        // matching the branch condition in tryReturnIn.
        val result = getWorkplacesByLocation(
            GetWorkplacesByLocation.RequestValues(
                true,
                true,
                isQRMode() && ClientConfig.attWorkplaceAuthType != AttWorkplaceAuthType.GPS,
                FuncSet.permissionAllocatedWorkplaceTarget()
            )
        )
        return when (result) {
            is ApiResult.Success -> {
                // The filter is updated from the full response before only the workplace list is
                // returned.
                workplaceFilter = result.data
                result.data?.result ?: emptyList()
            }
            is ApiResult.Error -> throw IOCommonException(result.errorBody)
        }
    }

    private suspend fun isQRMode(): Boolean {

        return when {
            // QR from config only counts when the temporary workplace target is off; otherwise,
            // unless GPS is set, the stored mode decides.
            ClientConfig.attWorkplaceAuthType == AttWorkplaceAuthType.QR && !ClientConfig.isZallaLinTarget ->
                true

            ClientConfig.attWorkplaceAuthType == AttWorkplaceAuthType.GPS ->
                false

            else -> {
                val result = getWorkplaceAuthMode.invoke(
                    GetWorkplaceAuthMode.WorkplaceAuthModeRequestValues
                )
                result == WorkplaceAuthMode.QR
            }
        }
    }

    internal suspend fun isQrAuth(): Boolean = isQRMode()

    /**
     * This returns true only when the workplace is not a ZallaLin and today's schedule names
     * a different workplace ID. For example, schedule "A" with workplace "B" gives true, and a
     * schedule with no workplace gives false.
     */
    fun isWorkplaceValid(availableWorkplace: Workplace): Boolean {
        val active = Account.getTodaySchedule()

        // 임시 근무지가 아니고, 스케쥴에 지정된 근무지가 있으며 그 근무지와 다를 때
        if (availableWorkplace !is ZallaLin) {
            val scheduledWorkplaceId = active.SCH_WORKPLACE_ID
            if (scheduledWorkplaceId != null && scheduledWorkplaceId != availableWorkplace.workplaceId) {
                return true
            }
        }
        return false
    }

    // ---------------------------------------------------------------------------------------------
    // Grace time

    /**
     * Checks whether the current server time lies within the grace range before the scheduled time.
     *
     * @param type Punch type: 1 for punch-out, 2 or 3 for punch-in.
     * @return `true` if the current time is within the grace range and before the scheduled time, `false` otherwise.
     */
    private suspend fun isPunchRecordDenied(type: Int): Boolean {
        if (!isGraceTimeApplied(type)) return false

        val dateTimeNow: DateTime = ServerClock.now()

        val actualTime: DateTime?
        val suggestedTime: DateTime

        // The user state is fetched before branching on type, so even an unhandled type pays for
        // the call; a failed result falls back to the times cached in userState.
        val userStateResult = getUserState.invoke(
            GetUserState.RequestValues(false)
        )

        if (type == 1) {
            if (userState == null || userState!!.schQuittingTime == null) return false

            // Punch-out uses only hour and minute of the scheduled quitting time, placed on
            // today's server date with seconds cleared.
            val suggestedEndTime = userState!!.schQuittingTime!!.parseDateTime()
                ?: return false //we shouldn't continue, the calculation is all based on this value.

            suggestedTime = if (userStateResult is ApiResult.Success) {
                val endTimeString =
                    userStateResult.data.workScheduleEndAttachedOtw?.end
                if (endTimeString != null) {
                    // A schedule end string from the server takes priority; if it fails to parse
                    // the cached quitting time is used instead.
                    endTimeString.parseDateTime() ?: dateTimeNow.withTime(
                        suggestedEndTime.hourOfDay,
                        suggestedEndTime.minuteOfHour,
                        0,
                        0
                    )
                } else {
                    dateTimeNow.withTime(
                        suggestedEndTime.hourOfDay,
                        suggestedEndTime.minuteOfHour,
                        0,
                        0
                    )
                }
            } else {
                dateTimeNow.withTime(
                    suggestedEndTime.hourOfDay,
                    suggestedEndTime.minuteOfHour,
                    0,
                    0
                )
            }
        } else if (type == 2 || type == 3) {
            // Punch-in places the scheduled start on the scheduled date rather than today, and
            // keeps its seconds, unlike the punch-out path.
            val suggestedStartTime = DateTimeUtils.parseDate(
                userState?.schAttendanceTime, DateTimeUtils.HOUR_MINUTE
            ) ?: return false //we shouldn't continue, the calculation is all based on this value.

            actualTime = DateTimeUtils.parseDate(userState?.schDate, DateTimeUtils.ISO_DATE)
                ?: return false

            suggestedTime = if (userStateResult is ApiResult.Success) {
                val startTimeString =
                    userStateResult.data.workScheduleStartAttachedOtw?.start
                if (startTimeString != null) {
                    // Same priority as punch-out: the server start string first, then the cached
                    // schedule start on the scheduled date.
                    startTimeString.parseDateTime() ?: actualTime.withTime(
                        suggestedStartTime.hourOfDay,
                        suggestedStartTime.minuteOfHour,
                        suggestedStartTime.secondOfMinute,
                        0
                    )
                } else {
                    actualTime.withTime(
                        suggestedStartTime.hourOfDay,
                        suggestedStartTime.minuteOfHour,
                        suggestedStartTime.secondOfMinute,
                        0
                    )
                }
            } else {
                actualTime.withTime(
                    suggestedStartTime.hourOfDay,
                    suggestedStartTime.minuteOfHour,
                    suggestedStartTime.secondOfMinute,
                    0
                )
            }
        } else {
            return false
        }

        // Denied only when the time falls inside the grace window and is still strictly before the
        // suggested time; exactly on the suggested time is allowed.
        return isWithinGraceTime(dateTimeNow, suggestedTime, type) && dateTimeNow.isBefore(
            suggestedTime
        )
    }

    /**
     * A status of 1 checks the punch-out grace option and 2 or 3 check the punch-in option. Any
     * other status, a missing option, or a disabled option gives false.
     */
    fun isGraceTimeApplied(status: Int): Boolean {
        val option = ClientConfig.graceTimeOption ?: return false
        return option.isUse && when (status) {
            1 -> option.punchedOutGraceTimeUse
            2, 3 -> option.punchedInGraceTimeUse
            else -> false
        }
    }

    /**
     * Checks if the current time is within the grace time range for punching in or out.
     *
     * @param currentTime The current time to validate.
     * @param suggestedTime The suggested punch time.
     * @param punchType The type of punch operation (1 for punch-out, otherwise punch-in).
     * @return `true` if the current time is within the grace time range, `false` otherwise.
     */
    private fun isWithinGraceTime(
        currentTime: DateTime,
        suggestedTime: DateTime,
        punchType: Int
    ): Boolean {
        // Without a configured grace option for the punch type there is no window, so the check
        // reports false and the punch is not denied.
        val graceTimeSetting = when (punchType) {
            1 -> ClientConfig.graceTimeOption?.punchedOutGraceTimeSetting
            else -> ClientConfig.graceTimeOption?.punchedInGraceTimeSetting
        } ?: return false

        // Example: suggested 09:00 with graceIn 10 and graceOut 5 gives a window of 08:50 to
        // 09:05, both ends inclusive.
        val earlyCheckTime = suggestedTime.minusMinutes(graceTimeSetting.graceInMinutes)
        val lateCheckTime = suggestedTime.plusMinutes(graceTimeSetting.graceOutMinutes)
        val isWithin = currentTime >= earlyCheckTime && currentTime <= lateCheckTime

        return isWithin
    }

    /**
     * Logs the result of an attendance punch operation.
     * @param punchIn `true` if the operation is punch-in, `false` if punch-out.
     * @param success `true` if the operation was successful, `false` otherwise.
     * @param error An optional error message appended to the log.
     */
    private fun logResult(punchIn: Boolean, success: Boolean, error: String?) {
        viewModelScope.launch {
            // Duration in whole seconds, truncated by integer division, from the elapsed-millis
            // mark to the current server time.
            val duration =
                (ServerClock.now().millis - elapsedMillis) / 1000

            val action = if (punchIn) "PunchIn" else "PunchOut"
            val status = if (success) "OK" else "Failed"
            // An error message starts on its own line; with no error the message ends in a
            // trailing space.
            val errorDetails = error?.let { "\n$it" } ?: ""

            val logMessage =
                "$action $status Duration $duration sec $errorDetails"

            if (success) {
                ShopLogger.instance.logDebugMessage(logMessage)
            } else {
                // Failures go to the device log with category "13"; successes are only written to
                // the debug log.
                logDevice.invoke(LogDevice.LogDeviceRequest("13", logMessage))
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Abnormal reasons

    suspend fun getGoEarlyReason(currentTime: DateTime) = suspendCoroutine<ContinuationEvent?> { cont ->
        continuations.put(ContinuationType.REASON_GO_EARLY, cont)
        // The emit runs in a separate coroutine because the suspendCoroutine block cannot suspend;
        // the caller stays suspended until someone takes REASON_GO_EARLY from the store and
        // resumes it.
        viewModelScope.launch {
            eventFlow.emit(ViewEvent.ShowEarlyReason(currentTime))
        }
    }

    suspend fun getLateReason(currentTime: DateTime) = suspendCoroutine<ContinuationEvent?> { cont ->
        continuations.put(ContinuationType.REASON_LATE, cont)
        viewModelScope.launch {
            eventFlow.emit(ViewEvent.ShowLateReason(currentTime))
        }
    }

    suspend fun getNoScheduleReason(currentTime: DateTime) = suspendCoroutine<ContinuationEvent?> { cont ->
        continuations.put(ContinuationType.REASON_NO_SCHEDULE, cont)
        viewModelScope.launch {
            eventFlow.emit(ViewEvent.ShowNoScheduledAttendanceReason(currentTime))
        }
    }

    suspend fun getOtherWorkplaceReason(workplace: Workplace) = suspendCoroutine<ContinuationEvent?> { cont ->
        continuations.put(ContinuationType.REASON_OTHER_WORKPLACE, cont)
        viewModelScope.launch {
            eventFlow.emit(ViewEvent.ShowOtherWorkplaceReason(workplace))
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Answers from the screen

    fun onWorkplaceSelected(workplace: Workplace) {
        @Suppress("UNCHECKED_CAST")
        val continuation = continuations[ContinuationType.WORKPLACE] as Continuation<ContinuationEvent>?
        if (continuation != null) {
            // Removed before resuming so a later call finds no entry and cannot resume the same
            // continuation twice.
            continuations.remove(ContinuationType.WORKPLACE)
            continuation.resume(ContinuationEvent.WorkplaceSelected(workplace))
        }
    }

    fun onUserAuthSelected(userAuth: String) {
        // Stored before resuming so the chosen mode is persisted even when no caller is waiting.
        PreferenceStore.getInstance().putString("DB_KEY_CURRENT_USER_AUTH_MODE", userAuth)

        @Suppress("UNCHECKED_CAST")
        val continuation = continuations[ContinuationType.USER_AUTH_TYPE] as Continuation<ContinuationEvent>?
        if (continuation != null) {
            continuations.remove(ContinuationType.USER_AUTH_TYPE)
            // A second resume of the same continuation throws IllegalStateException; this swallows
            // it so a repeated selection does not crash.
            try {
                continuation.resume(ContinuationEvent.UserAuthType(userAuth))
            } catch (e: IllegalStateException) {
                // The continuation was already resumed.
            }
        }
    }

    fun resumeUserAuthResult() {
        val key = ContinuationType.USER_AUTH_RESULT
        @Suppress("UNCHECKED_CAST")
        (continuations[key] as? Continuation<Any?>)?.let { continuation ->
            continuations.remove(key)
            try {
                // Resuming an already-resumed continuation throws IllegalStateException, which is
                // logged here rather than rethrown.
                continuation.resume(ContinuationEvent.UserAuth(null))
            } catch (e: IllegalStateException) {
                ShopLogger.instance.logDebugMessage(e.toString())
            }
        }
    }

    fun resumeUserAuthType() {
        val key = ContinuationType.USER_AUTH_TYPE
        @Suppress("UNCHECKED_CAST")
        (continuations[key] as? Continuation<Any?>)?.let { continuation ->
            continuations.remove(key)
            try {
                continuation.resume(null)
            } catch (e: IllegalStateException) {
            }
        }
    }

    fun resumeWorkplace() {
        // The progress is cleared before the waiting workplace step resumes, even when nothing is
        // waiting.
        clearBusy()
        val key = ContinuationType.WORKPLACE
        @Suppress("UNCHECKED_CAST")
        (continuations[key] as? Continuation<Any?>)?.let { continuation ->
            continuations.remove(key)
            try {
                continuation.resume(null)
            } catch (e: IllegalStateException) {
            }
        }
    }

    fun onResultAuth(result: AuthResult) {
        launchSafely(block = AttendanceCardViewModelOnResultAuthClosure(result, this))
    }

    fun onReasonGoEarly(reason: String) {
        val key = ContinuationType.REASON_GO_EARLY
        @Suppress("UNCHECKED_CAST")
        (continuations[key] as? Continuation<Any?>)?.let { continuation ->
            continuations.remove(key)
            // Unlike the auth and workplace resumes, these reason handlers do not catch
            // IllegalStateException.
            continuation.resume(ContinuationEvent.GoEarly(reason))
        }
    }

    fun onReasonLate(reason: String) {
        val key = ContinuationType.REASON_LATE
        @Suppress("UNCHECKED_CAST")
        (continuations[key] as? Continuation<Any?>)?.let { continuation ->
            continuations.remove(key)
            continuation.resume(ContinuationEvent.Late(reason))
        }
    }

    fun onReasonNoSchedule(reason: String) {
        val key = ContinuationType.REASON_NO_SCHEDULE
        @Suppress("UNCHECKED_CAST")
        (continuations[key] as? Continuation<Any?>)?.let { continuation ->
            continuations.remove(key)
            continuation.resume(ContinuationEvent.NoSchedule(reason))
        }
    }

    fun onReasonOtherWorkplace(reason: String) {
        val key = ContinuationType.REASON_OTHER_WORKPLACE
        @Suppress("UNCHECKED_CAST")
        (continuations[key] as? Continuation<Any?>)?.let { continuation ->
            continuations.remove(key)
            continuation.resume(ContinuationEvent.OtherWorkplace(reason))
        }
    }

    // ---------------------------------------------------------------------------------------------
    // QR codes

    // Suspends until the scanned QR result is delivered through the stored continuation.
    suspend fun scanQRCodeResult(): ContinuationEvent? {
        // The continuation is stored under QR_WORKPLACE_ID and stays suspended until
        // onResultQrScanSuccess resumes that entry.
        return suspendCoroutine { continuation ->
            continuations[ContinuationType.QR_WORKPLACE_ID] = continuation

            clearBusy()

            // emit suspends, so it runs in its own coroutine instead of inside the non-suspending
            // suspendCoroutine block.
            viewModelScope.launch {
                eventFlow.emit(ViewEvent.OpenQrCamera)
            }
        }
    }

    fun onResultQrScanSuccess(contents: String) {
        launchSafely {
            setBusy()
            // A code that fails the domain check yields no workplace id without contacting the
            // server; codes containing "page" go through the dynamic link and others through the
            // deep link.
            val workplaceId = when {
                isCodeValid(contents) -> {
                    when {
                        "page" !in contents -> getWorkplaceIdFromQRContents(contents)
                        else -> verifyCodeAsync(contents)
                    }
                }

                else -> null
            }

            if (workplaceId != null) {
                val key = ContinuationType.QR_WORKPLACE_ID
                @Suppress("UNCHECKED_CAST")
                (continuations[key] as? Continuation<Any?>)?.let { continuation ->
                    continuations.remove(key)
                    try {
                        continuation.resume(ContinuationEvent.QrResult(workplaceId))
                    } catch (e: IllegalStateException) {
                    }
                }
            } else {
                // On a failed scan the popup is shown first and the waiting step is then resumed
                // with null, so the suspended flow can end instead of hanging.
                clearBusy()
                eventFlow.emit(ViewEvent.SetStateG)
                val key = ContinuationType.QR_WORKPLACE_ID
                @Suppress("UNCHECKED_CAST")
                (continuations[key] as? Continuation<Any?>)?.let { continuation ->
                    continuations.remove(key)
                    try {
                        continuation.resume(null)
                    } catch (e: IllegalStateException) {
                    }
                }
            }
        }
    }

    /**
     * Checks if the provided [code] is a valid QR code by verifying its domain extension
     * and comparing it with the registered domains.
     *
     * The validation process includes:
     * - Searching for valid URL endings (`.com`, `.work`, `.store`, `.link`).
     * - Extracting the portion of the code up to the found ending if one exists.
     * - Checking if the extracted portion matches a registered domain.
     *
     * @param code The QR code string to validate.
     * @return `true` if the code is valid, otherwise `false`.
     */
    private fun isCodeValid(code: String): Boolean {
        val urlEndings = listOf(".com", ".work", ".store", ".link")
        // Endings are searched in list order, not by position in the code, so ".com" wins over an
        // earlier ".work"; the first ending found anywhere decides the cut point and no later one
        // is tried.
        val endingIndex = urlEndings
            .mapNotNull { ending -> code.indexOf(ending).takeIf { it >= 0 }?.plus(ending.length - 1) }
            .firstOrNull()
            ?: return false

        // slice takes an inclusive range and the index points at the last character of the
        // matched ending, so the whole ending is kept: for "a.b.com/x" the prefix is "a.b.com".
        val extractScheme = code.slice(0..endingIndex)
        if (extractScheme.isBlank()) return false
        // The ending must close the host part of the code.
        if (code.getOrNull(endingIndex + 1)?.let { it !in "/?#:" } == true) return false

        // The prefix must equal a registered host, both compared without any scheme; the first
        // hit returns immediately.
        DomainRegistry.instance.domains.forEach { host ->
            if (host.substringAfter("://") == extractScheme.substringAfter("://")) {
                return true
            }
        }
        return false
    }

    /**
     * QR 내용의 단축 링크를 펼친 뒤 Airbridge 딥링크 처리로 근무지 ID를 받는다
     */
    suspend fun getWorkplaceIdFromQRContents(contents: String) = suspendCoroutine<String?> {
        /**
         * The suspended continuation is resumed only by the Airbridge success or failure callback;
         * the coroutine launched here returns without resuming it.
         */
        viewModelScope.launch {
            val expanded = expandShortLink.fetch(contents, true)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(expanded))

            Airbridge.handleDeeplink(
                intent, AirbridgeSuccessCallback(it), AirbridgeFailureCallback(it)
            )
        }
    }

    /**
     * This suspends until the dynamic link task calls either the success adapter or the failure
     * listener; if neither is called, the caller never resumes.
     */
    suspend fun verifyCodeAsync(url: String) = suspendCoroutine<String?> {
        val dynamicLink = FirebaseDynamicLinks.getInstance()
            .getDynamicLink(Uri.parse(url))
        val callback = DynamicLinkCallback(it)
        dynamicLink
            .addOnSuccessListener(SuccessListenerAdapter { data -> callback(data as com.google.firebase.dynamiclinks.PendingDynamicLinkData?) })
            .addOnFailureListener(DynamicLinkFailureListener(it))
    }
}

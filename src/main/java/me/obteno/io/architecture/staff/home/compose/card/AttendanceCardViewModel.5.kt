package me.obteno.io.architecture.staff.home.compose.card

import android.os.Bundle
import android.text.format.DateFormat
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import cm.UserSession
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import me.obteno.core.config.LocationConst.Error
import me.obteno.domain.usecase.common.SendCyteNiaResult
import me.obteno.domain.usecase.workplace.GPSType
import me.obteno.domain.usecase.workplace.GetTempWorkplacesByGPSLocation
import me.obteno.domain.usecase.workplace.GetWorkplacesByLocation
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import pn.Clock
import pn.DateFormats
import result.DataResult

@StabilityInferred(parameters = 0)
@HiltViewModel
class AttendanceCardViewModel @Inject constructor(
    private val workplacesByLocation: GetWorkplacesByLocation,
    private val tempWorkplacesByGps: GetTempWorkplacesByGPSLocation,
    private val sendCyteNia: SendCyteNiaResult,
    private val continuations: ContinuationMap
) : KotlinBaseViewModel() {

    private var lastUpdateMillis = 0L

    private var userState: UserState? = null

    private val dialogEvents = MutableSharedFlow<CardEvent>()
    private val dialogMessage = MutableStateFlow("")
    val titleFlow: StateFlow<String> = dialogMessage
    private val duration = MutableStateFlow("")
    val subtitleFlow: StateFlow<String> = duration

    enum class ContinuationType {
        FACE_IMAGE,
        WORKPLACE,
        OTP,
        REASON_LATE,
        REASON_GO_EARLY,
        REASON_NO_SCHEDULE,
        REASON_OTHER_WORKPLACE
    }

    suspend fun findWorkplaces(): List<Workplace>? {
        val wpResult = workplacesByLocation(GetWorkplacesByLocation.RequestValues(GPSType.LAST_GPS_IGNORE))
        if (wpResult is DataResult.Success) {
            val wps = wpResult.data
            // A match confirmed by Wi-Fi skips the temporary-workplace lookup.
            val confirmWfi = wps.any { it.fromConfirmWifi }
            val tempWorkplaces = if (FuncSet.zallaLinTarget() && !confirmWfi) {
                val tempWpResult = tempWorkplacesByGps(GetTempWorkplacesByGPSLocation.RequestValues())
                if (tempWpResult is DataResult.Success) {
                    tempWpResult.data
                } else {
                    Logger.logWithTag("logDevice", "doAuth findWorkplaces error 1 : $tempWpResult")
                    null
                }
            } else {
                null
            }
            // Regular workplaces come first and temporary ones are appended. A failed temporary
            // lookup leaves just the regular list.
            return if (tempWorkplaces != null) wps + tempWorkplaces else wps
        } else if (wpResult is DataResult.Error) {
            Logger.log("Hide Progress : findWorkplaces")
            // The long progress indicator is hidden on every error path, before the GPS-off check.
            dialogEvents.emit(CardEvent.ShowLongProgress(false))
            // With GPS off, temporary workplaces are not tried, because they are also located by
            // GPS.
            return if (wpResult.code == Error.GPS_OFF.name) {
                dialogEvents.emit(CardEvent.ShowToast(context.getString(R.string.dialog_gps_activation)))
                null
            } else {
                // For any other location error, the result is only the temporary workplaces, or
                // null.
                if (FuncSet.zallaLinTarget()) {
                    val tempWpResult = tempWorkplacesByGps(GetTempWorkplacesByGPSLocation.RequestValues())
                    if (tempWpResult is DataResult.Success) {
                        tempWpResult.data
                    } else {
                        Logger.logWithTag("logDevice", "doAuth findWorkplaces error 1 : $tempWpResult")
                        null
                    }
                } else {
                    null
                }
            }
        }
        // Reached only when the result is neither Success nor Error.
        return null
    }

    // Formats the date as month, day and weekday for the user's language and company country.
    private fun formatTime(time: DateTime): String {
        // If building the locale from the session's country code throws a RuntimeException, the
        // app locale is used as is.
        val locale = try {
            Locale(IOApp.currentLocale().language, UserSession.getInstance().COUNTRY_CODE)
        } catch (e: RuntimeException) {
            IOApp.currentLocale()
        }
        // The pattern is localized, so field order and punctuation follow the locale rather than
        // the skeleton order.
        return DateTimeFormat.forPattern(DateFormat.getBestDateTimePattern(locale, "MMM d EEEE")).print(time)
    }

    override fun onCreate(bundle: Bundle?) {}

    internal suspend fun getGoEarlyReason(currentTime: DateTime): CardState {
        // Suspends the caller until the continuation stored under REASON_GO_EARLY is resumed with
        // the user's answer. If it is never resumed, the caller stays suspended.
        return suspendCoroutine {
            // The continuation is stored before the dialog event is emitted, so an answer cannot
            // arrive before there is a continuation to resume.
            continuations.put(ContinuationType.REASON_GO_EARLY, it)
            // emit suspends until collectors take the event, so it runs in a separate coroutine
            // instead of inside the suspendCoroutine block.
            viewModelScope.launch {
                dialogEvents.emit(CardEvent.ShowPunchOutEarly(currentTime))
            }
        }
    }

    internal suspend fun getLateReason(currentTime: DateTime): CardState {
        return suspendCoroutine {
            continuations.put(ContinuationType.REASON_LATE, it)
            viewModelScope.launch {
                dialogEvents.emit(CardEvent.ShowPunchInLate(currentTime))
            }
        }
    }

    internal suspend fun getNoScheduleReason(currentTime: DateTime): CardState {
        return suspendCoroutine {
            continuations.put(ContinuationType.REASON_NO_SCHEDULE, it)
            viewModelScope.launch {
                dialogEvents.emit(CardEvent.ShowPunchInNoSchedule(currentTime))
            }
        }
    }

    internal suspend fun getOtherWorkplaceReason(workplace: Workplace): CardState {
        return suspendCoroutine {
            continuations.put(ContinuationType.REASON_OTHER_WORKPLACE, it)
            viewModelScope.launch {
                dialogEvents.emit(CardEvent.ShowOtherWorkplace(workplace))
            }
        }
    }

    internal suspend fun getTargetWorkplace(mode: AUTH_MODE, workplaces: List<Workplace>): CardState {
        // The chosen workplace comes back through the continuation passed to the closure, not
        // through this function's own return path.
        return suspendCoroutine { continuation ->
            viewModelScope.launch(
                block = AttendanceCardViewModelGetTargetWorkplaceClosure2x1(workplaces, this, continuation, mode)
            )
        }
    }

    /**
     * Runs lazily, so the ticker only starts once something calls start or join on the returned
     * job. The first tick reads the real clock; every later tick adds 1000 ms to the last value
     * instead of reading the clock again.
     */
    private fun getTimer() = viewModelScope.launch(Dispatchers.b(), CoroutineStart.LAZY) {
        val now = Clock.now()
        duration.value = DateFormats.parseDateTimeToStr(now, DateFormats.DATE_FORMAT_TIME_SEC)
        mutableNow.value = now
        mutableTimeText.value = formatTime(now)
        delay(1000)
        // Loops until viewModelScope is cancelled; delay is the cancellation point that ends it.
        while (true) {
            mutableNow.value = currentDateTime.value.plus(1000L)
            delay(1000)
        }
    }

}

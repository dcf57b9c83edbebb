package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.lifecycle.viewModelScope
import app.util.ServerClock
import dagger.hilt.android.lifecycle.HiltViewModel
import util2.parseDateTime
import app.datetime.DateTimeUtils
import hosts.DomainRegistry
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.enums.AttWorkplaceAuthType
import me.obteno.domain.entity.WorkplaceAuthMode
import me.obteno.domain.usecase.attendance.AwayOutV2
import me.obteno.domain.usecase.attendance.GetUserState
import me.obteno.domain.usecase.attendance.GetWorkplaceAuthMode
import me.obteno.domain.usecase.common.LogDevice
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.terms.Punch
import org.joda.time.DateTime
import app.result.ApiResult
import unnamed.ShopLogger

@HiltViewModel
class AttendanceCardViewModel @Inject constructor() : KotlinBaseViewModel() {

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
        REASON_OTHER_WORKPLACE,
        USER_AUTH_TYPE,
        USER_AUTH_RESULT,
    }

    private var userState: UserState? = null
    private var abnormalReason: Punch.AbnormalReason? = null

    private lateinit var awayOut: AwayOutV2


    private lateinit var workplaceAuthMode: GetWorkplaceAuthMode


    private lateinit var userStateUseCase: GetUserState
    private lateinit var currentTimeFlow: StateFlow<DateTime?>

    private lateinit var continuations: ContinuationStore

    /**
     * Checks whether the current server time lies within the grace range before the scheduled time.
     *
     * @param type Punch type: 1 for punch-out, 2 or 3 for punch-in.
     * @return `true` if the current time is within the grace range and before the scheduled time, `false` otherwise.
     */
    private suspend fun isPunchRecordDenied(type: Int): Boolean {
        if (!isPunchTypeAllowed(type)) return false

        val dateTimeNow: DateTime = ServerClock.fetch()

        var actualTime: DateTime?
        var suggestedTime: DateTime

        // The user state is fetched before branching on type, so even an unhandled type pays for
        // the call; a failed result falls back to the times cached in userState.
        val userStateResult = userStateUseCase.invoke(
            GetUserState.Params(false)
        )

        if (type == 1) {
            if (userState == null || userState!!.schQuittingTime == null) return false

            // Punch-out uses only hour and minute of the scheduled quitting time, placed on
            // today's server date with seconds cleared.
            val suggestedEndTime = userState!!.schQuittingTime!!.parseDateTime()
                ?: return false //we shouldn't continue, the calculation is all based on this value.

            suggestedTime = if (userStateResult is ApiResult.Success) {
                val endTimeString =
                    userStateResult.data.workScheduleEndAttachedOtw2?.end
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
                    userStateResult.data.workScheduleStartAttachedOtw2?.start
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

    private suspend fun isQRMode(): Boolean {

        return when {
            // QR from config only counts when the temporary workplace target is off; otherwise,
            // unless GPS is set, the server decides the mode.
            ClientConfig.attWorkplaceAuthType == AttWorkplaceAuthType.QR && !ClientConfig.isZallaLinTarget ->
                true

            ClientConfig.attWorkplaceAuthType == AttWorkplaceAuthType.GPS ->
                false

            else -> {
                val result = workplaceAuthMode.invoke(
                    GetWorkplaceAuthMode.WorkplaceAuthModeRequestValues
                )
                result == WorkplaceAuthMode.QR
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
     * - Checking if any registered domain contains the extracted portion.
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
            .mapNotNull { ending -> code.indexOf(ending).takeIf { it >= 0 } }
            .firstOrNull()
            ?: return false

        // slice takes an inclusive range, so only the first character of the matched ending is
        // kept: for "a.b.com/x" with ending index 3 the prefix is "a.b." and the rest of the
        // ending is dropped.
        val extractScheme = code.slice(0..endingIndex)
        if (extractScheme.isNullOrBlank()) return false

        // Matching is a substring test against each registered host, so any prefix that appears
        // inside a host passes; the first hit returns immediately.
        DomainRegistry.instance.domains.forEach { host ->
            if (host.contains(extractScheme)) {
                return true
            }
        }
        return false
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
        val earlyCheckTime = suggestedTime.minusMinutes(graceTimeSetting.graceInMinutes )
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
                (ServerClock.fetch().millis - getElapsedMillis()) / 1000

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
                logDeviceUseCase.invoke(LogDevice.LogDeviceRequest("13", logMessage))
            }
        }
    }

    fun resumeUserAuthResult() {
        val key = ContinuationType.USER_AUTH_RESULT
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
        (continuations[key] as? Continuation<Any?>)?.let { continuation ->
            continuations.remove(key)
            try {
                continuation.resume(null)
            } catch (e: IllegalStateException) {
            }
        }
    }

    private fun resumeWorkplace() {
        // Pending away state is cleared before the waiting workplace step resumes, even when
        // nothing is waiting.
        clearPendingAwayState()
        val key = ContinuationType.WORKPLACE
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
        (continuations[key] as? Continuation<Any?>)?.let { continuation ->
            continuations.remove(key)
            // Unlike the auth and workplace resumes, these reason handlers do not catch
            // IllegalStateException.
            continuation.resume(ContinuationEvent.GoEarly(reason))
        }
    }

    fun onReasonLate(reason: String) {
        val key = ContinuationType.REASON_LATE
        (continuations[key] as? Continuation<Any?>)?.let { continuation ->
            continuations.remove(key)
            continuation.resume(ContinuationEvent.Late(reason))
        }
    }

    fun onReasonNoSchedule(reason: String) {
        val key = ContinuationType.REASON_NO_SCHEDULE
        (continuations[key] as? Continuation<Any?>)?.let { continuation ->
            continuations.remove(key)
            continuation.resume(ContinuationEvent.NoSchedule(reason))
        }
    }

    fun onReasonOtherWorkplace(reason: String) {
        val key = ContinuationType.REASON_OTHER_WORKPLACE
        (continuations[key] as? Continuation<Any?>)?.let { continuation ->
            continuations.remove(key)
            continuation.resume(ContinuationEvent.OtherWorkplace(reason))
        }
    }

    fun onResultQrScanSuccess(contents: String) {
        launchSafely {
            markBusy()
            // A code that fails the domain check yields no workplace id without contacting the
            // server; codes containing "page" go through verification and others through
            // submission.
            val workplaceId = when {
                isCodeValid(contents) -> {
                    when {
                        "page" !in contents -> contents.submitCode()
                        else -> contents.verifyCode()
                    }
                }

                else -> null
            }

            if (workplaceId != null) {
                val key = ContinuationType.QR_WORKPLACE_ID
                (continuations[key] as? Continuation<Any?>)?.let { continuation ->
                    continuations.remove(key)
                    try {
                        continuation.resume(ContinuationEvent.QrResult(workplaceId))
                    } catch (e: IllegalStateException) {
                    }
                }
            } else {
                // On a failed scan the UI is reset first and the waiting step is then resumed with
                // null, so the suspended flow can end instead of hanging.
                clearPendingAwayState()
                eventFlow.emit(UiEffect.Reset)
                val key = ContinuationType.QR_WORKPLACE_ID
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
}

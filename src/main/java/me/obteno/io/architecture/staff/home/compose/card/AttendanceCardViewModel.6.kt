package me.obteno.io.architecture.staff.home.compose.card

import androidx.lifecycle.viewModelScope
import attendance.AbnormalReason2
import clock.Clock
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.m_2
import kotlinx.coroutines.flow.s_2
import kotlinx.coroutines.launch
import logging.Logger
import me.obteno.domain.usecase.common.LogDevice
import me.obteno.io.architecture.data.attendance.usecase.CheckPunchIn
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.Workplace
import org.joda.time.DateTime
import result.DataResult
import session.UserSession

@HiltViewModel
class AttendanceCardViewModel : KotlinBaseViewModel() {

    val continuations : ContinuationMap
    var userState : UserState? = null
    val events: m_2<CardEvent>

    val dialogMessage : s_2<String>
    val attendanceTime : s_2<DateTime>

    fun cancelWorkplace() {
        // Removing the entry before resuming means a second call finds nothing, so the
        // continuation is never resumed twice from this map.
        continuations[ContinuationType.WORKPLACE]?.let {
            continuations.remove(ContinuationType.WORKPLACE)
            try {
                // Resuming with null tells the waiting flow the selection was cancelled rather
                // than made.
                it.resume(null)
            } catch (e: IllegalStateException) {
                // Already resumed
            }
        }
    }

    fun logResult(punchIn: Boolean, success: Boolean, error: String?) {
        viewModelScope.launch {
            val now = Clock.now().millis
            // Whole seconds since lastUpdateMillis, truncated; 2500 ms gives 2.
            val diff = (now - lastUpdateMillis) / 1000
            var message = StringBuilder().apply {
                append(if (punchIn) "PunchIn" else "PunchOut")
                append(' ')
                append(if (success) "OK" else "Failed")
                append(" Duration ")
                append(diff)
                append(" sec ")
                error?.let {
                    append('\n')
                    append(it)
                }
            }.toString()
            // Only failures are sent through logDevice; successes stay in the local log.
            if (success) {
                Logger.i(message)
            } else {
                logDevice(LogDevice.Request("13", message))
            }
        }
    }

    private fun processWorkplaceNotFound(authMode: AUTH_MODE) {
        viewModelScope.launch(
            block = AttendanceCardViewModelProcessWorkplaceNotFoundClosure(authMode, this)
        )
    }

    private fun processPunchError(result: DataResult.Failure, isPunchIn: Boolean) {
        viewModelScope.launch {
            val error = result.detail
            updateStatus(isPunchIn, false, "${result.summary} / ${error?.message}")

            // A punch rejected for the time limit is rechecked, and only for punch-in; punch-out
            // with this code just dismisses.
            if (error?.code == "INVALID_ATT_CKI_LIMIT_TIME") {
                if (isPunchIn) {
                    val validateRes = checkPunchIn(CheckPunchIn.Request())
                    if (validateRes is DataResult.Failure) {
                        // A kind other than Retry or Detail, or a null detail, falls through with
                        // no follow-up.
                        when (val ret = validateRes.detail?.kind) {
                            CheckPunchIn.Error.Retry -> {
                                viewModelScope.launch(
                                    block = AttendanceCardViewModelProcessPunchErrorClosure1x2x1(
                                        this@AttendanceCardViewModel
                                    )
                                )
                            }
                            is CheckPunchIn.Error.Detail -> {
                                viewModelScope.launch(
                                    block = AttendanceCardViewModelProcessPunchErrorClosure1x2x2(
                                        this@AttendanceCardViewModel,
                                        ret
                                    )
                                )
                            }
                            else -> {}
                        }
                    }
                }
            } else {
                // The server error code is shown in brackets after the retry text, e.g. "(E1)", or
                // "(null)" when there is no detail.
                val msg = "(${error?.code})"

                mutableEvents.emit(
                    CardEvent.ShowToast(
                        context().getString(R.string.dialog_fail_re_try) + " " + msg
                    )
                )
            }
            // Runs on every failure path, after any toast, so the card always closes.
            mutableEvents.emit(CardEvent.Dismiss)
        }
    }

    private fun punchInDone(
        attendanceTime: DateTime,
        workplace : Workplace,
        abnormalReasons : List<AbnormalReason2>?
    ) {
        viewModelScope.launch {
            mutableEvents.emit(
                CardEvent.PunchInDone(
                    AttendanceDone(
                        attendanceTime,
                        workplace,
                        abnormalReasons?.firstOrNull()?.reason ?: ""
                    )
                )
            )
        }
    }

    fun selectWorkplace(workplace: Workplace) {
        continuations[ContinuationType.WORKPLACE]?.let {
            continuations.remove(ContinuationType.WORKPLACE)
            // Unlike the cancel paths, this resume is not wrapped, so a continuation already
            // resumed elsewhere throws here.
            it.resume(CardState.WorkplaceState(workplace))
        }
    }

    fun submitAuthResult(authResult: DataResult<Unit>) {
        continuations[ContinuationType.OTP]?.let {
            continuations.remove(ContinuationType.OTP)
            try {
                // A late or repeated result after the flow resumed is logged instead of crashing.
                it.resume(CardState.OTP(authResult))
            } catch (e: IllegalStateException) {
                Logger.i(e.toString())
            }
        }
    }

    fun onCancelOTP() {
        continuations[ContinuationType.OTP]?.let {
            continuations.remove(ContinuationType.OTP)
            try {
                it.resume(null)
            } catch (e: IllegalStateException) {
                // Already resumed
            }
        }
        // The progress indicator is hidden even when no OTP wait was pending.
        viewModelScope.launch {
            Logger.i("Hide Progress : onCancelOTP")
            mutableEvents.emit(CardEvent.ShowLongProgress(false))
        }
    }

    fun submitReasonLate(reason: String) {
        continuations[ContinuationType.REASON_LATE]?.let {
            continuations.remove(ContinuationType.REASON_LATE)
            // The reason text is passed through unchecked; an empty string still resumes the flow.
            it.resume(CardState.Late(reason))
        }
    }

    fun submitReasonGoEarly(reason: String) {
        continuations[ContinuationType.REASON_GO_EARLY]?.let {
            continuations.remove(ContinuationType.REASON_GO_EARLY)
            it.resume(CardState.GoEarly(reason))
        }
    }

    fun submitReasonNoSchedule(reason: String) {
        continuations[ContinuationType.REASON_NO_SCHEDULE]?.let {
            continuations.remove(ContinuationType.REASON_NO_SCHEDULE)
            it.resume(CardState.NoSchedule(reason))
        }
    }

    fun submitReasonOtherWorkplace(reason: String) {
        continuations[ContinuationType.REASON_OTHER_WORKPLACE]?.let {
            continuations.remove(ContinuationType.REASON_OTHER_WORKPLACE)
            it.resume(CardState.OtherWorkplace(reason))
        }
    }

    fun onCancelFaceImage() {
        // Cancel waiting
        continuations[ContinuationType.FACE_IMAGE]?.let {
            continuations.remove(ContinuationType.FACE_IMAGE)
            try {
                it.resume(null)
            } catch (e: IllegalStateException) {
                // Already resumed
            }
        }

        // Stop Progress Dialog
        viewModelScope.launch {
            Logger.i("Hide Progress : onCancelFaceImage")
            mutableEvents.emit(CardEvent.ShowLongProgress(false))
        }
    }

    fun onResultFaceImage(imageUrl : String?) {
        viewModelScope.launch {
            // Dismiss is launched before the continuation resumes, so the card closes whether or
            // not a face-image wait was pending.
            mutableEvents.emit(CardEvent.Dismiss)
        }
        continuations[ContinuationType.FACE_IMAGE]?.let {
            continuations.remove(ContinuationType.FACE_IMAGE)
            try {
                // A null imageUrl still resumes with a FaceImage state, which differs from
                // cancelling with null.
                it.resume(CardState.FaceImage(imageUrl))
            } catch (e: IllegalStateException) {
                // Already resumed
            }
        }
    }

    fun isWorkplaceMismatch(workplace: Workplace): Boolean {
        val s = UserSession.currentSchedule()

        // A temporary workplace never counts as a mismatch
        if (workplace is ZallaLin) return false

        // Scheduled workplace differs from the selected workplace
        if (s.SCH_WORKPLACE_ID != null && s.SCH_WORKPLACE_ID != workplace.workplaceId) {
            return true
        }
        return false
    }

    /**
     * Each type holds at most one pending continuation, since entries are keyed by type.
     */
    enum class ContinuationType {
        FACE_IMAGE,
        WORKPLACE,
        OTP,
        REASON_LATE,
        REASON_GO_EARLY,
        REASON_NO_SCHEDULE,
        REASON_OTHER_WORKPLACE,
    }
}

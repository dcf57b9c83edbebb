package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.lifecycle.viewModelScope
import cache.StayCheckCache
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.Sentry
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.common.SendCyteNiaResult
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.G
import me.obteno.io.net.data.CyteNiaList
import me.obteno.io.shared.terms.Punch
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import prefs.PreferenceStore
import app.resources2.StringIds
import app.result.ApiResult
import app.text.AppUtils
import me.obteno.io.cps.R

@HiltViewModel
class AttendanceCardViewModel
@Inject constructor(
    private val sendCyteNiaResultUseCase: SendCyteNiaResult,
) : KotlinBaseViewModel() {

    // Holds at most one pending continuation per ContinuationType, keyed by the enum below.
    private val continuations = ContinuationStore()

    private val eventFlow = MutableSharedFlow<UiEffect>()

    val uiEffect: SharedFlow<UiEffect> = eventFlow.asSharedFlow()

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

    suspend fun processPunchError(error: ApiResult.Error, isPunchIn: Boolean) {
        logPunchResult(isPunchIn, false, "${error.statusCode} / ${error.errorBody?.errorMessage}")

        when (error.errorBody?.errorCode) {
            "INVALID_ATT_CKI_LIMIT_TIME" -> {
                // This limit error only produces a UI effect for punch-in; for punch-out just the
                // Dismiss below is emitted.
                if (isPunchIn)
                    eventFlow.emit(UiEffect.ShowPunchInNotAvailable(null))
            }

            "FACE_AUTH_IMAGE_NOT_FOUND" -> {
                eventFlow.emit(
                    UiEffect.ShowToast(getWrappedContext().getString(R.string.faceAuthImageNotFound))
                )
            }

            else -> {
                eventFlow.emit(
                    UiEffect.ShowToast(
                        getWrappedContext().getString(R.string.punchFailed) + " / " + "(${error.errorBody?.errorCode})",
                    )
                )

                // Only unrecognised error codes are reported to Sentry; the two known codes are
                // shown to the user only.
                Sentry.captureException(IOCommonException(error.errorBody))
            }
        }

        // Dismiss is emitted after every error branch, including the punch-out limit case that
        // emits nothing else.
        eventFlow.emit(UiEffect.Dismiss)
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

            eventFlow.emit(UiEffect.PunchInDone(attendanceDone))
        }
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
        eventFlow.emit(UiEffect.PunchOutDone(attendanceDone))

        // The punch-out result is emitted before the stay-check upload, so the UI updates even if
        // the upload is skipped or fails.
        if (!FuncSet.useCyteNia()) return

        val cyteNiaList = StayCheckCache.loadStayChecks() ?: return
        if (cyteNiaList.isEmpty()) return

        val listContainer = CyteNiaList(cyteNiaList)
        val request = SendCyteNiaResult.Request(AppUtils.toJString(listContainer))

        val response = sendCyteNiaResultUseCase.invoke(request)

        when (response) {
            is ApiResult.Success -> {
                // Cached stay checks are cleared only after a successful send; on error they stay
                // cached for a later punch-out.
                StayCheckCache.clearStayChecks()
            }

            is ApiResult.Error -> Unit
        }
    }

    // Suspends until the scanned QR result is delivered through the stored continuation.
    suspend fun scanQRCodeResult(): ContinuationEvent {
        // The continuation is stored under QR_WORKPLACE_ID and stays suspended until some caller
        // resumes that entry; nothing in this class resumes it.
        return suspendCoroutine { continuation ->
            continuations[ContinuationType.QR_WORKPLACE_ID] = continuation

            onWaitForUserInput()

            // emit suspends, so it runs in its own coroutine instead of inside the non-suspending
            // suspendCoroutine block.
            viewModelScope.launch {
                eventFlow.emit(UiEffect.Finish)
            }
        }
    }

    // Suspends until onUserAuthSelected delivers the chosen auth type.
    suspend fun selectUserAuthType(
        mode: G.AUTH_MODE,
        block: (time: DateTime, workplace: Workplace, reason: List<Punch.AbnormalReason>?) -> Unit,
    ): ContinuationEvent {
        return suspendCoroutine {
            continuations[ContinuationType.USER_AUTH_TYPE] = it

            // The selection UI is emitted asynchronously; onUserAuthSelected resumes the stored
            // continuation once the user picks.
            viewModelScope.launch {
                eventFlow.emit(
                    UiEffect.ShowUserAuthSelect(mode, block, true)
                )
            }

            onWaitForUserInput()
        }
    }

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
}

package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.result.ApiResult
import app.util.ServerClock
import prefs.PreferenceStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.attendance.AttendanceFetchUseCase
import me.obteno.domain.usecase.attendance.PunchOutV2
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.location.IOWifiLocation
import me.obteno.io.shared.terms.Punch
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.util.FuncSet
import util2.parseDateTime
import javax.inject.Inject

@HiltViewModel
class AttendanceCardViewModel @Inject constructor(
    private val punchOutUseCase: PunchOutV2,
    private val attendanceUseCase: AttendanceFetchUseCase,
    private val currentTimeFlow: kotlinx.coroutines.flow.q_2,
) : KotlinBaseViewModel() {
    var userState: UserState? = null


    enum class ContinuationType {
        WORKPLACE, QR_WORKPLACE_ID, REASON_LATE,
        REASON_GO_EARLY, REASON_NO_SCHEDULE, REASON_OTHER_WORKPLACE, USER_AUTH_TYPE, USER_AUTH_RESULT
    }

    private suspend fun doPunchOut(
        source: WorkplaceSource,
        authType: AttendanceAuthType,
        cards: List<IOWifiLocation>
    ) {
        setBusy()

        // BSSIDs saved on the workplace win; a ZallaLin without them sends null instead of
        // triggering a scan.
        val bssidList = when {
            !source.workplace.wifiBssidList.isNullOrEmpty() -> source.workplace.wifiBssidList
            source.workplace is ZallaLin -> null
            else -> fetchWifiList()
        }

        val result = punchOutUseCase(
            PunchOutV2.PunchOutParams(
                userId = userState?.checkId ?: "",
                authType = authType.authType,
                matchType = if (source.workplace.fromConfirmWifi)
                    Punch.MatchType.WIFI
                else
                    Punch.MatchType.GPS,
                workplace = source.workplace,
                wifiBSSIDList = bssidList,
                faceUrl = if (FuncSet.isNeedSaveFaceImage() && authType is AttendanceAuthType.FaceAuth)
                    authType.faceUrl
                else
                    null,
                wifiList = cards
            )
        )

        when (result) {
            is ApiResult.Error -> {
                handleResult(result, false)
            }

            is ApiResult.Success -> {
                _eventFlow.emit(
                    UiEffect.Dismiss
                )

                updateState(false, true)

                // If the server returns no quitting time, the current server time is used as the
                // punch-out time.
                val time = result.data.quittingTime
                    ?.let { it.parseDateTime() } ?: ServerClock.instance.now()

                refreshAttendanceState(time, source.workplace, cards)
            }
        }

        // Reached on both error and success so the progress indicator set by setBusy is always
        // hidden.
        DebugLogger.logDebugMessage("Hide Progress : doPunchOut")
        hideProgress()
    }


    private suspend fun doUserValidation(mode: AUTH_MODE, block: (Any?, Any?, Any?) -> Unit): ContinuationResult {
        return suspendCoroutine { continuation ->
            viewModelScope.launch {
                // Resumes the pending auth request without any further verification step.
                fun resumeUserAuthResult() {
                    @Suppress("UNCHECKED_CAST")
                    val callback = pendingCache[ContinuationType.USER_AUTH_RESULT] as Continuation<ContinuationResult>?
                    if (callback != null) {
                        // Removed before resuming so a second call finds nothing and the
                        // continuation is resumed at most once.
                        pendingCache.remove(ContinuationType.USER_AUTH_RESULT)
                        try {
                            callback.resume(ContinuationResult.UserAuthResult(null))
                        } catch (e: IllegalStateException) {
                            DebugLogger.logDebugMessage(e.toString())
                        }
                    }
                }

                // Stored before any branch runs so resumeUserAuthResult, or the UI flow started by
                // a ShowOtp or ShowCamera effect, can find and resume this suspended call.
                pendingCache[ContinuationType.USER_AUTH_RESULT] = continuation

                if (FuncSet.isNeedRekognition() && FuncSet.isOTPAuthUse()) {
                    // With both features on, a stored mode picks the screen directly: "OTP" shows
                    // the OTP screen and any other stored value falls back to the camera.
                    when (PreferenceStore.instance.getString("DB_KEY_CURRENT_USER_AUTH_MODE", "NotSet")) {
                        "NotSet" -> {
                            // With no stored mode, the type comes from runWithAuthMode; an
                            // unrecognised or non-UserAuthType result resumes with a null auth
                            // result instead of showing a screen.
                            val t = runWithAuthMode(mode, block)
                            when ((t as? ContinuationResult.UserAuthType)?.type) {
                                "OTP" -> _eventFlow.emit(UiEffect.ShowOtp(mode, block))
                                "Face" -> _eventFlow.emit(UiEffect.ShowCamera(mode, block))
                                else -> resumeUserAuthResult()
                            }
                        }

                        "OTP" -> _eventFlow.emit(UiEffect.ShowOtp(mode, block))
                        else -> _eventFlow.emit(UiEffect.ShowCamera(mode, block))
                    }
                } else if (FuncSet.isNeedRekognition()) {
                    _eventFlow.emit(UiEffect.ShowCamera(mode, block))
                } else {
                    // Without rekognition no user check is shown, so the caller resumes
                    // immediately with UserAuthResult(null).
                    resumeUserAuthResult()
                }
            }
        }
    }



}

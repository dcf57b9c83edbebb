package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.lifecycle.viewModelScope
import app.util.ServerClock
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.Sentry
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.enums.AttWorkplaceAuthType
import me.obteno.domain.usecase.attendance.AwayOutV2
import me.obteno.domain.usecase.location.GetWifiLocation
import me.obteno.io.architecture.data.attendance.usecase.CheckPunchIn
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.terms.Punch
import me.obteno.io.util.FuncSet
import prefs.PreferenceStore
import app.resources2.StringIds
import app.result.ApiResult
import app.text.ResourceStrings
import unnamed.ShopLogger
import me.obteno.io.cps.R

@HiltViewModel
class AttendanceCardViewModel @Inject constructor(
    private val wifiLocationUseCase: GetWifiLocation,
) : KotlinBaseViewModel() {

    private val currentTimeTextState = MutableStateFlow("--:--")
    val currentTimeTextFlow = currentTimeTextState.asStateFlow()

    private var userState: UserState? = null

    internal var elapsedMillis: Long = 0L

    fun tryMoveOut() {
        viewModelScope.launch {
            // Loads the attendance record with argument 3; when it reports true the card closes,
            // and in every other case, false included, it goes back.
            when (loadAttendanceRecord(3)) {
                true -> eventFlow.emit(UiEffect.Close)
                else -> eventFlow.emit(UiEffect.Back)
            }
        }
    }

    fun doAwayOut(awayType: Punch.AwayType, message: String?) {
        // Without a loaded user state there is no check id to send, so nothing is launched.
        val currentState = userState ?: return
        launchSafely {
            markBusy()
            val response = awayOutUseCase(AwayOutV2.AwayOutValues(awayType, currentState.checkId, message))
            val afterAwayOut: suspend () -> Unit = AttendanceCardViewModelDoAwayOutClosure1x1x3(this@AttendanceCardViewModel)
            when (response) {
                is ApiResult.Success -> eventFlow.emit(UiEffect.AwayOutDone(awayType))
                is ApiResult.Error -> {
                    eventFlow.emit(
                        UiEffect.ShowToast("${wrappedContext.getString(R.string.awayOutError)} (${response.errorBody?.errorCode})")
                    )
                    Sentry.captureException(IOCommonException(response.errorBody))
                }
            }
            // The follow-up runs after both the success and the error branch, so it is reached
            // whatever the away-out result.
            afterAwayOut()
        }
    }

    fun tryPunchIn() {
        launchSafely {
            suspend fun processPunchIn(abnormalReasons: List<Punch.AbnormalReason>? = null) {
                markBusy()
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
            // A record that loads and reports true closes the card before any punch-in check; a
            // stale attendance time goes straight to the check.
            if ((state == null || !AttendanceHelper.isAttendanceTimeStale(state)) && loadAttendanceRecord(1)) {
                eventFlow.emit(UiEffect.Close)
                return@launchSafely
            }
            when (val backData = checkPunchInUseCase(CheckPunchIn.RequestValues(ResourceStrings.getResourceInt(wrappedContext)))) {
                is ApiResult.Success -> processPunchIn()
                is ApiResult.Error ->
                    when (val error = backData.errorBody?.errorData) {
                        CheckPunchIn.PunchInError.NotToday -> {
                            // A null available time means punch-in is not possible today at all,
                            // unlike the not-yet case that passes a time.
                            eventFlow.emit(UiEffect.ShowPunchInNotAvailable(null))
                        }

                        is CheckPunchIn.PunchInError.NotYet -> {
                            eventFlow.emit(UiEffect.ShowPunchInNotAvailable(error.availableTime))
                        }

                        is CheckPunchIn.PunchInError.Late -> {
                            // Punch-in goes ahead only when the time-change handling gives a
                            // result; null silently drops the attempt. A result of another type
                            // still punches in, with a fixed placeholder reason.
                            handleTimeChange(error.currentTime)?.let { result ->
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
                            logTimeEvent(error.currentTime)?.let { result ->
                                val currentContinuationEvent = result
                                processPunchIn(
                                    listOf(
                                        Punch.AbnormalReason(
                                            Punch.AbnormalType.NO_SCHEDULE,
                                            (currentContinuationEvent as? ContinuationEvent.NoSchedule)?.reason ?: "ContinuationResult Error"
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

    internal suspend fun doAuth(mode: AUTH_MODE, function: Function3<*, *, *, *>) {
        // A fetched record skips face, OTP and GPS selection whenever the workplace auth type is
        // anything other than GPS.
        if (fetchLatestRecord() && ClientConfig.attWorkplaceAuthType != AttWorkplaceAuthType.GPS) {
            authDefaultWorkplace(mode, function)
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
                        authGpsWorkplace(mode, function)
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
                    // No stored auth mode yet: run the mode action, then authenticate again
                    ShopLogger.log("Hide Progress : doAuth")
                    hideProgress()
                    runModeAction(mode, function)
                    setBusy()
                    doAuth(mode, function)
                }
            }
        }
    }
}

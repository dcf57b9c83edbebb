package me.obteno.io.architecture.staff.home.compose.card

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import logging.Logger
import me.obteno.domain.usecase.attendance.AwayOutV2
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.terms.Punch.AwayType
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import preference.Preferences
import result.DataResult

@HiltViewModel
class AttendanceCardViewModel : KotlinBaseViewModel(){
    val dialogMessage: MutableStateFlow<String>
    val dateTimeFlow: StateFlow<DateTime>
    var userState: UserState? = null
    fun changeUserAuthMode(userAuthMode: String, mode: AUTH_MODE, block: (CardState, CardEvent) -> Unit) {
        viewModelScope.launch {
            // Shown from a separate coroutine, so the progress event is not ordered against events
            // emitted by the authentication that starts next.
            mutableEvents.emit(UiEvent.ShowLongProgress(visible = true))
        }
        // The choice is saved before authenticating, so a later doAuth skips the selection prompt
        // and reuses this mode.
        Preferences.getInstance().putString("DB_KEY_CURRENT_USER_AUTH_MODE", userAuthMode)
        // Only the exact string "OTP" selects OTP; every other value, including unknown ones, goes
        // to face authentication.
        if (userAuthMode == "OTP") {
            authOTPWorkplace(mode, block)
        } else {
            authFaceWorkplace(mode, block)
        }
    }

    fun authOTPWorkplace(mode: AUTH_MODE, block: (CardState, CardEvent) -> Unit) {
        viewModelScope.launch {
            val workplaces = AtomicReference<List<Workplace>?>()
            val detail = AtomicReference<Any?>()
            Logger.logTagged("logDevice", "doAuth try findWorkplaces")
            // Workplace lookup and OTP authorization run side by side; both must finish before continuing.
            val jobList = listOf(
                viewModelScope.launch(block = AttendanceCardViewModelAuthOTPWorkplaceJobListClosure1x1x1(workplaces, this@AttendanceCardViewModel)),
                viewModelScope.launch(block = AttendanceCardViewModelAuthOTPWorkplaceJobListClosure1x1x2(detail, this@AttendanceCardViewModel, mode, block))
            )
            jobList.joinAll()
            Logger.logTagged("logDevice", "doAuth join all \n${workplaces.get()} \n${detail.get()}")
            // A null detail means the OTP authorization job produced nothing, so the workplace
            // result is ignored and only the progress indicator is cleared.
            if (detail.get() == null) {
                Logger.logTagged("logDevice", "OTP Auth Failed")
                Logger.log("Hide Progress : authOTPWorkplace 1")
                mutableEvents.emit(UiEvent.ShowLongProgress(false))
                return@launch

            }
            // Falls through to setAuthMode when the workplace lookup returned null or
            // authorizeWorkplaces yielded null; a non-workplace AuthState ends silently without
            // calling block.
            workplaces.get()?.let { authorizeWorkplaces(mode, it) }?.let {
                when (it) {
                    is AuthState.WorkplaceState -> {
                        it.workplace?.let {
                            block(mapCardState(workplace = it), CardEvent.Dismiss)
                        }
                    }
                    else -> {}
                }
            } ?: run {
                setAuthMode(mode)
            }
        }
    }

    /**
     * Starts authentication to get the workplace, using the saved user auth mode when OTP auth is available.
     */
    fun doAuth(mode: AUTH_MODE, block: (CardState, CardEvent) -> Unit) {
        // OTP is offered only when rekognition is also required; without rekognition the plain
        // workplace flow runs even if OTP is enabled.
        if (FuncSet.isNeedRekognition()&& FuncSet.isOTPAuthUse()) {
            // "NotSet" is the default when no mode was saved, and in that case the user is asked
            // to pick a mode instead of authenticating.
            when (val userAuth = Preferences.getInstance().getString("DB_KEY_CURRENT_USER_AUTH_MODE", "NotSet")) {
                "NotSet" -> {
                    viewModelScope.launch {
                        Logger.log("Hide Progress : doAuth")
                        mutableEvents.emit(UiEvent.ShowLongProgress(false))
                        mutableEvents.emit(UiEvent.ShowUserAuthSelect(mode, block))
                    }
                }
                else -> {
                    if(userAuth == "OTP"){
                        authOTPWorkplace(mode, block)
                    } else {
                        authFaceWorkplace(mode, block)
                    }
                }
            }
        } else if (FuncSet.isNeedRekognition()) {
            authFaceWorkplace(mode, block)
        } else {
            authWorkplace(mode, block)
        }
    }
    
    fun authWorkplace(mode: AUTH_MODE, block: (CardState, CardEvent) -> Unit) {
        viewModelScope.launch {
            loadWorkplaces()?.let { authorizeWorkplaces(mode, it) }?.let {
                when (it) {
                    is AuthState.WorkplaceState -> {
                        it.workplace?.let {
                            // Unlike the OTP path, which dismisses the card, this path reports
                            // Retry.
                            block(mapCardState(workplace = it), CardEvent.Retry)
                        }
                    }
                    else -> {}
                }
            } ?: run {
                setAuthMode(mode)
            }
        }
    }
    fun doAwayOut(awayType: AwayType, message: String?) {
        // Does nothing without a known user state, since the away-out request needs its checkId.
        val userState = userState ?: return
        viewModelScope.launch {
            mutableEvents.emit(UiEvent.ShowLongProgress(true))
            val awayOut = awayOut(AwayOutV2.Params(awayType, userState.checkId, message))
            val afterAwayOut: suspend () -> Unit = AttendanceCardViewModelDoAwayOutClosure1x1x3(this@AttendanceCardViewModel)
            when (awayOut) {
                is DataResult.Success<*> -> {
                    mutableEvents.emit(UiEvent.AwayOutDone(awayType))
                }
                is DataResult.Failure<*> -> {
                    mutableEvents.emit(UiEvent.ShowToast(context.getString(R.string.dialog_fail_re_try) + " (${awayOut.error?.message})"))
                }
            }
            // Runs after both success and failure, so its follow-up work happens whatever the
            // result.
            afterAwayOut()
        }
    }

}

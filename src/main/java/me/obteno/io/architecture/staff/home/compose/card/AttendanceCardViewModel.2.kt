package me.obteno.io.architecture.staff.home.compose.card

import androidx.lifecycle.viewModelScope
import cm.UserSession
import dagger.hilt.android.lifecycle.HiltViewModel
import gn.AbnormalReason2
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import logging.Logger
import me.obteno.domain.usecase.attendance.ReturnInV2
import me.obteno.io.architecture.data.attendance.usecase.CheckPunchOut
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.terms.Punch
import me.obteno.io.shared.workplace.Workplace
import pn.Clock
import result.DataResult

@HiltViewModel
internal class AttendanceCardViewModel : KotlinBaseViewModel() {

    val events = MutableSharedFlow<CardEvent>()

    private var userState: UserState? = null

    private val mutableDuration = MutableStateFlow<String>("")
    val duration: SharedFlow<String> = mutableDuration

    // Punch Out
    fun tryPunchOut(passDateCheck: Boolean) {
        // Without a loaded user state there is nothing to check against, so the call is silently
        // ignored.
        val userState = userState
            ?: return
        viewModelScope.launch {
            // Hands the collected abnormal reasons (if any) on to the final punch-out step
            fun processPunchOut(reasonList: List<AbnormalReason2>? = null) {
                // Launched in viewModelScope rather than the enclosing coroutine, so the final
                // step is a separate job that the caller does not wait for.
                viewModelScope.launch(
                    block = AttendanceCardViewModelTryPunchOutProcessPunchOutClosure1x1x1(
                        this@AttendanceCardViewModel, reasonList))
            }

            checkPunchOut
                .invoke(CheckPunchOut.Input(
                    info = userState,
                    todaySchedule = UserSession.getTodaySchedule(),
                    passDateCheck = passDateCheck))
                .apply {
                    when (this) {
                        is DataResult.Success -> processPunchOut()

                        is DataResult.Failure -> {
                            // Each failure reason maps to a different path: Late builds a GO_EARLY
                            // abnormal reason before punching out, Request asks the UI to show a
                            // punch-out request, Retry asks the UI to retry. Any other or null
                            // reason emits nothing.
                            when (this.error?.reason) {
                                is CheckPunchOut.Result.Late -> {
                                    (this.error?.reason as CheckPunchOut.Result.Late).let { lateResult ->
                                        loadAttendance(lateResult.time)?.also {
                                            // When the loaded state is not CardState.GoEarly, the
                                            // fallback text is still sent as the reason, so
                                            // punch-out proceeds with a placeholder rather than
                                            // stopping.
                                            val reason = AbnormalReason2(
                                                type = Punch.AbnormalType.GO_EARLY,
                                                reason = (it as? CardState.GoEarly)
                                                    ?.reason ?: "ContinuationResult Error"
                                            )

                                            // The single reason is stored as the current record
                                            // before it is passed on, so the record is set by the
                                            // time the punch-out step launches.
                                            listOf(reason).also {
                                                setCurrentRecord(it.first())
                                            }.also { reasonList ->
                                                processPunchOut(reasonList)
                                            }
                                        }
                                    }

                                }
                                is CheckPunchOut.Result.Request -> {
                                    (this.error?.reason as CheckPunchOut.Result.Request).let { requestResult ->
                                        events.emit(CardEvent.ShowRequestPunchOut(requestResult.time, userState))
                                    }
                                }
                                CheckPunchOut.Result.Retry ->
                                    events.emit(CardEvent.Retry)
                            }
                        }
                    }
                }
        }
    }

    fun tryReturnIn(isArrive: Boolean) {
        // Same guard as punch-out: no user state, no return-in attempt.
        val userState = userState ?: return
        viewModelScope.launch {
            events.emit(CardEvent.ShowLongProgress(true))

            val workplaceList = loadWorkplaces()
            // A null list means workplaces could not be loaded; the progress is hidden before the
            // not-found event so the dialog is not shown under a spinner.
            if (workplaceList == null) {
                Logger.log("Hide Progress : tryReturnIn 1")
                events.emit(CardEvent.ShowLongProgress(false))
                events.emit(CardEvent.ShowWorkplaceNotFound(
                    mode = AUTH_MODE.RETURN,
                    isArrive = isArrive
                ))
                return@launch
            }


            // These early returns leave the long progress shown; only the null-list path above
            // hides it in this function.
            val workplaceState = authorizeWorkplaces(
                AUTH_MODE.RETURN,
                workplaceList
            ) as? CardState.WorkplaceState
                ?: return@launch

            val workplace = workplaceState.workplace
                ?: return@launch

            returnIn.invoke(
                params = ReturnInV2.Params(
                    matchType = if (workplace.fromConfirmWifi) Punch.MatchType.WIFI
                                else Punch.MatchType.GPS,
                    checkId = userState.checkId,
                    awayId = userState.awayId,
                    wifiBssidList = workplace.wifiBssidList,
                    workplace = workplace
                )
            ).also { returnInResult ->
                when (returnInResult) {
                    is DataResult.Failure -> {
                        events.emit(
                            CardEvent.ShowToast(
                                message = "${getContext().getString(R.string.dialog_fail_re_try)} (${returnInResult.error?.message})"
                            )
                        )
                    }

                    is DataResult.Success -> {
                        val awayType = Punch.AwayType.fromString(userState.awayType)
                        val attendanceDone = AttendanceDone(
                            returnDate = Clock.now(),
                            workplace = workplace,
                            note = null
                        )
                        events.emit(CardEvent.ReturnInDone(
                            awayType = awayType,
                            attendanceDone = attendanceDone
                        ))
                    }
                }
                // Runs after both success and failure, after the result event has been emitted.
                AttendanceCardViewModelTryReturnInClosure1x1x1x3(this@AttendanceCardViewModel).invoke()
            }
        }
    }

    fun authFaceWorkplace(
        authMode: AUTH_MODE,
        block: (state: AuthCardState, event: AuthEvent) -> Unit) {
        viewModelScope.launch {
            val workplaceList = AtomicReference<List<Workplace>?>(null)
            val faceAuthResult = AtomicReference<CardState?>(null)

            Logger.logWithTag("logDevice", "doAuth try findWorkplaces")
            // Both jobs run concurrently and write their results into AtomicReferences; joinAll
            // waits for both, so the checks below read final values rather than racing the jobs.
            listOf(
                viewModelScope.launch(
                    block = AttendanceCardViewModelAuthFaceWorkplaceJobListClosure1x1x1(
                        workplaceList, this@AttendanceCardViewModel)),
                viewModelScope.launch(
                    block = AttendanceCardViewModelAuthFaceWorkplaceJobListClosure1x1x2(
                        faceAuthResult, this@AttendanceCardViewModel, authMode, block)),
            ).joinAll()

            Logger.logWithTag("logDevice", "doAuth join all")

            // The face-auth job signals failure by leaving faceAuthResult null; a missing face
            // result always ends the flow here, even if workplaces were found, and only hides the
            // long progress shown earlier.
            if (faceAuthResult.get() == null) {
                Logger.logWithTag("logDevice", "Face Auth Failed")
                Logger.log("Hide Progress : authFaceWorkplace 1")
                events.emit(CardEvent.ShowLongProgress(false))
                return@launch
            }

            // With no workplace list, the flow only records the auth mode and never calls block.
            if (workplaceList.get() == null) {
                setAuthMode(authMode)
            }
            else {
                workplaceList.get()?.also {
                    authorizeWorkplaces(authMode, workplaceList = it)
                        .let { authResult -> authResult as? CardState.WorkplaceState ?: return@launch }
                        .let { state ->
                            val normalResult = state.workplace
                                ?.let { mapCardState(it) }
                                ?: return@launch

                            block.invoke(
                                normalResult,
                                AuthEvent.Otp((faceAuthResult.get()!! as CardState.FaceImage).imageUrl)
                            )
                        }
                }
            }
        }
    }
}

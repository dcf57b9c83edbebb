package me.obteno.io.architecture.staff.home.compose.card.attendance

import app.result.ApiResult
import app.util.ServerClock
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import me.obteno.domain.usecase.attendance.GetUserState
import me.obteno.domain.usecase.attendance.PunchInV2
import me.obteno.domain.usecase.location.GetWifiLocation
import me.obteno.domain.usecase.workplace.GetWorkplacesByLocation
import me.obteno.io.architecture.data.attendance.usecase.CheckPunchOut.PunchOutError
import me.obteno.io.architecture.data.attendance.usecase.CheckPunchOut.RequestValues
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.terms.Punch
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.util.FuncSet
import unnamed.ShopLogger
import util2.parseDateTime

@HiltViewModel
class AttendanceCardViewModel @Inject constructor(
    // use-cases injected by DI
    private val punchInUseCase: PunchInV2,
    private val userStateUseCase: GetUserState,
    private val wifiLocationUseCase: GetWifiLocation,
) : KotlinBaseViewModel() {

    // State flow for UI state management

    private val _currentTimeState = MutableStateFlow(System.currentTimeMillis())

    private val _elapsedTextState = MutableStateFlow(0)

    private var userState: UserState? = null

    private lateinit var workplaceFilter: GetWorkplacesByLocation.ResponseValues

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
            FuncSet.isNeedSaveFaceImage() && authType is AttendanceAuthType.FaceAuth
        // The face URL is sent only when saving face images is enabled and the auth was a face
        // match; otherwise null goes to the punch-in call.
        val faceUrl =
            (authType as? AttendanceAuthType.FaceAuth)?.faceUrl.takeIf { needSaveFaceImage }
        val result =
            punchInUseCase(
                PunchInV2.PunchInParams(
                    authType.authType, matchType, workplace, bssidList, faceUrl,
                    abnormalReasons
                )
            )
        when (result) {
            is ApiResult.Success -> {
                EventFlow.emit(UiEffect.Dismiss)
                updateProgressState(true, true)
                // A missing or unparsable attendance time from the server falls back to the server
                // clock, so the card always gets a date.
                val date = result.data.attendanceTime?.parseDateTime() ?: ServerClock.now()
                updateAttendanceState(date, workplace, null)
            }
            is ApiResult.Error -> handleResult(result, true)
        }
        // Progress is hidden on both the success and error paths; an exception from the use case
        // would skip this line.
        ShopLogger.e("Hide Progress : doPunchIn")
        hideProgress()
    }

    private suspend fun processPunchOut(abnormalReasons: List<Punch.AbnormalReason>?) {
        markBusy()
        // The elapsed counter is set from the server clock before authentication starts.
        setElapsedMillis(ServerClock.now().millis)
        punchWithAuth(
            G.AUTH_MODE.PUNCHOUT,
            AttendanceCardViewModelTryPunchOutProcessPunchOutClosure1x1x2(this, abnormalReasons)
        )
    }

    fun tryPunchOut(passDateCheck: Boolean) {
        // Without a loaded user state there is nothing to check against, so the punch-out attempt
        // is dropped silently.
        val userState = userState ?: return
        launchSafely {
            val recordLoaded = loadAttendanceRecord(2)
            // When the attendance record loads, the card closes and the punch-out check is not
            // run.
            if (recordLoaded) {
                EventFlow.emit(UiEffect.Close)
                return@launchSafely
            }
            val params = RequestValues(userState, Account.getTodaySchedule(), passDateCheck)
            val checkEntity = checkPunchOutUseCase(params)
            when (checkEntity) {
                is ApiResult.Success -> {
                    processPunchOut(null)
                }
                is ApiResult.Error -> {
                    when (val errorData = checkEntity.errorBody?.errorData) {
                        is PunchOutError.NotSameDate -> {
                            EventFlow.emit(
                                UiEffect.ShowRequestPunchOut(
                                    errorData.attendanceTime,
                                    userState
                                )
                            )
                        }
                        is PunchOutError.GoEarly -> {
                            // A null result leaves the punch-out unsent; a result that is not
                            // GoEarly still punches out, with a placeholder reason text.
                            val result = recordTime(errorData.currentTime)
                            if (result != null) {
                                val abnormalReasons = listOf(Punch.AbnormalReason(Punch.AbnormalType.GO_EARLY, (result as? ContinuationEvent.GoEarly)?.reason ?: "ContinuationResult Error"))
                                setAbnormalReason(abnormalReasons.first())
                                processPunchOut(abnormalReasons)
                            }
                        }
                        // Error data of any other kind is ignored and leaves the card as it is.
                        PunchOutError.NotCompleteTask -> EventFlow.emit(UiEffect.Refresh)
                        else -> Unit
                    }
                }
            }
        }
    }
}

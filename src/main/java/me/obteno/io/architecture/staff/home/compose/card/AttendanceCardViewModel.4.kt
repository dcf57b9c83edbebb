package me.obteno.io.architecture.staff.home.compose.card

import abnormal.AbnormalReason
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.attendance.PunchInV2
import me.obteno.domain.usecase.attendance.PunchOutV2
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.G
import me.obteno.io.shared.terms.Punch
import me.obteno.io.util.FuncSet
import result.DataResult
import time.Clock

// Face and OTP validation and the punch-in and punch-out flows of AttendanceCardViewModel.
// Declared with the rest of the class: the constructor, mutableEvents, punchInV2, punchOutV2,
// userState, handleResult, applyAttendanceUpdate, applyAttendanceRefresh, logResult and the
// nested ContinuationMap, CardState and CardEvent types.
@HiltViewModel
class AttendanceCardViewModel : KotlinBaseViewModel() {

    /**
     * Holds at most one pending continuation per ContinuationType; a second validation of the same
     * type before the first resumes replaces the stored one, and the earlier caller stays
     * suspended.
     */
    val continuations = ContinuationMap()

    enum class ContinuationType {
        FACE_IMAGE,
        WORKPLACE,
        OTP,
        REASON_LATE,
        REASON_GO_EARLY,
        REASON_NO_SCHEDULE,
        REASON_OTHER_WORKPLACE
    }

    // Suspends until the stored continuation is resumed.
    suspend fun doFaceValidation(
        mode: G.AUTH_MODE,
        block: (WorkplaceAuth, UserAuth) -> Unit
    ): CardState {
        // The continuation is stored before the event is emitted, so a camera result that arrives
        // quickly still finds it; resuming it twice throws IllegalStateException.
        return suspendCoroutine { continuation ->
            continuations[ContinuationType.FACE_IMAGE] = continuation
            // emit is a suspend call and cannot run inside the non-suspending suspendCoroutine
            // block, so it runs in its own coroutine.
            viewModelScope.launch {
                mutableEvents.emit(CardEvent.ShowCamera(mode, block))
            }
        }
    }

    // Suspends until the stored continuation is resumed.
    suspend fun doOTPValidation(
        mode: G.AUTH_MODE,
        block: (WorkplaceAuth, UserAuth) -> Unit
    ): CardState {
        return suspendCoroutine { continuation ->
            continuations[ContinuationType.OTP] = continuation
            viewModelScope.launch {
                mutableEvents.emit(CardEvent.ShowOTP(mode, block))
            }
        }
    }

    fun doPunchIn(
        workplaceAuth: WorkplaceAuth,
        userAuth: UserAuth,
        abnormalReasons: List<AbnormalReason>
    ) {
        viewModelScope.launch {
            mutableEvents.emit(CardEvent.ShowLongProgress(true))
            // The face image URL is sent only when saving face images is enabled and the user
            // authenticated by face image; every other case sends null.
            val photoUrl = if (FuncSet.isNeedSaveFaceImage() && userAuth is UserAuth.FaceImageAuth) {
                userAuth.imageUrl
            } else {
                null
            }
            val result = punchInV2(
                PunchInV2.Params(
                    userAuth.userAuthType,
                    if (workplaceAuth.workplace.fromConfirmWifi) {
                        Punch.MatchType.WIFI
                    } else {
                        Punch.MatchType.GPS
                    },
                    workplaceAuth.workplace,
                    workplaceAuth.workplace.wifiBssidList,
                    photoUrl,
                    abnormalReasons
                )
            )
            when (result) {
                is DataResult.Success -> {
                    viewModelScope.launch(block = AttendanceCardViewModelDoPunchInClosure1x1x1(this@AttendanceCardViewModel))
                    logResult(true, true)
                    val now = Clock.now()
                    // The punch-in time comes from the client clock at the moment the response
                    // arrives, not from the server result.
                    applyAttendanceUpdate(
                        now,
                        workplaceAuth.workplace,
                        null
                    )
                }
                is DataResult.Failure -> handleResult(result, true)
            }
            // Runs after both the success and the failure branch, so whatever it does after the
            // request happens regardless of the outcome.
            AttendanceCardViewModelDoPunchInClosure1x3(this@AttendanceCardViewModel).invoke()
        }
    }

    fun doPunchOut(
        workplaceAuth: WorkplaceAuth,
        userAuth: UserAuth,
        abnormalReasons: List<AbnormalReason>
    ) {
        viewModelScope.launch {
            mutableEvents.emit(CardEvent.ShowLongProgress(true))

            val photoUrl = if (FuncSet.isNeedSaveFaceImage() && userAuth is UserAuth.FaceImageAuth) {
                userAuth.imageUrl
            } else {
                null
            }

            val result = punchOutV2(
                PunchOutV2.Params(
                    userState?.checkId ?: "",
                    userAuth.userAuthType,
                    if (workplaceAuth.workplace.fromConfirmWifi) {
                        Punch.MatchType.WIFI
                    } else {
                        Punch.MatchType.GPS
                    },
                    workplaceAuth.workplace,
                    workplaceAuth.workplace.wifiBssidList,
                    photoUrl,
                    abnormalReasons
                )
            )

            when (result) {
                is DataResult.Success -> {

                    viewModelScope.launch(block = AttendanceCardViewModelDoPunchOutClosure1x1x1(this@AttendanceCardViewModel))
                    logResult(false, true)
                    val now = Clock.now()
                    // Unlike punch-in, the abnormal reasons are passed on to the refresh after a
                    // successful punch-out.
                    applyAttendanceRefresh(
                        now,
                        workplaceAuth.workplace,
                        abnormalReasons
                    )
                }
                is DataResult.Failure -> handleResult(result, false)
            }
            AttendanceCardViewModelDoPunchOutClosure1x3(this@AttendanceCardViewModel).invoke()
        }
    }

}

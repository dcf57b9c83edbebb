/*
 * Drives an OTP screen: requesting a code, counting down its lifetime, and submitting a code for
 * verification. A successful sendOtpRequest stores the server's countdown length, restarts the
 * timer, enables resend and emits OtpSent. The timer sets contentState to Loading, decrements
 * countdownState once per second, and switches contentState to an expired Error at zero. submitOtp
 * emits Verified on success. It turns the two known error codes into an Error content state and
 * reports any other failure as a toast event. Screen state is exposed as StateFlows, while
 * one-shot events go through a SharedFlow.
 */
package me.obteno.io.architecture.staff.home.compose.card

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.design_system.UiState
import me.obteno.domain.usecase.attendance.ConfirmOTP
import me.obteno.domain.usecase.attendance.RequestOTP
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

@HiltViewModel
class UserAuthOTPViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val requestOTP: RequestOTP,
    private val confirmOTP: ConfirmOTP,
) : KotlinBaseViewModel(context) {
    /**
     * Holds the running countdown so restartTimer can cancel it before starting a new one.
     */
    private var timerJob: Job? = null
    /**
     * Starts at 60 and is replaced by the server value on each successful request.
     */
    private var resendCountdown = 60

    sealed class UiEvent {
        data class ShowToast(val message: String) : UiEvent()
        object Verified : UiEvent()
        object OtpSent : UiEvent()
    }

    private val contentState = MutableStateFlow<UiState>(UiState.Empty)
    val contentStateFlow: StateFlow<UiState> = contentState

    private val countdownState = MutableStateFlow(resendCountdown)
    val countdownStateFlow: StateFlow<Int> = countdownState

    private val resendEnabledState = MutableStateFlow<Boolean>(false)
    val resendEnabledFlow: StateFlow<Boolean> = resendEnabledState

    /**
     * With no replay or buffer, emit waits for active collectors, and an event emitted while
     * nothing collects is lost.
     */
    private val eventChannel = MutableSharedFlow<UiEvent>()
    val eventFlow: SharedFlow<UiEvent> = eventChannel

    /**
     * Nothing is restored, so a recreated screen starts from the initial flow values.
     */
    override fun restoreState(bundle: Bundle?) {}

    fun submitOtp(otpValue: String) {
        viewModelScope.launch {
            when (val result =
                confirmOTP(ConfirmOTP.RequestValues(otpValue))) {
                is ApiResult.Success -> eventChannel.emit(UiEvent.Verified)
                is ApiResult.Error -> {
                    // A null errorBody or errorCode falls to the else branch and shows the toast
                    // with an empty code.
                    when (result.errorBody?.errorCode) {
                        "OTP_DOES_NOT_MATCH" -> contentState.value =
                            UiState.Error(wrappedContext.getString(R.string.otp_mismatch))

                        "OTP_EXPIRED" -> contentState.value =
                            UiState.Error(wrappedContext.getString(R.string.otp_expired))

                        else -> eventChannel.emit(
                            UiEvent.ShowToast(
                                wrappedContext.getString(
                                    R.string.error_with_code,
                                    result.errorBody?.errorCode.orEmpty()
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    // Lazily started; ticks once per second and marks the OTP as expired when it reaches zero
    fun startCountdown(): Job = viewModelScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
        // Resets to the latest length. For example, a server value of 30 counts down 30, 29 and so
        // on to 0 over about 30 seconds.
        countdownState.value = resendCountdown
        contentState.value = UiState.Loading
        // If resendCountdown is zero or negative, the loop never runs and contentState stays
        // Loading.
        while (countdownState.value > 0) {
            kotlinx.coroutines.delay(1000)
            countdownState.value = countdownState.value - 1
            // The expired Error is set once, on the tick that reaches zero.
            if(countdownState.value == 0){
                contentState.value = UiState.Error(wrappedContext.getString(R.string.otp_expired))
            }
        }
    }

    fun sendOtpRequest() {
        viewModelScope.launch {
            when (val result = requestOTP(RequestOTP.RequestOtpValues())) {
                is ApiResult.Success -> {
                    // The response data is used directly as the countdown length in seconds.
                    resendCountdown = result.data
                    restartTimer()
                    resendEnabledState.value = true
                    eventChannel.emit(UiEvent.OtpSent)
                }

                is ApiResult.Error -> {
                    eventChannel.emit(
                        UiEvent.ShowToast(
                            wrappedContext.getString(
                                R.string.error_with_code,
                                result.errorBody?.errorCode.orEmpty()
                            )
                        )
                    )
                }
            }
        }

    }

    private fun restartTimer() {
        // Cancelling the old job keeps two loops from decrementing the same countdownState.
        if (timerJob?.isActive == true) timerJob?.cancel()
        // The job is created LAZY and started here only after it has been stored in timerJob.
        timerJob = startCountdown().also { it.start() }
    }
}

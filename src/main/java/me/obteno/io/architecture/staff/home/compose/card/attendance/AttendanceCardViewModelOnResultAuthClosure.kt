/*
 * Coroutine body that hands a Face or OTP auth result to the coroutine waiting under
 * USER_AUTH_RESULT, closing the camera first for face results.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import unnamed.ShopLogger

/**
 * 사용자 인증 (Face, OTP) 결과 resume
 */
class AttendanceCardViewModelOnResultAuthClosure(
    private val result: AttendanceCardViewModel.AuthResult,
    private val model: AttendanceCardViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (result is AttendanceCardViewModel.AuthResult.FaceAuthResult) {
            model.eventFlow
                .emit(AttendanceCardViewModel.ViewEvent.CloseCamera)
        }
        // 결과 resume
        (model.continuations[AttendanceCardViewModel.ContinuationType.USER_AUTH_RESULT] as? Continuation<Any?>)?.let {
            // The entry is removed before resuming, so a repeated call finds nothing and skips the
            // resume; if no continuation is stored, nothing happens.
            model.continuations
                .remove(AttendanceCardViewModel.ContinuationType.USER_AUTH_RESULT)
            try {
                it.resume(
                    AttendanceCardViewModel.ContinuationEvent.UserAuth(result)
                )
            } catch (ise: IllegalStateException) {
                // Resuming a continuation that was already resumed throws IllegalStateException;
                // here it is only logged.
                ShopLogger.logDebugMessage(ise.toString())
            }
        }
    }
}

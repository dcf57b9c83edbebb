/*
 * Runs authentication through the view model's authenticateForResult with the given mode and step
 * callback, keeping only an OTP card state in a shared atomic reference.
 */
package me.obteno.io.architecture.staff.home.compose.card

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.data.G

internal class AttendanceCardViewModelAuthOTPWorkplaceJobListClosure1x1x2(
    private val authOTPResult: AtomicReference<AttendanceCardViewModel.CardState.OTP?>,
    private val model: AttendanceCardViewModel,
    private val mode: G.AUTH_MODE,
    private val block: (AuthStep, AuthStepData) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * This calls authenticateForResult, not authenticate as the face closure does; the step
     * callback passes through unchanged and scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Any other result than an OTP is stored as null
        authOTPResult.set(model.authenticateForResult(mode, block) as? AttendanceCardViewModel.CardState.OTP)
    }
}

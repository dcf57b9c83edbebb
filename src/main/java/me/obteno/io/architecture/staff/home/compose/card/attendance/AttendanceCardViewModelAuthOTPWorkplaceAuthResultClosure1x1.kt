/*
 * Wraps the model's user validation, with the stored mode and block, as a suspending function that
 * takes a coroutine scope.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.data.G

internal class AttendanceCardViewModelAuthOTPWorkplaceAuthResultClosure1x1(
    private val model: AttendanceCardViewModel,
    private val mode: G.AUTH_MODE,
    private val block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit
) : suspend (CoroutineScope) -> AttendanceCardViewModel.ContinuationEvent.UserAuth? {
    /**
     * The scope is not used, and the safe cast turns any non-UserAuth result into null.
     */
    override suspend fun invoke(scope: CoroutineScope): AttendanceCardViewModel.ContinuationEvent.UserAuth? =
        model.doUserValidation(mode, block) as? AttendanceCardViewModel.ContinuationEvent.UserAuth
}

/*
 * Adapts the model's user validation, run with the given mode and block, into a suspending
 * function of a coroutine scope.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.data.G

internal class AttendanceCardViewModelAuthFaceWorkplaceAuthResultClosure1x1(
    private val model: AttendanceCardViewModel,
    private val mode: G.AUTH_MODE,
    private val block: suspend (WorkplaceSource, AttendanceAuthType) -> Unit
) : suspend (CoroutineScope) -> AttendanceCardViewModel.ContinuationEvent.UserAuth? {
    /**
     * The scope is unused, and a result that is not a UserAuth event becomes null.
     */
    override suspend fun invoke(scope: CoroutineScope): AttendanceCardViewModel.ContinuationEvent.UserAuth? =
        model.doUserValidation(mode, block) as? AttendanceCardViewModel.ContinuationEvent.UserAuth
}

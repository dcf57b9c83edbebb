/*
 * Adapts the model's workplace lookup into a suspending function of a coroutine scope, returning
 * its list unchanged.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.shared.workplace.Workplace

internal class AttendanceCardViewModelAuthFaceWorkplaceGetWorkplacesDeferredClosure1x1(
    private val model: AttendanceCardViewModel
) : suspend (CoroutineScope) -> List<Workplace> {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Workplace> =
        model.findWorkplaces()
}

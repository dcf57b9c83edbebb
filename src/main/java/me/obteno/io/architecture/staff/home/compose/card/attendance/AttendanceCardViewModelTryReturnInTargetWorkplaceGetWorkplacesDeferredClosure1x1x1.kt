/*
 * Deferred body for the return-in workplace lookup, returning the view model's workplace search
 * result unchanged, null included.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.shared.workplace.Workplace

internal class AttendanceCardViewModelTryReturnInTargetWorkplaceGetWorkplacesDeferredClosure1x1x1(
    private val viewModel: AttendanceCardViewModel,
) : suspend (CoroutineScope) -> List<Workplace>? {

    override suspend fun invoke(scope: CoroutineScope): List<Workplace>? {
        return viewModel.findWorkplaces()
    }
}

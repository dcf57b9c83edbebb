/*
 * Loads workplaces via the view model and stores them in an atomic reference shared with whoever
 * runs this closure.
 */
package me.obteno.io.architecture.staff.home.compose.card

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.shared.workplace.Workplace

internal class AttendanceCardViewModelAuthOTPWorkplaceJobListClosure1x1x1(
    private val workplaces: AtomicReference<List<Workplace>?>,
    private val model: AttendanceCardViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set only after the load returns; the scope argument is unused.
        workplaces.set(model.loadWorkplaces())
    }
}

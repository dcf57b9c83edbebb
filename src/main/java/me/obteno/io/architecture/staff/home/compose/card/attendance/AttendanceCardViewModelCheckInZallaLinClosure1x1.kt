/*
 * Coroutine body that uses the view model's event flow to ask the view to show the ZallaLin
 * selection screen with the given bundle.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

class AttendanceCardViewModelCheckInZallaLinClosure1x1(
    private val model: AttendanceCardViewModel,
    private val bundle: Bundle
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.eventFlow.emit(
            AttendanceCardViewModel.ViewEvent.ShowZallaLinSelect(
                bundle
            )
        )
    }
}

/*
 * Starts a punch-out by showing the long progress indicator, recording the server-clock time as
 * the last update, and running punch-out authentication, whose callback launches a coroutine in
 * the view model's scope.
 */
package me.obteno.io.architecture.staff.home.compose.card

import abnormal.AbnormalReason
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.data.G
import app.util.ServerClock as Clock

internal class AttendanceCardViewModelTryPunchOutProcessPunchOutClosure1x1x1(
    private val viewModel: AttendanceCardViewModel,
    private val abnormalReasons: List<AbnormalReason>?
    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableEvents.emit(AttendanceCardViewModel.ViewEvent.ShowLongProgress(true))
        viewModel.lastUpdateMillis = Clock.now().millis

        viewModel.processAuth(G.AUTH_MODE.PUNCHOUT) { workplaceAuth, userAuth ->
            viewModel.viewModelScope.launch {
                // Unlike the punch-in flow, no feature, user-state or other-workplace check runs
                // here, and the reasons are passed on unchanged.
                viewModel.applyStatusUpdate(workplaceAuth, userAuth, abnormalReasons)
            }
        }
    }
}
